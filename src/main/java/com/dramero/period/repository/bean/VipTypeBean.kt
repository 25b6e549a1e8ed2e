/*
 * Wraps one VipTypeEnum value; @Keep preserves it through code shrinking.
 */
package com.dramero.period.repository.bean

import androidx.annotation.Keep
import unnamed.VipTypeEnum

@Keep
data class VipTypeBean(val typeEnum: VipTypeEnum)
