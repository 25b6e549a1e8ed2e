/*
 * Maps the detected system ROM to a three-digit code; checks run in order, first match wins,
 * otherwise "000".
 */
package unnamed

import com.cssq.base.util.RomUtil

object RomVendor {

    /**
     * 获取当前系统
     */
    fun romCode(): String
        = when {
            RomUtil.isEmui() -> "004"
            RomUtil.isMiui() -> "003"
            RomUtil.isOppo() -> "001"
            RomUtil.isVivo() -> "002"
            else -> "000"
        }
}
