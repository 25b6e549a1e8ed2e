/*
 * Collects feedback text and an optional contact, sends them through FeedbackViewModel, and closes
 * once it reports success.
 */
package com.dramero.period.ui.mine.activity

import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.dramero.period.databinding.ActivityFeedbackBinding
import com.dramero.period.ui.mine.viewmodel.FeedbackViewModel
import com.yuzuauntiefy.mensessay.R

/**
 * 意见反馈：填写内容和联系方式后提交
 */
class FeedbackActivity : AdBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "意见反馈"
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        mDataBinding.etContent.doAfterTextChanged {
            // Shows the live length against 200, so 15 characters reads 15/200. A null Editable
            // counts as 0.
            mDataBinding.tvLimit.text = "${it?.length ?: 0}/200"
        }
        mDataBinding.tvSubmit.setOnClickListener {
            val content = mDataBinding.etContent.text.toString().trim()
            // The text is trimmed first, so input made only of spaces counts as empty and sends
            // nothing.
            if (content.isEmpty()) {
                ToastUtil.showShort("请输入反馈内容")
                return@setOnClickListener
            }
            mViewModel.commitContent(content, mDataBinding.etContact.text.toString().trim())
        }
    }

    override fun initDataObserver() {
        // Each success value shows a thank-you toast and closes the page.
        mViewModel.commitSuccess.observe(this) {
            ToastUtil.showShort("提交成功，感谢您的反馈")
            finish()
        }
    }
}
