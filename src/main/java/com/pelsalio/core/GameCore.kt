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
 * Config tables and lookups are answered by gameConfig, while battle-state queries go to callback.
 * BattleCallback members not overridden here are delegated to callback, and the explicit overrides
 * below take precedence over that delegation. The default argument gives each instance its own
 * GameConfigManager, so config loaded into one instance is not shared with another.
 */
class GameCore(val callback: BattleCallback,private val gameConfig: GameConfigManager = GameConfigManager()):ConfigHolder,BattleFactory,BattleCallback by callback {

    companion object{
        /**
         * Assigned from init, so it holds the most recently constructed GameCore. Reading it
         * before any GameCore exists throws UninitializedPropertyAccessException.
         */
        lateinit var instance: GameCore
        /**
         * Built once, on first access, from whichever instance is current at that moment, and
         * later instances never rebuild it. Because it goes through createBattleField, that first
         * access also replaces that instance's battleController with this empty battlefield.
         */
        val EMPTY by lazy {
            instance.createBattleField(hashMapOf())
        }
    }

    /**
     * A fresh Role per GameCore, initialized before init runs.
     */
    var you = Role()

    /**
     * Publishes this during construction. Properties declared below this block, such as
     * battleController and tempTriggerRole, have not run their initializers yet when instance is
     * assigned.
     */
    init {
        instance = this
    }

    /**
     * Every call replaces battleController, so it always refers to the last field created here,
     * including EMPTY.
     */
    override fun createBattleField(roles: Map<Int, Role>): BattleHolder = BattleController(roles).also {
        battleController = it
    }

    /**
     * Null until the first createBattleField call.
     */
    var battleController:BattleController? = null

    var tempTriggerRole:Role? = null

    /**
     * These members read from callback on every access rather than caching, so they follow the
     * caller's current state.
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
     * Lookups and pools from here down forward to gameConfig on each call, and nothing is cached
     * in this class.
     */
    override fun getAllyById(id: Int): Ally = gameConfig.getAllyById(id)

    override val firstAllyIds: List<Int>
        get() = gameConfig.firstAllyIds

    override fun getValueById(id: Int): String = gameConfig.getValueById(id)

    override val lorviDorPool: List<LorviDor>
        get() = gameConfig.lorviDorPool
    override val lorviDor2Pool: List<LorviDor>
        get() = gameConfig.lorviDor2Pool
    override val lorviDor3Pool: List<LorviDor>
        get() = gameConfig.lorviDor3Pool

    override fun getEquipById(id: Int): Equipment = gameConfig.getEquipById(id)

    override val equipPool: List<Equipment>
        get() = gameConfig.equipPool
    override val skillPool: List<Skill>
        get() = gameConfig.skillPool

    override val mapPool: List<GameMap>
        get() = gameConfig.mapPool

    override fun getSkillById(id: Int): Skill = gameConfig.getSkillById(id)

    override fun getEventById(id: Int): Event = gameConfig.getEventById(id)

    override val titlePool: List<Title>
        get() = gameConfig.titlePool
    override val combinedBuffPool: List<Buff>
        get() = gameConfig.combinedBuffPool
    override val eventPool: List<Event>
        get() = gameConfig.eventPool
    override val missionPool: List<Mission>
        get() = gameConfig.missionPool
    override val famousDiamond: Int
        get() = gameConfig.famousDiamond

    override fun getTalentById(id: Int): Talent = gameConfig.getTalentById(id)

    override val talentPool: List<Talent>
        get() = gameConfig.talentPool

    /**
     * Unlike the surrounding config lookups, skill eligibility is decided by callback.
     */
    override fun canLearnSkill(skill: Skill, level: Int): Boolean = callback.canLearnSkill(skill, level)

    override val sellPool: List<Sell>
        get() = gameConfig.sellPool

    /**
     * The extra win and fail checks are both answered by callback, not by configuration.
     */
    override fun extraIsGameWin(): Boolean = callback.extraIsGameWin()

    override fun extraIsGameFailed(): Boolean = callback.extraIsGameFailed()

    override val towerPool: List<Tower>
        get() = gameConfig.towerPool
    override val unlockTalentPageLevel: Int
        get() = gameConfig.unlockTalentPageLevel

    override fun getPoolByKeyAny(key: String): List<Any> = gameConfig.getPoolByKeyAny(key)

    override val poolPool: List<Pool>
        get() = gameConfig.poolPool

    override fun getPoolById(id: Int): Pool = gameConfig.getPoolById(id)

    override fun isMelmeZoTaskType(type: Int): Boolean = gameConfig.isMelmeZoTaskType(type)

    override val melmeZoActivityPool: List<MelmeZoActivity>
        get() = gameConfig.melmeZoActivityPool
    override val drawAwardPool: List<DrawAward>
        get() = gameConfig.drawAwardPool
    override val shareCodeAwardKeyNum: Int
        get() = gameConfig.shareCodeAwardKeyNum
    override val textShareAwardNum: Int
        get() = gameConfig.textShareAwardNum
    override val maxOneDayDiamondLimit: Int
        get() = gameConfig.maxOneDayDiamondLimit
    override val firstEndingAwardPoolId: Int
        get() = gameConfig.firstEndingAwardPoolId
    override val warPassQuestCount: Int
        get() = gameConfig.warPassQuestCount
    override val newQuestCount: Int
        get() = gameConfig.newQuestCount
    override val dailyQuestCount: Int
        get() = gameConfig.dailyQuestCount
    override val dayRewardPool: List<DayReward>
        get() = gameConfig.dayRewardPool
    /**
     * The diamond reward depends on both the ending and the round index, resolved by gameConfig.
     */
    override fun getEndingAwardDiamond(endingId: Int, roundIndex: Int): Int = gameConfig.getEndingAwardDiamond(endingId, roundIndex)
    override val signPool: List<Sign>
        get() = gameConfig.signPool
    override val giftPool: List<Gift>
        get() = gameConfig.giftPool
    override val constA: Double
        get() = gameConfig.constA
    override val constB: Double
        get() = gameConfig.constB
    override fun getGiftById(giftId: Int): Gift? = gameConfig.getGiftById(giftId)

    override val maxOtherUseYourCount: Int
        get() = gameConfig.maxOtherUseYourCount
    override val maxUseOtherCount: Int
        get() = gameConfig.maxUseOtherCount
    override val cheapLotteryCosts: List<Int>
        get() = gameConfig.cheapLotteryCosts
    override val expensiveLotteryCosts: List<Int>
        get() = gameConfig.expensiveLotteryCosts
    override val dailyShopRefreshCount: Int
        get() = gameConfig.dailyShopRefreshCount
    override val refreshShopCost: Int
        get() = gameConfig.refreshShopCost
    override fun getShopDataByIndex(index: Int): List<Int> = gameConfig.getShopDataByIndex(index)
    override val heroCouponRate: Int
        get() = gameConfig.heroCouponRate
    override val allyCouponRate: Int
        get() = gameConfig.allyCouponRate
    override val initStone: Int
        get() = gameConfig.initStone
    override val initWood: Int
        get() = gameConfig.initWood
    override val initGold: Int
        get() = gameConfig.initGold
    override val initCouponPoolId: Int
        get() = gameConfig.initCouponPoolId
    override val quality1AllyPool: List<Int>
        get() = gameConfig.quality1AllyPool
    override val quality2AllyPool: List<Int>
        get() = gameConfig.quality2AllyPool
    override val quality3AllyPool: List<Int>
        get() = gameConfig.quality3AllyPool
    override val quality4AllyPool: List<Int>
        get() = gameConfig.quality4AllyPool
    override val quality5AllyPool: List<Int>
        get() = gameConfig.quality5AllyPool

    /**
     * Ally counts per quality tier depend on player level and battle count, and both are passed
     * through unchanged.
     */
    override fun getQuality1AllyNum(playerLevel: Int, battleCount: Int): Int = gameConfig.getQuality1AllyNum(playerLevel, battleCount)

    override fun getQuality2AllyNum(playerLevel: Int, battleCount: Int): Int = gameConfig.getQuality2AllyNum(playerLevel, battleCount)

    override fun getQuality3AllyNum(playerLevel: Int, battleCount: Int): Int = gameConfig.getQuality3AllyNum(playerLevel, battleCount)

    override fun getEndingAwardLevel(index: Int): Int = gameConfig.getEndingAwardLevel(index)

    override fun getEndingDiamondLevel(index: Int): Int = gameConfig.getEndingDiamondLevel(index)

    override fun getEvlaViaByDay(day: Int): EvlaVia? = gameConfig.getEvlaViaByDay(day)

    override val evlaViaPool: List<EvlaVia>
        get() = gameConfig.evlaViaPool

    override fun getEvlaViaById(id: Int): EvlaVia? = gameConfig.getEvlaViaById(id)

    override val racePool: List<Race>
        get() = gameConfig.racePool

    /**
     * Writes into this instance's gameConfig only. Since every getter here reads gameConfig
     * afresh, later reads see whatever the manager now returns for that key.
     */
    override fun setGameConfig(key: String, pool: List<Any>) {
        gameConfig.setGameConfig(key, pool)
    }

    override fun getQuality4AllyNum(playerLevel: Int, battleCount: Int): Int = gameConfig.getQuality4AllyNum(playerLevel, battleCount)

    override fun getQuality5AllyNum(playerLevel: Int, battleCount: Int): Int = gameConfig.getQuality5AllyNum(playerLevel, battleCount)

    override val turnTablePool: List<TurnTable>
        get() = gameConfig.turnTablePool
    override val vipPool: List<Vip>
        get() = gameConfig.vipPool

    override fun getUnlockById(id: Int): Unlock = gameConfig.getUnlockById(id)

    override val unlockPool: List<Unlock>
        get() = gameConfig.unlockPool

    override fun getRaceById(id: Int): Race = gameConfig.getRaceById(id)

    override fun getScrollById(id: Int): Scroll = gameConfig.getScrollById(id)

    override val scrollPool: List<Scroll>
        get() = gameConfig.scrollPool
    override val arenaPool: List<Arena>
        get() = gameConfig.arenaPool

    override fun getPvpPool(rank: Int): List<Pvp> = gameConfig.getPvpPool(rank)
    override val imageShareAwardNum: Int
        get() = gameConfig.imageShareAwardNum
    override val allyPool: List<Ally>
        get() = gameConfig.allyPool
    override val keyToDiamondRate: Int
        get() = gameConfig.keyToDiamondRate
    override fun getBuffById(id: Int): Buff = gameConfig.getBuffById(id)

    override val buffPool: List<Buff>
        get() = gameConfig.buffPool
    override val holidayLotteryCosts: List<Int>
        get() = gameConfig.holidayLotteryCosts
    override val drawTypePool: List<DrawType>
        get() = gameConfig.drawTypePool
    override val drawPool: List<DrawItem>
        get() = gameConfig.drawPool
    override val towerAwardKey: Int
        get() = gameConfig.towerAwardKey
    override val difficultPool: List<Difficult>
        get() = gameConfig.difficultPool

    override fun getGameTaskById(id: Int): Quest = gameConfig.getGameTaskById(id)

    override val gameTaskPool: List<Quest>
        get() = gameConfig.gameTaskPool

}
