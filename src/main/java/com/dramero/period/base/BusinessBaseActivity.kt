/*
 * Adds splash helpers to the ad base activity. Cold and hot launch both forward the same three
 * arguments to AdInit.showSplash, so they behave the same and differ only in the name the caller
 * picks.
 */
package com.dramero.period.base

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.cssq.ad.startover.AdInit
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel

/**
 * 业务基类：在广告基类之上提供冷启动和热启动开屏
 */
abstract class BusinessBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AdBaseActivity<VM, DB>() {

    /** 冷启动开屏，结束后执行 onDone */
    fun startColdLaunchSplash(activity: Activity, container: ViewGroup, onDone: () -> Unit) {
        AdInit.showSplash(activity, container, onDone)
    }

    /** 热启动开屏，结束后执行 onDone */
    fun startHotLaunchSplash(activity: Activity, container: ViewGroup, onDone: () -> Unit) {
        AdInit.showSplash(activity, container, onDone)
    }
}
