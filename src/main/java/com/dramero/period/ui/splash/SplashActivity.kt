/*
 * Runs the cold-start splash: it shows a looping progress bar, starts ad setup through
 * AdInit.initAdForSplash with itself as the AdInitListener, and reacts to the listener callbacks.
 * showYinSi builds the privacy dialog, whose agree action stores has_show_agreement and notifies
 * AdInit, while disagree finishes every tracked activity. coldLaunchSplashAfterToMain waits for a
 * network, polling with a Timer when offline, then after 500 ms shows the cold-launch splash ad,
 * whose end opens MainActivity and finishes this screen. onDestroy undoes the handler posts,
 * timer, dialogs and ad state.
 */
package com.dramero.period.ui.splash

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.cssq.ad.config.AdCfgInject
import com.cssq.ad.config.AdConfig
import com.cssq.ad.startover.AdInit
import com.cssq.ad.startover.AdInitListener
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.MMKVUtil
import com.dramero.period.base.BusinessBaseActivity
import com.dramero.period.databinding.ActivitySplashBinding
import com.dramero.period.ui.main.MainActivity
import com.dramero.period.ui.web.WebViewActivity
import com.yuzuauntiefy.mensessay.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import unnamed.AuditConfig
import unnamed.GradientOrientation
import unnamed.NetworkUtils
import unnamed.PrivacyDialogConfig
import unnamed.PrivacyDialogHelper
import unnamed.UserInfoManager
import unnamed.dp2px

/**
 * 启动页
 */
class SplashActivity : BusinessBaseActivity<BaseViewModel<*>, ActivitySplashBinding>(),
    AdInitListener {

    private lateinit var adContainer: FrameLayout
    private var loadingDialog: Dialog? = null
    private var agreementDialog: Dialog? = null

    override fun getLayoutId() = R.layout.activity_splash

    //隐私协议弹框
    override fun showYinSi() {
        PrivacyDialogHelper.show(PrivacyDialogConfig(this).apply {
            setTopImage(R.drawable.ic_privacy_top)
            setStrictMode(AuditConfig.isStrictMode())
            setShowSwipeButton(isShowSwipeButton = true)
            // Supplied as a lambda, so the id is read from AdInit when the helper asks for it,
            // unlike the greeting, which embeds the id once when the config is built.
            setBusinessIdProvider {
                AdInit.businessId
            }
            setMaskColor("#CC070417")
            setHighlightColor("#FF7012CE")
            // Strict mode picks a separate pair of checkbox icons, read from AuditConfig each time
            // the dialog is built.
            setUncheckedIcon(if (AuditConfig.isStrictMode()) R.drawable.ic_privacy_no_check_strict else R.drawable.icon_privacy_no_check)
            setCheckedIcon(if (AuditConfig.isStrictMode()) R.drawable.ic_privacy_check_strict else R.drawable.icon_privacy_check)
            setOnServiceAgreementClick {
                WebViewActivity.start(
                    this@SplashActivity, ProjectConfig.config.serviceLink()
                )
            }
            setOnPrivacyPolicyClick {
                WebViewActivity.start(
                    this@SplashActivity, ProjectConfig.config.privacyLink()
                )
            }
            // Iterates a reversed copy of ProjectConfig.activityList, finishing from the last
            // entry to the first, so the loop never walks the original list while activities
            // close.
            setOnDisagree {
                //【不同意并退出】关闭所有activity
                ProjectConfig.activityList.reversed().forEachIndexed { _, activity ->
                    activity.finish()
                }
            }
            setOnFeedAdContainer {
                adStartFeed(it)
            }

            setGreeting("柚子姨妈说小伙伴(${AdInit.businessId})!")
            setBackgroundStartColor("#FFFFFFFF")
            setBackgroundOrientation(GradientOrientation.TOP_BOTTOM)
            setBackgroundEndColor("#FFFFFFFF")
            setBackgroundRadius(dp2px(30))
            setButtonRadius(dp2px(23))
            setButtonOrientation(GradientOrientation.LEFT_RIGHT)
            setButtonStartColor("#FFFF4081")
            setButtonEndColor("#FFFF4081")
            setContentMarginStart(dp2px(20))
            setContentMarginEnd(dp2px(20))

            setTitleColor("#FFFF4081")
            setCheckTextColor("#FFFF4081")
            setHighlightColor("#FFFF4081")
            setDialogTitle("温馨提示")

            // Saves the flag that initView reads as the agreement state on later launches, so the
            // stored value is already true before AdInit is told the agreement was accepted.
            setOnAgree {
                MMKVUtil.save("has_show_agreement", true)
                AdInit.acceptedAgreementForSplash(getApplication(), this@SplashActivity)

            }
        })
    }

    //友盟初始化完成回调
    override fun uMengInitCallBack() {

    }

    //广告初始化完成回调
    override fun adInitCallBack() {
        ProjectConfig.config.setIsInitialized()
    }

    //冷启动开屏回调
    override fun coldLaunchSplashAfterToMain() {
        checkNetworkAndLaunch()
    }

    //广告刷新渠道回调
    override fun updateChannel(channel: String) {
        AppInfo.updateChannel(channel)
    }


    override fun initView() {
        mDataBinding.loadingLayout.loadingText.text = "正在加载中..."
        showProgressLoading()
        // The stored agreement flag defaults to false on first launch; the config names
        // FrontActivity and this class alongside channel, version and a user-id provider, and this
        // activity receives the listener callbacks.
        AdInit.initAdForSplash(getApplication(), MMKVUtil.get("has_show_agreement", false) as Boolean, AdConfig(
            AppInfo.channel,
            AppInfo.getRealChannel1().value,
            AppInfo.versionName,
            UserIdProvider(),
            FrontActivity::class.java,
            SplashActivity::class.java
        ), this)
    }

    /** 用户ID提供者 */
    private class UserIdProvider : AdCfgInject {
        override fun getUserId(ctx: Context): String = UserInfoManager.getUserId()
    }

    override fun initDataObserver() {}

    /**
     * 显示进度加载 0到100 然后循环
     */
    private fun showProgressLoading() {
        // Adds 1 every 100 ms, so a sweep takes about 10 seconds; at 100 the value resets and
        // shows 1. The loop is cancelled with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch {
            while (true) {
                var progress = mDataBinding.loadingLayout.progressBar.progress
                if (progress >= 100) {
                    progress = 0
                }
                mDataBinding.loadingLayout.progressBar.progress = progress + 1
                withContext(Dispatchers.Main) {
                    delay(100)
                }
            }
        }
    }

    /**
     * With no super call, the back key neither finishes nor leaves the splash.
     */
    override fun onBackPressed() {
        // 不做任何处理，忽略返回键
    }

    //跳转主页
    private fun navigateToMain() {
        startActivity(Intent(requireActivity(), MainActivity::class.java))
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun navigateToMainAfterAd() {
        navigateToMain()
    }

    override fun onDestroy() {
        // Drops any pending 500 ms startColdLaunch post so the ad does not start after
        // destruction; the timer is cancelled as well so AdWaitTask stops polling.
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()
        loadingDialog?.dismiss()
        agreementDialog?.dismiss()
        timer?.cancel()
        AdInit.onDestroyForSplash()
        super.onDestroy()
    }


    /**
     * Set only on the offline path of checkNetworkAndLaunch and stays null when a network was
     * present.
     */
    private var timer: Timer? = null


    private fun startColdLaunch() {
        // The caller may be a handler post triggered from the Timer thread, so the ad is started
        // on the UI thread.
        runOnUiThread {
            showColdLaunchAd()
        }
    }

    private fun showColdLaunchAd() {
        // 直接进入开屏广告，结束后跳转主页
        startColdLaunchSplash(
            activity = this,
            container = mDataBinding.splashAdContainer
        ) {
            navigateToMainAfterAd()
        }
    }

    /**
     * 定时检查网络，有网后关闭加载框并启动开屏广告
     */
    private class AdWaitTask(
        private val tm: Ref.BooleanRef,
        private val activity: SplashActivity
    ) : TimerTask() {
        /**
         * Runs every 200 ms on the Timer's own thread and writes the shared BooleanRef; once a
         * network is found it cancels this task and the whole timer, so the delayed start is
         * posted once.
         */
        override fun run() {
            tm.element = NetworkUtils.isNetworkAvailable(activity)
            if (tm.element) {
                LoadingUtils.closeDialog()
                cancel()
                activity.timer?.cancel()
                activity.mHandler.postDelayed({
                    activity.startColdLaunch()
                }, 500)
            }
        }
    }

    private fun checkNetworkAndLaunch() {
        adContainer = findViewById(R.id.splashAdContainer)

        // Example: if the device is offline at the first check, a loading dialog appears and the
        // task checks every 200 ms; if the network returns after 1 second, the ad starts about 500
        // ms later. When online, only the 500 ms delay applies.
        val tm = Ref.BooleanRef()
        tm.element = NetworkUtils.isNetworkAvailable(this)
        if (!tm.element) {
            LoadingUtils.showLoadingDialog(this, "网络请求中")
            timer = Timer()
            timer?.schedule(AdWaitTask(tm, this), 0, 200)
        } else {
            mHandler.postDelayed({ startColdLaunch() }, 500)
        }
    }

    companion object
}
