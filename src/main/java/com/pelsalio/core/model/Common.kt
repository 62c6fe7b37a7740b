/*
 * Holds a configuration record with id, name, text num and type.
 */
package com.pelsalio.core.model

data class Common(
    override val id: Int,
    val name: String,
    val num: String,
    val type: Int
) : ConfigData
