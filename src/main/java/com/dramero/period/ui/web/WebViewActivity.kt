/*
 * Shows a web page whose address arrives in the url extra. The toolbar title follows the page
 * title, and the back icon closes the screen. start is the entry point that packs the address
 * under that key.
 */
package com.dramero.period.ui.web

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.dramero.period.databinding.ActivityWebViewBinding
import com.yuzuauntiefy.mensessay.R

/**
 * 网页页面：协议、隐私政策、备案查询等链接在这里打开
 */
class WebViewActivity : AdBaseActivity<BaseViewModel<*>, ActivityWebViewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mDataBinding.webView.webViewClient = WebViewClient()
        mDataBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A null title leaves the toolbar title empty.
                mDataBinding.toolbar.tvTitle.text = title.orEmpty()
            }
        }
        mDataBinding.webView.loadUrl(intent.getStringExtra(KEY_URL).orEmpty())
    }

    override fun initDataObserver() {}

    companion object {
        private const val KEY_URL = "url"

        fun start(context: Context, url: String) {
            // No new-task flag is added, so context is expected to be an Activity.
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(KEY_URL, url))
        }
    }
}
