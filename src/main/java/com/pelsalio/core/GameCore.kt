/*
 * Ties game configuration and battles together behind one object. Config getters forward to a
 * GameConfigManager, and the members reading debug settings, speed, skill pools, difficulty and
 * win/fail checks ask the supplied BattleCallback. Battles are built through createBattleField,
 * which also records the newest controller in battleController. Construction registers the object
 * in the companion's instance, so a GameCore must be built before EMPTY or instance is read.
 * Reading EMPTY for the first time also replaces that instance's battleController.
 */
package com.pelsalio.core

import com.pelsalio.core.config.ConfigHolder
import com.pelsalio.core.config.GameConfigManager
import com.pelsalio.core.debug.CoreDebugConfig
import com.pelsalio.core.logic.battle.BattleCallback
import com.pelsalio.core.logic.battle.BattleController
import com.pelsalio.core.logic.battle.BattleFactory
import com.pelsalio.core.logic.battle.BattleHolder
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Arena
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.DayReward
import com.pelsalio.core.model.Difficult
import com.pelsalio.core.model.DrawAward
import com.pelsalio.core.model.DrawItem
import com.pelsalio.core.model.DrawType
import com.pelsalio.core.model.Equipment
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.GameMap
import com.pelsalio.core.model.GameSpeed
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
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Scroll
import com.pelsalio.core.model.skill.Skill

/**
 * `BattleCallback by callback` forwards any BattleCallback member not overridden here to callback.
 * gameConfig defaults to a fresh GameConfigManager unless the caller passes one.
 */
class GameCore(val callback: BattleCallback,private val gameConfig: GameConfigManager = GameConfigManager()):ConfigHolder,BattleFactory,BattleCallback by callback {

    companion object{
        /**
         * Set only by init. Reading it before any GameCore exists throws
         * UninitializedPropertyAccessException, and each new GameCore overwrites it.
         */
        lateinit var instance: GameCore
        /**
         * Built once, on first read, from whichever GameCore is in instance at that moment. Later
         * instances do not rebuild it. Because it goes through createBattleField, that first read
         * also sets that core's battleController to this empty field.
         */
        val EMPTY by lazy {
            instance.createBattleField(hashMapOf())
        }
    }

    var you = Role()

    /**
     * Publishes this object globally as soon as construction reaches here; constructing a second
     * core silently replaces the first for every reader of instance.
     */
    init {
        instance = this
    }

    /**
     * Builds a BattleController from the given map and stores it before returning it as a
     * BattleHolder. After each call, battleController is the battle most recently created here.
     */
    override fun createBattleField(roles: Map<Int, Role>): BattleHolder = BattleController(roles).also {
        battleController = it
    }

    /**
     * Null until createBattleField first runs. Callers must handle null, and it is a public var,
     * so outside code may also replace it.
     */
    var battleController:BattleController? = null

    var tempTriggerRole:Role? = null

    /**
     * Re-read from callback on every access rather than cached, so a change in the callback shows
     * up at once; the same holds for gameSpeed and the other callback-backed getters below.
     */
    override val debugConfig: CoreDebugConfig
        get() = callback.debugConfig
    override fun gameSpeed(): GameSpeed = callback.gameSpeed()
    override val learnedBattleTreeSkillPool: List<Skill>
        get() = callback.learnedBattleTreeSkillPool
    override val upgradeSkillPool: List<Pair<String, Skill>>
        get() = callback.upgradeSkillPool
    override val currentDifficultLevel: Int
        get() = callback.currentDifficultLevel

    /**
     * From here the config getters pass straight to gameConfig with no caching or checks. What
     * happens on an unknown id, such as a throw or a null, is whatever GameConfigManager does;
     * only getGiftById, getEvlaViaByDay and getEvlaViaById declare a nullable result.
     */
    override fun getAllyById(id: Int): Ally = gameConfig.getAllyById(id)

    override fun getFirstAllyIds(): List<Int> = gameConfig.firstAllyIds

    override fun getValueById(id: Int): String = gameConfig.getValueById(id)

    override fun getLorviDorPool(): List<LorviDor> = gameConfig.lorviDorPool
    override fun getLorviDor2Pool(): List<LorviDor> = gameConfig.lorviDor2Pool
    override fun getLorviDor3Pool(): List<LorviDor> = gameConfig.lorviDor3Pool

    override fun getEquipById(id: Int): Equipment = gameConfig.getEquipById(id)

    override fun getEquipPool(): List<Equipment> = gameConfig.equipPool
    override fun getSkillPool(): List<Skill> = gameConfig.skillPool

    override fun getMapPool(): List<GameMap> = gameConfig.mapPool

    override fun getSkillById(id: Int): Skill = gameConfig.getSkillById(id)

    override fun getEventById(id: Int): Event = gameConfig.getEventById(id)

    override fun getTitlePool(): List<Title> = gameConfig.titlePool
    override fun getCombinedBuffPool(): List<Buff> = gameConfig.combinedBuffPool
    override fun getEventPool(): List<Event> = gameConfig.eventPool
    override fun getMissionPool(): List<Mission> = gameConfig.missionPool
    override fun getFamousDiamond(): Int = gameConfig.famousDiamond

    override fun getTalentById(id: Int): Talent = gameConfig.getTalentById(id)

    override fun getTalentPool(): List<Talent> = gameConfig.talentPool

    /**
     * Whether a skill may be learned at a level is decided by the callback, not by config data.
     */
    override fun canLearnSkill(skill: Skill, level: Int): Boolean = callback.canLearnSkill(skill, level)

    override fun getSellPool(): List<Sell> = gameConfig.sellPool

    /**
     * Extra win and fail conditions also come from the callback, so the battle logic can ask this
     * one object without knowing who supplies them.
     */
    override fun extraIsGameWin(): Boolean = callback.extraIsGameWin()

    override fun extraIsGameFailed(): Boolean = callback.extraIsGameFailed()

    override fun getTowerPool(): List<Tower> = gameConfig.towerPool
    override fun getUnlockTalentPageLevel(): Int = gameConfig.unlockTalentPageLevel

    /**
     * Untyped access by string key. The caller must know the element type stored under that key
     * and cast it.
     */
    override fun getPoolByKeyAny(key: String): List<Any> = gameConfig.getPoolByKeyAny(key)

    override fun getPoolPool(): List<Pool> = gameConfig.poolPool

    override fun getPoolById(id: Int): Pool = gameConfig.getPoolById(id)

    override fun isMelmeZoTaskType(type: Int): Boolean = gameConfig.isMelmeZoTaskType(type)

    override fun getMelmeZoActivityPool(): List<MelmeZoActivity> = gameConfig.melmeZoActivityPool
    override fun getDrawAwardPool(): List<DrawAward> = gameConfig.drawAwardPool
    override fun getShareCodeAwardKeyNum(): Int = gameConfig.shareCodeAwardKeyNum
    override fun getTextShareAwardNum(): Int = gameConfig.textShareAwardNum
    override fun getMaxOneDayDiamondLimit(): Int = gameConfig.maxOneDayDiamondLimit
    override fun getFirstEndingAwardPoolId(): Int = gameConfig.firstEndingAwardPoolId
    override fun getWarPassQuestCount(): Int = gameConfig.warPassQuestCount
    override fun getNewQuestCount(): Int = gameConfig.newQuestCount
    override fun getDailyQuestCount(): Int = gameConfig.dailyQuestCount
    override fun getDayRewardPool(): List<DayReward> = gameConfig.dayRewardPool
    /**
     * The diamond award depends on both the ending and the round index; the calculation lives in
     * gameConfig.
     */
    override fun getEndingAwardDiamond(endingId: Int, roundIndex: Int): Int = gameConfig.getEndingAwardDiamond(endingId, roundIndex)
    override fun getSignPool(): List<Sign> = gameConfig.signPool
    override fun getGiftPool(): List<Gift> = gameConfig.giftPool
    override fun getConstA(): Double = gameConfig.constA
    override fun getConstB(): Double = gameConfig.constB
    override fun getGiftById(giftId: Int): Gift? = gameConfig.getGiftById(giftId)

    override fun getMaxOtherUseYourCount(): Int = gameConfig.maxOtherUseYourCount
    override fun getMaxUseOtherCount(): Int = gameConfig.maxUseOtherCount
    override fun getCheapLotteryCosts(): List<Int> = gameConfig.cheapLotteryCosts
    override fun getExpensiveLotteryCosts(): List<Int> = gameConfig.expensiveLotteryCosts
    override fun getDailyShopRefreshCount(): Int = gameConfig.dailyShopRefreshCount
    override fun getRefreshShopCost(): Int = gameConfig.refreshShopCost
    override fun getShopDataByIndex(index: Int): List<Int> = gameConfig.getShopDataByIndex(index)
    override fun getHeroCouponRate(): Int = gameConfig.heroCouponRate
    override fun getAllyCouponRate(): Int = gameConfig.allyCouponRate
    override fun getInitStone(): Int = gameConfig.initStone
    override fun getInitWood(): Int = gameConfig.initWood
    override fun getInitGold(): Int = gameConfig.initGold
    override fun getInitCouponPoolId(): Int = gameConfig.initCouponPoolId
    override fun getQuality1AllyPool(): List<Int> = gameConfig.quality1AllyPool
    override fun getQuality2AllyPool(): List<Int> = gameConfig.quality2AllyPool
    override fun getQuality3AllyPool(): List<Int> = gameConfig.quality3AllyPool
    override fun getQuality4AllyPool(): List<Int> = gameConfig.quality4AllyPool
    override fun getQuality5AllyPool(): List<Int> = gameConfig.quality5AllyPool

    /**
     * Each quality tier's ally count is computed from player level and battle count. Tiers 4 and 5
     * appear further down but follow the same pattern.
     */
    override fun getQuality1AllyNum(playerLevel: Int, battleCount: Int): Int = gameConfig.getQuality1AllyNum(playerLevel, battleCount)

    override fun getQuality2AllyNum(playerLevel: Int, battleCount: Int): Int = gameConfig.getQuality2AllyNum(playerLevel, battleCount)

    override fun getQuality3AllyNum(playerLevel: Int, battleCount: Int): Int = gameConfig.getQuality3AllyNum(playerLevel, battleCount)

    override fun getEndingAwardLevel(index: Int): Int = gameConfig.getEndingAwardLevel(index)

    override fun getEndingDiamondLevel(index: Int): Int = gameConfig.getEndingDiamondLevel(index)

    override fun getEvlaViaByDay(day: Int): EvlaVia? = gameConfig.getEvlaViaByDay(day)

    override fun getEvlaViaPool(): List<EvlaVia> = gameConfig.evlaViaPool

    override fun getEvlaViaById(id: Int): EvlaVia? = gameConfig.getEvlaViaById(id)

    override fun getRacePool(): List<Race> = gameConfig.racePool

    /**
     * The only method in this class that writes config: key and pool pass through unchanged, and
     * later reads through this object see whatever gameConfig then holds.
     */
    override fun setGameConfig(key: String, pool: List<Any>) {
        gameConfig.setGameConfig(key, pool)
    }

    override fun getQuality4AllyNum(playerLevel: Int, battleCount: Int): Int = gameConfig.getQuality4AllyNum(playerLevel, battleCount)

    override fun getQuality5AllyNum(playerLevel: Int, battleCount: Int): Int = gameConfig.getQuality5AllyNum(playerLevel, battleCount)

    override fun getTurnTablePool(): List<TurnTable> = gameConfig.turnTablePool
    override fun getVipPool(): List<Vip> = gameConfig.vipPool

    override fun getUnlockById(id: Int): Unlock = gameConfig.getUnlockById(id)

    override fun getUnlockPool(): List<Unlock> = gameConfig.unlockPool

    override fun getRaceById(id: Int): Race = gameConfig.getRaceById(id)

    override fun getScrollById(id: Int): Scroll = gameConfig.getScrollById(id)

    override fun getScrollPool(): List<Scroll> = gameConfig.scrollPool
    override fun getArenaPool(): List<Arena> = gameConfig.arenaPool

    /**
     * Unlike most pools here, the PvP pool is chosen by rank, so different ranks can get different
     * lists.
     */
    override fun getPvpPool(rank: Int): List<Pvp> = gameConfig.getPvpPool(rank)
    override fun getImageShareAwardNum(): Int = gameConfig.imageShareAwardNum
    override fun getAllyPool(): List<Ally> = gameConfig.allyPool
    override fun getKeyToDiamondRate(): Int = gameConfig.keyToDiamondRate
    override fun getBuffById(id: Int): Buff = gameConfig.getBuffById(id)

    override fun getBuffPool(): List<Buff> = gameConfig.buffPool
    override fun getHolidayLotteryCosts(): List<Int> = gameConfig.holidayLotteryCosts
    override fun getDrawTypePool(): List<DrawType> = gameConfig.drawTypePool
    override fun getDrawPool(): List<DrawItem> = gameConfig.drawPool
    override fun getTowerAwardKey(): Int = gameConfig.towerAwardKey
    override fun getDifficultPool(): List<Difficult> = gameConfig.difficultPool

    override fun getGameTaskById(id: Int): Quest = gameConfig.getGameTaskById(id)

    override fun getGameTaskPool(): List<Quest> = gameConfig.gameTaskPool

}
