// Stand-in for the ad SDK's configuration.
package com.cssq.ad.config

class AdConfig(
    val channel: String,
    val realChannel: String,
    val versionName: String,
    val userIdProvider: AdCfgInject,
    val hotLaunchActivity: Class<*>,
    val splashActivity: Class<*>
)
