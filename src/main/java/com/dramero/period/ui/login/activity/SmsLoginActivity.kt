/*
 * Login screen that uses a phone number and an SMS code, with a WeChat login as another option.
 * Both login paths need the agreement toggle to be on. The send button checks the number and asks
 * the view model for a code. Each codeSent emission starts a 60-second countdown on that button,
 * which reposts itself each second. Login checks the fields and calls the view model, and any
 * loginSuccess emission opens MainActivity. A WeChatAuthEvent of type 1 with a non-empty code
 * finishes the screen.
 */
package com.dramero.period.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.dramero.period.base.BusinessBaseActivity
import com.dramero.period.databinding.ActivitySmsLoginBinding
import com.dramero.period.event.WeChatAuthEvent
import com.dramero.period.ui.login.viewmodel.SmsLoginActivityViewModel
import com.dramero.period.ui.main.MainActivity
import com.dramero.period.ui.web.WebViewActivity
import com.yuzuauntiefy.mensessay.R
import java.util.regex.Pattern
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ColorUtil
import unnamed.buildSpan
import unnamed.appendText
import unnamed.appendStyled
import unnamed.TextViewExt
import unnamed.setClickListener
import unnamed.WeChatAuth

/**
 *  短信登录
 */
class SmsLoginActivity : BusinessBaseActivity<SmsLoginActivityViewModel, ActivitySmsLoginBinding>() {
    /**
     * Flipped only by tapping the agreement text, and both onLoginClicked and onOtherLoginClicked
     * need it to be on.
     */
    private var agreementChecked: Boolean = false
    /**
     * Time of the last tap on the send button, used to ignore taps that come within 500 ms of the
     * one before.
     */
    private var lastSendTime: Long = 0
    /**
     * Stays at 60 while idle. Any value below 60 means a countdown is running and blocks new send
     * requests.
     */
    private var countdown = 60
    /**
     * Set by the first codeSent emission and cleared only when the countdown reaches zero.
     */
    private var codeSent: Boolean = false

    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        // The countdown starts at 60 and shows "60S", then drops by one each second. After 60
        // ticks it reaches 0, which puts back the label, clears codeSent and resets the count to
        // 60 so sending works again.
        if (this.countdown == 0) {
            this.requireBinding().tvSendSms.text = "获取"
            this.codeSent = false
            this.countdown = 60
        } else {
            val countdownText = this.requireBinding().tvSendSms
            val countdownStr = "" + this.countdown + "S"
            countdownText.text = countdownStr
            this.countdown--
            this.requireBinding().tvSendSms.postDelayed({ this.updateCountdown() }, 1000L)
        }
    }

    private fun startCountdown() {
        this.updateCountdown()
    }

    override fun initDataObserver() {
        this.requireViewModel().codeSent.observe(this) { success ->
            this@SmsLoginActivity.onCodeSentSuccess(success)
        }
        this.requireViewModel().loginSuccess.observe(this) { success ->
            this@SmsLoginActivity.onLoginSuccess(success)
        }
    }

    override fun initView() {
        val binding = this.requireBinding()

        val titleBar = binding.toolbar
        titleBar.backIcon.setOnClickListener { v -> this@SmsLoginActivity.onBackClicked() }
        titleBar.titleText.text = ""

        binding.tvAgreement.text = buildSpan {
            appendText("我已阅读并同意")
            appendStyled("《用户协议》") {
                foregroundColor(ColorUtil.parseColor("#C83D02"))
                onClick {
                    WebViewActivity.start(
                        this@SmsLoginActivity.requireActivity(),
                        ProjectConfig.config.serviceLink()
                    )
                }
            }
            appendText("和")
            appendStyled("《隐私政策》") {
                foregroundColor(ColorUtil.parseColor("#C83D02"))
                onClick {
                    WebViewActivity.start(
                        this@SmsLoginActivity.requireActivity(),
                        ProjectConfig.config.privacyLink()
                    )
                }
            }
        }.build()

        binding.tvAgreement.setOnClickListener { this@SmsLoginActivity.onAgreementClicked() }
        // LinkMovementMethod is what lets the clickable spans receive taps and open the agreement
        // pages.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // A highlight colour of 0 keeps a tapped link from showing a coloured background.
        binding.tvAgreement.highlightColor = 0

        binding.shapeButton.setOnClickListener { this@SmsLoginActivity.onLoginClicked() }
        binding.firstImage.setOnClickListener { this@SmsLoginActivity.onOtherLoginClicked() }
        this.initListener()
    }

    private fun initListener() {
        this.requireBinding().tvSendSms.setClickListener {
            // An ignored tap also moves lastSendTime forward. With taps at 0, 300 and 700 ms, the
            // 300 ms tap is ignored and resets the time, so the 700 ms tap is only 400 ms later
            // and is ignored too.
            if (System.currentTimeMillis() - this.lastSendTime < 500L || this.countdown < 60) {
                this.lastSendTime = System.currentTimeMillis()
                return@setClickListener
            }
            this.lastSendTime = System.currentTimeMillis()
            if (!isValidPhoneNumber(this.requireBinding().secondEditText.text.toString())) {
                ToastUtil.showShort("请输入正确的手机号")
            } else {
                // No new request is made while a code from an earlier emission is still marked as
                // sent.
                if (this.codeSent) {
                    return@setClickListener
                }
                this.requireViewModel().sendMsg(this.requireBinding().secondEditText.text.toString())
            }
        }
    }

    /**
     * An emission of codeSent, whatever its value, starts the countdown unless one already runs,
     * and then enables the code field.
     */
    private fun onCodeSentSuccess(success: Boolean) {
        // The first tick runs at once, so countdown is already 59 by the time codeSent is set.
        if (!this.codeSent) this.startCountdown()
        this.codeSent = true
        this.requireBinding().firstEditText.isFocusable = true
        this.requireBinding().firstEditText.isFocusableInTouchMode = true
        this.requireBinding().firstEditText.requestFocus()
    }

    /**
     * The Boolean is never checked, so any emission opens the main screen, and this activity is
     * not finished here.
     */
    private fun onLoginSuccess(v: Boolean) {
        val it = Intent(this, MainActivity::class.java)
        it.flags = 268435456
        this.startActivity(it)
    }

    private fun onBackClicked() {
        this.onBackPressed()
    }

    private fun onAgreementClicked() {
        this.agreementChecked = !this.agreementChecked
        TextViewExt.setStartDrawable(
            this.requireBinding().tvAgreement, if (this.agreementChecked) R.drawable.icon_confirm_select1 else R.drawable.icon_confirm_default
        )
    }

    /**
     * Checks run in a fixed order: agreement, then a non-empty code, then the phone format. Only
     * the first failure shows a toast.
     */
    private fun onLoginClicked() {
        if (!this.agreementChecked) {
            ToastUtil.showShort("请先勾选同意相关协议")
            return
        }
        if (this.requireBinding().firstEditText.text.toString().length == 0) {
            ToastUtil.showShort("请输入验证码")
            return
        }
        if (isValidPhoneNumber(this.requireBinding().secondEditText.text.toString())) {
            this.requireViewModel().login(
                this.requireBinding().secondEditText.text.toString(),
                this.requireBinding().firstEditText.text.toString()
            )
        } else {
            ToastUtil.showShort("请输入正确的手机号")
        }
    }

    private fun onOtherLoginClicked() {
        if (!this.agreementChecked) {
            ToastUtil.showShort("请先勾选同意相关协议")
            return
        }
        WeChatAuth(this.requireContext()).request("login")
    }

    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Accepts exactly 11 digits that start with 13 through 19. A number that starts with "12"
        // fails.
        if (phoneNumber.length > 0 && phoneNumber.length == 11 && Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}\$")
                .matcher(phoneNumber).matches()) {
            return true
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sms_login
    }

    override fun statusBarView(): View {
        return this.requireBinding().toolbar.vStatusBar
    }

    /**
     * Opts this screen into event registration, which onEventMainThread needs in order to be
     * called.
     */
    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Only a type 1 event with a non-empty code closes the screen, and other events are
        // ignored.
        if (event.code.length > 0 && event.type == 1) {
            finish()
        }
    }

    /**
     * Returns the base class's mDataBinding.
     */
    private fun requireBinding(): ActivitySmsLoginBinding {
        return this.mDataBinding
    }

    private fun requireViewModel(): SmsLoginActivityViewModel {
        return this.mViewModel
    }
}
