/*
 * Holds seven nullable string fields of a payment request; @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.dramero.period.repository.bean

import androidx.annotation.Keep

@Keep
data class VipPayWechatBean(
    val appid: String?,
    val noncestr: String?,
    val `package`: String?,
    val partnerid: String?,
    val prepayid: String?,
    val sign: String?,
    val timestamp: String?,
)
