/*
 * Runs the daily ranked PvP loop: it picks opponents, starts battles against them, settles wins
 * and losses, and saves its state per day. loadState restores or clears the daily state first, and
 * both result handlers call it. startBattle sets currentOpponent and builds the enemy roles.
 * onBattleWin or onBattleLose then scores the match through uploadRecord, grants the score change
 * as an award and refreshes opponentPool. The daily counters, the list of beaten opponent ids and
 * the pool are shared state here, and the two lists are saved encrypted in PrefsStore.
 */
package pvp

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.battle.SharedHolder
import app.codec.AppInfo
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.config2.TalentManager
import app.debug.DebugFlagStore
import app.effect.FullScreenEffect
import app.login.AccountManager
import app.navigation.NavRoutes
import app.pool.RewardManager
import app.quest.QuestManager
import app.quest.QuestType
import app.save.PrefsStore
import app.session.GuardedIntState
import app.state2.UiStateHolder
import app.version.Scheduler
import api.ServerApi
import event.RoleFactory
import game.GameMode
import rank.PvpData
import rank.RankData
import report.EventTracker
import unlock.UnlockManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.role.battleEnemyNoMasterList
import com.pelsalio.core.model.Arena
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.allyIdIsHero
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.music.SoundEffect
import com.pelsalio.core.util.nextIntClosure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import timber.log.Timber

object PvpManager {
    /**
     * Starts at 1000 and is reset to 1000 each new day; it is the player's score before a match
     * and also the line that splits opponents into higher and lower groups.
     */
    val scoreThreshold = GuardedIntState("nkxx9d2", mutableStateOf(1000))
    /**
     * Filled by loadSelectedAllyIds; buildBattleConfig falls back to random allies when it is
     * empty.
     */
    val selectedAllyIds = mutableListOf<Int>()
    val battleCount = GuardedIntState("xxead2")
    val winCount = GuardedIntState("xdx0d2")
    val lossCount = GuardedIntState("xcd2")
    val winRewardCount = GuardedIntState("xr1od2")
    val loseRewardCount = GuardedIntState("xsspd2")
    /**
     * User ids already beaten today; onBattleWin refuses a second win against the same id, and
     * refreshOpponents skips these ids when choosing the pool.
     */
    val usedOpponentKeys = mutableStateListOf<String>()
    val currentOpponent = mutableStateOf(RankData(System.currentTimeMillis()))
    /**
     * Source list that refreshOpponents draws from; opponentPool holds the subset currently
     * offered, usually five entries.
     */
    val allOpponents = mutableStateOf<List<RankData>>(emptyList())
    val opponentPool = mutableStateOf<List<RankData>>(emptyList())

    /**
     * Reloads daily state, counts the win, rewards it once and refreshes the offered opponents.
     */
    fun onBattleWin(allies: List<Role>, enemies: List<Role>) {
        PvpManager.loadState()
        winCount.value++
        winRewardCount.value++
        val oldScore = scoreThreshold.value
        val usedRecords = usedOpponentKeys
        val currentUser = currentOpponent.value
        // A win against an id already in the used list is rejected; battleRunning is still cleared
        // so the battle screen can end.
        if (usedRecords.contains(currentUser.userId)) {
            publishStatus(GameApp.instance.getWrapString(R.string.pvp_error_ally))
            SharedHolder.instance.battleRunning.value = false
            return
        }
        usedOpponentKeys.add(currentUser.userId)
        // The opponent's rank in the pool sorted by score descending picks the matching entry of
        // reward pool 2; for example, the second-highest opponent uses entry 1. If the opponent is
        // not found or the index is out of range, the last entry is used.
        val index = opponentPool.value.sortedByDescending { it.pvpScore }.indexOfFirst { it.userId == currentUser.userId }
        val core = SharedHolder.instance.core
        var opponent = if (index != -1 && index < core.getPvpPool(2).size) {
            core.getPvpPool(2)[index]
        } else {
            core.getPvpPool(2).last()
        }
        // Checked after the counters were incremented, so the limit includes this win.
        val canPlayBattle = canStartBattle()
        if (canPlayBattle) {
            GameApp.globalScope.launch(Dispatchers.Main) {
                // The used-id list is saved before the upload so that a restart still knows this
                // opponent was beaten.
                val usedKeysData = Json.encodeToString(ListSerializer(String.serializer()), usedRecords)
                PrefsStore.putRaw("xpphd2", CryptoHelper.encryptContent(usedKeysData) ?: "")
                val score = withContext(Dispatchers.IO) {
                    PvpManager.uploadRecord(
                        oldScoreValue = oldScore,
                        matchResult = 1
                    )
                }
                // The score award is the difference from the upload; for example, oldScore 1000
                // and a returned 1016 grant 16.
                val bonusAward = Award(pvpDiamond = opponent.winToken, pvp2Score = score - oldScore)
                RewardManager.grantAward(bonusAward)
                UiStateHolder.bonusAward.value = bonusAward
                EventTracker.trackPair(1, score)
            }
        }
        SharedHolder.instance.battleRunning.value = false
        GameCore.instance.onBattleEffect(SoundEffect.BattleWin)
        val combined = allies.toMutableList()
        combined.addAll(enemies)
        UiStateHolder.roles.value = combined

        // Rebuilds the pool with the fallback allowed, so the beaten opponent is dropped while the
        // pool stays filled.
        refreshRankedOpponents()
        FullScreenEffect.flashEffect(FullScreenEffect.dialogUpgradeState, FullScreenEffect.rewardEffect)
    }

    /**
     * User-triggered refreshes are rate limited by RefreshLimiter, while automatic refreshes skip
     * the limiter.
     */
    fun refreshOpponents(isUserAction: Boolean = true, includeFallback: Boolean = false) {
        if (isUserAction && !RefreshLimiter.INSTANCE.tryRefresh()) {
            return
        }

        // With includeFallback set, opponents already in the current pool are also excluded, so
        // the player sees new faces when enough remain.
        val recentOpponentIds = if (includeFallback) opponentPool.value.map { it.userId }.toSet() else emptySet()
        val primaryOpponents = allOpponents.value.filter { it.pvpScore > scoreThreshold.value }.filter { it.userId !in usedOpponentKeys && !recentOpponentIds.contains(it.userId) }.shuffled()
        val secondaryOpponents = allOpponents.value.filter { it.pvpScore <= scoreThreshold.value }.filter { it.userId !in usedOpponentKeys && !recentOpponentIds.contains(it.userId) }.shuffled()
        var selectedOpponents = mergeSelection(primaryOpponents, secondaryOpponents)

        // If excluding the current pool leaves fewer than five opponents, selection runs again and
        // allows the current pool back, excluding only used ids.
        if (selectedOpponents.size < 5 && includeFallback) {
            val filteredPrimary = allOpponents.value.filter { it.pvpScore > scoreThreshold.value }.filter { it.userId !in usedOpponentKeys }.shuffled()
            val filteredSecondary = allOpponents.value.filter { it.pvpScore <= scoreThreshold.value }.filter { it.userId !in usedOpponentKeys }.shuffled()
            selectedOpponents = mergeSelection(filteredPrimary, filteredSecondary)
        }

        opponentPool.value = selectedOpponents
        // Persists the new pool, which loadState reads back on the same day.
        savePool()
    }

    fun refreshRankedOpponents() {
        refreshOpponents(isUserAction = false, includeFallback = true)
    }

    /**
     * Fills the pool only when it is empty and never consumes a user refresh.
     */
    fun refreshIfEmpty() {
        if (opponentPool.value.isNotEmpty()) return
        refreshOpponents(isUserAction = false, includeFallback = false)
    }

    /**
     * Stores the pool encrypted under the same key that loadState reads and clears.
     */
    fun savePool() {
        val currentList = opponentPool.value
        PrefsStore.putRaw(
            "pvpct2s",
            CryptoHelper.encryptContent(
                Json.encodeToString(ListSerializer(RankData.serializer()), currentList)
            ) ?: ""
        )
    }

    fun isPvpUnlocked(): Boolean {
        val core = SharedHolder.instance.core
        val unlock = core.getUnlockById(20)
        return UnlockManager.isUnlockMet(unlock)
    }

    /**
     * Computes the local Elo result first, so a failed upload still returns a usable score.
     */
    suspend fun uploadRecord(oldScoreValue: Int, matchResult: Int): Int {
        val newScore = EloRatingKt.calcEloRating(oldScoreValue, currentOpponent.value.pvpScore, matchResult, EloRatingKt.getKFactor())
        if (!DebugFlagStore.logEvents) {
            if ("hykbProductChina".contains("Lite")) return newScore
        }

        try {
            val timestamp = TimeUtils.getServerTimeMillis()
            val appVersion = AppInfo.getVersionCode()
            // When the "dda" preference is set, a fixed placeholder name and avatar replace the
            // player's own.
            val nickname: String = if (PrefsStore.getBoolean("dda"))
                "????"
            else
                GameApp.instance.userName
                    ?: GameApp.instance.getWrapString(R.string.not_login)
            val userId = GameApp.instance.currentUserId ?: "0"
            val avatarId = if (PrefsStore.getBoolean("dda"))
                "skill_7019"
            else
                GameApp.instance.getAvatarUrl(false) ?: "0"
            val pvpData = buildBattleConfig(matchResult, currentOpponent.value)
            val channel = GameApp.instance.resources.getString(R.string.platform_channel)
            val seasonId = Scheduler.instance.currentValue()
            // The record carries the pre-match score in both score fields; the server's reply, not
            // newScore, becomes the result when the call succeeds.
            val record = rank.RankData(
                time = timestamp,
                versionCode = appVersion,
                userName = nickname,
                userId = userId,
                userPic = avatarId,
                pvpScore = oldScoreValue,
                pvpLastScore = oldScoreValue,
                pvpData = pvpData,
                platformChannel = channel,
                serverId = seasonId,
            )
            val result = ServerApi.uploadPvp2Score(record)
            publishStatus(GameApp.instance.getWrapString(R.string.pvp_upload_ok))
            return result
        } catch (e: Exception) {
            publishStatus(GameApp.instance.getWrapString(R.string.pvp_upload_failed))
            Timber.e(e)
            return newScore
        }
    }

    /**
     * Builds up to five opponents, normally two above the threshold and three at or below it, and
     * makes up any shortage from the other group. Example: primary 1 and secondary 10 gives 1 plus
     * 4; primary 6 and secondary 1 gives 4 plus 1. If both groups are small the result has fewer
     * than five. The result is sorted by score, highest first.
     */
    fun mergeSelection(primary: List<RankData>, secondary: List<RankData>): List<RankData> {
        return if (primary.size < 2) {
            val required = 5 - primary.size
            primary.plus(secondary.take(required)).sortedByDescending { it.pvpScore }
        } else if (secondary.size < 3) {
            val required = 5 - secondary.size
            primary.take(required).plus(secondary).sortedByDescending { it.pvpScore }
        } else {
            primary.take(2).plus(secondary.take(3)).sortedByDescending { it.pvpScore }
        }
    }

    /**
     * Each arena type code encodes its rule in the hundreds digit. Codes 101 to 107 match that
     * quality (103 means quality 3) or any hero, 201 to 211 match raceType2, and 301 to 304 match
     * raceType. The ally qualifies if any one code matches.
     */
    fun Arena.matchesArenaType(ally: Ally): Boolean {
        return type.map {
            when (it) {
                in 101..107 -> {
                    val target = it - 100
                    ally.isHero || ally.quality == target
                }

                in 201..211 -> {
                    val target = it - 200
                    ally.raceType2 == target
                }

                in 301..304 -> {
                    val target = it - 300
                    ally.raceType == target
                }

                else -> false
            }
        }.any { it }
    }

    fun todayArena(): Arena {
        val core = SharedHolder.instance.core
        // Rotates daily through the first 60 arena entries, so arenaPool needs at least 60
        // entries.
        val poolIndex = TimeUtils.getCurrentDayIndex() % 60
        return core.arenaPool[poolIndex]
    }

    /**
     * Creates 50 generated opponents: 20 scored from the threshold up to 1.1 times it, and 30 from
     * 0.9 times it up to the threshold. For example, a threshold of 1000 gives about 1000 to 1100
     * and 900 to 1000. Each opponent gets one hero plus up to seven allies that suit today's
     * arena.
     */
    fun generateOpponents(starLimit: (Int) -> Boolean): List<RankData> {
        val arena = todayArena()
        val core = SharedHolder.instance.core
        // Each generated opponent takes a different hero by index, so at least 30 heroes must pass
        // starLimit or the lookup fails.
        val pool = core.allyPool.filter { it.isHero && starLimit(it.star) }.shuffled(com.pelsalio.core.util.RANDOM)
        // Only non-hero allies are kept, and those flagged by isImbaAlly or isSpecialAlly are
        // excluded before the arena filter.
        val tier1 = core.allyPool.filter { !it.isHero && starLimit(it.star) && !it.isImbaAlly() && !it.isSpecialAlly() }
        val tier2 = tier1.filter { arena.matchesArenaType(it) }
        val top = List(20) { index ->
            val nickname = UUID.generateUUID().toString().take(5)
            RankData(
                time = TimeUtils.getServerTimeMillis(),
                userId = nickname,
                userName = GameApp.instance.getWrapString(R.string.pvp_mock) + nickname,
                userPic = GameApp.instance.getAvatarUrl(false).orEmpty(),
                pvpScore = com.pelsalio.core.util.RANDOM.nextIntClosure(scoreThreshold.value, (scoreThreshold.value * 1.1f).toInt()),
                pvpData = PvpData(
                    allyIds = listOf(pool[index].id).plus(tier2.shuffled().take(7).map { (it.id) }),
                    talentIds = TalentManager.getActiveTalentLevels(),
                ),
            )
        }
        val lower = List(30) { index ->
            val nickname = UUID.generateUUID().toString().take(5)
            RankData(
                time = TimeUtils.getServerTimeMillis(),
                userId = nickname,
                userName = GameApp.instance.getWrapString(R.string.pvp_mock) + nickname,
                userPic = GameApp.instance.getAvatarUrl(false).orEmpty(),
                pvpScore = com.pelsalio.core.util.RANDOM.nextIntClosure((scoreThreshold.value * 0.9f).toInt(), scoreThreshold.value),
                pvpData = PvpData(
                    allyIds = listOf(pool[index].id).plus(tier2.shuffled().take(7).map { (it.id) }),
                    talentIds = TalentManager.getActiveTalentLevels(),
                ),
            )
        }
        return top.plus(lower)
    }

    /**
     * Describes the player's side for an upload. It carries the chosen allies, the active talents,
     * today's win and loss counts, the match result and the opponent's score and id.
     */
    fun buildBattleConfig(matchResult: Int = -1, currentOpponent: RankData? = null): PvpData {
        val talentIds = TalentManager.getActiveTalentLevels()
        var allyIds: List<Int> = selectedAllyIds
        // Without a saved selection, six random allies with star 0 and quality 3 are used instead.
        if (allyIds.isEmpty()) {
            allyIds = SharedHolder.instance.core.allyPool.filter {
                it.star == 0 && it.quality == 3
            }.shuffled(com.pelsalio.core.util.RANDOM)
            .take(6).map { (it.id) }
        }
        return PvpData(
            allyIds = allyIds,
            talentIds = talentIds,
            win = winRewardCount.value,
            lose = loseRewardCount.value,
            battleResult = matchResult,
            targetScore = currentOpponent?.pvpScore ?: 0,
            targetUserId = currentOpponent?.userId?.orEmpty() ?: "",
            scoreK = EloRatingKt.getKFactor()
        )
    }

    /**
     * Allows scoring while the combined win and loss count and the battle count are each at most
     * 15.
     */
    fun canStartBattle(): Boolean {
        return loseRewardCount.value + winRewardCount.value <= 15 && battleCount.value <= 15
    }

    /**
     * Validates the opponent, counts the battle and builds the enemy lineup, then opens the battle
     * screen.
     */
    fun startBattle(rankData: RankData) {
        if (!DebugFlagStore.freeCamera) {
            // Refuses a new battle once 15 are reached, unless the freeCamera debug flag is set.
            if (winRewardCount.value + loseRewardCount.value >= 15 || battleCount.value >= 15) {
                publishStatus(GameApp.instance.getWrapString(R.string.pvp_num_limit))
                return
            }
        }
        if (rankData.pvpData.allyIds.isEmpty()) {
            publishStatus(GameApp.instance.getWrapString(R.string.pvp_ally_error))
            return
        }
        val core = SharedHolder.instance.core
        // At most eight ally ids are used, and each must exist in the local ally pool.
        val allyIds = rankData.pvpData.allyIds.take(8).toMutableList()
        for (allyId in allyIds) {
            val exists = core.allyPool.any { it.id == allyId }
            if (!exists) {
                publishStatus(GameApp.instance.getWrapString(R.string.pvp_upgrade))
                return
            }
        }
        // Returns without starting anything while currentOpponent already holds a non-empty user
        // id.
        if (currentOpponent.value.userId.isNotEmpty()) {
            return
        }
        currentOpponent.value = rankData
        SharedHolder.instance.gameMode.value = GameMode(2)
        val taskKey = "az" + QuestType.PVP_BATTLE.id
        PrefsStore.increaseInt(taskKey)
        // The quest counter and battleCount are incremented before the lineup is built, so a later
        // exception does not undo them.
        battleCount.value++
        val enemyRoles = mutableMapOf<Int, Role>()
        // The first hero's race skill is shared by every enemy role as its advanced skill.
        val firstAlly = allyIds.firstOrNull { core.getAllyById(it).isHero }
        val skillIds = firstAlly?.let { core.getAllyById(it).race.skillId }
        for ((slotIndex, slotId) in battleEnemyNoMasterList.withIndex()) {
            // Non-hero ids fill the enemy slots in list order; slots beyond the available ids are
            // skipped.
            val allyIndex = allyIds.filter { !allyIdIsHero(it) }.getOrNull(slotIndex) ?: continue
            val race = core.getAllyById(allyIndex).race
            val roles = RoleFactory.createEnemyRole(
                race = race,
                talents = rankData.pvpData.talentIds,
                heroAdvSkillId = skillIds.orEmpty(),
            )
            enemyRoles[slotId] = roles
        }
        // The hero always takes slot 15
        for (allyId in allyIds) {
            // Only the first hero found is placed; enemies are set and navigation happens only
            // once it is placed.
            if (allyIdIsHero(allyId)) {
                val race = core.getAllyById(allyId).race
                val roles = RoleFactory.createEnemyRole(
                    race = race,
                    talents = rankData.pvpData.talentIds,
                    heroAdvSkillId = skillIds.orEmpty(),
                )
                enemyRoles.put(15, roles)
                SharedHolder.instance.setEnemies(enemyRoles)
                NavRoutes.navigateTo("pvp2_battle")
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Mirrors onBattleWin for a loss: the score change, usually negative, is granted as an award,
     * and no opponent id is recorded as used.
     */
    fun onBattleLose(allies: List<Role>, enemies: List<Role>) {
        PvpManager.loadState()
        lossCount.value++
        loseRewardCount.value++
        val beforeElo = scoreThreshold.value
        // Checked after loseRewardCount was incremented, so the limit includes this loss.
        if (canStartBattle()) {
            GameApp.globalScope.launch(Dispatchers.Main) {
                publishStatus(GameApp.instance.getWrapString(R.string.pvp2_lose_tips))
                val afterElo = withContext(Dispatchers.IO) {
                    PvpManager.uploadRecord(
                        oldScoreValue = beforeElo,
                        matchResult = 0
                    )
                }
                val award = Award(pvp2Score = afterElo - beforeElo)
                RewardManager.grantAward(award)
                UiStateHolder.bonusAward.value = award
                EventTracker.trackPair(0, afterElo)
            }
        }
        SharedHolder.instance.battleRunning.value = false
        GameCore.instance.onBattleEffect(SoundEffect.BattleFailed)
        val combined = allies.toMutableList()
        combined.addAll(enemies)
        UiStateHolder.recommendedRoles.value = combined

        refreshRankedOpponents()
        FullScreenEffect.flashEffect(FullScreenEffect.dialogUpgradeState, FullScreenEffect.effect11Effect)
        // Keeps a separate running count of losses in preferences.
        PrefsStore.increaseInt("lo52ip")
    }

    /**
     * Reports pending work when a PvP quest is finished but unopened, or fewer than 10 battles
     * were fought today.
     */
    fun hasPendingTasks(): Boolean {
        return hasUnclaimedQuest() || isBattleCountLow()
    }

    fun isBattleCountLow(): Boolean {
        return battleCount.value < 10
    }

    fun hasUnclaimedQuest(): Boolean {
        val tasks = QuestManager.pvp2Tasks
        val hasUnclaimed = tasks.isNotEmpty() && tasks.any { task ->
            QuestManager.isTaskCompleted(task) && !task.opened
        }
        return hasUnclaimed
    }

    /**
     * Reloads the saved ally selection; a missing, empty or undecodable value leaves the selection
     * empty.
     */
    suspend fun loadSelectedAllyIds() {
        PvpManager.loadState()
        selectedAllyIds.clear()
        val encryptedJson = (PrefsStore.cache["xp0ohd2"] as String?)?.takeIf { it.isNotEmpty() }
        // The decrypted text has the key's prefix removed before JSON decoding, and a null result
        // becomes an empty list.
        val json = if (encryptedJson != null) CryptoHelper.decryptContent(encryptedJson)?.replace(
            PrefsStore.prefixKey(
                "xp0ohd2"
            ), ""
        )?.let { PrefsStore.json.decodeFromString(ListSerializer(Int.serializer()).nullable, it) } ?: emptyList() else emptyList()
        selectedAllyIds.addAll(json)
    }

    /**
     * Does nothing until the server time is valid. On a new day it resets the threshold, the
     * counters and both lists in memory and in storage. On the same day it fills the lists from
     * storage only when they are empty in memory, so unsaved in-memory state is kept.
     */
    fun loadState() {
        if (!TimeUtils.isTimeValid()) return
        // The daily refresh allowance of RefreshLimiter is reset on every call, not only on a new
        // day.
        RefreshLimiter.INSTANCE.resetDailyCount()
        val isToday = TimeUtils.isSameDay(PrefsStore.getLong("fjxfd2"), TimeUtils.getServerTimeMillis())
        // A new day resets the daily counters and the saved opponent lists
        if (!isToday) {
            scoreThreshold.value = 1000
            battleCount.value = 0
            winRewardCount.value = 0
            loseRewardCount.value = 0
            usedOpponentKeys.clear()
            opponentPool.value = emptyList()
            // The day stamp is written before returning, so later calls that day take the restore
            // path instead.
            PrefsStore.putLong("fjxfd2", TimeUtils.getServerTimeMillis())
            val emptyUsedKeys = emptyList<String>()
            PrefsStore.putRaw(
                "xpphd2",
                CryptoHelper.encryptContent(Json.encodeToString(ListSerializer(String.serializer()), emptyUsedKeys)) ?: ""
            )
            val emptyPool = emptyList<RankData>()
            PrefsStore.putRaw(
                "pvpct2s",
                CryptoHelper.encryptContent(Json.encodeToString(ListSerializer(RankData.serializer()), emptyPool)) ?: ""
            )
            return
        }
        if (usedOpponentKeys.isEmpty()) {
            val encryptedJson = (PrefsStore.cache["xpphd2"] as String?)?.takeIf { it.isNotEmpty() }
            val json = if (encryptedJson != null) CryptoHelper.decryptContent(encryptedJson)?.replace(
                PrefsStore.prefixKey(
                    "xpphd2"
                ), ""
            )?.let { PrefsStore.json.decodeFromString(ListSerializer(String.serializer()).nullable, it) } ?: emptyList() else emptyList()
            usedOpponentKeys.addAll(json)
        }
        if (opponentPool.value.isEmpty()) {
            val encryptedJson = (PrefsStore.cache["pvpct2s"] as String?)?.takeIf { it.isNotEmpty() }
            val json = if (encryptedJson != null) CryptoHelper.decryptContent(encryptedJson)?.replace(
                PrefsStore.prefixKey(
                    "pvpct2s"
                ), ""
            )?.let { PrefsStore.json.decodeFromString(ListSerializer(RankData.serializer()).nullable, it) } ?: emptyList() else emptyList()
            opponentPool.value = json
        }
    }

    /**
     * Allies whose mainId is in this range are excluded from generated opponents by
     * generateOpponents.
     */
    fun Ally.isSpecialAlly(): Boolean {
        return mainId in 1186..1210
    }
}
