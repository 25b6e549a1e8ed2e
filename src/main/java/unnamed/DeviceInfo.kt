package unnamed

import com.cssq.base.util.MMKVUtil
import java.util.UUID

object DeviceInfo {
    /** A UUID made once and kept under "DEVICES_ID_UUID". */
    fun deviceId(): String {
        val stored = MMKVUtil.get("DEVICES_ID_UUID", "") as String
        if (stored.isNotEmpty()) return stored
        return UUID.randomUUID().toString().also { MMKVUtil.save("DEVICES_ID_UUID", it) }
    }
}
