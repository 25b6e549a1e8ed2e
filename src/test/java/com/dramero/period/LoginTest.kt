/*
 * Tests the SMS login, agreement, WeChat and account screens against ApiServer, which keeps the
 * last code it issued for each number. UserInfoManager is read to see what the app stored.
 * sendCode taps send and waits for a code, which the login tests then type in. Account tests sign
 * in through TestSupport.signIn first and confirm the AlertDialog each action raises. Results of
 * requests appear some time after the click, so most checks wait with TestSupport.waitUntil.
 */
package com.dramero.period

import android.content.DialogInterface
import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import apiserver.ApiServer
import com.cssq.base.config.ProjectConfig
import com.dramero.period.repository.bean.LoginInfoModel
import com.dramero.period.ui.login.activity.SmsLoginActivity
import com.dramero.period.ui.main.MainActivity
import com.dramero.period.ui.mine.activity.AccountManagerActivity
import com.dramero.period.ui.web.WebViewActivity
import com.yuzuauntiefy.mensessay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.yuzuauntiefy.mensessay.wxapi.WXEntryActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import unnamed.UserInfoManager
import unnamed.handleDefault

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() {
        // The value is unused; each test only needs this property to have been touched before it
        // builds a screen.
        TestSupport.api
    }

    private fun sms() = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()


    /**
     * Returns the code ApiServer last issued for mobile, once it has one.
     */
    private fun SmsLoginActivity.sendCode(mobile: String): String {
        mDataBinding.secondEditText.setText(mobile)
        mDataBinding.tvSendSms.performClick()
        TestSupport.waitUntil { ApiServer.lastCode(mobile) != null }
        return ApiServer.lastCode(mobile)
    }

    /**
     * Checks phone validation, that taps soon after another tap or during the countdown issue no
     * new code, and the 60-second countdown on the button label.
     */
    @Test
    fun sendCodeCountsDownAndIgnoresRepeatedTaps() {
        val a = sms()
        val b = a.mDataBinding
        b.secondEditText.setText("12800138000")
        b.tvSendSms.performClick()
        // 12800138000 is refused as a malformed number.
        assertEquals("请输入正确的手机号", toast())
        b.secondEditText.setText("13800138001")
        b.tvSendSms.performClick()
        // This tap comes 300 ms of real time after the refused one and must not reach the server;
        // 300 ms later, sendCode's tap does.
        Thread.sleep(300); TestSupport.idle()
        assertNull(ApiServer.lastCode("13800138001"))
        Thread.sleep(300)
        val code = a.sendCode("13800138001")
        TestSupport.waitUntil { b.tvSendSms.text.toString() == "60S" }
        // Once the code is sent, the label starts at 60S and focus moves to the code field.
        assertTrue(b.firstEditText.hasFocus())
        Thread.sleep(600)
        b.tvSendSms.performClick()
        Thread.sleep(300); TestSupport.idle()
        // A tap during the countdown leaves the last issued code unchanged.
        assertEquals(code, ApiServer.lastCode("13800138001"))
        // Sixty one-second steps: the label counts 59S down to 1S, then returns to the send text
        // on the sixtieth step.
        val seen = (1..60).map { TestSupport.advance(1_000); b.tvSendSms.text.toString() }
        assertEquals((59 downTo 1).map { "${it}S" } + "获取", seen)
    }

    /**
     * Login needs the agreement box, then a code, then the right code; on success it stores the
     * number and opens MainActivity.
     */
    @Test
    fun loginChecksAgreementCodeAndStoresLoginInfo() {
        val a = sms()
        val b = a.mDataBinding
        val code = a.sendCode("13900139002")
        b.shapeButton.performClick()
        assertEquals("请先勾选同意相关协议", toast())
        b.tvAgreement.performClick()
        // Tapping the agreement text ticks it, which shows as the selected checkbox icon in its
        // left compound drawable.
        assertEquals(a.getDrawable(R.drawable.icon_confirm_select1)!!.constantState,
            b.tvAgreement.compoundDrawables[0].constantState)
        b.shapeButton.performClick()
        assertEquals("请输入验证码", toast())
        // Picks a code that surely differs from the real one.
        b.firstEditText.setText(if (code == "000000") "111111" else "000000")
        b.shapeButton.performClick()
        TestSupport.waitUntil { toast() == "验证码错误" }
        b.firstEditText.setText(code)
        b.shapeButton.performClick()
        // Success is detected through the mobile number of the stored login.
        TestSupport.waitUntil { UserInfoManager.getLoginInfo()?.mobile == "13900139002" }
        assertTrue(UserInfoManager.isLoggedIn())
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /**
     * The two agreement links open the service and privacy pages in that order, and WeChat login
     * is refused until the agreement is ticked.
     */
    @Test
    fun agreementLinksOpenPagesAndWeChatNeedsAgreement() {
        val a = sms()
        val tv = a.mDataBinding.tvAgreement
        val spans = (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)
        // Clicking each span starts WebViewActivity with its link in the url extra.
        val urls = spans.map { it.onClick(tv); shadowOf(a).nextStartedActivity }
            .onEach { assertEquals(WebViewActivity::class.java.name, it.component!!.className) }
            .map { it.getStringExtra("url") }
        assertEquals(listOf(ProjectConfig.config.serviceLink(), ProjectConfig.config.privacyLink()), urls)
        a.mDataBinding.firstImage.performClick()
        assertEquals("请先勾选同意相关协议", toast())
        tv.performClick()
        ShadowToast.reset(); ShadowLog.clear()
        a.mDataBinding.firstImage.performClick()
        // With the agreement ticked there is no toast, and the WeChat SDK logs under its
        // MicroMsg.SDK tag, showing the auth request reached it.
        assertNull(toast())
        assertTrue(ShadowLog.getLogs().any { it.tag.startsWith("MicroMsg.SDK") })
        // Built without setup, so only onResp is exercised; an empty code must fail with a toast
        // and leave the user logged out.
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java).get()
        wx.onResp(SendAuth.Resp().apply { code = ""; state = "login"; errCode = BaseResp.ErrCode.ERR_OK })
        TestSupport.waitUntil { toast() == "微信授权失败" }
        assertFalse(UserInfoManager.isLoggedIn())
        // A non-empty code logs in and closes the SMS screen; after that, a member-info call
        // returns code 200.
        wx.onResp(SendAuth.Resp().apply { code = "wx-code"; state = "login"; errCode = BaseResp.ErrCode.ERR_OK })
        TestSupport.waitUntil { a.isFinishing }
        assertTrue(UserInfoManager.isLoggedIn())
        val member = kotlinx.coroutines.runBlocking { unnamed.RetrofitClient.service.doCenterCenterInfo(hashMapOf()) }
        assertEquals(200, member.code)
    }

    private fun account(): AccountManagerActivity =
        Robolectric.buildActivity(AccountManagerActivity::class.java).setup().get()

    /**
     * Checks the latest AlertDialog's message, presses its positive button, and returns the dialog
     * for further checks.
     */
    private fun confirm(msg: String): AlertDialog {
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(msg, d.findViewById<TextView>(android.R.id.message)!!.text.toString())
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return d
    }

    /**
     * The exit and delete-account rows show only when signed in; exiting replaces the login with a
     * tourist one under a new token.
     */
    @Test
    fun accountExitLogsOutAndRowsFollowLogin() {
        TestSupport.signIn("account-exit")
        val token = UserInfoManager.getToken()
        val a = account()
        assertEquals(View.VISIBLE, a.mDataBinding.rlExit.visibility)
        assertEquals(View.VISIBLE, a.mDataBinding.rlLogout.visibility)
        a.mDataBinding.rlExit.performClick()
        confirm("确定退出")
        TestSupport.waitUntil { a.isFinishing }
        val info = UserInfoManager.getLoginInfo()!!
        assertTrue(info.isTourist)
        assertNotEquals(token, info.token)
        val b = account()
        assertEquals(View.GONE, b.mDataBinding.rlExit.visibility)
        assertEquals(View.GONE, b.mDataBinding.rlLogout.visibility)
    }

    /**
     * Deleting the account asks with a red confirm button and turns the login into a tourist one.
     * A login saved directly, not through signIn, fails to delete and stays as it was.
     */
    @Test
    fun accountUnregisterLogsOutOrToastsFailure() {
        TestSupport.signIn("account-unregister")
        val a = account()
        a.mDataBinding.rlLogout.performClick()
        val d = confirm("确定注销")
        assertEquals(Color.RED, d.getButton(DialogInterface.BUTTON_POSITIVE).currentTextColor)
        TestSupport.waitUntil { a.isFinishing }
        assertEquals("注销成功", toast())
        assertTrue(UserInfoManager.getLoginInfo()!!.isTourist)
        UserInfoManager.saveLoginInfo(LoginInfoModel("1", "stale-token", "13700137000"))
        val b = account()
        b.mDataBinding.rlLogout.performClick()
        confirm("确定注销")
        TestSupport.waitUntil { toast() == "注销失败" }
        assertFalse(UserInfoManager.getLoginInfo()!!.isTourist)
    }

    @Test
    fun cancelledRequestReportsNoError() = kotlinx.coroutines.runBlocking {
        var reported = false
        // reported is set only if handleDefault returns. Cancelling the job during the delay must
        // end the coroutine there instead, so neither the late error nor a return is seen.
        val job = launch { unnamed.request<Unit> { kotlinx.coroutines.delay(10_000); error("late") }.handleDefault(); reported = true }
        kotlinx.coroutines.delay(200)
        job.cancelAndJoin()
        assertFalse(reported)
    }
}
