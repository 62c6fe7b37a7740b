/*
 * Holds the player's currency balances as guarded integer states, redeems codes, and grants or
 * deducts awards. redeemCode works out which of three code kinds an input is, checks and records
 * its use in PrefsStore, and passes any resulting Award to grantAward, which applies each non-zero
 * field on the main dispatcher. canAffordAward treats an Award as a cost, checks it against
 * balances and party state, and can deduct it. The add helpers change a balance and its running
 * totals together and give the player feedback. loadClaimedCodes must run before the code state
 * maps are read, because they start empty.
 */
package app.pool

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import api.CodeVerifier
import app.ads.SoundManager
import app.battle.SharedHolder
import app.codec.AppInfo
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.gift.GiftManager
import app.holiday.HolidayEventManager
import app.logic.PartyState
import app.monthcard.MonthCardManager
import app.quest.StatsTracker
import app.save.PrefsStore
import app.session.DataSyncer
import app.session.GuardedBoolState
import app.session.GuardedIntState
import app.session.PersistedIntList
import app.share.ShareCodeManager
import app.state2.UiStateHolder
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.EMPTY_REPUTATION
import com.pelsalio.core.model.info.BattleInfoType
import com.pelsalio.core.music.SoundEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import pvp.PvpManager
import pvp.PvpManager2
import tasks.TaskManager
import unlock.UnlockManager

object RewardManager {
    /**
     * Each balance is a GuardedIntState identified by its string argument; every field here passes
     * a different string.
     */
    val keys = GuardedIntState("ka")
    val diamonds = GuardedIntState("an")
    val couponAlly = GuardedIntState("x0jxs1")     // 佣兵招募券
    val couponHero = GuardedIntState("x0jjs")      // 将领招募券
    val couponPack = GuardedIntState("x0jxs3")
    //编码兑换的唯一id
    val claimedCodes = mutableStateListOf<Int>()
    /**
     * Keyed 1 to 11 and empty until loadClaimedCodes fills it.
     */
    val primaryCodeStates = mutableMapOf<Int, MutableState<Boolean>>()
    val secondaryCodeStates = mutableMapOf<Int, MutableState<Boolean>>()
    /**
     * addPvpDiamonds changes this and exchangeablePvpDiamonds together, so both move by the same
     * amount there.
     */
    val pvpDiamonds = GuardedIntState("nkx9")
    val exchangeablePvpDiamonds = GuardedIntState("zznkx9") // 可兑换的
    val lotteryMoney = GuardedIntState("a0byx1")
    val holidayMoney = GuardedIntState("xjlk32")   // 节日币
    val realMoney = GuardedIntState("kxj2")        // 充值
    val warPass = GuardedIntState("w8l")
    val warPass2 = GuardedIntState("w8xxl")
    val warPass3 = GuardedIntState("wkxxl")
    val shareCount = GuardedIntState("k2")
    /**
     * Seeded with EMPTY_REPUTATION; canAffordAward compares it position by position with an
     * award's reputation list.
     */
    val reputations = PersistedIntList("llopx", EMPTY_REPUTATION.toMutableStateList())
    /**
     * totalDiamonds and totalKeys receive every change passed to addDiamonds and addKeys, negative
     * ones included, so they track the net sum of those changes rather than only gains.
     */
    val totalDiamonds = GuardedIntState("kkls")
    val totalKeys = GuardedIntState("2kls")
    val extraCurrency = GuardedIntState("aodnm")
    /**
     * Grows by the size of each negative addKeys call, so it counts keys spent through that
     * method.
     */
    val keysSpent = GuardedIntState("kan8")

    fun loadClaimedCodes() {
        // Builds keys 1 through 11 in each map, with the number in the name rising by one per key:
        // key 1 maps to "cc10001" in the primary map and to "cc10011" in the secondary map. Adding
        // to a map replaces entries that already have the same key.
        primaryCodeStates += (0..10).associate { it + 1 to GuardedBoolState("cc${10001 + it}") }
        secondaryCodeStates += (0..10).associate { it + 1 to GuardedBoolState("cc${10011 + it}") }
        // A missing cache entry and an empty string both yield an empty list.
        val savedCodes = PrefsStore.cache["ca"] ?: ""
        val codeList = if (savedCodes.isNotEmpty()) {
            // PrefsStore.prefixKey("ca") is removed from the decrypted text before JSON decoding;
            // a null decryption skips decoding.
            val decodedCodes = CryptoHelper.decryptContent(savedCodes)?.replace(PrefsStore.prefixKey("ca"), "")
            // Decoded as a nullable list of Int, so a JSON null becomes an empty list on the next
            // line.
            val list = decodedCodes?.let { PrefsStore.json.decodeFromString(ListSerializer(Int.serializer()).nullable, it) }
            list ?: emptyList()
        } else {
            emptyList()
        }
        // Appends to whatever the list already holds.
        claimedCodes += codeList
    }
    /**
     * 检查并消费奖励
     */
    fun canAffordAward(award: Award, isExecute: Boolean = false): Boolean {
        // Every positive amount must be covered, and the first shortfall returns false before
        // anything is deducted.
        if (award.diamond > 0 && award.diamond > diamonds.value) return false
        if (award.pvpDiamond > 0 && award.pvpDiamond > pvpDiamonds.value) return false
        if (award.key > 0 && award.key > keys.value) return false
        // Indexes PartyState.resourceList by the award's resource indices, so that list needs at
        // least as many entries as award.resources.
        for (index in award.resources.indices) {
            if (award.resources[index] != 0 && award.resources[index] > PartyState.resourceList[index]) {
                return false
            }
        }
        // Passes when the current title level is at least titleLevel minus one. With level 2, a
        // titleLevel of 3 passes because 2 + 1 < 3 is false, while a titleLevel of 4 fails.
        if (award.titleLevel != 0) {
            if (PartyState.titleState.value.level + 1 < award.titleLevel) {
                return false
            }
        }
        // zip stops at the shorter list, so reputation entries past either list's length are not
        // compared.
        if (award.reputations.any { it != 0 }) {
            if (!reputations.zip(award.reputations).all { (have, need) -> have >= need }) {
                return false
            }
        }
        // Always evaluated, even when the award has no fenroDor entries; the result depends on
        // perBiggerI.
        if (!PartyState.adventurePropsState.value.perBiggerI(award.fenroDor)) {
            return false
        }
        // Each listed skill only has to be learned already; executing does not remove it.
        for (skill in award.skills) {
            if (PartyState.learnedSkillState.none { it.id == skill.id }) {
                return false
            }
        }
        // Only resources, diamonds, keys and pvp diamonds are deducted; the reputation, title,
        // fenroDor and skill conditions are checked but left unchanged. The deduction is launched
        // on the main dispatcher, so true is returned before any balance has changed.
        if (isExecute) {
            GameApp.globalScope.launch(Dispatchers.Main) {
                PartyState.applyResourceChanges(award.resources.map { -it })
                addDiamonds(-award.diamond)
                addKeys(-award.key)
                if (award.pvpDiamond != 0) {
                    addPvpDiamonds(-award.pvpDiamond)
                }
            }
        }
        return true
    }

    /**
     * Tries three readings in order and stops at the first that matches: a verified share token,
     * then an encrypted uid starting with "u_", then a static code from AwardTable. Each outcome
     * is reported through publishStatus or by setting UiStateHolder.bonusAward. The work runs on
     * the global scope, so the caller returns before the result is known.
     */
    fun redeemCode(input: String) {
        GameApp.globalScope.launch {
            if (CryptoHelper.verifyToken(input)) {
                // Both server paths need a logged-in session token and its encrypted form; if
                // either is missing, the path stops with a status message.
                val currentToken = GameApp.instance.sessionToken ?: return@launch publishStatus(GameApp.instance.getWrapString(
                    R.string.confirm_login))
                val authToken = CryptoHelper.encryptContent(currentToken) ?: return@launch publishStatus(GameApp.instance.getWrapString(
                    R.string.code_error))
                val codeKey = CryptoHelper.decodeObjectId(input)
                // A non-zero long stored under the decoded id means this device has already used
                // the share code.
                if (PrefsStore.getLong(codeKey) != 0L) {
                    return@launch publishStatus(GameApp.instance.getWrapString(R.string.share_code_already_used_by_you))
                }
                if (input == GameApp.instance.encodedToken) {
                    return@launch publishStatus(GameApp.instance.getWrapString(R.string.share_code_can_not_use_your_own))
                }
                // The server call is made only after all local checks pass.
                val award = CodeVerifier.fetchShareAward(currentToken, input, authToken, AppInfo.getVersionCode())
                if (!award.valid) {
                    return@launch publishStatus(GameApp.instance.getWrapString(R.string.code_error_tips2))
                } else if (ShareCodeManager.useOtherCount.value >= SharedHolder.instance.core.maxUseOtherCount) {
                    return@launch publishStatus(GameApp.instance.getWrapString(R.string.top_share_award_tips,
                        SharedHolder.instance.core.maxUseOtherCount))
                }
                // The code is marked used and the use count raised before the empty check, so a
                // valid but empty award still uses up the code and one use.
                PrefsStore.putLong(codeKey, 1L)
                ShareCodeManager.useOtherCount.value++
                if (award.isEmpty()) return@launch
                grantAward(award)
                UiStateHolder.bonusAward.value = award
                return@launch
            }
            // Reached only when the input is not a verified share token.
            val uid = CryptoHelper.decryptContent(input)
            if (uid != null && uid.startsWith("u_")) {
                // Keyed by the raw input string, unlike the share path, which keys by the decoded
                // object id.
                if (PrefsStore.getLong(input) != 0L) {
                    return@launch publishStatus(GameApp.instance.getWrapString(R.string.code_already_used_by_you))
                }
                val currentToken = GameApp.instance.sessionToken ?: return@launch publishStatus(GameApp.instance.getWrapString(
                    R.string.confirm_login))
                val authToken = CryptoHelper.encryptContent(currentToken) ?: return@launch publishStatus(GameApp.instance.getWrapString(
                    R.string.code_error))
                val award = CodeVerifier.loadCodeAward(currentToken, uid, authToken, AppInfo.getVersionCode())
                if (!award.valid) return@launch publishStatus(GameApp.instance.getWrapString(R.string.code_error_tips2))
                // Marked used as soon as the award is valid, before the messages and the empty
                // check.
                PrefsStore.putLong(input, 1L)
                if (award.unlockList.isNotEmpty()) {
                    // An unlock notice takes precedence over the award's own message; only one of
                    // the two is shown.
                    publishStatus(GameApp.instance.getWrapString(R.string.unlocked_tips))
                } else if (award.message.isNotEmpty()) {
                    publishStatus(award.message)
                }
                if (award.isEmpty()) return@launch
                // A month-card award is fulfilled by buying the matching sell-pool entry instead
                // of granting its fields. If no entry has that sellId, nothing is bought.
                if (award.isMonthCard()) {
                    val pool = SharedHolder.instance.core.sellPool.firstOrNull { it.id == award.sellId }
                    if (pool != null) {
                        MonthCardManager.buy(pool)
                    }
                } else {
                    grantAward(award)
                    UiStateHolder.bonusAward.value = award
                }
                // Recorded for both month-card and ordinary awards whenever the award is not
                // empty.
                MelmeZoManager.purchaseSellById(award.sellId)
                GiftManager.onGiftPurchased(award.sellId)
                return@launch
            }
            // The time check sits inside the predicate, so when TimeUtils.isTimeValid() is false
            // no code matches and the player sees code_not_found.
            val matchedAward = AwardTable.awards.firstOrNull { it.code == input && TimeUtils.isTimeValid() }
            if (matchedAward != null) {
                // A static code can be claimed only once, and its stored flag is set before the
                // award is granted.
                if (PrefsStore.getLong(matchedAward.code) == 0L) {
                    PrefsStore.putLong(matchedAward.code, 1L)
                    grantAward(matchedAward)
                    UiStateHolder.bonusAward.value = matchedAward
                } else {
                    publishStatus(GameApp.instance.getWrapString(R.string.code_used))
                }
            } else {
                publishStatus(GameApp.instance.getWrapString(R.string.code_not_found))
            }
        }
    }
    /**
     * 奖励获取
     */
    suspend fun grantAward(award: Award) {
        // Switches to the main dispatcher, so callers on any dispatcher may call it and all state
        // updates and battle messages happen there. A field is applied only when it is non-zero or
        // non-empty. Most currency fields add negative amounts as they are, so an award can also
        // take currency away.
        withContext(Dispatchers.Main) {
            StatsTracker.recordAward(award)
            SoundManager.playSoundEffect(SoundEffect.GainAward)
            if (award.diamond != 0) {
                addDiamonds(award.diamond)
            }
            if (award.pvpDiamond != 0) {
                addPvpDiamonds(award.pvpDiamond)
            }
            if (award.pvpScore != 0) {
                // pvpScore adds to PvpManager2.baseRating, while pvp2Score below adds to
                // PvpManager.scoreThreshold.
                PvpManager2.baseRating.value += award.pvpScore
            }
            if (award.pvp2Score != 0) {
                PvpManager.scoreThreshold.value += award.pvp2Score
            }
            if (award.resources.any { it != 0 }) {
                PartyState.applyResourceChanges(award.resources)
            }
            if (award.key != 0) {
                addKeys(award.key)
            }
            if (award.lotteryMoney != 0) {
                lotteryMoney.value += award.lotteryMoney
            }
            if (award.couponAlly != 0) {
                couponAlly.value += award.couponAlly
            }
            if (award.couponHero != 0) {
                couponHero.value += award.couponHero
            }
            // electric goes through recordShare, which schedules a game reload on its own
            // coroutine after two seconds; the remaining steps of this award run without waiting
            // for it.
            if (award.electric != 0) {
                recordShare(award.electric)
            }
            if (award.realMoney != 0) {
                realMoney.value += award.realMoney
            }
            if (award.holidayMoney != 0) {
                holidayMoney.value += award.holidayMoney
            }
            if (award.warPass != 0) {
                warPass.value += award.warPass
            }
            if (award.warPass2 != 0) {
                warPass2.value += award.warPass2
            }
            if (award.warPass3 != 0) {
                warPass3.value += award.warPass3
            }
            if (award.exp != 0) {
                PartyState.gainExp(award.exp)
            }
            // Heals only for positive amounts, and each heal shows a battle message.
            if (award.allHeal > 0) {
                PartyState.healAllAllies(award.allHeal)
                SharedHolder.instance.showBattleInfo(
                    GameApp.instance.getWrapString(R.string.gain_heal_all), BattleInfoType.Battle
                )
            }
            if (award.battleHeal > 0) {
                PartyState.healBattleAllies(award.battleHeal)
                SharedHolder.instance.showBattleInfo(
                    GameApp.instance.getWrapString(R.string.gain_heal_battle), BattleInfoType.Battle
                )
            }
            if (award.titleId > 0) {
                PartyState.setTitleById(award.titleId)
            }
            // Each entry pairs an ally uuid with the skill that replaces that ally's skill, and
            // the message shows the new skill's name.
            award.upgradeSkills.forEach { (allyUuid, newSkill) ->
                PartyState.updateAllySkill(allyUuid, newSkill)
                SharedHolder.instance.showBattleInfo(
                    GameApp.instance.getWrapString(R.string.gain_skill_upgrade) + newSkill.name, BattleInfoType.Battle
                )
            }
            award.upgradeAllies.forEach {
                PartyState.upgradeAlly(it)
                SharedHolder.instance.showBattleInfo(
                    GameApp.instance.getWrapString(R.string.gain_skill_upgrade) + it.getName(), BattleInfoType.Battle
                )
            }
            // Additions run before loseAllies, so when an award adds and removes the same ally,
            // the removal is applied last.
            for (ally in award.allies) {
                PartyState.addAlly(ally)
                SharedHolder.instance.showBattleInfo(
                    GameApp.instance.getWrapString(R.string.gain_ally, ally.getName(),ally.num), BattleInfoType.Battle
                )
            }
            for (equip in award.equips) {
                PartyState.equipItem(equip)
                SharedHolder.instance.showBattleInfo(
                    GameApp.instance.getWrapString(R.string.gain_equip) + equip.name, BattleInfoType.Battle
                )
            }
            for (ally in award.loseAllies) {
                PartyState.removeAlly(ally)
                SharedHolder.instance.showBattleInfo(
                    GameApp.instance.getWrapString(R.string.lose_ally) + ally.getName(), BattleInfoType.Battle
                )
            }
            // outAllies are published through DataSyncer and handed to allyManager rather than
            // added to the party, and no message is shown.
            for (ally in award.outAllies) {
                DataSyncer.publishAlly(ally)
                SharedHolder.instance.allyManager.add(ally)
            }
            for (skill in award.skills) {
                PartyState.learnSkill2(skill)
                SharedHolder.instance.showBattleInfo(
                    GameApp.instance.getWrapString(R.string.gain_title) + skill.name, BattleInfoType.Battle
                )
            }
            for (skill in award.loseSkills) {
                PartyState.forgetLearnedSkill(skill)
                SharedHolder.instance.showBattleInfo(
                    GameApp.instance.getWrapString(R.string.lose_skill_card) + skill.name, BattleInfoType.Battle
                )
            }
            if (award.fenroDor.isNotEmpty()) {
                PartyState.applyAdventureProps(award.fenroDor)
            }
            if (award.battleProperty.isNotEmpty) {
                PartyState.addBattleProperty(award.battleProperty)
            }
            // Unlocks are applied last, after all party changes.
            for (unlock in award.unlockList) {
                UnlockManager.applyUnlock(unlock)
            }
        }
    }


    /**
     * 钻石
     */
    fun addDiamonds(diamond: Int) {
        // Adds the signed amount to both the balance and totalDiamonds, so adding 100 and then -30
        // leaves both 70 higher. A positive amount shows a gain message; zero or a negative amount
        // plays the money sound instead.
        diamonds.value += diamond
        totalDiamonds.value += diamond
        if (diamond > 0) {
        SharedHolder.instance.showBattleInfo(
            GameApp.instance.getWrapString(R.string.gain_diamond) + diamond, BattleInfoType.ExtraSkill
        )
        } else {
           GameCore.instance.onBattleEffect(SoundEffect.UserMoney)
        }
    }
    /**
     * 增加分享计数，并在延迟后重新加载游戏
     */
    suspend fun recordShare(counter: Int) {
        // Raises the share count and the task and holiday counters by the same amount and sets the
        // "qnmx" flag. It then reloads the game two seconds later on the IO dispatcher, without
        // suspending the caller for that delay.
        withContext(Dispatchers.Main) {
            shareCount.value += counter
            TaskManager.addCounter(counter)
            HolidayEventManager.addToCounter(counter)
            PrefsStore.putBoolean("qnmx", true)
            GameApp.globalScope.launch(Dispatchers.IO) {
                delay(2000)
                GameApp.instance.reloadGame()
            }
        }
    }
    /**
     * 节日付
     */
    fun addHolidayMoney(money:Int){
        // Changes only the holiday balance, with no message or sound, unlike the other add
        // helpers.
        holidayMoney.value += money
    }

    /**
     * addKeys(-5) lowers keys and totalKeys by 5, raises keysSpent by 5 and plays the money sound;
     * a positive amount shows a gain message instead.
     */
    fun addKeys(num: Int) {
        keys.value += num
        totalKeys.value += num
        if (num > 0) {
        SharedHolder.instance.showBattleInfo(
            GameApp.instance.getWrapString(R.string.gain_keys) + num, BattleInfoType.ExtraSkill
        )
        } else {
            keysSpent.value += -num
           GameCore.instance.onBattleEffect(SoundEffect.UserMoney)
        }

    }

    /**
     * Moves the balance and its exchangeable part by the same amount, so spending also lowers the
     * exchangeable part.
     */
    fun addPvpDiamonds(num:Int) {
        pvpDiamonds.value += num
        exchangeablePvpDiamonds.value += num
        if (num > 0) {
            SharedHolder.instance.showBattleInfo(
                GameApp.instance.getWrapString(R.string.gain_pvp_diamond)+num,BattleInfoType.ExtraSkill)
        } else {
            GameCore.instance.onBattleEffect(SoundEffect.UserMoney)
        }
    }

    /**
     * Plays the money sound for any amount, positive or negative, and shows no gain message.
     */
    fun addRealMoney(num:Int){
        realMoney.value += num
       GameCore.instance.onBattleEffect(SoundEffect.UserMoney)
    }
}
