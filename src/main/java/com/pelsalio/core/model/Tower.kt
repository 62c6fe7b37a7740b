package com.pelsalio.core.model

import com.pelsalio.core.model.property.Property

data class Tower(
    val id: Int,//	级数
    val layer: Int,//	层数限制
    val type: List<Int>,//	游戏类型限制
    val playPara1: List<Int>,//	游戏参数1
    val playPara2: Int,//	游戏参数2
    val eventAttribute1: Int,//	怪物回血
    val eventAttribute2: Int,//	普通肉
    val eventAttribute3: Int,//	普通脆
    val eventAttribute4: Int,//	普通镜像
    val eventAttribute5: Int,//	普通狂暴
    val eventAttribute6: Int,//	长枪
    val eventAttribute7: Double,//	普通分身
    val eventAttribute8: Double,//	怪物血量
    val eventAttribute9: Double,//	怪物攻击
    val eventAttribute10: Double,//	怪物攻速
    val eventAttribute11: Int,//	防御塔攻击间隔
    val reward: Int,
) {
    /**
     * Arguments to Property are passed by position, so their order must match its constructor.
     * Attributes 2 to 6 go, in that order, as the defenses list.
     */
    fun getDiffProperty(): Property {
        // eventAttribute7 is a Double cut toward zero by toInt, so 1.9 becomes 1 and -1.9 becomes
        // -1.
        return Property(
            eventAttribute11,
            eventAttribute7.toInt(),
            eventAttribute1,
            eventAttribute8,
            eventAttribute9,
            eventAttribute10,
            defenses = listOf(
                eventAttribute2,
                eventAttribute3,
                eventAttribute4,
                eventAttribute5,
                eventAttribute6,
            )
        )
    }
}
