/*
 * Runs an eight-slot holiday turntable draw whose state lives in this object and in PrefsStore.
 * pickWeightedAward picks among the slots not yet drawn, using a seed built from the user id and
 * stored counters, and returns the award with its index in the full holiday table list. recordDraw
 * then stores that index as an encrypted JSON list, bumps the counters, and resets once eight
 * slots are taken. loadDrawnSlots restores the list from the cache and should run before drawing.
 * Five seconds after a draw, if no further draw has happened, scheduleRefresh uploads rank data
 * that includes the draw count.
 */
package app.holiday

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.battle.SharedHolder
import app.codec.AppInfo
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.debug.DebugFlagStore
import app.login.AccountManager
import app.pool.RewardManager
import app.save.PrefsStore
import app.session.GuardedIntState
import app.version.Scheduler
import api.ServerApi
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.TurnTable
import com.pelsalio.core.model.toAward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import rank.RankData
import timber.log.Timber
import kotlin.random.Random

object HolidayLottery {

    val busyState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Indices into getHolidayTables() already drawn this round; its size drives hasDrawsLeft, the
     * cost lookup and the reset.
     */
    val drawnSlots: SnapshotStateList<Int> = mutableStateListOf()
    val drawCount = GuardedIntState("dhu245")

    fun hasDrawsLeft(): Boolean = drawnSlots.size < 8

    fun isEnabled(): Boolean = true

    fun recordDraw(slot: Int) {
        PrefsStore.putBoolean("xukrp0", true)
        PrefsStore.increaseInt("sk4mtr", 1)
        drawCount.value++
        drawnSlots.add(slot)
        val json = Json.encodeToString(ListSerializer(Int.serializer()), drawnSlots)
        PrefsStore.putRaw("bcu20", CryptoHelper.encryptContent(json) ?: "")
        // isEnabled returns true, so the eighth draw always resets: the slots are cleared and the
        // round counter "nxu72" advances.
        if (drawnSlots.size >= 8 && isEnabled()) resetLottery()
        // Debounce: the coroutine captures the count, waits 5000 ms and uploads only if no later
        // draw changed it, so a quick series of draws sends one upload.
        GameApp.globalScope.launch(Dispatchers.IO) {
            val snapshot = drawCount.value
            delay(5000)
            if (snapshot == drawCount.value) scheduleRefresh()
        }
    }

    /**
     * Cost rises with the slots drawn: with three drawn it is index 3 of holidayLotteryCosts, and
     * past the end of that list the last cheapLotteryCosts entry is used.
     */
    fun getDrawCost(): Int =
        SharedHolder.instance.core.holidayLotteryCosts.getOrNull(drawnSlots.size)
            ?: SharedHolder.instance.core.cheapLotteryCosts.last()

    /**
     * A reward1 of 0 becomes an empty Award; the order matches getHolidayTables so indexes line
     * up.
     */
    fun getHolidayAwards(): List<Award> =
        SharedHolder.instance.core.turnTablePool
            .filter { it.isHoliday() }
            .map { it.reward1 }
            .map { id -> if (id == 0) Award() else SharedHolder.instance.core.getPoolById(id).toAward() }

    fun getHolidayTables(): List<TurnTable> =
        SharedHolder.instance.core.turnTablePool.filter { it.isHoliday() }

    fun isFlagUnset(): Boolean = !PrefsStore.getBoolean("xukrp0", false)
    fun hasEnoughDraws(count: Int): Boolean = drawCount.value >= count
    fun getProgressText(total: Int): String = "${drawCount.value}/$total"

    fun pickWeightedAward(): Pair<Award, Int> {
        val lid = GameApp.instance.currentUserId ?: "no user"
        // The seed is deterministic: for example a char sum of 500, "sk4mtr" at 2, round 1 and a
        // Scheduler value of 7 give 500 + 2 + 1000 + 7 = 1509, and the same inputs always give the
        // same roll.
        val seed = lid.toCharArray().sumOf { it.code } + PrefsStore.getInt("sk4mtr") +
                PrefsStore.getInt("nxu72") * 1000 + Scheduler.instance.currentValue()

        // 排除已抽过的位置（按节日转盘中的下标）
        val allAwards = getHolidayAwards().withIndex()
            .filter { !drawnSlots.contains(it.index) }.map { it.value }
        val allTables = getHolidayTables().withIndex()
            .filter { !drawnSlots.contains(it.index) }.map { it.value }

        val totalWeight = allTables.sumOf { it.price }
        val roll = Random(seed).nextInt(totalWeight)

        // Cumulative-weight pick: with prices 10, 30, 60 and roll 35 the running total goes 10,
        // 40, so index 1 is chosen.
        var cumulative = 0
        var pickedIdx = -1
        for ((i, t) in allTables.withIndex()) {
            cumulative += t.price
            if (roll < cumulative) { pickedIdx = i; break }
        }
        // 前4次不出最后一个
        if (drawnSlots.size < 4 && pickedIdx == allTables.size - 1) pickedIdx = 0

        // 转换为节日转盘中的原始下标
        val upstreamId = getHolidayTables().indexOfFirst { it.id == allTables[pickedIdx].id }
        // pickedIdx indexes the filtered lists, so allAwards and allTables must be filtered the
        // same way; upstreamId is the index recordDraw stores.
        return allAwards[pickedIdx] to upstreamId
    }

    fun loadDrawnSlots() {
        drawnSlots.clear()
        // A missing or empty value, or one that decrypts to null, leaves the list empty; before
        // decoding, the prefixed key is stripped from the decrypted text.
        val json = PrefsStore.cache["bcu20"] as String?
        val parsed = json?.takeIf { it.isNotEmpty() }?.let {
            val raw = CryptoHelper.decryptContent(it)
                ?.replace(PrefsStore.prefixKey("bcu20"), "")
            raw?.let { text -> PrefsStore.json.decodeFromString(ListSerializer(Int.serializer()).nullable, text) }
        }
        drawnSlots.addAll(parsed ?: emptyList())
    }

    fun resetLottery() {
        publishStatus(GameApp.instance.getWrapString(R.string.lottery_reset))
        // Only the per-round counter is zeroed; drawCount is kept, so ranking progress carries
        // over across rounds.
        PrefsStore.increaseInt("nxu72", 1)
        PrefsStore.putInt("sk4mtr", 0)
        drawnSlots.clear()
        val json = Json.encodeToString(ListSerializer(Int.serializer()), drawnSlots)
        PrefsStore.putRaw("bcu20", CryptoHelper.encryptContent(json) ?: "")
    }

    fun scheduleRefresh() {
        // When this constant string contains "Lite", the upload is skipped unless
        // DebugFlagStore.freeCamera is set.
        if ("hykbProductChina".contains("Lite") && !DebugFlagStore.freeCamera) return
        GameApp.globalScope.launch(Dispatchers.IO) {
            try {
                // With flag "dda" set, name and picture become fixed placeholders and electric
                // carries RewardManager.shareCount; otherwise electric is 0.
                ServerApi.uploadHolidayRankData(
                    RankData(
                        time = TimeUtils.getServerTimeMillis(),
                        versionCode = AppInfo.getVersionCode(),
                        userName = if (PrefsStore.getBoolean("dda", false)) "????"
                        else GameApp.instance.userName
                            ?: GameApp.instance.getWrapString(R.string.not_login),
                        userId = GameApp.instance.currentUserId ?: "0",
                        userPic = if (PrefsStore.getBoolean("dda", false)) "deafult_head"
                        else GameApp.instance.getAvatarUrl(false) ?: "0",
                        electric = if (PrefsStore.getBoolean("dda", false)) RewardManager.shareCount.value else 0,
                        platformChannel = GameApp.instance.resources.getString(R.string.platform_channel),
                        holidayNum = drawCount.value,
                        evlaViaDamage = Scheduler.instance.currentValue(),
                    ),
                )
            } catch (e: Exception) {
                // Failures are only logged and nothing retries, so the next upload waits for a
                // later draw.
                Timber.e(e)
            }
        }
    }
}
