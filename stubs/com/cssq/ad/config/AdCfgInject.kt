// Stand-in for the ad SDK's configuration hook: gives the SDK the user id.
package com.cssq.ad.config

import android.content.Context

interface AdCfgInject {
    fun getUserId(ctx: Context): String
}
