/*
 * Keeps the player's bought month cards in an observable list, saves it encrypted under one
 * preferences key, and grants purchase and daily awards. buy records a purchase and grants the
 * item award at once, while grantAward pays the daily pool award only when tryRecordGain accepts
 * today's claim. load must run first to fill the list from storage, and every change rewrites the
 * whole list.
 */
package app.monthcard

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.battle.SharedHolder
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.pool.RewardManager
import app.save.PrefsStore
import app.state2.UiStateHolder
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object MonthCardManager {

    /**
     * Snapshot list, so Compose readers recompose on changes; load drops expired entries, and
     * tryRecordGain removes a card on its last day.
     */
    private val boughtInfos: SnapshotStateList<MonthCardBoughtInfo> = mutableStateListOf()

    suspend fun grantAward(sell: Sell) {
        // The award is paid only after the claim is recorded and saved, so a second call on the
        // same day pays nothing.
        if (tryRecordGain(sell.id, TimeUtils.getServerTimeMillis())) {
            val award = SharedHolder.instance.core.getPoolById(sell.itemId2).toAward()
            RewardManager.grantAward(award)
            UiStateHolder.bonusAward.value = award
        }
    }

    fun canGainToday(sellId: Int): Boolean {
        val now = TimeUtils.getServerTimeMillis()
        return boughtInfos.any {
            // A fresh purchase has lastGainTime 0, so it can be claimed on the day it is bought.
            it.sellId == sellId && !it.isExpired() && !TimeUtils.isSameDay(it.lastGainTime, now)
        }
    }

    fun getInfoList(): SnapshotStateList<MonthCardBoughtInfo> = boughtInfos

    fun findInfo(sellId: Int): MonthCardBoughtInfo? {
        return boughtInfos.firstOrNull { it.sellId == sellId }
    }

    fun getRemainingTime(sellId: Int): Int? {
        val info = boughtInfos.firstOrNull { it.sellId == sellId } ?: return null
        val today = TimeUtils.toDayIndex(TimeUtils.getServerTimeMillis())
        val cardEndDay = TimeUtils.toDayIndex(info.boughtTime) + info.storage
        val left = cardEndDay - today
        // End day 129 and today 127 give 2; on the final day itself the result is null.
        return if (left > 0L) left.toInt() else null
    }

    fun load() {
        boughtInfos.clear()
        val rawData = PrefsStore.cache["month_in1"] as String?
        val loaded = if (rawData.isNullOrEmpty()) {
            emptyList()
        } else {
            // Any failed step, from decryption to a null decoded list, leaves an empty list.
            CryptoHelper.decryptContent(rawData)?.replace(PrefsStore.prefixKey("month_in1"), "")?.let {
                PrefsStore.json.decodeFromString(ListSerializer(MonthCardBoughtInfo.serializer()).nullable, it)
            } ?: emptyList()
        }
        boughtInfos.addAll(loaded.filter { !it.isExpired() })
    }

    // Marks today's gain for an active card; false if there is none or it was already gained today.
    fun tryRecordGain(sellId: Int, now: Long): Boolean {
        val index = boughtInfos.indexOfFirst { it.sellId == sellId && !it.isExpired() }
        if (index != -1) {
            val current = boughtInfos[index]

            if (TimeUtils.isSameDay(current.lastGainTime, now)) {
                return false
            }

            // On the card's last day the claim still succeeds, but the entry is removed instead of
            // updated.
            if (current.isExpiringNow()) {
                boughtInfos.removeAll { it.sellId == sellId }
            } else {
                boughtInfos[index] = current.copy(lastGainTime = now)
            }

            PrefsStore.putRaw(
                "month_in1",
                CryptoHelper.encryptContent(Json.encodeToString(ListSerializer(MonthCardBoughtInfo.serializer()), boughtInfos)) ?: ""
            )
            return true
        }
        return false
    }

    suspend fun buy(sell: Sell) {
        val award = sell.toAward()
        val now = TimeUtils.getServerTimeMillis()

        recordPurchase(sell.id, sell.storage, now)

        RewardManager.grantAward(award)
        UiStateHolder.bonusAward.value = award
    }

    fun recordPurchase(sellId: Int, duration: Int, nowMillis: Long) {
        val oldInfo = boughtInfos.find { it.sellId == sellId }

        // Renewing keeps the first boughtTime and lastGainTime and only adds duration to storage,
        // so the term extends from the current end day.
        boughtInfos.removeAll { it.sellId == sellId }

        // Starting from -1 makes a first 30-day purchase store 29, which covers the purchase day
        // through 29 days after it.
        boughtInfos.add(
            MonthCardBoughtInfo(
                sellId = sellId,
                boughtTime = oldInfo?.boughtTime ?: nowMillis,
                lastGainTime = oldInfo?.lastGainTime ?: 0L,
                storage = (oldInfo?.storage ?: -1) + duration
            )
        )

        PrefsStore.putRaw("month_in1", CryptoHelper.encryptContent(Json.encodeToString(ListSerializer(MonthCardBoughtInfo.serializer()), boughtInfos)) ?: "")
    }

}
