/*
 * Represents one shop offer whose saved form keeps only the id, stock, sold count, opened flag and
 * recorded reward under one-letter keys. Every other field is transient and takes its default when
 * decoded. The boolean properties derive categories from three codes: priceType for the currency,
 * type for the shop section, and itemType for the package kind. The last two checks read the
 * shared gift pool from GameCore, so that pool must be filled before they are used.
 */
package com.pelsalio.core.model

import com.pelsalio.core.GameCore
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Sell(
    @SerialName("i") override val id: Int,
    @Transient val name: String = "",
    @Transient val type: Int = 0,
    @Transient val regularType : Int = 0,
    @Transient val desc2: String = "",
    @Transient val priceType: Int = 0,
    @Transient val price: Int = 0,
    @Transient val priceDollar: Double = 0.0,
    @SerialName("z") val storage: Int = 0,
    @Transient val storageType: Int = 0,
    @Transient val itemId: Int = 0,
    @SerialName("p") val num: Int = 0,//卖的数量
    @Transient val pic: String = "",
    @Transient val condition: List<Int> = emptyList(),
    @Transient val desc: String = "",
    @Transient val unlock: Int = 0,
    @Transient val itemType: Int = 0,
    @Transient val priority: Int = 0,
    @Transient val title: String = "",
    @Transient val canRefresh: Boolean = false,
    @Transient val googleItemId: String = "0",//google后台后台配置的商品id
    @Transient val showCondition: List<Int> = emptyList(),//一些购买显示要求
    @Transient val xiaoMiItemId: String = "0",//小米后台商品id
    @Transient val itemId2: Int = 0,
    // 是否打开过
    @SerialName("k") val opened: Boolean = false,
    // 记录购买的奖励
    @SerialName("o") val award: Award? = null,
    @Transient val uuid: String = UUID.randomUUID().toString().take(12),
) : ConfigData {

    val isAifadian : Boolean get() = priceType == 5

    /**
     * The range excludes its upper bound, so ids 9800005 through 9802000 qualify.
     */
    val isAifadianTower : Boolean get() = isAifadian && id in 9800005 until 9802001


    /**
     * Ad-priced offers (priceType 3) also count as free, so isAd implies isFreeGift.
     */
    val isFreeGift get() = priceType == 0 || priceType == 3

    val isKeyMoney get() = priceType == 2

    val isDiamondMoney get() = priceType == 1

    val isAd: Boolean get() = priceType == 3

    val isStory: Boolean get() = type == 2

    val isDailyGift: Boolean get() = type == 1

    val isPvp get() = type == 6

    val isPvpMoney get() = priceType == 4

    val isPackageExp: Boolean get() = itemType == 2

    val isPackageSingle get() = itemType == 3

    val isRandom: Boolean get() = itemType == 1

    val isGoogle: Boolean get() = type == 101

    val isTaptap get() = type == 102

    val isNewTaskPackage get() = type == 21

    val isHoliday get() = type == 22

    val isTower get() = type == 23

    val isMonthCard get() = type == 31

    val isLotteryGift get() = type == 30

    val isMelmeZo get() = type == 32

    /**
     * This throws if the gift pool is empty, because first() needs at least one element.
     */
    val isFirstCharge get() = GameCore.instance.giftPool.first().id == this.id

    val isGift get() = GameCore.instance.giftPool.any { it.id == this.id }
}
