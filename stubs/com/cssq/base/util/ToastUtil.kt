// Stand-in for the maker's toast helper: hands on to DoKit's ToastUtils.
package com.cssq.base.util

import com.didichuxing.doraemonkit.util.ToastUtils

object ToastUtil {
    fun showShort(msg: String) = ToastUtils.showShort(msg)
}
