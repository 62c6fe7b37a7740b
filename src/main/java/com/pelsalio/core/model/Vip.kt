/*
 * Configuration entry for one VIP level, holding the one effect (type, id and amount) tied to it.
 */
package com.pelsalio.core.model

data class Vip(
    override val id: Int = 0,
    val level: Int = 0,
    // 名称
    val name: String = "",
    // 简述
    val desc: String = "",
    // vip所需数量
    val num: Int = 0,
    // 累计数量
    val currentNum: Int = 0,
    // 效果
    val effectType: Int =  0,
    val effectId: Int = 0,
    val effectNum: Int = 0,
    // 图片
    val pic: String = "",

    ): ConfigData {


}
