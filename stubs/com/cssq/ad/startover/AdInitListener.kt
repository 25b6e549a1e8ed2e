// Stand-in for the ad SDK's start-up callbacks.
package com.cssq.ad.startover

interface AdInitListener {
    fun showYinSi()
    fun uMengInitCallBack()
    fun adInitCallBack()
    fun coldLaunchSplashAfterToMain()
    fun updateChannel(channel: String)
}
