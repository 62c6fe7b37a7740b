/*
 * Runs the tower climbing mode: entering a tower, building its enemy team, checking and starting
 * the player's roster, recording clears and selling per-tower rewards. Progress is kept in
 * maxTowerId, the highest tower id cleared, while rewardedTowerIds and savedAllyIds are stored as
 * encrypted JSON lists in PrefsStore and read back by loadSavedState. The usual flow is
 * enterTower, then the battle screen, then setupEnemyTeam and validateAndStart (or
 * showTeamSelect), then onBattleWon, then prepareNextBattle, which moves to the tower with the id
 * one higher. The ally filter, the win bookkeeping and next-tower lookup all read currentTower, so
 * it must be set before those calls.
 */
package app.tower

import app.codec.AppInfo
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.debug.DebugFlagStore
import app.holiday.HolidayEventManager
import app.logic.PartyState
import app.pool.RewardManager
import app.quest.StatsTracker
import app.save.PrefsStore
import app.session.GuardedIntState
import app.navigation.NavRoutes
import app.battle.SharedHolder
import app.state2.UiStateHolder
import app.version.Scheduler
import api.ServerApi
import event.EnemyRoleFactory
import game.GameMode
import rank.PvpData
import rank.RankData
import report.EventTracker
import screen.ally.SelectAllyData
import ui.dialog.CommonAlert
import unlock.UnlockManager
import app.login.AccountManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.Tower
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.toAward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import timber.log.Timber

object TowerBattleManager {
    /**
     * Starts at the first entry of towerPool, so the pool must not be empty or first() throws when
     * the object loads.
     */
    val currentTower = mutableStateOf(SharedHolder.instance.core.towerPool.first())
    /**
     * Highest cleared tower id; enterTower and hasUnclaimedFreeGift treat tower ids as consecutive
     * levels measured against it.
     */
    val maxTowerId = GuardedIntState("nxtows1")
    /**
     * Tower ids whose reward was already bought; a Compose state list so observing UI recomposes
     * when it changes.
     */
    val rewardedTowerIds = mutableStateListOf<Int>()
    /**
     * Ally ids in battle-position order from the last roster that passed validation, used by
     * restoreAllies.
     */
    val savedAllyIds = mutableListOf<Int>()
    val battleDialogShown = mutableStateOf(false)

    /**
     * Tower ids that are multiples of this (5, 10, 15…) are the ones hasUnclaimedFreeGift checks.
     */
    const val REWARD_INTERVAL = 5
    const val MAX_ALLY_COUNT = 8

    /**
     * Stops the live battle first, then closeBattle clears the dialog flag and battleRunning.
     */
    fun resetBattleState() {
        val battle = SharedHolder.getInstance().battleHolder.value
        battle.terminate()
        SharedHolder.getInstance().battleRunning.value = false
        closeBattle(emptyList(), SharedHolder.getInstance().roles.values.filterNotNull())
    }

    /**
     * The first entry of playPara1, read as an Int, is the required race type: with 4 there, only
     * allies whose race.raceType is 4 pass.
     */
    private fun Tower.isRaceMatch(ally: Ally): Boolean = ally.race.raceType == this.playPara1.first().toInt()
    private fun Tower.acceptAnyAlly(ally: Ally): Boolean = true

    /**
     * Used as the team-select start callback, so its Boolean is validateAndStart's result.
     */
    fun retryStartBattle(): Boolean = validateAndStart()
    fun isUnlockFeatureOpen(): Boolean  {
        return UnlockManager.isUnlockMet(SharedHolder.instance.core.getUnlockById(21))
    }

    fun reportPlayerInfo() {
        if (!DebugFlagStore.logEvents && "hykbProductChina".contains("Lite")) return
        // The upload runs on the IO dispatcher in the app-wide scope so the caller isn't blocked;
        // any exception is logged with Timber and dropped.
        GameApp.globalScope.launch(Dispatchers.IO) {
            try {
                val time = TimeUtils.getServerTimeMillis()
                val versionCode = AppInfo.getVersionCode()
                val app = GameApp.instance
                // When that PrefsStore flag is set, fixed placeholders replace the name and
                // avatar; otherwise a missing name falls back to the not-logged-in string.
                val userName = if (PrefsStore.getBoolean("dda")) "????" else app.userName ?: app.getWrapString(R.string.not_login)
                val userId = app.currentUserId ?: "0"
                val userPic = if (PrefsStore.getBoolean("dda")) "skill_7019" else app.getAvatarUrl(false) ?: "0"
                val channel = app.resources.getString(R.string.platform_channel)
                val towerLevel = maxTowerId.value
                val serverId = Scheduler.instance.currentValue()

                // Only identity, version, channel, tower level and server id carry data here; the
                // other numeric fields are sent as zero with an empty PvpData.
                val rankData = RankData(time,versionCode,userName,userId,userPic,0,0,0,0,0,0,0,0,PvpData(),channel,0,0,0,0,towerLevel,serverId)

                ServerApi.uploadTowerRankData(rankData)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun onBattleWon(allies: List<Role>, enemies: List<Role>) {
        // Only the first clear of a tower above the record counts: with max 7 and current 8, max
        // becomes 8, the award is granted and the rank is uploaded; replaying tower 5 does none of
        // this.
        if (currentTower.value.id > maxTowerId.value) {
            maxTowerId.value = currentTower.value.id
            val bonus = Award(key = SharedHolder.instance.core.getTowerAwardKey())
            UiStateHolder.bonusAward.value = bonus
            // bonusAward is set first so the UI can show it, while the grant itself runs on the
            // Main dispatcher.
            GameApp.globalScope.launch(Dispatchers.Main) {
                RewardManager.grantAward(bonus)
            }
            reportPlayerInfo()
        }
        // battleRunning is cleared whether or not the record advanced.
        SharedHolder.getInstance().battleRunning.value = false
    }

    fun prepareNextBattle() {
        val nextTower = findNextTower()
        // Past the last tower in the pool there is nothing to fight, so the dialog just closes.
        if (nextTower == null) {
            hideBattleDialog()
            return
        }

        // This also makes nextTower the current tower, which the filter in showTeamSelect and
        // validateAndStart read, so it must come before both branches.
        setupEnemyTeam(nextTower)

        // Type 3 towers restrict allies by race, so the player picks a team again; other types
        // restart at once with the current party.
        if (nextTower.type.first().toInt() == 3) {
            hideBattleDialog()
            showTeamSelect()
            return
        }

        // On failure validateAndStart has already published the reason, so only the dialog is
        // closed here.
        if (!validateAndStart()) {
            hideBattleDialog()
        }
    }

    fun hideBattleDialog() {
        battleDialogShown.value = false
    }

    fun closeBattle(allies: List<Role>, enemies: List<Role>) {
        battleDialogShown.value = false
        SharedHolder.getInstance().battleRunning.value = false
    }

    fun enterTower(tower: Tower) {
        // Only the next uncleared tower can be entered: with max 4, id 5 enters, id 6 or higher
        // shows a tip, and ids up to 4 return silently.
        if (tower.id > maxTowerId.value + 1) {
            val gameApp = GameApp.instance
            publishStatus(gameApp.getWrapString(R.string.tower_fight_tips))
            return
        }
        if (tower.id <= maxTowerId.value) return

        // Mode and current tower are set before navigating so the battle screen reads the new
        // values.
        SharedHolder.getInstance().gameMode.value = GameMode(3)
        currentTower.value = tower
        NavRoutes.navigateTo("tower_battle_screen")
    }

    fun findNextTower(): Tower? {
        // Looks for exactly id + 1, so a gap in tower ids ends the climb.
        return SharedHolder.instance.core.towerPool.firstOrNull { it.id == currentTower.value.id + 1 }
    }

    /**
     * Only the middle flag is computed; the first and third are always false.
     */
    fun buildRewardFlags(): List<Boolean> {
        return listOf(
            false,
            hasUnclaimedFreeGift(),
            false
        )
    }

    /**
     * Type 3 towers use the race check; every other type accepts all allies.
     */
    fun allyFilterFor(tower: Tower): (Ally) -> Boolean {
        return if (tower.type.first().toInt() == 3) {
            { ally -> tower.isRaceMatch(ally) }
        } else {
            { ally -> tower.acceptAnyAlly(ally) }
        }
    }

    // Every fifth cleared tower may carry a free gift; true if one of them is still unclaimed
    fun hasUnclaimedFreeGift(): Boolean {
        // The range starts at 5, so nothing is checked until max reaches 5; with max 12 towers 5
        // and 10 are tested. Each such id must exist in towerPool and its reward in sellPool, or
        // first() throws.
        val freeGiftTowers = (REWARD_INTERVAL..maxTowerId.value)
            .filter { it % REWARD_INTERVAL == 0 }
            .filter { towerId ->
                val tower = SharedHolder.instance.core.towerPool.first { it.id == towerId }
                SharedHolder.instance.core.sellPool.first { it.id == tower.reward }.isFreeGift
            }

        if (freeGiftTowers.isEmpty()) return false

        return freeGiftTowers.any { towerId -> !rewardedTowerIds.contains(towerId) }
    }

    /**
     * Both lists are cleared then refilled; a missing or empty entry, a failed decrypt or a JSON
     * null gives an empty list, while malformed JSON is not caught and propagates.
     */
    fun loadSavedState() {
        rewardedTowerIds.clear()
        // Decoded as a nullable list, so stored "null" also ends up as an empty list.
        val saved = (PrefsStore.cache["nxtowsx3"] as String?)?.takeIf { it.isNotEmpty() }?.let { raw ->
            val json = PrefsStore.json
            // the stored text is encrypted and carries a key-specific salt that has to be stripped
            val text = CryptoHelper.decrypt(raw)?.replace(PrefsStore.prefixKey("nxtowsx3"), "")
            text?.let { json.decodeFromString(ListSerializer(Int.serializer()).nullable, it) } ?: emptyList()
        } ?: emptyList()
        rewardedTowerIds.addAll(saved)

        savedAllyIds.clear()
        // Ally ids use the same encrypted, salted JSON format under their own key.
        val savedAlliesList = (PrefsStore.cache["nxtosj22"] as String?)?.takeIf { it.isNotEmpty() }?.let { raw ->
            val json = PrefsStore.json
            val text = CryptoHelper.decrypt(raw)?.replace(PrefsStore.prefixKey("nxtosj22"), "")
            text?.let { json.decodeFromString(ListSerializer(Int.serializer()).nullable, it) } ?: emptyList()
        } ?: emptyList()
        savedAllyIds.addAll(savedAlliesList)
    }

    /**
     * Key-priced sells subtract from keys and the other flagged kind from real money; sells with
     * neither flag subtract nothing here.
     */
    suspend fun buyReward(selldata: Sell) {
        val sell = selldata
        if (sell.isKeyMoney) {
            RewardManager.addKeys(-sell.price)
        } else if (sell.isAifadianTower) {
            RewardManager.addRealMoney(-sell.price)
        }

        val targetRewardId = sell.id
        // The tower is found by matching its reward to this sell id; first() throws if no tower
        // uses it.
        val tower = SharedHolder.instance.core.towerPool.first { it.reward == targetRewardId }
        if (rewardedTowerIds.contains(tower.id)) return

        rewardedTowerIds.add(tower.id)
        // The whole list is re-encrypted and saved; a null result is stored as an empty string,
        // which loadSavedState reads as no data.
        val payload = CryptoHelper.encrypt(Json.encodeToString(ListSerializer(Int.serializer()), rewardedTowerIds))
        PrefsStore.putRaw("nxtowsx3", payload ?: "")
        EventTracker.trackCombo(sell.id, sell.price, sell.priceType)
        val oo = sell.toAward()

        // When the has_billing resource is false, the real-money part of the award is zeroed.
        val reward = if (!GameApp.instance.resources.getBoolean(R.bool.has_billing)) oo.copy(realMoney = 0) else oo

        RewardManager.grantAward(reward)
        UiStateHolder.bonusAward.value = reward
        PrefsStore.putBoolean("s_)${sell.id}", true)
        HolidayEventManager.decrementSellStorage(sell)
    }

    fun showTeamSelect() {
        // The start callback runs validateAndStart, so a rejected roster keeps the selection open
        // with a status message.
        val filter = allyFilterFor(currentTower.value)
        UiStateHolder.selectAllyData.value =
            SelectAllyData(MAX_ALLY_COUNT, needMaster = false, needGod = false, filter = filter, start = { retryStartBattle() })
    }

    fun setupEnemyTeam(tower: Tower) {
        currentTower.value = tower
        val enemies = mutableMapOf<Int, Role>()

        // playPara2 names a pool whose entries are race ids; the i-th race becomes the enemy at
        // positionListEnemy[i], so the pool must not be longer than that list.
        val positions = SharedHolder.instance.core.getPoolById(tower.playPara2).pool
        val races = positions.map { SharedHolder.instance.core.getRaceById(it.toInt()) }
        val roles = races.map { EnemyRoleFactory.createTowerEnemyRole(it, tower) }
        roles.forEachIndexed { i, role -> enemies[positionListEnemy[i]] = role }
        SharedHolder.getInstance().setEnemies(enemies)

        // For type 2 the first enemy placed learns the skill whose id is the first entry of
        // playPara1; firstNotNullOf throws if no enemy was made.
        when (tower.type.first().toInt()) {
            2 -> {
                val skill = SharedHolder.instance.core.getSkillById(tower.playPara1.first().toInt())
                val role = enemies.values.firstNotNullOf { it }
                role.learnSkill(skill, role)
            }
        }
    }

    /**
     * Clears all positions, then puts each saved ally at its saved index; ids no longer in the
     * party are skipped, leaving that slot empty.
     */
    fun restoreAllies() {
        PartyState.retreatAllAllies()
        savedAllyIds.forEachIndexed { index, allyId ->
            PartyState.allies.find { it.id == allyId }?.let {
                PartyState.moveAllyToPosition(it, index)
            }
        }
    }

    fun validateAndStart(): Boolean {
        val filter = allyFilterFor(currentTower.value)
        val allies = PartyState.battleAllyMap

        // With no allies an alert is shown whose confirm resets the battle, and true is returned.
        if (allies.values.isEmpty()) {
            UiStateHolder.dialogState.value = CommonAlert(
                content = GameApp.instance.getWrapString(R.string.no_role_to_battle_tips),
                onConfirm = { resetBattleState() }
            )
            return true
        } else {
            var masterFound = false
            var isInvalidRoster = false
            var specificErrorKey = 0
            // Only the first lead ally found is examined, then the loop breaks; checks run in
            // order: one lead only, every other ally passes the filter, a live enemy exists, the
            // role map is valid.
            for (item in allies.values) {
                if (PartyState.isLeadAlly(item)) {
                    masterFound = true
                    if (allies.values.count { PartyState.isLeadAlly(it) } > 1) {
                        isInvalidRoster = true
                        specificErrorKey = R.string.only_one_master_tips
                    } else {
                        val regular = allies.values.filter { !PartyState.isLeadAlly(it) }
                        if (regular.isNotEmpty() && regular.any { !filter(it) }) {
                            isInvalidRoster = true
                            specificErrorKey = R.string.tower_ally_not_match
                        } else if (!positionListEnemy.any { SharedHolder.getInstance().roles[it]?.isOver == false }) {
                            isInvalidRoster = true
                            specificErrorKey = R.string.pvp_ally_error
                        } else {
                            val rawMap = PartyState.battleRoleMap
                            savedAllyIds.clear()
                            // Sorting by map key stores ids in position order, and the list is
                            // saved before the role-map check, so it persists even if that check
                            // then fails.
                            savedAllyIds.addAll(rawMap.toSortedMap().values.map { it.getAlly().id })
                            val serialized = CryptoHelper.encrypt(Json.encodeToString(ListSerializer(Int.serializer()), savedAllyIds))
                            PrefsStore.putRaw("nxtosj22", serialized ?: "")
                            SharedHolder.getInstance().setRoleMap(rawMap)
                            if (SharedHolder.getInstance().isRoleInvalid()) {
                                isInvalidRoster = true
                                specificErrorKey = R.string.pvp_error_ally
                            } else {
                                StatsTracker.recordTowerBattle()
                                SharedHolder.getInstance().startBattle()
                            }
                        }
                    }
                    break
                }
            }

            // Any failure publishes its message and returns false; with no lead ally at all the
            // master-needed tip is shown.
            if (isInvalidRoster) {
                val gameApp = GameApp.instance
                publishStatus(gameApp.getWrapString(specificErrorKey))
                return false
            } else if (!masterFound) {
                val gameApp = GameApp.instance
                publishStatus(gameApp.getWrapString(R.string.master_need_tips))
                return false
            } else {
                return true
            }
        }
    }
}
