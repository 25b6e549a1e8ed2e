// Stand-in for the ad SDK: shows no ad, calls each callback at once; starts the hot-launch page when the app returns to the foreground.
package com.cssq.ad.startover

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.cssq.ad.config.AdConfig

object AdInit {
    const val businessId: String = "0"
    private var config: AdConfig? = null
    private var watchedApp: Application? = null

    fun initAdForSplash(app: Application, agreed: Boolean, config: AdConfig, listener: AdInitListener) {
        this.config = config
        if (watchedApp !== app) {
            watchedApp = app
            app.registerActivityLifecycleCallbacks(HotLaunch())
        }
        if (agreed) acceptedAgreementForSplash(app, listener) else listener.showYinSi()
    }

    fun acceptedAgreementForSplash(app: Application, listener: AdInitListener) {
        listener.adInitCallBack()
        listener.coldLaunchSplashAfterToMain()
    }

    fun onDestroyForSplash() {}

    fun showSplash(activity: Activity, container: ViewGroup, done: () -> Unit) = done()

    fun showFeed(activity: Activity, container: ViewGroup) {}

    fun showReward(activity: Activity, onReward: () -> Unit) = onReward()

    /** Counts started activities; a 0 -> 1 after a real trip to the background starts the hot-launch page. */
    private class HotLaunch : Application.ActivityLifecycleCallbacks {
        private var started = 0
        private var background = false

        override fun onActivityStarted(activity: Activity) {
            if (started++ > 0 || !background) return
            background = false
            val cfg = AdInit.config!!
            if (activity.javaClass != cfg.hotLaunchActivity && activity.javaClass != cfg.splashActivity) {
                activity.startActivity(Intent(activity, cfg.hotLaunchActivity))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0 && !activity.isChangingConfigurations) background = true
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
