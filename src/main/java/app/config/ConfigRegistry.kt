/*
 * Holds the fixed list of config files the game reads, each paired with the parser for its line
 * format, and loads them all into a ConfigHolder. loadConfigs moves to the IO dispatcher and
 * starts one async task per file. Each task fills that file's entries and then hands them to the
 * holder under the file name. loadConfigs returns only after every task has finished. The same
 * list also drives zipAssets, which packs these files by name.
 */
package app.config

import com.pelsalio.core.config.AllyConfigParser
import com.pelsalio.core.config.ArenaConfigParser
import com.pelsalio.core.config.LorviDorConfigParser
import com.pelsalio.core.config.BuffConfigParser
import com.pelsalio.core.config.CommonConfigParser
import com.pelsalio.core.config.ConfigHolder
import com.pelsalio.core.config.DayRewardConfigParser
import com.pelsalio.core.config.DifficultConfigParser
import com.pelsalio.core.config.DrawAwardConfigParser
import com.pelsalio.core.config.DrawItemConfigParser
import com.pelsalio.core.config.DrawTypeConfigParser
import com.pelsalio.core.config.EquipmentConfigParser
import com.pelsalio.core.config.EventConfigParser
import com.pelsalio.core.config.GiftConfigParser
import com.pelsalio.core.config.MapConfigParser
import com.pelsalio.core.config.MissionConfigParser
import com.pelsalio.core.config.MelmeZoActivityConfigParser
import com.pelsalio.core.config.PoolConfigParser
import com.pelsalio.core.config.PvpConfigParser
import com.pelsalio.core.config.QuestConfigParser
import com.pelsalio.core.config.RaceConfigParser
import com.pelsalio.core.config.ScrollConfigParser
import com.pelsalio.core.config.SellConfigParser
import com.pelsalio.core.config.SignConfigParser
import com.pelsalio.core.config.SkillConfigParser
import com.pelsalio.core.config.TalentConfigParser
import com.pelsalio.core.config.TitleConfigParser
import com.pelsalio.core.config.TowerConfigParser
import com.pelsalio.core.config.TurnTableConfigParser
import com.pelsalio.core.config.UnlockConfigParser
import com.pelsalio.core.config.VipConfigParser
import com.pelsalio.core.config.EvlaViaConfigParser
import com.pelsalio.core.config.VIP_FILE_NAME
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * 游戏中的所有配置文件
 */
object ConfigRegistry {

    /**
     * This order is the order in which zipAssets writes entries; loading runs in parallel, so it
     * does not depend on it. Some parsers serve more than one file, such as BuffConfigParser for
     * buff.txt and combinedbuff.txt. No entry sets shuffle, so every file keeps its line order.
     */
    val fileConfigs = listOf(
        ConfigFile("buff.txt", BuffConfigParser()),
        ConfigFile("skill.txt", SkillConfigParser()),
        ConfigFile("race.txt", RaceConfigParser()),
        ConfigFile("equipment.txt", EquipmentConfigParser()),
        ConfigFile("drawreward.txt", DrawAwardConfigParser()),
        ConfigFile("common.txt", CommonConfigParser()),
        ConfigFile("talent.txt", TalentConfigParser()),
        ConfigFile("sell.txt", SellConfigParser()),
        ConfigFile("task.txt", QuestConfigParser()),
        ConfigFile("unlock.txt", UnlockConfigParser()),
        ConfigFile("scroll.txt", ScrollConfigParser()),
        ConfigFile("ally.txt", AllyConfigParser()),
        ConfigFile("difficult.txt", DifficultConfigParser()),
        ConfigFile("draw.txt", DrawItemConfigParser()),
        ConfigFile("drawType.txt", DrawTypeConfigParser()),
        ConfigFile("map.txt", MapConfigParser()),
        ConfigFile("gift.txt", GiftConfigParser()),
        ConfigFile("event.txt", EventConfigParser()),
        ConfigFile("pool.txt", PoolConfigParser()),
        ConfigFile("sign.txt", SignConfigParser()),
        ConfigFile(VIP_FILE_NAME, VipConfigParser()),
        ConfigFile("arena2.txt", ArenaConfigParser()),
        ConfigFile("combinedbuff.txt", BuffConfigParser()),
        ConfigFile("lorvidor.txt", LorviDorConfigParser()),
        ConfigFile("lorvidor2.txt", LorviDorConfigParser()),
        ConfigFile("minibattlepass.txt", LorviDorConfigParser()),
        ConfigFile("monthlydrawactivity.txt", MelmeZoActivityConfigParser()),
        ConfigFile("position.txt", TitleConfigParser()),
        ConfigFile("mission.txt", MissionConfigParser()),
        ConfigFile("pvp.txt", PvpConfigParser()),
        ConfigFile("dayreward.txt", DayRewardConfigParser()),
        ConfigFile("turntable.txt", TurnTableConfigParser()),
        ConfigFile("tower.txt", TowerConfigParser()),
        ConfigFile("evlavia.txt", EvlaViaConfigParser())
    )

    /**
     * Calling this again does not re-read files whose entries are already filled, since
     * loadEntries returns early; the holder still receives those cached lists again.
     */
    suspend fun loadConfigs(holder: ConfigHolder) {
        withContext(Dispatchers.IO) {
            // If any file fails to read or parse, awaitAll throws and the surrounding withContext
            // cancels the other tasks, so the holder may be left with only some files set.
            fileConfigs.map { config ->
                async {
                    config.loadEntries()
                    // Runs after loadEntries within the same task, so the holder gets each list
                    // only once it is filled.
                    holder.setGameConfig(config.fileName, config.entries)
                }
            }.awaitAll()
        }
    }
}
