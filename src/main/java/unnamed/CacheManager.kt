/*
 * Empties the app's internal and external cache folders, keeping the folders themselves, then
 * shows a success toast.
 */
package unnamed

import android.content.Context
import com.cssq.base.util.ToastUtil

object CacheManager {
    /** Deletes everything in the app's cache folders. */
    fun clearCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        // externalCacheDir can be null, for example with shared storage unmounted, and then this
        // step is skipped.
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        ToastUtil.showShort("清除成功")
    }
}
