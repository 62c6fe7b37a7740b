/*
 * Config row giving a role level's next and total experience.
 */
package com.pelsalio.core.model.level

import com.pelsalio.core.model.ConfigData

data class RoleLevel(
    override val id: Int,
    val nextExp: Long,
    val totalExp: Long
) : ConfigData
