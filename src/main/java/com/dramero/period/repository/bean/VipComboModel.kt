/*
 * One VIP plan. selected is its only mutable field and starts false.
 */
package com.dramero.period.repository.bean

import androidx.annotation.Keep

@Keep
data class VipComboModel(
    val id: String? = null,
    val name: String? = null,
    val price: String? = null,
    var selected: Boolean = false,
)
