/*
 * Runs the daily PvP ladder. It keeps the player's rating, battle and streak counters, the
 * opponents already beaten and the list of up to five opponents shown, and saves both lists as
 * encrypted JSON in PrefsStore. A battle starts in startBattle, which checks the daily limit and
 * builds enemy roles from the opponent's ally ids. It ends in onBattleWon or onBattleLost, which
 * upload the result, grant the rating change and tier token, and draw a new opponent list through
 * refreshOpponents and mergeOpponents. Each result handler calls loadPvpData first, so a new
 * server day resets the day's state before anything is counted.
 */
package pvp

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import api.ServerApi
import app.battle.SharedHolder
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.config2.TalentManager
import app.debug.DebugFlagStore
import app.effect.FullScreenEffect
import app.session.GuardedIntState
import app.codec.AppInfo
import app.logic.PartyState
import app.navigation.NavRoutes
import app.pool.RewardManager
import app.quest.QuestManager
import app.quest.QuestType
import app.reward.VipManager
import app.save.PrefsStore
import app.sell.ShopManager
import app.state2.UiStateHolder
import app.version.Scheduler
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.music.SoundEffect
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure
import event.RoleFactory
import game.GameMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import app.login.AccountManager
import rank.PvpData
import rank.RankData
import report.EventTracker
import report.PlatformReporter
import timber.log.Timber
import ui.dialog.CommonAlert
import unlock.UnlockManager

object PvpManager2 {
    /**
     * Starts at 1000, and loadPvpData sets it back to 1000 on a new day. It is the rating uploaded
     * with each result and the line that splits candidates into higher and lower groups.
     */
    val baseRating = GuardedIntState("nkxx9", mutableStateOf(1000))
    /**
     * The team the player picked, filled by loadSelectedAllies. When it is empty, createBattleInfo
     * puts six random allies in its place.
     */
    val selectedAllyIds = mutableListOf<Int>()

    val battleCount = GuardedIntState("xxea")
    val winCount = GuardedIntState("xdx0")
    val loseCount = GuardedIntState("xc")
    val winStreak = GuardedIntState("xr1o")
    val loseStreak = GuardedIntState("xssp")
    /**
     * User ids of opponents already beaten today. refreshOpponents never offers them, and
     * onBattleWon refuses a second win against one.
     */
    val usedOpponentKeys = mutableStateListOf<String>()
    /**
     * The opponent of the battle in progress. The result handlers use it for the tier lookup, the
     * rating calculation and the uploaded record.
     */
    val currentOpponent = mutableStateOf(RankData(time = System.currentTimeMillis()))
    /**
     * Every candidate refreshOpponents may draw from; each refresh filters it against baseRating,
     * usedOpponentKeys and optionally the list already shown.
     */
    val candidatePool = mutableStateOf<List<RankData>>(emptyList())
    val opponentList = mutableStateOf<List<RankData>>(emptyList())

    /**
     * Counts a loss, rewards it in the background when canBattle allows, then ends the battle and
     * refreshes the opponents. loadPvpData must run first so a day change resets the counters
     * before this loss is added.
     */
    fun onBattleLost(allies: List<Role>, enemies: List<Role>) {
        loadPvpData()
        loseCount.value++
        loseStreak.value++
        val oldRating = baseRating.value
        // The tier comes from the opponent's rank by score in the shown list: the third highest
        // gets pool[2]. An opponent not found, or ranked past the end of the pool, gets the last
        // tier.
        val newList = opponentList.value.sortedByDescending { it.pvpScore }
        val index = newList.indexOfFirst { it.userId == currentOpponent.value.userId }
        val pool = SharedHolder.instance.core.getPvpPool(1)
        val tier = if (index != -1 && index < pool.size) pool[index] else pool.last()
        // The launch returns at once, so the cleanup below runs before the upload and reward have
        // finished.
        if (canBattle()) {
            GameApp.globalScope.launch(Dispatchers.Main) {
                val newRating = withContext(Dispatchers.IO) {
                    uploadBattleRecord(oldRating, 0)
                }
                // pvpScore is the server's new rating minus the rating before the battle, and the
                // loss token comes from the tier.
                val award = Award(pvpScore = newRating - oldRating, pvpDiamond = tier.loseToken)
                RewardManager.grantAward(award)
                // Only the displayed copy changes: a change of 0 shows as -1, while the granted
                // award keeps 0.
                UiStateHolder.bonusAward.value = award.copy(pvpScore = if (award.pvpScore == 0) -1 else award.pvpScore)
                reportBattleData(0)
                EventTracker.trackPair(0, newRating)
            }
        }
        SharedHolder.instance.battleRunning.value = false
        GameCore.instance.onBattleEffect(SoundEffect.BattleFailed)
        UiStateHolder.recommendedRoles.value = (allies + enemies)
        // Hides the opponents just shown, unless fewer than five others would remain.
        refreshOpponentsDefault()
        FullScreenEffect.flashEffect(FullScreenEffect.dialogUpgradeState, FullScreenEffect.effect11Effect)
        PrefsStore.increaseInt("lo52ip")
    }
    /**
     * Counts a win and, unless this opponent was already beaten, records the opponent and rewards
     * the win like onBattleLost does.
     */
    fun onBattleWon(allies: List<Role>, enemies: List<Role>) {
        loadPvpData()
        winCount.value++
        winStreak.value++
        val oldRating = baseRating.value
        // winCount and winStreak have already gone up when this early return happens.
        if (usedOpponentKeys.contains(currentOpponent.value.userId)) {
            publishStatus(GameApp.instance.getWrapString(R.string.pvp_error_ally))
            SharedHolder.instance.battleRunning.value = false
            return
        } else usedOpponentKeys += currentOpponent.value.userId
        val newList = opponentList.value.sortedByDescending { it.pvpScore }
        val index = newList.indexOfFirst { it.userId == currentOpponent.value.userId }
        val pool = SharedHolder.instance.core.getPvpPool(1)
        val tier = if (index != -1 && index < pool.size) pool[index] else pool.last()
        if (canBattle()) {
            GameApp.globalScope.launch(Dispatchers.Main) {
                // The beaten-opponent list is saved before the upload, so it is stored even when
                // the upload is slow or fails.
                PrefsStore.putRaw(
                    "xpph",
                    CryptoHelper.encryptContent(Json.encodeToString(ListSerializer(String.serializer()), usedOpponentKeys)) ?: ""
                )
                val newRating = withContext(Dispatchers.IO) {
                    uploadBattleRecord(oldRating, 1)
                }
                val t = UiStateHolder.bonusAward
                // The win token is paid in the pvpDiamond field of Award.
                val award = Award(pvpScore = newRating - oldRating, pvpDiamond = tier.winToken)
                RewardManager.grantAward(award)
                t.value = award
                reportBattleData(1)
                EventTracker.trackPair(1, newRating)
            }
        }
        SharedHolder.instance.battleRunning.value = false
        GameCore.instance.onBattleEffect(SoundEffect.BattleWin)
        UiStateHolder.roles.value = (allies + enemies)
        refreshOpponentsDefault()
        FullScreenEffect.flashEffect(FullScreenEffect.dialogUpgradeState, FullScreenEffect.rewardEffect)
    }
    /**
     * Rebuilds the shown list from candidatePool: shuffled candidates above the rating and at or
     * below it, minus used opponents and, with excludeShown, minus the current list.
     */
    fun refreshOpponents(checkLimit: Boolean = true, excludeShown: Boolean = false) {
        // With checkLimit, the refresh limiter must allow the refresh, or the list stays as it is.
        if (checkLimit && !BasicRefreshLimiter.INSTANCE.tryRefresh()) return
        val excluded = if (excludeShown) opponentList.value.map { it.userId }.toSet() else emptySet()
        val highScores = candidatePool.value
            .filter { it.pvpScore > baseRating.value }
            .filter { it.userId !in usedOpponentKeys && it.userId !in excluded }
            .shuffled()
        val lowScores = candidatePool.value
            .filter { it.pvpScore <= baseRating.value }
            .filter { it.userId !in usedOpponentKeys && it.userId !in excluded }
            .shuffled()
        var newOpponents = mergeOpponents(highScores, lowScores)
        // If fewer than five candidates are left, the draw is repeated without excluding the shown
        // list; used opponents stay excluded, so the result can still be short.
        if (newOpponents.size < 5 && excludeShown) {
            newOpponents = mergeOpponents(candidatePool.value
                .filter { it.pvpScore > baseRating.value }
                .filter { it.userId !in usedOpponentKeys }
                .shuffled(),
                candidatePool.value
                    .filter { it.pvpScore <= baseRating.value }
                    .filter { it.userId !in usedOpponentKeys }
                    .shuffled())
        }
        // Saved straight away, so the stored list matches what loadPvpData reloads when memory is
        // empty.
        opponentList.value = newOpponents
        saveOpponents()
    }
    fun refreshOpponentsDefault() = refreshOpponents(checkLimit = false, excludeShown = true)
    /**
     * Draws a list only when none is shown, with no refresh limit and no exclusion of shown
     * opponents.
     */
    fun refreshIfEmpty() {
        if (opponentList.value.isNotEmpty()) return
        refreshOpponents(false, false)
    }
    /**
     * win is 1 or 0. Sends it with the rating and the main ids of the party's allies and
     * equipment.
     */
    fun reportBattleData(win: Int) {
        val rating = baseRating.value
        val allies = PartyState.getAllyMap().values.map { it.mainId }
        val equips = PartyState.getEquipmentList().map { it.mainId }
        PlatformReporter.reportTeamData(win, 1, rating, allies, equips)
    }
    /**
     * If encryption returns null, an empty string is stored, and loadPvpData treats that as no
     * saved list.
     */
    fun saveOpponents() {
        val data = opponentList.value
        PrefsStore.putRaw(
            "pvpcts",
            CryptoHelper.encryptContent(Json.encodeToString(ListSerializer(RankData.serializer()), data)) ?: ""
        )
    }
    fun isPvpUnlocked(): Boolean {
        val unlock = SharedHolder.instance.core.getUnlockById(15)
        return UnlockManager.isUnlockMet(unlock)
    }

    // Returns the score from the server, or the locally computed score when the upload is skipped or fails.
    suspend fun uploadBattleRecord(score: Int, type: Int): Int {
        // The local score is computed from the old score, the opponent's score, the result type
        // and the K factor. It is returned whenever no server rating comes back.
        val result = EloRatingKt.calcEloRating(score, currentOpponent.value.pvpScore, type, EloRatingKt.getKFactor())
        if (!DebugFlagStore.logEvents && "hykbProductChina".contains("Lite")) return result
        // This makes up to four attempts, with waits of 10, 20 and 30 seconds between them. After
        // the fourth failure it shows a status, logs the error and falls through to the local
        // result.
        val maxRetries = 3
        var currentAttempt = 0
        while (currentAttempt <= maxRetries) {
            try {
                // The record carries the score from before the battle as both pvpScore and
                // pvpLastScore, and the server replies with the new rating. When the "dda"
                // preference is set, a fixed name and picture replace the player's own.
                val newRating = ServerApi.settlePvpRank(
                    data = RankData(
                        time = TimeUtils.getServerTimeMillis(),
                        serverId = Scheduler.instance.currentValue(),
                        userName = if (PrefsStore.getBoolean("dda")) "????" else (GameApp.instance.userName
                            ?: GameApp.instance.getWrapString(R.string.not_login)),
                        userId = GameApp.instance.currentUserId ?: "0",
                        userPic = if (PrefsStore.getBoolean("dda")) "skill_7019" else (GameApp.instance.getAvatarUrl(false) ?: "0"),
                        pvpScore = score,
                        pvpLastScore = score,
                        pvpData = createBattleInfo(type, currentOpponent.value),
                        platformChannel = GameApp.instance.resources.getString(R.string.platform_channel),
                        versionCode = AppInfo.getVersionCode()
                    )
                )
                publishStatus(GameApp.instance.getWrapString(R.string.pvp_upload_ok))
                return newRating
            } catch (e: Exception) {
                currentAttempt++
                if (currentAttempt > maxRetries) {
                    publishStatus(GameApp.instance.getWrapString(R.string.pvp_upload_failed))
                    Timber.e(e)
                } else delay(currentAttempt * 10000L)
            }
        }
        return result
    }

    /**
     * Picks up to five opponents, favouring 2 higher and 3 lower. With 1 higher and 10 lower it
     * takes 1+4; with 6 higher and 1 lower it takes 4+1; with 1 higher and 2 lower only 3 result.
     * The list is sorted by score, highest first.
     */
    fun mergeOpponents(highList: List<RankData>, lowList: List<RankData>): List<RankData> {
        return when {
            highList.size < 2 -> (highList + lowList.take(5 - highList.size))
                .sortedByDescending { it.pvpScore }
            lowList.size < 3 -> (highList.take(5 - lowList.size) + lowList)
                .sortedByDescending { it.pvpScore }
            else -> (highList.take(2) + lowList.take(3))
                .sortedByDescending { it.pvpScore }
        }
    }
    /**
     * Builds 50 mock candidates, each with a five-character id cut from a UUID. All of them share
     * one team: one random 1-star hero and up to seven 1-star, non-hero allies of quality 4 to 7
     * that are not isImbaAlly.
     */
    fun generateOpponents(): List<RankData> {
        val pool = SharedHolder.instance.core.allyPool
        val heroes = pool.filter { it.isHero && it.star == 1 }.shuffled(RANDOM).take(1)
        val elites = pool.filter { !it.isHero && it.star == 1 && it.quality in (4..7) }
            .filter { !it.isImbaAlly() }.shuffled(RANDOM).take(7)
        val teamTemplate = heroes + elites
        // With a rating of 1000, these 20 score between 1000 and 1100, and the 30 below score
        // between 900 and 1000.
        val highHigher = List(20) {
            val id = UUID.generateUUID().toString().take(5)
            RankData(
                time = TimeUtils.getServerTimeMillis(),
                userId = id,
                userPic = GameApp.instance.getAvatarUrl(false) ?: "",
                userName = GameApp.instance.getWrapString(R.string.pvp_mock) + id,
                pvpScore = RANDOM.nextIntClosure(baseRating.value, (baseRating.value * 1.1f).toInt()),
                pvpData = PvpData(
                    allyIds = teamTemplate.map { it.id },
                    talentIds = TalentManager.getActiveTalentLevels()
                )
            )
        }
        val lowMedium = List(30) {
            val id = UUID.generateUUID().toString().take(5)
            RankData(
                time = TimeUtils.getServerTimeMillis(),
                userId = id,
                userPic = GameApp.instance.getAvatarUrl(false) ?: "",
                userName = GameApp.instance.getWrapString(R.string.pvp_mock) + id,
                pvpScore = RANDOM.nextIntClosure((baseRating.value * 0.9f).toInt(), baseRating.value),
                pvpData = PvpData(
                    allyIds = teamTemplate.map { it.id },
                    talentIds = TalentManager.getActiveTalentLevels()
                )
            )
        }
        return highHigher + lowMedium
    }
    /**
     * win is stored as battleResult and defaults to -1. The opponent's score and id are recorded
     * when rankData is given, otherwise 0 and an empty string.
     */
    fun createBattleInfo(win: Int = -1, rankData: RankData? = null) = PvpData(
        talentIds = TalentManager.getActiveTalentLevels(),
        allyIds = if (selectedAllyIds.isNotEmpty()) selectedAllyIds else SharedHolder.instance.core.allyPool.filter { it.star == 0 && it.quality == 3 }.shuffled(
            RANDOM
        ).take(6).map { it.id },
        win = winStreak.value,
        lose = loseStreak.value,
        battleResult = win,
        targetScore = rankData?.pvpScore ?: 0,
        targetUserId = rankData?.userId ?: "",
        scoreK = EloRatingKt.getKFactor()
    )
    /**
     * Shows the marker if any one of a free PvP gift, battles left today or an unclaimed finished
     * PvP quest is present.
     */
    fun hasRedDot(): Boolean = hasPvpTicket() || hasBattleChances() || hasUnclaimedQuest()
    /**
     * The daily limit is VipManager.sumEffect44() + 10, so with a VIP effect of 0 the player gets
     * 10 battles.
     */
    fun hasBattleChances(): Boolean = battleCount.value < (VipManager.sumEffect44() + 10)
    fun hasPvpTicket(): Boolean = ShopManager.hasFreeGiftOfType(5)
    fun hasUnclaimedQuest(): Boolean {
        val tasks = QuestManager.pvpTasks
        if (tasks.isEmpty()) return false
        // A quest counts only when it is completed and not yet opened.
        return tasks.any { QuestManager.isTaskCompleted(it) && !it.opened }
    }
    /**
     * Loads the day's data first, then replaces the picked team with the saved one.
     */
    suspend fun loadSelectedAllies() {
        loadPvpData()
        selectedAllyIds.clear()
        // The text is decrypted, the key prefix is removed and the rest is decoded as JSON. If any
        // step yields null, or nothing is stored, the team is empty.
        val ids = PrefsStore.cache["xp0oh"]?.takeIf { it.isNotEmpty() }?.let {
            CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("xp0oh"), "")?.let { text ->
                PrefsStore.json.decodeFromString(ListSerializer(Int.serializer()).nullable, text)
            }
        } ?: emptyList()
        selectedAllyIds.addAll(ids)
    }
    /**
     * Resets the day's state on a new server day; otherwise it restores the beaten-opponent and
     * shown lists from storage when they are empty in memory.
     */
    fun loadPvpData() {
        // Without valid server time, nothing is reset or loaded.
        if (!TimeUtils.isTimeValid()) return
        BasicRefreshLimiter.INSTANCE.resetDailyCount()
        val today = TimeUtils.isSameDay(PrefsStore.getLong("fjxf"), TimeUtils.getServerTimeMillis())
        // Rating, battle count, streaks and both lists are cleared; winCount and loseCount are
        // not.
        if (!today) {
            baseRating.value = 1000
            battleCount.value = 0
            winStreak.value = 0
            loseStreak.value = 0
            usedOpponentKeys.clear()
            opponentList.value = emptyList()
            // Storing the time marks today as started, so later calls on the same day skip this
            // reset.
            PrefsStore.putLong("fjxf", TimeUtils.getServerTimeMillis())
            PrefsStore.putRaw(
                "xpph",
                CryptoHelper.encryptContent(Json.encodeToString(ListSerializer(String.serializer()), emptyList())) ?: ""
            )
            PrefsStore.putRaw(
                key = "pvpcts",
                value = CryptoHelper.encryptContent(Json.encodeToString(ListSerializer(RankData.serializer()), emptyList())) ?: ""
            )
            return
        }
        // Loads only when memory is empty, so opponents added in memory are not overwritten by
        // older saved data.
        if (usedOpponentKeys.isEmpty()) {
            val saved = PrefsStore.cache["xpph"]?.takeIf { it.isNotEmpty() }?.let {
                CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("xpph"), "")?.let { text ->
                    PrefsStore.json.decodeFromString(ListSerializer(String.serializer()).nullable, text)
                }
            } ?: emptyList()
            usedOpponentKeys.addAll(saved)
        }
        if (opponentList.value.isEmpty()) {
            opponentList.value = PrefsStore.cache["pvpcts"]?.takeIf { it.isNotEmpty() }?.let {
                CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("pvpcts"), "")?.let { text ->
                    PrefsStore.json.decodeFromString(ListSerializer(RankData.serializer()).nullable, text)
                }
            } ?: emptyList()
        }
    }
    /**
     * Both checks use <=, so with a limit of 10 a battle count of 10 still returns true.
     */
    fun canBattle(): Boolean {
        val currentStreak = loseStreak.value + winStreak.value
        return currentStreak <= (VipManager.sumEffect44() + 10) && battleCount.value <= (VipManager.sumEffect44() + 10)
    }
    fun startBattle(rankData: RankData) {
        // Blocks the battle when the streak sum or battle count has reached the limit, unless the
        // debug flag is set. With a limit of 10, the tenth battle is the last one allowed.
        if (!DebugFlagStore.freeCamera && (winStreak.value + loseStreak.value >= (VipManager.sumEffect44() + 10) || battleCount.value >= (VipManager.sumEffect44() + 10))) {
            // With a limit under 20, a dialog that opens the "vip" screen is shown; otherwise only
            // a status message appears.
            if ((VipManager.sumEffect44() + 10) < 20) {
                UiStateHolder.dialogState.value = CommonAlert(
                    content = GameApp.instance.getWrapString(R.string.pvp_num_limit2),
                    onConfirm = { NavRoutes.navigateTo("vip") }
                )
            } else {
                publishStatus(GameApp.instance.getWrapString(R.string.pvp_num_limit))
            }
            return
        }
        if (rankData.pvpData.allyIds.isEmpty()) {
            publishStatus(GameApp.instance.getWrapString(R.string.pvp_ally_error))
            return
        }
        // At most eight opponent allies are used, and each must exist in allyPool, or the battle
        // does not start.
        val aiList = rankData.pvpData.allyIds.take(8)
        for (id in aiList) {
            if (SharedHolder.instance.core.allyPool.firstOrNull { it.id == id } == null) {
                publishStatus(GameApp.instance.getWrapString(R.string.pvp_upgrade))
                return
            }
        }
        if (currentOpponent.value.userId.length > 0) return
        currentOpponent.value = rankData
        SharedHolder.instance.gameMode.value = GameMode(1)
        // Counts the battle toward the PVP_BATTLE quest counter.
        PrefsStore.increaseInt("az${QuestType.PVP_BATTLE.id}")
        battleCount.value++
        val battleMap = mutableMapOf<Int, Role>()
        // The skill ids of the first hero's race in the opponent's team are given to every enemy;
        // with no hero, an empty list is used.
        val eData = aiList.firstOrNull { SharedHolder.instance.core.getAllyById(it).isHero }
            ?.let { SharedHolder.instance.core.getAllyById(it).race.skillId }
        // Enemies fill slots from 10 upward, so eight allies take slots 10 to 17.
        repeat(aiList.size) { index ->
            battleMap[index + 10] = RoleFactory.createEnemyRole(SharedHolder.instance.core.getAllyById(aiList[index]).race, rankData.pvpData.talentIds, eData ?: emptyList())
        }
        SharedHolder.instance.setEnemies(battleMap)
        NavRoutes.navigateTo("pvp_battle")
    }
}
