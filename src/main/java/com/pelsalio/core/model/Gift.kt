/*
 * Models a gift offer in which only the id, display time and dialog flag pass through kotlinx
 * serialization. The helper checks below classify a gift by its id or its trigger type.
 */
package com.pelsalio.core.model

import com.pelsalio.core.GameCore
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Gift(
    val id: Int = 0,
    @Transient val name: String = "",
    @Transient val icon: String = "",  //弹窗图标
    @Transient val content: String = "", //弹窗显示内容
    @Transient val pic: String = "", //弹窗底图
    @Transient val label_pic: String = "", //设置页显示的原图标
    @Transient val poolId: Int = 0, //调用服务器id
    @Transient val price: Int = 0, //折扣前价格 人民币分
    @Transient val priceDollar: Double = 0.0, //折扣前价格 美元
    @Transient val unlockId: Int = 0, //达成所需条件
    @Transient val limitTime: Int = 0, //显示时间
    @Transient val triggerType: Int = 0, //0默认 1一直触发 2每天触发
    @Transient val limitBuy: Int = 0, //每个限制购买次数
    @Transient val priority: Int = 0,
    val displayTime: Long = 0L,
    val dialogShowed: Boolean = false
) {
    /**
     * Matches only the first entry of GameCore's gift pool, so that pool's order decides the
     * result.
     */
    fun isFirstCharge(): Boolean {
        return id == GameCore.instance.giftPool.first().id
    }

    fun isStory(): Boolean {
        return this.id == 40004 || this.id == 40005
    }

    fun isTriggerEveryDay(): Boolean = triggerType == 2
}
