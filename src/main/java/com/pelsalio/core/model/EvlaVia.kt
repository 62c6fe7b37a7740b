/*
 * Configuration entry pairing a day number with a list of type codes.
 */
package com.pelsalio.core.model

data class EvlaVia(
    override val id: Int = 0,
    // 开放日
    val day: Int = 0,
    // 开放类型列表
    val type: List<Int> = emptyList(),
    // 简述
    val desc: String = "",
): ConfigData
