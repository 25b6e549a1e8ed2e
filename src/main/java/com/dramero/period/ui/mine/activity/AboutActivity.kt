/*
 * Shows the about screen: the toolbar title, the version with a V prefix, the channel, the app
 * name and the filing number, all filled once in initView. Taps on the filing number, the user
 * licence row and the privacy row each open WebViewActivity with a link read from
 * ProjectConfig.config. The filing-number tap also copies the number to the clipboard first.
 */
package com.dramero.period.ui.mine.activity

import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.dramero.period.databinding.ActivityAboutBinding
import com.dramero.period.ui.web.WebViewActivity
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.yuzuauntiefy.mensessay.R

class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "关于我们"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        initListener()
        // For a versionName of 1.2.0, the label reads V1.2.0.
        mDataBinding.tvVersion.text = "V${AppInfo.versionName}"
        mDataBinding.tvChannel.text = AppInfo.channel.toString()
        mDataBinding.tvAppName.text = "柚子姨妈说"
        mDataBinding.tvFilingNumber.text = "备案号：${ProjectConfig.config.filingNumber()}"
        // 复制备案号并打开备案查询页面
        mDataBinding.tvFilingNumber.setOnClickListener {
            // The copy runs before the web page starts, so the number is already on the clipboard
            // for pasting into the query page.
            ClipboardUtils.copyText(ProjectConfig.config.filingNumber())
            WebViewActivity.start(this, ProjectConfig.config.filingLink())
        }
    }

    override fun initDataObserver() {
    }
    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        // Both rows read their links from ProjectConfig.config at tap time, not when the view is
        // built.
        mDataBinding.llUserLicense.setOnClickListener { WebViewActivity.start(this, ProjectConfig.config.serviceLink()) }
        mDataBinding.llUserPrivate.setOnClickListener { WebViewActivity.start(this, ProjectConfig.config.privacyLink()) }
    }
}
