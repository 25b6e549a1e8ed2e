/*
 * Wraps one nullable order string; @Keep preserves it through code shrinking.
 */
package com.dramero.period.repository.bean

import androidx.annotation.Keep

@Keep
data class VipPayZfbBean (
    val orderString:String?
)
