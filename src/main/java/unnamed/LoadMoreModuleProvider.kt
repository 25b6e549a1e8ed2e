/*
 * Single-method functional interface, so a lambda taking the adapter can supply its
 * LoadMoreModule.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 可实现该接口，以返回自定义的LoadMoreModule
 */
fun interface LoadMoreModuleProvider {

    fun getLoadMoreModule(adapter: BaseQuickAdapter<*, *>): LoadMoreModule

}
