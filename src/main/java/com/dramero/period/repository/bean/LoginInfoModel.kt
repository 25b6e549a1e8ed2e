/*
 * Login reply from the server. @Keep stops shrinking from renaming its fields.
 */
package com.dramero.period.repository.bean

import androidx.annotation.Keep

@Keep
data class LoginInfoModel(
    val userId: String? = null,
    val token: String? = null,
    var mobile: String? = null,
    val isTourist: Boolean = false,
)
