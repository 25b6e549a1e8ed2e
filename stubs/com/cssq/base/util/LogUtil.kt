// Stand-in for the maker's log helper: writes to logcat.
package com.cssq.base.util

import android.util.Log

object LogUtil {
    fun d(vararg msg: Any?) {
        Log.d("LogUtil", msg.joinToString(" "))
    }
}
