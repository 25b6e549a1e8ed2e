/*
 * Server wrapper for the VIP plan list, which may be null.
 */
package com.dramero.period.repository.bean

import androidx.annotation.Keep

@Keep
data class VipComboListModel(val list: List<VipComboModel>? = null)
