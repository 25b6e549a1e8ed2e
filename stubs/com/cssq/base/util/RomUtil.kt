// Stand-in for the maker's ROM helper: tells the vendor from Build.MANUFACTURER.
package com.cssq.base.util

import android.os.Build

object RomUtil {
    private fun maker(vararg names: String) = names.any { Build.MANUFACTURER.equals(it, ignoreCase = true) }

    fun isEmui() = maker("huawei", "honor")
    fun isMiui() = maker("xiaomi")
    fun isOppo() = maker("oppo")
    fun isVivo() = maker("vivo")
}
