/*
 * Membership reply: VIP flags, with start and expiry times kept as strings.
 */
package com.dramero.period.repository.bean

import androidx.annotation.Keep

@Keep
data class MemberInfo(
    val isVip: Boolean = false,
    val isForeverVip: Boolean = false,
    val vipStartTime: String? = null,
    val vipExpireTime: String? = null,
)
