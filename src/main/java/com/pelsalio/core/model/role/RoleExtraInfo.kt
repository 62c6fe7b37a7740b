/*
 * Serializable extra role data; absent fields take defaults, quality 1.
 */
package com.pelsalio.core.model.role

import kotlinx.serialization.Serializable

@Serializable
data class RoleExtraInfo(
    val allyUuid: String = "",
    val skinId: String = "",
    val allyQuality: Int = 1
)
