/*
 * Builds the profile tab's screen. initView wires each row to a handler that opens an activity,
 * opens a ProjectConfig web link, clears the cache or posts a SyncEvent to EventBus.
 * shouldShowAdIcon and onClockInClick share one MMKV entry under clockInKey, which holds the
 * formatted day of the last rewarded clock-in, so the icon and the clock-in check agree for each
 * calendar day. Period figures arrive only through the PeriodRefreshEvent subscriber, which
 * reveals and fills the period card.
 */
package com.dramero.period.ui.mine.fragment

import android.content.Intent
import android.view.View
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.dramero.period.databinding.FragmentMineBinding
import com.dramero.period.ui.login.activity.SmsLoginActivity
import com.dramero.period.ui.mine.activity.AboutActivity
import com.dramero.period.ui.mine.activity.AccountManagerActivity
import com.dramero.period.ui.mine.activity.FeedbackActivity
import com.dramero.period.ui.mine.viewmodel.MineFragmentViewModel
import com.dramero.period.ui.web.WebViewActivity
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.yuzuauntiefy.mensessay.R
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CacheManager
import unnamed.PeriodRefreshEvent
import unnamed.SyncEvent
import unnamed.UserManager
import unnamed.hide
import unnamed.show

class MineFragment : BaseLazyFragment<MineFragmentViewModel, FragmentMineBinding>() {

    /**
     * The stored value is a day string from toFormatStringYearMonthDay. Changing either the key or
     * the format makes today's saved entry unreadable as today, so users would see the icon again
     * and could clock in again.
     */
    private val clockInKey = "CLOCK_IN"

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {
        with(mDataBinding) {
            // ImmersionBar sizes the vStatusBar placeholder to the status bar, so the layout
            // content starts below it.
            ImmersionBar.with(this@MineFragment).statusBarView(mDataBinding.vStatusBar).init()

            tvFillingNumber.text ="备案号：${ProjectConfig.config.filingNumber()}"

            // Visibility of ivAdIcon is decided once, when the view is built. After that, only a rewarded
            // clock-in hides it.
            if (shouldShowAdIcon()) {
                ivAdIcon.show()
            }

            tvFillingNumber.setOnClickListener { onFilingNumberClick(it) }
            tvFeedback.setOnClickListener { onFeedbackClick(it) }
            tvClearCache.setOnClickListener { onClearCacheClick(it) }
            tvSync.setOnClickListener { onSyncEventClick(it) }
            tvAbout.setOnClickListener { onAboutClick(it) }
            tvService.setOnClickListener { onServiceClick(it) }
            tvPrivacy.setOnClickListener { onPrivacyClick(it) }
            tvPersonalInfo.setOnClickListener { onPersonalInfoClick(it) }
            tvSdk.setOnClickListener { onSdkClick(it) }
            // The binding itself is passed in so the reward callback can hide ivAdIcon later
            // without going back through mDataBinding.
            llClockIn.setOnClickListener { onClockInClick(this, it) }
            tvAccount.setOnClickListener { onAccountClick(it) }
        }
    }

    override fun initDataObserver() {

    }

    override fun lazyLoadData() {
        // The feed ad is loaded into the flAd container here, on lazy load, rather than in
        // initView.
        adStartFeed(mDataBinding.flAd)
    }

    /**
     * Both conditions must hold: nothing saved for today and the config allows the icon. Once a
     * rewarded clock-in saves today's string, this returns false until the formatted date changes.
     */
    private fun shouldShowAdIcon(): Boolean {
        return MMKVUtil.get(clockInKey, "") != Date().toFormatStringYearMonthDay()
                && ProjectConfig.config.isShowAdIcon()
    }

    private fun onFilingNumberClick(view: View) {
        // The filing number is copied before the filing link opens, so it can be pasted on that
        // page.
        ClipboardUtils.copyText(ProjectConfig.config.filingNumber())
        WebViewActivity.start(requireActivity(), ProjectConfig.config.filingLink())
    }

    private fun onFeedbackClick(view: View) {
        Intent(requireContext(), FeedbackActivity::class.java).run {
            startActivity(this)
        }
    }

    private fun onClearCacheClick(view: View) {
        CacheManager.clearCache(requireActivity())
    }

    private fun onSyncEventClick(view: View) {
        // This only posts the event. This fragment does not subscribe to SyncEvent, so another
        // subscriber must do the sync.
        EventBus.getDefault().post(SyncEvent())
    }

    private fun onAboutClick(view: View) {
        Intent(requireContext(), AboutActivity::class.java).run {
            startActivity(this)
        }
    }

    private fun onAccountClick(view: View) {
        // Login state is read on every click, so logging in or out elsewhere changes the
        // destination without rebuilding the view.
        val target = if (UserManager.isLoggedIn()) AccountManagerActivity::class.java else SmsLoginActivity::class.java
        Intent(requireContext(), target).run {
            startActivity(this)
        }
    }

    private fun onServiceClick(view: View) {
        WebViewActivity.start(requireActivity(), ProjectConfig.config.serviceLink())
    }

    private fun onPrivacyClick(view: View) {
        WebViewActivity.start(requireActivity(), ProjectConfig.config.privacyLink())
    }

    private fun onPersonalInfoClick(view: View) {
        WebViewActivity.start(requireActivity(), ProjectConfig.config.personalInfoLink())
    }

    private fun onSdkClick(view: View) {
        WebViewActivity.start(requireActivity(), ProjectConfig.config.sdkLink())
    }

    private fun onClockInClick(binding: FragmentMineBinding, view: View) {
        // The saved day is read again at click time instead of relying on the icon. The icon's
        // visibility is only decided in initView, and the day may have changed since then.
        val lastClockInDate = MMKVUtil.get(clockInKey, "")
        val today = Date().toFormatStringYearMonthDay()
        if (lastClockInDate != today) {
            // The day is saved only inside onReward. If the video is closed before a reward, today
            // stays unclaimed and the user can try again.
            startRewardVideoAD(
                onReward = {
            ToastUtil.showShort("打卡成功")
            MMKVUtil.save(clockInKey, today)
            //以后不显示打卡广告了
            binding.ivAdIcon.hide()
                },
            )
        } else {
            ToastUtil.showShort("今天已经打卡了，明天再来吧！")
        }
    }

    override fun regEvent(): Boolean {
        // Returning true keeps this fragment registered with EventBus, which onPeriodRefreshEvent
        // depends on.
        return true
    }

    /**
     * This runs on the main thread because it writes to views. Nothing here hides llPeriodCard again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPeriodRefreshEvent(periodRefreshEvent: PeriodRefreshEvent) {
        with(mDataBinding) {
            llPeriodCard.show()

            // currentIndex 0 means outside the period: the label becomes a countdown and
            // tvPeriodDays shows remainingDays (remainingDays 5 shows "5"). Any other value is the
            // day within the period and is shown as it is (currentIndex 3 shows "3").
            tvPeriodLabel.text = if (periodRefreshEvent.info.currentIndex == 0) "距离经期还有" else "例假期第："
            tvPeriodDays.text = if (periodRefreshEvent.info.currentIndex == 0) {
                "${periodRefreshEvent.info.remainingDays}"
            } else {
                "${periodRefreshEvent.info.currentIndex}"
            }
        }
    }
}
