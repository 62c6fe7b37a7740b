/*
 * Holds the game's configuration tables in a concurrent map keyed by file name (or, per the
 * field's note, a setting description), filled through setGameConfig and read through typed
 * accessors. Pool getters cast the stored list to its model type, and by-id getters scan that list
 * linearly. Scalar settings are rows of common.txt found by getValueById, then parsed as one Int
 * or as a comma-separated Int list. A key must be stored with setGameConfig before any getter
 * reads it, or the `!!` lookup throws a NullPointerException.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Arena
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.Common
import com.pelsalio.core.model.DayReward
import com.pelsalio.core.model.Difficult
import com.pelsalio.core.model.DrawAward
import com.pelsalio.core.model.DrawItem
import com.pelsalio.core.model.DrawType
import com.pelsalio.core.model.Equipment
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.GameMap
import com.pelsalio.core.model.Gift
import com.pelsalio.core.model.Mission
import com.pelsalio.core.model.MelmeZoActivity
import com.pelsalio.core.model.Pool
import com.pelsalio.core.model.Pvp
import com.pelsalio.core.model.Quest
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.Sign
import com.pelsalio.core.model.Talent
import com.pelsalio.core.model.Title
import com.pelsalio.core.model.Tower
import com.pelsalio.core.model.TurnTable
import com.pelsalio.core.model.Unlock
import com.pelsalio.core.model.Vip
import com.pelsalio.core.model.EvlaVia
import com.pelsalio.core.model.skill.Scroll
import com.pelsalio.core.model.skill.Skill
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min

class GameConfigManager : ConfigHolder {

    //系统配置,key是文件名或者配置项描述，value是这个文件里的对象列表
    private val configLoaders = ConcurrentHashMap<String, List<Any>>()

    /**
     * Because of generic erasure, the cast to List<T> does not check the elements. A wrong element
     * type only fails later, where an element is used as T. A key that was never stored throws a
     * NullPointerException here.
     */
    private inline fun <reified T> getPoolByKey(key: String) = configLoaders[key]!! as List<T>

    /**
     * The message names the model class and the id wrapped in a list, for example "... [7]", so it
     * shows which table and id were missing.
     */
    private inline fun <reified T> configItemNotFoundException(id: Int) = IllegalStateException("configItemNotFoundException ${T::class.java} ${listOf(id)}")

    /**
     * Each by-id getter walks its pool with firstOrNull, so lookup cost grows with the table size.
     * With duplicate ids, the earliest row wins.
     */
    override fun getAllyById(id: Int) = allyPool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<Ally>(id)
    override fun getAllyCouponRate() = getValueById(82).toInt()
    override fun getAllyPool() = getPoolByKey<Ally>("ally.txt") as List<Ally>
    override fun getArenaPool() = getPoolByKey<Arena>("arena2.txt") as List<Arena>
    override fun getLorviDor2Pool() = getPoolByKey<LorviDor>("lorvidor2.txt")
    override fun getLorviDor3Pool() = getPoolByKey<LorviDor>("minibattlepass.txt")
    override fun getLorviDorPool() = getPoolByKey<LorviDor>("lorvidor.txt")
    override fun getBuffById(id: Int): Buff = buffPool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<Buff>(id)
    override fun getBuffPool() = getPoolByKey<Buff>("buff.txt") as List<Buff>
    /**
     * The setting is split on bare commas. "10,20,30" becomes [10, 20, 30], but a space or an
     * empty field makes toInt throw NumberFormatException.
     */
    override fun getCheapLotteryCosts() = getValueById(2101).split(",").map { it.toInt() }
    override fun getCombinedBuffPool() = getPoolByKey<Buff>("combinedbuff.txt") as List<Buff>
    override fun getConstA() = 10.0
    override fun getConstB() = 5.0
    override fun getDailyQuestCount() = getValueById(1).toInt()
    override fun getDailyShopRefreshCount() = getValueById(2).toInt()
    override fun getDayRewardPool() = getPoolByKey<DayReward>("dayreward.txt") as List<DayReward>
    override fun getDifficultPool() = getPoolByKey<Difficult>("difficult.txt") as List<Difficult>
    override fun getDrawAwardPool() = getPoolByKey<DrawAward>("drawreward.txt") as List<DrawAward>
    override fun getDrawPool() = getPoolByKey<DrawItem>("draw.txt") as List<DrawItem>
    override fun getDrawTypePool() = getPoolByKey<DrawType>("drawType.txt") as List<DrawType>
    /**
     * The row id is 101 plus level. For example, level 2 with index 1 reads row 103 and returns
     * its second number. An index past the list's end throws IndexOutOfBoundsException.
     */
    override fun getEndingAwardDiamond(level: Int, index: Int) = getValueById(101 + level).split(",").map { it.toInt() }[index]
    /**
     * This returns the last threshold position whose value is at or below the input. With
     * "0,100,500" and a value of 250, the result is 1. A value below every entry gives -1, so
     * callers must handle that case before using it as an index.
     */
    override fun getEndingAwardLevel(value: Int) = getValueById(8).split(",").map { it.toInt() }.indexOfLast { it <= value }
    override fun getEndingDiamondLevel(value: Int) = getValueById(9).split(",").map { it.toInt() }.indexOfLast { it <= value }
    override fun getEquipById(id: Int): Equipment = equipPool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<Equipment>(id)
    override fun getEquipPool() = getPoolByKey<Equipment>("equipment.txt") as List<Equipment>
    override fun getEventById(id: Int): com.pelsalio.core.model.Event = eventPool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<com.pelsalio.core.model.Event>(id)
    override fun getEventPool() = getPoolByKey<com.pelsalio.core.model.Event>("event.txt") as List<com.pelsalio.core.model.Event>
    override fun getExpensiveLotteryCosts() = getValueById(2102).split(",").map { it.toInt() }
    override fun getFamousDiamond() = getValueById(80).toInt()
    override fun getFirstAllyIds() = getValueById(51).split(",").map { it.toInt() }   //第一次需要的英雄
    override fun getFirstEndingAwardPoolId() = getValueById(69).toInt() //第一次结算的奖励池id
    override fun getGameTaskById(id: Int): Quest = gameTaskPool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<Quest>(id)
    override fun getGameTaskPool() = getPoolByKey<Quest>("task.txt") as List<Quest>
    /**
     * Unlike the other by-id getters, a missing gift yields null rather than an exception.
     */
    override fun getGiftById(id: Int): Gift? = giftPool.firstOrNull { it.id == id }
    override fun getGiftPool() = getPoolByKey<Gift>("gift.txt") as List<Gift>
    override fun getHeroCouponRate() = getValueById(83).toInt()
    override fun getHolidayLotteryCosts() = getValueById(2103).split(",").map { it.toInt() }
    override fun getImageShareAwardNum() = getValueById(72).toInt()
    override fun getInitCouponPoolId() = getValueById(84).toInt()
    override fun getInitGold() = getValueById(54).toInt()
    override fun getInitStone() = getValueById(81).toInt()
    override fun getInitWood() = getValueById(76).toInt()
    override fun getKeyToDiamondRate() = getValueById(4).toInt()
    override fun getMapPool() = getPoolByKey<GameMap>("map.txt") as List<GameMap>
    /**
     * The configured value is capped at 1500, so a setting of 2000 still returns 1500.
     */
    override fun getMaxOneDayDiamondLimit() = min(1500,getValueById(66).toInt())//每天以免费或直接购买的方式获得钻石上限
    override fun getMaxOtherUseYourCount() = getValueById(52).toInt() //别人最多可以使用你推荐码的次数
    override fun getMaxUseOtherCount() = getValueById(53).toInt()//可使用别人（不包括你自己）推荐码次数的最大值
    override fun getMissionPool() = getPoolByKey<Mission>("mission.txt") as List<Mission>
    override fun getMelmeZoActivityPool() = getPoolByKey<MelmeZoActivity>("monthlydrawactivity.txt") as List<MelmeZoActivity>
    override fun getNewQuestCount() = getValueById(7).toInt()
    override fun getPoolById(id: Int): Pool = poolPool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<Pool>(id)
    /**
     * This returns the raw untyped list, and it also fails with NullPointerException for an
     * unknown key.
     */
    override fun getPoolByKeyAny(key: String) = configLoaders[key]!!
    override fun getPoolPool() = getPoolByKey<Pool>("pool.txt") as List<Pool>
    /**
     * The filter builds a new list on every call. A type with no matching rows gives an empty
     * list.
     */
    override fun getPvpPool(type: Int) = getPoolByKey<Pvp>("pvp.txt").filter { it.type == type }
    /**
     * Quality blocks start at 1001, 1011, 1021, 1031 and 1041, ten row ids apart. Level 0 reads
     * row 1001, and a level of 10 or more reads rows from the next quality's block.
     */
    override fun getQuality1AllyNum(level: Int, index: Int) = getValueById(1001 + level).split(",").map { it.toInt() }[index]  //获得各个等级抽卡1号池次数数量
    /**
     * Rows 1101 to 1105 hold one comma-separated id list per quality, parsed the same way as the
     * other list settings.
     */
    override fun getQuality1AllyPool() = getValueById(1101).split(",").map { it.toInt() }
    override fun getQuality2AllyNum(level: Int, index: Int) = getValueById(1011 + level).split(",").map { it.toInt() }[index]
    override fun getQuality2AllyPool() = getValueById(1102).split(",").map { it.toInt() }
    override fun getQuality3AllyNum(level: Int, index: Int) = getValueById(1021 + level).split(",").map { it.toInt() }[index]
    override fun getQuality3AllyPool() = getValueById(1103).split(",").map { it.toInt() }
    override fun getQuality4AllyNum(level: Int, index: Int) = getValueById(1031 + level).split(",").map { it.toInt() }[index]
    override fun getQuality4AllyPool() = getValueById(1104).split(",").map { it.toInt() }
    override fun getQuality5AllyNum(level: Int, index: Int) = getValueById(1041 + level).split(",").map { it.toInt() }[index]
    override fun getQuality5AllyPool() = getValueById(1105).split(",").map { it.toInt() }
    override fun getRaceById(id: Int): Race = racePool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<Race>(id)
    override fun getRacePool() = getPoolByKey<Race>("race.txt") as List<Race>
    override fun getRefreshShopCost() = getValueById(3).toInt()
    override fun getScrollById(id: Int): Scroll = scrollPool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<Scroll>(id)
    override fun getScrollPool() = getPoolByKey<Scroll>("scroll.txt") as List<Scroll>
    override fun getSellPool() = getPoolByKey<Sell>("sell.txt") as List<Sell>
    override fun getShareCodeAwardKeyNum() = getValueById(78).toInt()  //首次使用分享码赠送的钥匙数量
    /**
     * Shop rows are consecutive from id 55, so index 0 reads row 55 and index 3 reads row 58.
     */
    override fun getShopDataByIndex(index: Int) = getValueById(55 + index).split(",").map { it.toInt() }
    override fun getSignPool() = getPoolByKey<Sign>("sign.txt") as List<Sign>
    override fun getSkillById(id: Int): Skill = skillPool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<Skill>(id)
    override fun getSkillPool() = getPoolByKey<Skill>("skill.txt") as List<Skill>
    override fun getTalentById(id: Int): Talent = talentPool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<Talent>(id)
    override fun getTalentPool() = getPoolByKey<Talent>("talent.txt") as List<Talent>
    override fun getTextShareAwardNum() = getValueById(71).toInt()
    override fun getTitlePool() = getPoolByKey<Title>("position.txt") as List<Title>
    override fun getTowerAwardKey() = getValueById(86).toInt()
    override fun getTowerPool() = getPoolByKey<Tower>("tower.txt") as List<Tower>
    override fun getTurnTablePool() = getPoolByKey<TurnTable>("turntable.txt") as List<TurnTable>
    override fun getUnlockById(id: Int): Unlock = unlockPool.firstOrNull { it.id == id } ?: throw configItemNotFoundException<Unlock>(id)
    override fun getUnlockPool() = getPoolByKey<Unlock>("unlock.txt") as List<Unlock>
    override fun getUnlockTalentPageLevel() = getValueById(77).toInt()
    /**
     * Every scalar setting passes through here, each call scanning common.txt from the start. An
     * id with no row makes first throw NoSuchElementException. The returned num is the raw value,
     * which the callers convert with toInt or split.
     */
    override fun getValueById(id: Int) = getPoolByKey<Common>("common.txt").first { it.id == id }.num
    /**
     * Unlike the other pools, the map key comes from the VIP_FILE_NAME constant rather than a
     * literal file name.
     */
    override fun getVipPool() = getPoolByKey<Vip>(VIP_FILE_NAME) as List<Vip>
    override fun getWarPassQuestCount() = getValueById(6).toInt()
    /**
     * find returns null when no row has that day. When several rows share a day, the first one is
     * returned.
     */
    override fun getEvlaViaByDay(day: Int) = getPoolByKey<EvlaVia>("evlavia.txt").find { it.day == day }
    override fun getEvlaViaById(id: Int) = getPoolByKey<EvlaVia>("evlavia.txt").find { it.id == id }
    override fun getEvlaViaPool() = getPoolByKey<EvlaVia>("evlavia.txt") as List<EvlaVia>

    /**
     * This only forwards to the interface's default implementation, so its result is whatever
     * ConfigHolder defines.
     */
    override fun isMelmeZoTaskType(type: Int): Boolean {
        return super.isMelmeZoTaskType(type)
    }

    /**
     * Storing a key replaces any earlier list for it. Getters called afterwards see the new table,
     * while lists already handed out keep the old contents.
     */
    override fun setGameConfig(key: String, pool: List<Any>) {
        configLoaders[key] = pool
    }
}
