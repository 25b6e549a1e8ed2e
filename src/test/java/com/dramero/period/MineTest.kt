/*
 * Tests the fourth page of MainActivity's view pager and the about and feedback screens. Each row
 * tap is checked through the next activity Robolectric recorded, along with the clipboard, cache
 * files, MMKV and ApiServer. mine builds the activity and waits for the fragment's view, and
 * opened then consumes the started intents one by one in tap order. storeSettings writes period
 * settings from a background thread, and the sync row must make both the card here and home pick
 * them up.
 */
package com.dramero.period

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import apiserver.ApiServer
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.cssq.base.util.MMKVUtil
import com.dramero.period.db.daobase.AppDatabase
import com.dramero.period.ui.home.fragment.HomeFragment
import com.dramero.period.ui.main.MainActivity
import com.dramero.period.ui.login.activity.SmsLoginActivity
import com.dramero.period.ui.mine.activity.AboutActivity
import com.dramero.period.ui.mine.activity.AccountManagerActivity
import com.dramero.period.ui.mine.activity.FeedbackActivity
import com.dramero.period.ui.mine.fragment.MineFragment
import com.dramero.period.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PeriodBean
import java.io.File
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val cfg = ProjectConfig.config
    /**
     * Set by mine and read by opened, so opened only works after mine.
     */
    private lateinit var main: MainActivity

    private fun mine(): MineFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 3 of the view pager holds MineFragment.
        main.mDataBinding.viewPager.currentItem = 3
        lateinit var f: MineFragment
        // Captures the fragment in f and waits until its view exists, so its binding can be used.
        TestSupport.waitUntil {
            main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()?.also { f = it }?.view != null
        }
        return f
    }

    private fun opened(expected: Class<*>, url: String? = null) {
        // nextStartedActivity removes the intent it returns, so successive calls check the taps in
        // order.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(expected.name, next.component!!.className)
        if (url != null) assertEquals(url, next.getStringExtra("url"))
    }

    /**
     * Text of the first clipboard item; fails if nothing has been copied.
     */
    private fun clip(context: Context) =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()


    /**
     * Inserts a 5-day period in a 28-day cycle that began daysAgo days before now. The Long
     * literal keeps the product from overflowing Int: 25 days is already 2,160,000,000 ms. The
     * thread is joined so the row exists before the caller goes on.
     */
    private fun storeSettings(daysAgo: Int) = thread {
        AppDatabase.instance.periodDao().insert(PeriodBean(1, 5, 28, System.currentTimeMillis() - daysAgo * 86_400_000L))
    }.join()

    /**
     * Each row opens its page, and the filing number is also copied; clearing the cache removes a
     * nested file together with its folder.
     */
    @Test
    fun mineRowsOpenTheirPagesAndClearTheCache() {
        val b = mine().mDataBinding
        assertEquals("备案号：${cfg.filingNumber()}", b.tvFillingNumber.text.toString())
        b.tvFillingNumber.performClick()
        assertEquals(cfg.filingNumber(), clip(main))
        opened(WebViewActivity::class.java, cfg.filingLink())
        b.tvFeedback.performClick(); opened(FeedbackActivity::class.java)
        b.tvAbout.performClick(); opened(AboutActivity::class.java)
        b.tvService.performClick(); opened(WebViewActivity::class.java, cfg.serviceLink())
        b.tvPrivacy.performClick(); opened(WebViewActivity::class.java, cfg.privacyLink())
        b.tvPersonalInfo.performClick(); opened(WebViewActivity::class.java, cfg.personalInfoLink())
        b.tvSdk.performClick(); opened(WebViewActivity::class.java, cfg.sdkLink())
        val cached = File(main.cacheDir, "x/y.tmp").apply { parentFile!!.mkdirs(); writeText("x") }
        b.tvClearCache.performClick()
        assertFalse(cached.exists() || cached.parentFile!!.exists())
    }

    /**
     * The same row opens login while signed out and the account screen after signIn, so it checks
     * the login on each tap.
     */
    @Test
    fun accountRowOpensLoginOrAccount() {
        val b = mine().mDataBinding
        b.tvAccount.performClick(); opened(SmsLoginActivity::class.java)
        TestSupport.api
        TestSupport.signIn("mine-account")
        b.tvAccount.performClick(); opened(AccountManagerActivity::class.java)
    }

    /**
     * Clock-in succeeds once, stores today's date under CLOCK_IN and hides the ad icon, and a
     * second tap on the same day is refused. The key is deleted first so a date stored earlier
     * cannot block the first tap.
     */
    @Test
    fun clockInOncePerDay() {
        cfg.setIsInitialized()
        MMKVUtil.delete("CLOCK_IN")
        val b = mine().mDataBinding
        assertEquals(View.VISIBLE, b.ivAdIcon.visibility)
        b.llClockIn.performClick()
        TestSupport.idle()
        assertEquals("打卡成功", toast())
        assertEquals(Date().toFormatStringYearMonthDay(), MMKVUtil.get("CLOCK_IN", ""))
        assertEquals(View.GONE, b.ivAdIcon.visibility)
        b.llClockIn.performClick()
        TestSupport.idle()
        assertEquals("今天已经打卡了，明天再来吧！", toast())
    }

    /**
     * Without settings the card is hidden. After a start one day ago, a sync shows it as day 2.
     * With a start ten days ago, the label switches to the days-to-next count, and home's tip must
     * show the same number.
     */
    @Test
    fun syncReloadsHomeAndPeriodCardFollows() {
        val b = mine().mDataBinding
        TestSupport.advance(500)
        assertEquals(View.GONE, b.llPeriodCard.visibility)
        storeSettings(1)
        b.tvSync.performClick()
        TestSupport.waitUntil { b.llPeriodCard.visibility == View.VISIBLE }
        assertEquals("例假期第：" to "2", b.tvPeriodLabel.text.toString() to b.tvPeriodDays.text.toString())
        storeSettings(10)
        b.tvSync.performClick()
        TestSupport.waitUntil { b.tvPeriodLabel.text.toString() == "距离经期还有" }
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        assertEquals("距离经期还有 ${b.tvPeriodDays.text} 天", home.mDataBinding.tvPeriodTip.text.toString())
    }

    /**
     * About shows the title, the version with a V prefix, the channel, the app name and the filing
     * number. The number copies itself and opens its link, and the license and privacy rows open
     * their pages.
     */
    @Test
    fun aboutShowsAppInfoAndCopiesFilingNumber() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val b = about.mDataBinding
        assertEquals("关于我们", b.toolbar.tvTitle.text.toString())
        assertEquals("V${AppInfo.versionName}", b.tvVersion.text.toString())
        assertEquals(AppInfo.channel, b.tvChannel.text.toString())
        assertEquals(about.getString(com.yuzuauntiefy.mensessay.R.string.app_name), b.tvAppName.text.toString())
        assertEquals("备案号：${cfg.filingNumber()}", b.tvFilingNumber.text.toString())
        b.tvFilingNumber.performClick()
        assertEquals(cfg.filingNumber(), clip(about))
        val next = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals(cfg.filingLink(), next.getStringExtra("url"))
        for ((row, url) in listOf(b.llUserLicense to cfg.serviceLink(), b.llUserPrivate to cfg.privacyLink())) {
            row.performClick()
            val page = shadowOf(about).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name to url, page.component!!.className to page.getStringExtra("url"))
        }
    }

    /**
     * Two spaces count as 2 in the 2/200 counter but still fail the empty check, and nothing is
     * sent; real content with a contact finishes the screen and reaches ApiServer.
     */
    @Test
    fun feedbackIsCheckedAndSentToTheApi() {
        TestSupport.api
        val act = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val b = act.mDataBinding
        val before = ApiServer.feedback().size
        b.etContent.setText("  ")
        assertEquals("2/200", b.tvLimit.text.toString())
        b.tvSubmit.performClick()
        TestSupport.advance(500)
        assertEquals("请输入反馈内容", toast())
        assertEquals(before, ApiServer.feedback().size)
        b.etContent.setText("经期提醒太晚")
        b.etContact.setText("13800000000")
        b.tvSubmit.performClick()
        TestSupport.waitUntil { act.isFinishing }
        assertEquals("提交成功，感谢您的反馈", toast())
        val sent = ApiServer.feedback().last()
        assertEquals("经期提醒太晚" to "13800000000", sent["content"] to sent["contact"])
    }
}
