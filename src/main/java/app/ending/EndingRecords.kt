/*
 * Keeps the list of finished-run endings in a Compose state list and mirrors it, JSON-encoded and
 * encrypted, into the prefs key "de" after every change. recordEnding builds an Ending from the
 * role, the final event and the current party and difficulty state. finishGame hands that ending
 * to the UI, updates win counters and then calls loadEndingsFlag, which uploads a rank snapshot in
 * the background. Each save rewrites the whole stored list from memory, so loadEndings must run
 * before any record is added or removed, or the stored records are overwritten.
 */
package app.ending

import androidx.compose.runtime.mutableStateListOf
import app.ads.SceneRouter
import app.battle.SharedHolder
import app.clock.DifficultySelectionStore
import app.codec.AppInfo
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.continuegame.GameProgress
import app.debug.DebugFlagStore
import app.logic.PartyState.age2
import app.logic.PartyState.adventurePropsState
import app.logic.PartyState.leadAlly
import app.logic.PartyState.titleState
import app.login.AccountManager
import app.pool.RewardManager
import app.device.RaceInfo
import app.save.PrefsStore
import app.state2.UiStateHolder
import app.state3.StoryState
import app.version.Scheduler
import app.config2.TalentManager
import api.ServerApi
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.GameApp.Companion.instance
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.role.Role
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import pvp.PvpManager2
import rank.PvpData
import rank.RankData
import rank.calculateScore
import timber.log.Timber

object EndingRecords {
    /**
     * Observable backing list; entries are matched by uuid, both when removing and when
     * recordEnding replaces an earlier record.
     */
    val endings = mutableStateListOf<Ending>()

    fun removeEnding(ending: Ending) {
        // Removes by uuid rather than by instance equality, then rewrites the whole list; if
        // encryption yields null an empty string is stored, which loadEndings reads as no records.
        endings.removeAll { it.uuid == ending.uuid }
        val sp = Json.encodeToString<List<Ending>>(endings)
        PrefsStore.putRaw("de", CryptoHelper.trustedEncrypt(sp) ?: "")
    }

    fun clearEndings() {
        endings.clear()
        // The stored value is overwritten with the encoding of an empty list rather than being
        // deleted.
        val sp = Json.encodeToString<List<Ending>>(endings)
        PrefsStore.putRaw("de", CryptoHelper.trustedEncrypt(sp) ?: "")
    }

    fun finishGame(ending: Ending?) {
        // The busy flag is cleared even for a null ending, and loadEndingsFlag also runs in both
        // cases.
        UiStateHolder.busy.value = false
        if (ending != null) {
            UiStateHolder.completedOrder.value = ending
            SharedHolder.instance.inGame.value = false
            SceneRouter.routeToScreen()

            // A win is detected by comparing the stored death text with the localized die_good
            // string, the same text recordEnding puts into dieReason on success.
            if (ending.dieReason == instance.getWrapString(R.string.die_good)) {
                PrefsStore.increaseInt("i7")
                // Keeps only the larger value of (difficulty id - 1) * 1000 + age, so difficulty 3
                // at age 45 gives 2045, which beats any difficulty 2 result.
                PrefsStore.putIntIfLarger(
                    "iz30",
                    (DifficultySelectionStore.selectedDifficulty.id - 1) * 1000 + adventurePropsState.value.age
                )
            }
        }
        loadEndingsFlag()
    }

    fun loadEndingsFlag() {
        // The literal never contains "Lite", so the gate reduces to the age being at least 30;
        // younger runs upload nothing.
        if ((DebugFlagStore.logEvents || !"hykbProductChina".contains("Lite")) && adventurePropsState.value.age >= 30) {
            // Runs on the IO dispatcher in the global scope so the upload does not block the
            // caller; any exception is caught and only logged.
            GameApp.globalScope.launch(Dispatchers.IO) {
                try {
                    val app = GameApp.instance
                    // 准备排行榜数据
                    val timestamp = TimeUtils.getServerTimeMillis()
                    val apiVersion = AppInfo.getVersionCode().toString()
                    // 获取用户ID，未登录时使用 not_login 文案
                    val uid = if (PrefsStore.getBoolean("dda")) "????" else
                        app.currentUserId ?: app.getWrapString(R.string.not_login)
                    val nickname = app.userName ?: "0"

                    val bestEnding =
                        if (PrefsStore.getBoolean("dda")) "skill_7019" else app.getAvatarUrl(false) ?: "0"

                    val gameStage =
                        PrefsStore.getInt("iz30")
                    val pvpWinCount = PvpManager2.baseRating.value
                    val pvpData3v3: PvpData = PvpManager2.createBattleInfo()
                    val storyWins =
                        PrefsStore.getInt("i7")
                    // Sum of the levels of all talents.
                    val achievementCount = TalentManager.getTalentLevels().values.sum()
                    val shareCount = RewardManager.shareCount.value
                    val platformChannel = app.resources.getString(R.string.platform_channel)
                    val uuid = Scheduler.instance.currentValue()

                    // 创建排行榜数据对象
                    val rankData = RankData(
                        time = timestamp,
                        versionCode = apiVersion.toInt(),
                        userId = uid,
                        userName = nickname,
                        userPic = bestEnding,
                        endingNum = storyWins,
                        talentLevel = achievementCount,
                        tcgValue = 0,
                        electric = shareCount,
                        level = gameStage,
                        pvpScore = pvpWinCount,
                        pvpLastScore = 0,
                        pvpData = pvpData3v3,
                        platformChannel = platformChannel,
                        serverId = uuid
                    )

                    // 上传排行榜数据
                    ServerApi.uploadEncryptedRankData(rankData)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    fun recordEnding(role: Role, usedEvents: List<Event>, success: Boolean): Ending? {
        // With no events there is no final event to describe, so nothing is recorded and null is
        // returned.
        if (usedEvents.isEmpty()) return null
        // Drops any earlier record for the same ally uuid, so recording a role again replaces its
        // entry instead of duplicating it.
        endings.removeAll { it.uuid == role.extraInfo.allyUuid }

        val lastE = usedEvents.last()
        val diff = DifficultySelectionStore.selectedDifficulty
        val level = (diff.id - 1) * 1000 + adventurePropsState.value.age
        // Uses the same encoded level as finishGame, scored against the first ten entries of the
        // top-50 record.
        val score = calculateScore(level, instance.userState.value.top50Record.take(10))
        val endingText = instance.getWrapString(
            if (success) R.string.die_good else R.string.die_bad
        )
        val age = adventurePropsState.value.age

        // The quest-ending heading is used only for a successful run where age2 has reached the
        // current story time; every other case gets the game-over title.
        val describeAge = if (age2 >= StoryState.currentTime() && success) {
            instance.getWrapString(R.string.ending_quest)
        } else {
            instance.getWrapString(R.string.game_over_title)
        }

        // Failed runs report one less than the current age, so dying at age 30 shows stage 29.
        val stage_translate = instance.getWrapString(
            R.string.lasted_stage,
            if (success) age else age - 1,
            DifficultySelectionStore.selectedMap.name + "-" + diff.name
        )

        val score_text = instance.getWrapString(R.string.last_event) + lastE.name
        val ending_score = instance.getWrapString(R.string.ending_rank, score.toString())
        val title_text = instance.getWrapString(R.string.best_title) + (titleState.value.level + 1)
        val death_text = instance.getWrapString(R.string.kill_count) + GameProgress.state.defeatEnemyRecord.size
        val friend_text = instance.getWrapString(R.string.gain_ally_count) + GameProgress.state.getAllyRecord.size
        val text = describeAge + "\n" +
                endingText + "\n" +
                stage_translate + "\n" +
                score_text + "\n" +
                ending_score + "\n" +
                title_text + "\n" +
                death_text + "\n" +
                friend_text

        val en = Ending(
            role.extraInfo.allyUuid,
            0,
            RaceInfo.instance.getRacePic(),
            endingText,
            describeAge,
            lastE.name,
            if (success) lastE.winText else lastE.loseText,
            if (success) age else age - 1,
            GameProgress.state.defeatEnemyRecord.size,
            "Lv" + (titleState.value.level + 1) + leadAlly.getName(),
            text,
            score,
            diff.id
        )
        // 记录已达上限：只提示，不再保存
        if (endings.size >= 199) {
            // The caller still receives the ending for display, but the list and the stored data
            // stay unchanged.
            publishStatus(instance.getWrapString(R.string.story_records_max_tips))
            return en
        }
        endings.add(en)

        val sp = Json.encodeToString<List<Ending>>(endings)
        // Saving always serializes the full in-memory list, so stored data mirrors it exactly
        // after each add.
        PrefsStore.putRaw("de", CryptoHelper.trustedEncrypt(sp) ?: "")
        return en
    }

    fun loadEndings() {
        val sp = PrefsStore.cache["de"]
        // Appends to whatever is already in memory without clearing it first.
        endings.addAll(
            if (sp?.isNotEmpty() == true) {
                // The decrypted text carries the key's prefix, which is stripped before JSON
                // decoding; a null decrypt or a null decoded list falls back to an empty list.
                CryptoHelper.trustedDecrypt(sp)?.replace(PrefsStore.prefixKey("de"), "")?.let {
                    PrefsStore.json.decodeFromString<List<Ending>?>(it)
                } ?: emptyList()
            } else emptyList()
        )
    }
}
