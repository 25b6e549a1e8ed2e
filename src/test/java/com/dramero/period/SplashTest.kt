/*
 * Tests the splash flow under Robolectric's paused main looper, where time moves only through
 * TestSupport.advance. On first launch a privacy dialog appears, and its two links open
 * WebViewActivity. Agreeing stores the has_show_agreement flag and opens MainActivity after a
 * delay. Disagreeing finishes every open activity, and agreeing while offline waits behind a
 * progress dialog until the network returns. A later launch skips the dialog, and further tests
 * cover FrontActivity, MainActivity's tabs reacting to a posted RecordActionEvent, and
 * WebViewActivity loading its url.
 */
package com.dramero.period

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.cssq.ad.startover.AdInit
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil
import com.dramero.period.ui.heath.fragment.HeathTipsFragment
import com.dramero.period.ui.main.MainActivity
import com.dramero.period.ui.mine.activity.AboutActivity
import com.dramero.period.ui.splash.FrontActivity
import com.dramero.period.ui.splash.SplashActivity
import com.dramero.period.ui.web.WebViewActivity
import com.yuzuauntiefy.mensessay.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.RecordActionEvent

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Clears the shared activity list and the agreement flag, so each test starts as a first
     * launch unless it saves the flag itself.
     */
    @Before
    fun reset() {
        ProjectConfig.activityList.clear()
        MMKVUtil.delete("has_show_agreement")
    }

    /**
     * setup runs create, start and resume, and the idle that follows runs whatever they posted, so
     * the dialog is already showing when this returns.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { TestSupport.idle() }

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next started
     * activity or null; the tests use the null to prove that nothing new has started.
     */
    private fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

    private fun assertMainStarted(s: SplashActivity) {
        assertEquals(MainActivity::class.java.name, s.started()!!.component!!.className)
        assertTrue(s.isFinishing)
    }

    @Test
    fun firstLaunchAgreeOpensMain() {
        val s = splash()
        val bar = s.mDataBinding.loadingLayout.progressBar
        val before = bar.progress
        // Advancing 1000 ms of looper time runs the delayed progress updates, so the bar must have
        // moved past its value at launch.
        TestSupport.advance(1000)
        assertTrue(bar.progress > before)
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing)
        assertEquals("温馨提示", d.findViewById<TextView>(R.id.tv_privacy_title).text.toString())
        assertTrue(d.findViewById<TextView>(R.id.tv_privacy_greeting).text.contains("(${AdInit.businessId})"))
        val content = d.findViewById<TextView>(R.id.tv_privacy_content)
        // Clicks each clickable span in text order, and each click must start WebViewActivity. The
        // collected url extras must then be the service link followed by the privacy link, so the
        // order of the spans matters.
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.map {
            it.onClick(content)
            s.started()!!.also { i -> assertEquals(WebViewActivity::class.java.name, i.component!!.className) }.getStringExtra("url")
        }
        assertEquals(listOf(ProjectConfig.config.serviceLink(), ProjectConfig.config.privacyLink()), links)
        d.click(R.id.tv_agree)
        assertTrue(MMKVUtil.get("has_show_agreement", false) as Boolean)
        // Nothing has started 400 ms after agreeing, but MainActivity has started once 100 ms more
        // pass, so the launch delay falls within that window.
        TestSupport.advance(400)
        assertNull(s.started())
        TestSupport.advance(100)
        assertMainStarted(s)
    }

    @Test
    fun firstLaunchDisagreeFinishesEveryActivity() {
        // Built before the splash, so the disagree button is expected to finish this unrelated
        // activity as well.
        val other = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val s = splash()
        ShadowDialog.getLatestDialog().click(R.id.tv_disagree)
        assertTrue(other.isFinishing && s.isFinishing)
        assertFalse(MMKVUtil.get("has_show_agreement", false) as Boolean)
    }

    @Test
    fun firstLaunchOfflineWaitsForNetwork() {
        val s = splash()
        val net = shadowOf(s.getSystemService(ConnectivityManager::class.java).activeNetworkInfo)
        // Marks the shadowed active network as disconnected before agreeing, so the agree path
        // finds no connection and shows its loading dialog.
        net.setConnectionStatus(NetworkInfo.State.DISCONNECTED)
        ShadowDialog.getLatestDialog().click(R.id.tv_agree)
        val loading = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("网络请求中", shadowOf(loading).message.toString())
        // The real sleep gives work running off the main looper time to act before looper time is
        // advanced.
        Thread.sleep(400)
        TestSupport.advance(1000)
        assertTrue(loading.isShowing)
        assertNull(s.started())
        net.setConnectionStatus(NetworkInfo.State.CONNECTED)
        // Each round advances 100 ms of looper time until the splash finishes after reconnecting,
        // or times out after ten seconds.
        TestSupport.waitUntil { TestSupport.advance(100); s.isFinishing }
        assertFalse(loading.isShowing)
        assertMainStarted(s)
    }

    @Test
    fun laterLaunchGoesStraightToMain() {
        MMKVUtil.save("has_show_agreement", true)
        val s = splash()
        // With the flag already saved, no dialog is created, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog())
        TestSupport.advance(500)
        assertMainStarted(s)
    }

    @Test
    fun frontFinishesThroughSplashCallbackAndIgnoresBack() {
        val f = Robolectric.buildActivity(FrontActivity::class.java).setup().get()
        assertTrue(f.isFinishing)
        // FrontActivity finishes during setup. Clearing the flag lets the back press that follows
        // be seen not to finish it.
        shadowOf(f).resetIsFinishing()
        @Suppress("DEPRECATION") f.onBackPressed()
        assertFalse(f.isFinishing)
    }

    @Test
    fun mainTabsFollowRecordActionEvent() {
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val b = m.mDataBinding
        // Waits until the fragment tagged f3 exists, so that all tabs have been built before they
        // are read.
        TestSupport.waitUntil { m.supportFragmentManager.findFragmentByTag("f3") != null }
        assertEquals(listOf("首页", "记录", "贴士", "我的"), (0 until b.tabLayout.tabCount).map { b.tabLayout.getTabAt(it)!!.text.toString() })
        // Posting index 2 must move both the pager and the tab layout to the third page, whose
        // fragment is tagged f2.
        EventBus.getDefault().post(RecordActionEvent(2))
        TestSupport.idle()
        assertEquals(2, b.viewPager.currentItem)
        assertEquals(2, b.tabLayout.selectedTabPosition)
        assertTrue(m.supportFragmentManager.findFragmentByTag("f2") is HeathTipsFragment)
    }

    @Test
    fun webViewLoadsUrlAndBackFinishes() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = ProjectConfig.config.privacyLink()
        WebViewActivity.start(host, url)
        // The activity is built from the intent that start recorded on the host, so the url
        // arrives as the real extra.
        val w = Robolectric.buildActivity(WebViewActivity::class.java, host.started()).setup().get()
        assertEquals(url, shadowOf(w.mDataBinding.webView).lastLoadedUrl)
        w.mDataBinding.toolbar.ivBack.performClick()
        assertTrue(w.isFinishing)
    }
}
