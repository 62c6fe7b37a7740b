/*
 * Runs a daily boss challenge: it keeps a per-day challenge counter and a per-day damage total,
 * works out a day index from server time and the account creation timestamp, and handles each
 * fight from start to result. challenge() checks the remaining count, increments it, clears
 * pendingDamage, sets the game mode and a single enemy from getBossRace(), then navigates to the
 * battle screen. onBattleWon and onBattleFailed then sum the player's side damage, add it to
 * today's total if it is positive, and launch a rank upload. resetDailyIfNeeded zeroes both
 * counters on its first call of a new server day.
 */
package app.evlavia

import api.ServerApi
import app.battle.SharedHolder
import app.codec.AppInfo
import app.codec.TimeUtils
import app.effect.FullScreenEffect
import app.navigation.NavRoutes
import app.quest.QuestManager
import app.quest.QuestType
import app.quest.StatsTracker
import app.save.PrefsStore
import app.session.GuardedIntState
import app.state2.UiStateHolder
import unlock.UnlockManager
import app.version.Scheduler
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.EvlaVia
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.music.SoundEffect
import event.RoleFactory
import game.GameMode
import kotlinx.coroutines.launch
import rank.RankData
import com.pelsalio.core.logic.identifier.Identifier
import timber.log.Timber

object EvlaViaManager {

    /**
     * Set to 0 when a challenge starts; when that battle ends it takes the damage the player's side
     * dealt and is added to today's damage, but only if it is above 0.
     */
    var pendingDamage: Int = 0

    /**
     * Challenges started today; incremented by challenge(), compared with getMaxChallengeNum() and
     * zeroed by resetDailyIfNeeded.
     */
    private val challengeNum = GuardedIntState("wbChallengeNum")

    fun getChallengeNum(): GuardedIntState = challengeNum
    /**
     * Damage summed over today's battles; this is the value sent by uploadRankIfNeeded.
     */
    private val damageToday = GuardedIntState("wbDamageToday")

    fun getDamageToday(): GuardedIntState = damageToday

    fun addDamage(damage: Int) {
        // No clamping here; the battle handlers decide what is added and skip results of 0 or
        // less.
        damageToday.value += damage
    }

    /**
     * Reads config value 88 as comma-separated ints; a single bad entry, e.g. "1,x,3", makes the
     * whole result an empty list rather than a partial one.
     */
    fun loadIdList(): List<Int> = try {
        val raw = SharedHolder.instance.core.getValueById(88)
        raw.split(",").map { it.toInt() }
    } catch (_: Exception) { emptyList() }

    /**
     * Falls back to 5 when reading or parsing config value 87 throws.
     */
    fun getMaxChallengeNum(): Int = try {
        SharedHolder.instance.core.getValueById(87).toInt()
    } catch (_: Exception) { 5 }

    fun getTodayBoss(): EvlaVia? {
        val day = getDayOfCycle()
        return SharedHolder.instance.core.getEvlaViaByDay(day)
    }

    /**
     * Gives a day index from 1 to 365 based on whole days since account creation, and day 1 when
     * the timestamp is not positive. Example: 400 elapsed days give num0 = 401, num = 400, and 400
     * % 365 + 1 = 36.
     */
    fun getDayOfCycle(): Int {
        val startTime = GameApp.instance.userState.value.serverData.createTimeStamp
        val num0 = if (startTime > 0) ((TimeUtils.getServerTimeMillis() - startTime) / (3600L * 24L * 1000L)).toInt() + 1 else 1
        val num = num0 - 1
        return (num % 365) + 1
    }

    /**
     * With the default maximum of 5, this returns false once five challenges have been started
     * today.
     */
    fun canChallenge(): Boolean = challengeNum.value < getMaxChallengeNum()

    fun challenge() {
        if (!canChallenge()) {
            publishStatus(GameApp.instance.getWrapString(R.string.world_boss_no_challenge_left))
            return
        }
        // The count goes up before the battle runs, so an abandoned battle still uses a challenge.
        challengeNum.value += 1
        StatsTracker.recordEvlaViaChallenge()

        val boss = getBossRace()
        // 参与战斗标识
        SharedHolder
            .getInstance()
            .gameMode
            .value = GameMode(4)
        // Cleared so that a value from an earlier battle is not read before this battle's result
        // handler overwrites it.
        pendingDamage = 0
        // 配置boss对手
        val enemies = mutableMapOf<Int, Role>()
        // The boss is the only enemy, stored under key 11.
        enemies[11] = RoleFactory.createDefaultEnemyRole(boss)
        SharedHolder.getInstance().setEnemies(enemies)
        NavRoutes.navigateTo("world_boss_battle_screen")
    }

    fun getBossRace(): Race = SharedHolder.instance.core.getRaceById(118201)

    /**
     * The entry stays open after all challenges are spent as long as a completed quest is still
     * unopened.
     */
    fun canEnterBattle(): Boolean {
        if (!isUnlocked()) return false
        return canChallenge() || hasOpenQuest()
    }

    /**
     * Scans local tasks, skipping the WORLD_BOSS_CHALLENGE type, then scans cross tasks with no
     * type filter; returns true at the first completed task that is not yet opened.
     */
    fun hasOpenQuest(): Boolean {
        val localTasks = QuestManager.evlaViaTasks
        if (localTasks.isNotEmpty()) {
            for (task in localTasks) {
                if (task.type != QuestType.WORLD_BOSS_CHALLENGE.id) {
                    if (QuestManager.isTaskCompleted(task) && !task.opened) {
                        return true
                    }
                }
            }
        }
        val crossTasks = QuestManager.crossEvlaViaTasks
        if (crossTasks.isNotEmpty()) {
            for (task in crossTasks) {
                if (QuestManager.isTaskCompleted(task) && !task.opened) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same elapsed-day count as getDayOfCycle but without the 365 wrap; 7 elapsed days give day 8,
     * so this is true from then on.
     */
    fun isCycleEnded(): Boolean {
        val startTime = GameApp.instance.userState.value.serverData.createTimeStamp
        val day = if (startTime > 0) ((TimeUtils.getServerTimeMillis() - startTime) / (3600L * 24L * 1000L)).toInt() + 1 else 1
        return day >= 8
    }

    /**
     * Does nothing without valid server time. The stored timestamp is updated before zeroing, so a
     * second call on the same day changes nothing.
     */
    fun resetDailyIfNeeded() {
        if (TimeUtils.isTimeValid()) {
            val lastTime = PrefsStore.getLong("wbTimeCount")
            if (!TimeUtils.isSameDay(lastTime, TimeUtils.getServerTimeMillis())) {
                PrefsStore.putLong("wbTimeCount", TimeUtils.getServerTimeMillis())
                challengeNum.value = 0
                damageToday.value = 0
            }
        }
    }

    /**
     * True if any boss type code matches the ally. Codes 101–107 match heroes or a quality equal
     * to code minus 100, 201–220 match raceType2 equal to code minus 200, and 301–304 match
     * raceType equal to code minus 300. Any other code never matches; e.g. code 203 matches
     * raceType2 3.
     */
    fun EvlaVia.matchesBossType(ally: Ally): Boolean {

        return type.any {
            val matches = when (it) {
                in 101 until 108 -> {
                    ally.isHero || ally.quality == (it - 100)
                }

                in 201 until 221 -> {
                    ally.raceType2 == (it - 200)
                }

                in 301 until 305 -> {
                    ally.raceType == (it - 300)
                }

                else -> false
            }

            matches
        }
    }


    fun isUnlocked(): Boolean = UnlockManager.isUnlockMet(SharedHolder.instance.core.getUnlockById(31))

    /**
     * 单次挑战战败
     */
    fun onBattleFailed(allies: List<Role>, enemies: List<Role>) {
        // Damage counts on a defeat as well, so every attempt adds to today's total.
        pendingDamage = playerDamage()
        if (pendingDamage > 0) {
            addDamage(pendingDamage)
        }

        // 上传世界boss信息
        uploadRankIfNeeded()

        GameCore.instance.onBattleEffect(SoundEffect.BattleFailed)
        UiStateHolder.recommendedRoles.value = allies + enemies
        FullScreenEffect.flashEffect(FullScreenEffect.dialogUpgradeState, FullScreenEffect.effect11Effect)
        // Cleared only after the damage, the upload launch and the effects have been handled.
        SharedHolder.getInstance().battleRunning.value = false
    }

    /**
     * 单次挑战战胜
     */
    fun onBattleWon(allies: List<Role>, enemies: List<Role>) {
        pendingDamage = playerDamage()
        if (pendingDamage > 0) {
            addDamage(pendingDamage)
        }

        // 上传世界boss信息
        uploadRankIfNeeded()

        GameCore.instance.onBattleEffect(SoundEffect.BattleWin)
        UiStateHolder.roles.value = allies + enemies
        FullScreenEffect.flashEffect(FullScreenEffect.dialogUpgradeState, FullScreenEffect.rewardEffect)
        SharedHolder.getInstance().battleRunning.value = false
    }

    /** The damage the player's side dealt in the battle just ended (the boss is the only enemy). */
    private fun playerDamage(): Int = SharedHolder.instance.battleHolder.value
        .getDamageResultsBySide(Identifier.player()).sumOf { it.damageValue.finalDamage }

    /**
     * 上传世界boss信息
     */
    fun uploadRankIfNeeded() {
        // Skipped without valid server time, since the record's time field comes from it.
        if (!TimeUtils.isTimeValid()) return

        // Launched on the global scope; failures are only logged and are not retried.
        GameApp.globalScope.launch {
            try {

                // When the "dda" preference is set, the name and picture are replaced with fixed
                // values; otherwise a missing name, id or avatar falls back to a not-logged-in
                // string or "0".
                val data = RankData(
                    time = TimeUtils.getServerTimeMillis(),
                    versionCode = AppInfo.getVersionCode(),
                    userName = if (PrefsStore.getBoolean("dda")) "????" else GameApp.instance.userName ?: GameApp.instance.getWrapString(R.string.not_login),
                    userId = GameApp.instance.currentUserId ?: "0",
                    userPic = if (PrefsStore.getBoolean("dda")) "skill_7019" else GameApp.instance.getAvatarUrl(false) ?: "0",
                    evlaViaDamage = getDamageToday().value,
                    platformChannel = GameApp.instance.resources.getString(R.string.platform_channel),
                    serverId = Scheduler.instance.currentValue()
                )
                ServerApi.uploadEvlaViaData(data)

            } catch (e: Exception) {
                Timber.e(e, "Failed to upload world boss rank")
            }
        }
    }

    /**
     * Returns exactly what isCycleEnded returns.
     */
    fun isBattleCycleEnded(): Boolean {
        return isCycleEnded()
    }
}
