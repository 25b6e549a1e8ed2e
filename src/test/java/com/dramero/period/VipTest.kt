/*
 * Tests VipActivityViewModel against the local ApiServer that TestSupport.api starts. It covers
 * loading the packages, member info that needs sign-in, Alipay buying through PayTask's test
 * switch, the fields of a WeChat order, and sign-in followed by buying. Results arrive on LiveData
 * and are polled with waitUntil, which idles the main looper. The test class subscribes to
 * EventBus only around the paid purchase, so events holds just what that purchase posted.
 */
package com.dramero.period

import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.PayTask
import com.dramero.period.event.RemoveAdStartFeed
import com.dramero.period.event.ZFBResultEvent
import com.dramero.period.repository.bean.MemberInfo
import com.dramero.period.repository.bean.VipComboModel
import com.dramero.period.ui.vip.viewmodel.VipActivityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.UserInfoManager

@RunWith(RobolectricTestRunner::class)
class VipTest {
    private val vm = VipActivityViewModel()
    private val events = mutableListOf<Any>()

    @Before
    fun setUp() {
        // Reading the lazy api starts the server once per sandbox and sets api.base.url to its
        // port.
        TestSupport.api
    }

    @Subscribe
    fun onPaid(e: ZFBResultEvent) { events += e }

    @Subscribe
    fun onAdRemoved(e: RemoveAdStartFeed) { events += e }

    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()


    @Test
    fun vipListFillsCombosAndSelectsFirst() {
        vm.getVipList()
        // Waits for the third combo, then checks all three names in the server's package order.
        TestSupport.waitUntil { vm.thirdCombo.value != null }
        assertEquals(listOf("月度会员", "年度会员", "永久会员"),
            listOf(vm.firstCombo, vm.secondCombo, vm.thirdCombo).map { it.value!!.name })
        // assertSame requires the selected combo to be the very object held by firstCombo, not an
        // equal copy.
        assertSame(vm.firstCombo.value, vm.getSelectedCombo())
    }

    @Test
    fun vipInfoNeedsLoginThenIsStoredAndPosted() {
        vm.getVipInfo()
        // Without a token the server answers 401 with the expected message, which must reach a
        // toast while memberInfo stays null.
        TestSupport.waitUntil { toast() == "请先登录" }
        assertNull(vm.memberInfo.value)
        TestSupport.signIn("vip-info")
        vm.getVipInfo()
        TestSupport.waitUntil { vm.memberInfo.value != null }
        // Compares by equality with the server's fixed answer: no VIP, not forever, and empty
        // start and expiry times.
        assertEquals(MemberInfo(false, false, "", ""), vm.memberInfo.value)
    }

    @Test
    fun buyVipAliToastsUnpaidPostsEventsWhenPaidAndSkipsNullCombo() {
        val a = activity()
        val combo = VipComboModel("2", "年度会员", "68.00")
        // With the test switch off, PayTask reports an unpaid result, so payResult becomes false
        // and the expected toast is shown.
        vm.buyVipAli(a, combo, false)
        TestSupport.waitUntil { vm.payResult.value == false }
        assertEquals("用户取消", toast())
        EventBus.getDefault().register(this)
        PayTask.answerPaidForTest = true
        // The finally block restores the switch and unregisters, so a failure here does not leave
        // later tests paid or subscribed.
        try {
            vm.buyVipAli(a, combo, true)
            TestSupport.waitUntil { vm.payResult.value == true }
        } finally {
            PayTask.answerPaidForTest = false
            EventBus.getDefault().unregister(this)
        }
        // The first event must be ZFBResultEvent with status 1 and the second RemoveAdStartFeed,
        // so posting order matters.
        assertEquals(1, (events[0] as ZFBResultEvent).status)
        assertTrue(events[1] is RemoveAdStartFeed)
        ShadowToast.reset()
        // A null combo must do nothing: after a short wait there is no toast, and payResult keeps
        // the true from the paid purchase.
        vm.buyVipAli(a, null, false)
        Thread.sleep(300); TestSupport.idle()
        assertNull(toast())
        assertEquals(true, vm.payResult.value)
    }

    @Test
    fun buyVipWechatPostsOrderFields() {
        // Package id 1 exists on the server, whose prepay ids begin with SO.
        vm.buyVipWechat(VipComboModel("1"), false)
        TestSupport.waitUntil { vm.wechatPayResult.value != null }
        val order = vm.wechatPayResult.value!!
        assertEquals("Sign=WXPay", order.`package`)
        assertTrue(order.prepayid!!.startsWith("SO"))
        assertTrue(listOf(order.appid, order.noncestr, order.partnerid, order.sign, order.timestamp).none { it.isNullOrEmpty() })
    }

    @Test
    fun loginAnyBuyVipRegistersThenBuysOrPostsFalse() {
        val a = activity()
        // An empty code makes the server reject the WeChat sign-in, so loginResult turns false, no
        // order is fetched and the user stays logged out.
        vm.loginAnyBuyVip("", a, VipComboModel("1"), true, false)
        TestSupport.waitUntil { vm.loginResult.value == false }
        Thread.sleep(300); TestSupport.idle()
        assertNull(vm.wechatPayResult.value)
        assertFalse(UserInfoManager.isLoggedIn())
        // A non-empty code signs in and then buys, so the WeChat order appears and loginResult is
        // true.
        vm.loginAnyBuyVip("vip-wechat-code", a, VipComboModel("1"), true, true)
        TestSupport.waitUntil { vm.wechatPayResult.value != null }
        assertEquals(true, vm.loginResult.value)
        assertTrue(UserInfoManager.isLoggedIn())
    }
}
