/*
 * Keeps the daily shop list and two refresh counters in Compose state. Entries are built from the
 * core sell pool, and the list is saved encrypted under "io", with the day stamp under "ii" and
 * the counters under "r3" and "r2". restoreSells is the entry point: on the same server day it
 * reloads the saved list and counters, otherwise it resets them, and then it rolls a new list
 * unless a month card is present. rollShopSells and refreshByType pick random entries by progress
 * and per-type rates, and carry saved stock over for items with storageType 2. purchaseSell and
 * markSellPurchased lower stock and re-save the whole list after each sale, while grantAward only
 * hands out the reward.
 */
package app.sell

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import app.battle.SharedHolder
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.gift.GiftManager
import app.pool.RewardManager
import app.quest.StatsTracker
import app.reward.VipManager
import app.save.PrefsStore
import app.session.DataSyncer
import app.state2.UiStateHolder
import app.state3.StoryState
import app.state3.StoryState.noIds
import unlock.UnlockManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.AppWrapper
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward
import com.pelsalio.core.model.toAwards
import com.pelsalio.core.music.SoundEffect
import com.pelsalio.core.util.RANDOM
import report.EventTracker
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object ShopManager {
    /**
     * Observable list shown by the UI; after each change that must survive a restart, the whole
     * list is encoded again and written to "io".
     */
    val sells = mutableStateListOf<Sell>()
    /**
     * Counts refreshes of type 1, is saved as "r3" and goes back to zero on a new server day.
     */
    val freeRefreshCount = mutableIntStateOf(0)
    /**
     * Counts refreshes of every other type, is saved as "r2" and goes back to zero on a new server
     * day.
     */
    val paidRefreshCount = mutableIntStateOf(0)
    var shopFlag = false

    // save-ключи: "ii" — время последнего обновления, "io" — сохранённый список Sell, "r3"/"r2" — счётчики обновлений

    val hasFreeGiftInStock: Boolean
        get() = sells
            .filter { if (GameApp.instance.isToutiaoChannelCheck()) !it.isAd else true }
            .filter { it.isFreeGift }
            .let { it.isNotEmpty() && it.any { sell -> sell.storage > 0 } }

    /**
     * Uses the same rule as hasFreeGiftInStock, limited to one shop type. Ad entries are dropped
     * while the channel check is on, and the result is true only if a remaining free gift still
     * has storage above zero.
     */
    fun hasFreeGiftOfType(type: Int): Boolean {
        return sells
            .filter { if (GameApp.instance.isToutiaoChannelCheck()) !it.isAd else true }
            .filter { it.type == type }
            .filter { it.isFreeGift }
            .let { it.isNotEmpty() && it.any { sell -> sell.storage > 0 } }
    }

    fun getHasClaimableVipReward(): Boolean {
        val vipPool = SharedHolder.instance.core.vipPool
        if (vipPool.isEmpty()) return false
        // True when any VIP pool entry has a level at or below the current VIP level and has not
        // been claimed. For example, at level 3 with entries for levels 1 to 5, it is true if
        // entry 1, 2 or 3 is unclaimed.
        return vipPool.any { current ->
            val currentLevel = VipManager.currentVipLevel
            currentLevel >= current.level && !VipManager.isVipGot(current)
        }
    }

    fun restoreSells() {
        // Without a valid server time nothing is restored or rolled, so the list can stay empty.
        if (!TimeUtils.isTimeValid()) return
        if (TimeUtils.isSameDay(PrefsStore.getLong("ii"), TimeUtils.getServerTimeMillis())) {
            if (sells.isEmpty()) {
                // The saved text is decrypted, stripped of its key prefix and decoded; a null at
                // any step gives an empty list.
                val savedSells = PrefsStore.cache["io"]?.takeIf { it.isNotEmpty() }?.let { saved ->
                    CryptoHelper.decryptContent(saved)
                        ?.replace(PrefsStore.prefixKey("io"), "")?.let {
                            PrefsStore.json.decodeFromString(ListSerializer(Sell.serializer()).nullable, it)
                        }
                } ?: emptyList()
                // Each saved entry is rebuilt from the current pool config by id, keeping only its
                // stock, count, opened state and award. Ids that are no longer in the pool are
                // dropped.
                sells.addAll(savedSells.mapNotNull { sell ->
                    SharedHolder.instance.core.sellPool.find { it.id == sell.id }?.copy(
                        storage = sell.storage,
                        num = sell.num,
                        opened = sell.opened,
                        award = sell.award?.recreate(),
                    )
                })
            }
            val freeConfigCount = sells.count { it.isGift }
            val saveGiftCount =
                SharedHolder.instance.core.sellPool.filter { it.isGift }
                    .size
            // If the list holds fewer gift entries than the pool defines, for example 2 saved
            // against 3 configured, every gift is replaced by a fresh pool copy at its configured
            // stock.
            if (freeConfigCount < saveGiftCount) {
                sells.removeAll { it.isGift }
                sells.addAll(SharedHolder.instance.core.sellPool.filter { it.isGift })
            }

            freeRefreshCount.intValue = PrefsStore.getInt("r3")
            paidRefreshCount.intValue = PrefsStore.getInt("r2")
        } else {
            // On a new day the list and both counters start over.
            sells.clear()
            freeRefreshCount.intValue = 0
            paidRefreshCount.intValue = 0
            PrefsStore.putInt("r3", 0)
            PrefsStore.putInt("r2", 0)
        }
        // A same-day list is kept only if it holds a month card. Otherwise the shop is rolled
        // again and the day stamp moves to now.
        if (sells.isNotEmpty() && sells.any { it.isMonthCard }) return
        rollShopSells()
        PrefsStore.putLong("ii", TimeUtils.getServerTimeMillis())
    }

    suspend fun grantAward(it: Sell) {
        // Converts with toAward and ignores any stored award. Stock and the saved list are left
        // untouched.
        EventTracker.trackCombo(it.id, it.price, it.priceType)
        val convertAward = it.toAward()
        RewardManager.grantAward(convertAward)
        StatsTracker.recordBuy(it)
        UiStateHolder.bonusAward.value = convertAward
    }

    suspend fun markSellPurchased(it: Sell) {
        GameCore.instance.onBattleEffect(SoundEffect.BuyGood)
        // Null when the item is not in the list. Stock and save are then skipped, but the
        // purchased flag below is still written.
        val position = sells.indexOfFirst { item2 -> item2.id == it.id }.takeIf { it >= 0 }
        if (position != null) {
            // Month cards keep their stock, so they never sell out.
            if (!it.isMonthCard) sells.set(
                position,
                sells[position].copy(storage = sells[position].storage - 1)
            )
            val save = Json.encodeToString(ListSerializer(Sell.serializer()), sells)
            PrefsStore.putRaw("io", CryptoHelper.encryptContent(save) ?: "")
        }
        PrefsStore.putBoolean("s_)${it.id}", true)
    }

    var purchasing = false

    suspend fun purchaseSell(it: Sell) {
        if (!TimeUtils.isTimeValid()) {
            publishStatus(GameApp.instance.getWrapString(R.string.time_error_tips))
            return
        }
        // Blocks a second purchase while one is running. Every rejection leaves the block through
        // return@run, so the flag is reset at the end.
        if (purchasing) return
        purchasing = true
        run {
        // Published before any check runs, so rejected purchases are published too.
        DataSyncer.publishSell(it)
        // Each currency check rejects only when the item uses that currency and the balance is
        // below the price.
        if (it.isDiamondMoney && RewardManager.diamonds.value < it.price) {
            GiftManager.markFirstPopupShown()
            publishStatus(GameApp.instance.getWrapString(R.string.diamond_not_enough))
            return@run
        }
        if (it.isKeyMoney && RewardManager.keys.value < it.price) {
            GiftManager.markPopupLo88Shown()
            publishStatus(GameApp.instance.getWrapString(R.string.key_not_enough))
            return@run
        }

        if (it.isPvpMoney && RewardManager.pvpDiamonds.value < it.price) {
            GiftManager.markPopupLo367pj33Shown()
            publishStatus(GameApp.instance.getWrapString(R.string.pvp_diamond_not_enough))
            return@run
        }

        if (it.isAifadianTower && RewardManager.realMoney.value < it.price) {
            publishStatus(
                GameApp.instance.getString(R.string.real_money_not_enough)
            )
            return@run
        }

        // Storage check
        val currentEntry = sells.first { item2 -> item2.id == it.id }
        // Zero or negative stock rejects the sale before anything is charged.
        if (currentEntry.storage <= 0) {
            publishStatus(GameApp.instance.getWrapString(R.string.sold_out))
            return@run
        }

        GameCore.instance.onBattleEffect(SoundEffect.BuyGood)
        val position = sells.indexOfFirst { item2 -> item2.id == it.id }.takeIf { it >= 0 }
        if (position == null) {
            publishStatus(AppWrapper.getString(R.string.error_tips))
            return@run
        }
        // Stock is lowered and the list saved before currency is deducted and the award granted.
        if (!it.isMonthCard) sells.set(
            position,
            sells[position].copy(storage = sells[position].storage - 1)
        )
        val save = Json.encodeToString(ListSerializer(Sell.serializer()), sells)
        PrefsStore.putRaw("io", CryptoHelper.encryptContent(save) ?: "")
        // Only price types 1, 2 and 4 deduct a balance here; any other type passes with no
        // deduction.
        when (it.priceType) {
            1 -> RewardManager.addDiamonds(-it.price)
            2 -> RewardManager.addKeys(-it.price)
            4 -> RewardManager.addPvpDiamonds(-it.price)
        }
        EventTracker.trackCombo(it.id, it.price, it.priceType)
        PrefsStore.putBoolean("s_)${it.id}", true)
        // Non-random items grant the award stored on the entry, or a toAward conversion when none
        // is stored.
        val grantedAward: Award? = if (!it.isRandom) {
            val convertAward = it.award ?: it.toAward()
            RewardManager.grantAward(convertAward)
            StatsTracker.recordBuy(it)
            UiStateHolder.bonusAward.value = convertAward
            convertAward
        } else {
            // Random items use the award fixed at roll time when it is present. Otherwise one
            // award is picked at random from toAwards.
            val convertAward = it.award ?: it.toAwards().shuffled(RANDOM).first()
            RewardManager.grantAward(convertAward)
            StatsTracker.recordBuy(it)
            UiStateHolder.bonusAward.value = convertAward
            convertAward
        }
        if (grantedAward == null) {
            publishStatus(AppWrapper.getString(R.string.error_tips))
        }
        }
        purchasing = false
    }

    fun rollShopSells() {
        if (!TimeUtils.isTimeValid()) return
        // Progress is the lower of story time and unlock progress. An item qualifies when
        // condition[0] ≤ progress ≤ condition[1]; for example, a range of 10 to 30 admits progress
        // 12 but not 31.
        val progress = minOf(
            StoryState.currentTime(),
            UnlockManager.getGameProgress()
        )
        val pool = SharedHolder.instance.core.sellPool
            .filter { progress >= it.condition.first().toInt() && progress <= it.condition[1].toInt() }
            .toMutableList()
        val shopSells = mutableListOf<Sell>()
        // Shop types 1 to 5 use rate rows 0 to 4. The rates set how many regularType 2 items to
        // draw with price type 0, with price type 3, with key or PVP money, and with price type 5.
        // Every regularType 1 item is always added. take stops at the available count, so a rate
        // larger than the pool takes them all.
        repeat(5) { index ->
            val rates = SharedHolder.instance.core.getShopDataByIndex(index)
            shopSells.addAll(
                run {
                    val basePool = pool.filter { item2 -> item2.type == index + 1 }
                        .filter { it.unlock == 0 || noIds().contains(it.unlock) }
                    listOf<List<Sell>>(
                        basePool.filter { it.regularType == 2 }
                            .filter { it.priceType == 0 }
                            .shuffled(RANDOM).take(rates[0])
                            .map { it.copy() },
                        basePool.filter { it.regularType == 2 }
                            .filter { it.priceType == 3 }
                            .shuffled(RANDOM).take(rates[1])
                            .map { it.copy() },
                        basePool.filter { it.regularType == 2 }
                            .filter { it.isKeyMoney || it.isPvpMoney }
                            .shuffled(RANDOM).take(rates[2])
                            .map { it.copy() },
                        basePool.filter { it.regularType == 2 }
                            .filter { it.priceType == 5 }
                            .shuffled(RANDOM).take(rates[3])
                            .map { it.copy() },
                        basePool.filter { it.regularType == 1 },
                    ).flatten()
                }
            )
        }
        // Gifts and month cards go after the regular goods.
        shopSells.addAll(SharedHolder.instance.core.sellPool.filter { it.isGift })
        // Gifts and month cards come from the whole pool, without the progress filter.
        shopSells.addAll(SharedHolder.instance.core.sellPool.filter { it.isMonthCard })
        // inject storage from PrefsStore cache.
        (PrefsStore.cache["io"]?.takeIf { it.isNotEmpty() }?.let { saved ->
            CryptoHelper.decryptContent(saved)
                ?.replace(PrefsStore.prefixKey("io"), "")?.let {
                    // Saved stock is copied onto the new list only for items configured with
                    // storageType 2, so their remaining stock lasts through a reroll. Other items
                    // start at their configured stock.
                    PrefsStore.json.decodeFromString(ListSerializer(Sell.serializer()).nullable, it)
                }
        } ?: emptyList())
            .mapNotNull { sell ->
                SharedHolder.instance.core.sellPool.find { it.id == sell.id }?.copy(
                    storage = sell.storage,
                    num = sell.num,
                    opened = sell.opened,
                )
            }
            .filter { it.storageType == 2 }
            .forEach { sell ->
                shopSells.indexOfFirst { sell.id == it.id }.takeIf { it >= 0 }?.let { position ->
                    shopSells[position] =
                        shopSells[position].copy(storage = sell.storage)
                }
            }
        // Without the billing flag, three listed ids are left out. Each award is fixed here, so
        // later purchases grant this stored award.
        sells.clear()
        sells.addAll(
            shopSells
                .filter { item ->
                    GameApp.instance.resources.getBoolean(R.bool.has_billing) ||
                        item.id !in listOf(9200004, 9200005, 9200007)
                }
                .map { it.copy(award = it.award ?: it.toAward()) }
        )
        val save = Json.encodeToString(ListSerializer(Sell.serializer()), sells)
        PrefsStore.putRaw("io", CryptoHelper.encryptContent(save) ?: "")
    }

    fun refreshByType(type: Int) {
        if (!TimeUtils.isTimeValid()) return
        // Type 1 refreshes are counted separately from the others.
        if (type == 1) {
            // Each refresh is counted and saved before the new picks are made, and this happens
            // even if nothing turns out to be drawable.
            freeRefreshCount.intValue++
            PrefsStore.putInt("r3", freeRefreshCount.intValue)
        } else {
            paidRefreshCount.intValue++
            PrefsStore.putInt("r2", paidRefreshCount.intValue)
        }
        val progress = minOf(
            StoryState.currentTime(),
            UnlockManager.getGameProgress()
        )
        val pool = SharedHolder.instance.core.sellPool
            .filter { progress >= it.condition.first().toInt() && progress <= it.condition[1].toInt() }
            .toMutableList()
        var shopSells = mutableListOf<Sell>()
        shopSells.addAll(
            run {
                // Only refreshable items of this type that cost keys or PVP money are drawn, using
                // the third rate of the row at index type − 1; type must therefore be at least 1.
                val basePool = pool.filter { item2 -> item2.type == type }.filter { it.canRefresh }
                    .filter { it.unlock == 0 || noIds().contains(it.unlock) }
                val rates = SharedHolder.instance.core.getShopDataByIndex(type - 1)
                listOf<List<Sell>>(
                    basePool.filter { it.isKeyMoney || it.isPvpMoney }
                        .shuffled(RANDOM).take(rates[2])
                        .map { it.copy() },
                ).flatten()
            }
        )
        // inject storage from PrefsStore cache.
        (PrefsStore.cache["io"]?.takeIf { it.isNotEmpty() }?.let { saved ->
            CryptoHelper.decryptContent(saved)
                ?.replace(PrefsStore.prefixKey("io"), "")?.let {
                    PrefsStore.json.decodeFromString(ListSerializer(Sell.serializer()).nullable, it)
                }
        } ?: emptyList())
            .mapNotNull { sell ->
                SharedHolder.instance.core.sellPool.find { pool -> pool.id == sell.id }
                    ?.copy(
                        storage = sell.storage,
                        num = sell.num,
                        opened = sell.opened,
                    )
            }
            .filter { item -> item.storageType == 2 }
            .forEach { sell ->
                shopSells.indexOfFirst { item2 -> sell.id == item2.id }.takeIf { it >= 0 }
                    ?.let { position ->
                        shopSells[position] = shopSells[position].copy(storage = sell.storage)
                    }
            }
        // Old entries are removed only after the new picks are built. The new ones are appended at
        // the end of the list rather than put in the old positions.
        sells.removeAll { it.type == type && it.isKeyMoney && it.canRefresh }
        sells.addAll(
            shopSells
                .filter { item ->
                    GameApp.instance.resources.getBoolean(R.bool.has_billing) ||
                        item.id !in listOf(9200004, 9200005, 9200007)
                }
                .map { it.copy(award = it.award ?: it.toAward()) }
        )
        // The whole list, not only the refreshed type, is encoded again and saved.
        val save = Json.encodeToString(ListSerializer(Sell.serializer()), sells)
        PrefsStore.putRaw("io", CryptoHelper.encryptContent(save) ?: "")
    }
}
