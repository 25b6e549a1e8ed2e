/*
 * Launches each listed screen under Robolectric and checks two things about it. First, every View
 * or nested binding field of its data binding must be set and must sit inside the binding's root
 * layout. Second, where a text is given, that text must appear among the visible texts. For
 * MainActivity the test also waits for its four lazy fragments and checks their bindings the same
 * way. It then compares the filing number shown by the fragment tagged f3 with the config value.
 * Nested bindings are checked against the outer root, so each include must lie inside its parent
 * layout.
 */
package com.dramero.period

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.dramero.period.ui.home.activity.PeriodSettingActivity
import com.dramero.period.ui.login.activity.SmsLoginActivity
import com.dramero.period.ui.main.MainActivity
import com.dramero.period.ui.mine.activity.AboutActivity
import com.dramero.period.ui.mine.activity.AccountManagerActivity
import com.dramero.period.ui.mine.activity.FeedbackActivity
import com.dramero.period.ui.mine.fragment.MineFragment
import com.dramero.period.ui.record.activity.RecordDetailActivity
import com.dramero.period.ui.splash.FrontActivity
import com.dramero.period.ui.splash.SplashActivity
import com.dramero.period.ui.web.WebViewActivity
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PeriodRecordBean

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /** Every View or binding field of [b] is set and lies in the layout under [root]. */
    private fun assertBound(b: ViewDataBinding, root: View = b.root) {
        for (f in b.javaClass.fields) {
            // Only fields typed as View or as a binding are checked; other public fields, such as
            // bound variables, are skipped.
            if (!View::class.java.isAssignableFrom(f.type) && !ViewDataBinding::class.java.isAssignableFrom(f.type)) continue
            val name = "${b.javaClass.simpleName}.${f.name}"
            // A null field falls through to the else branch and fails with the field's name. A
            // View passes only if walking up its parents reaches root by identity, so a view
            // outside the layout fails even when it is set.
            when (val v = f.get(b)) {
                is View -> assertTrue(name, generateSequence(v) { it.parent as? View }.any { it === root })
                is ViewDataBinding -> assertBound(v, root)
                else -> assertNotNull(name, v)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun everyScreenOpensWithItsBoundViews() {
        val ctx = RuntimeEnvironment.getApplication()
        // Turns a day of the fixed month into epoch milliseconds at the start of that day in the
        // default time zone; the record detail extra uses days 1 and 5.
        val day = { d: Int -> LocalDate(2024, 3, d).toDate().time }
        // Each pair is a launch intent and a text the screen must show, or null where only the
        // bindings are checked.
        val screens = listOf(
            Intent(ctx, SplashActivity::class.java) to "正在加载中...",
            Intent(ctx, FrontActivity::class.java) to null,
            Intent(ctx, MainActivity::class.java) to "首页",
            PeriodSettingActivity.createIntent(ctx) to "经期习惯",
            Intent(ctx, RecordDetailActivity::class.java).putExtra("DATA", PeriodRecordBean(1, day(1), day(5), day(5))) to "2024年3月经期记录",
            Intent(ctx, AboutActivity::class.java) to "关于我们",
            Intent(ctx, FeedbackActivity::class.java) to "意见反馈",
            Intent(ctx, WebViewActivity::class.java).putExtra("url", ProjectConfig.config.serviceLink()) to null,
            Intent(ctx, SmsLoginActivity::class.java) to "我已阅读并同意《用户协议》和《隐私政策》",
            Intent(ctx, AccountManagerActivity::class.java) to "账号与安全")
        for ((intent, text) in screens) {
            // The activity class comes from the intent's component so one loop can build every
            // screen; the cast to AdBaseActivity exposes mDataBinding.
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val a = Robolectric.buildActivity(cls, intent).setup().get() as AdBaseActivity<*, *>
            // Runs work that onCreate and onResume posted to the main looper before any view is
            // inspected.
            TestSupport.idle()
            assertBound(a.mDataBinding)
            // The check is for list membership, so one visible TextView must hold exactly this
            // text, not merely contain it. The failure message lists everything that was on
            // screen.
            if (text != null) assertTrue("$text: ${TestSupport.screen(a)}", text in TestSupport.screen(a))
            if (a !is MainActivity) continue
            val fm = a.supportFragmentManager
            // Fragments attach through posted work, so the looper is idled repeatedly until four
            // lazy fragments exist, or this throws after the default ten seconds.
            TestSupport.waitUntil { fm.fragments.count { it is BaseLazyFragment<*, *> } == 4 }
            fm.fragments.filterIsInstance<BaseLazyFragment<*, *>>().forEach { assertBound(it.mDataBinding) }
            // The cast throws if the fragment tagged f3 is not a MineFragment.
            assertEquals("备案号：${ProjectConfig.config.filingNumber()}", (fm.findFragmentByTag("f3") as MineFragment).mDataBinding.tvFillingNumber.text.toString())
        }
    }
}
