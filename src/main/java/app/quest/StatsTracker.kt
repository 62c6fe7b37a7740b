/*
 * Counts player actions in PrefsStore under keys built from a QuestType code plus an optional
 * suffix such as a stage, sell type, race or item group. Most writes come in pairs, one key
 * prefixed "az" and a copy prefixed "k_)az", so a new record method should write both. Action
 * counters use increaseInt and accumulate, while progress, star and talent records use putInt and
 * overwrite. The only state held here is endingQuestIds.
 */
package app.quest

import app.battle.SharedHolder
import app.clock.DifficultySelectionStore
import app.config2.TalentManager
import app.save.PrefsStore
import award.MelmeZoManager
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.isMagic
import com.pelsalio.core.model.skill.isProfession

object StatsTracker {
    /**
     * Built once on first access of the object, so gameTaskPool must already be loaded. It keeps
     * ENDING tasks whose first subType exceeds 10000, takes those subType values, and needs each
     * such task to have a non-empty subType.
     */
    val endingQuestIds: List<Int> = SharedHolder.instance.core.gameTaskPool
        .filter { it.type == QuestType.ENDING.code && it.subType.first() > 10000 }
        .map { it.subType.first() }

    /**
     * Reads the ks8x counter that resetStartFlags increases.
     */
    fun readStoredValue(): Int = PrefsStore.getInt("ks8x")

    /**
     * Hero draws go under suffix 1 and ally draws under suffix 2. value is added, not stored.
     */
    fun saveDrawRecord(isTen: Boolean, value: Int) {
        // The branch follows isTen only: true writes suffix 1 and false writes suffix 2, each
        // under both prefixes.
        if (isTen) {
            PrefsStore.increaseInt("az${QuestType.DRAW.code}_1", value)
            PrefsStore.increaseInt("k_)az${QuestType.DRAW.code}_1", value)
        } else {
            PrefsStore.increaseInt("az${QuestType.DRAW.code}_2", value)
            PrefsStore.increaseInt("k_)az${QuestType.DRAW.code}_2", value)
        }
    }

    /**
     * Overwrites progress with value for every stage from 1 up to the selected difficulty id, plus
     * the unsuffixed key. With id 3 that is stages 1 to 3 and the unsuffixed key, eight writes,
     * and higher stages keep their old values.
     */
    fun resetGameProgress(value: Int) {
        val maxStage = DifficultySelectionStore.selectedDifficulty.id
        for (stage in 1..maxStage) {
            PrefsStore.putInt(
                "k_)az${QuestType.GAME_PROGRESS.code}_$stage",
                value
            )
            PrefsStore.putInt(
                "az${QuestType.GAME_PROGRESS.code}_$stage",
                value
            )
        }
        PrefsStore.putInt(
            "k_)az${QuestType.GAME_PROGRESS.code}",
            value
        )
        PrefsStore.putInt(
            "az${QuestType.GAME_PROGRESS.code}",
            value
        )
        MelmeZoManager.addDrawProgress(value)
    }

    fun recordBuy(sell: Sell) {
        // There is one counter per sell.type, raised by increaseInt's default step.
        PrefsStore.increaseInt("az${QuestType.BUY.code}_${sell.type}")
        PrefsStore.increaseInt("k_)az${QuestType.BUY.code}_${sell.type}")
    }

    fun recordDoneEvent(event: Event) {
        // Keyed by event.play rather than event id, so events with the same play share a counter,
        // as in recordEnterEvent.
        PrefsStore.increaseInt("az${QuestType.DONE_EVENT.code}_${event.play}")
        PrefsStore.increaseInt("k_)az${QuestType.DONE_EVENT.code}_${event.play}")
    }

    fun recordEndingEvent(event: Event, isTerminus: Boolean) {
        // Needs isTerminus plus either isEnd or an id found in endingQuestIds. It then sets k_)az
        // flags only, one for the selected difficulty and one with suffix 0 for any difficulty: id
        // 10234 at difficulty 2 gives keys ending _10234_2 and _10234_0.
        if ((event.isEnd || endingQuestIds.contains(event.id)) && isTerminus) {
            PrefsStore.putBoolean(
                "k_)az${QuestType.ENDING.code}_${event.id}_${DifficultySelectionStore.selectedDifficulty.id}",
                true
            )
            PrefsStore.putBoolean(
                "k_)az${QuestType.ENDING.code}_${event.id}_0",
                true
            )
        }
    }

    fun recordEnterEvent(event: Event) {
        PrefsStore.increaseInt("az${QuestType.ENTER_EVENT.code}_${event.play}")
        PrefsStore.increaseInt("k_)az${QuestType.ENTER_EVENT.code}_${event.play}")
    }

    /**
     * GAIN_ITEM suffixes are 40 for equipment, 1 plus the star for allies with 10 as the all-ally
     * total, 20 and 30 for skills, and 5 plus a one-based index for resources.
     */
    fun recordAward(award: Award) {
        if (award.equips.isNotEmpty()) {
            // Each equip entry adds one, and no quantity is read.
            for (equip in award.equips) {
                PrefsStore.increaseInt(
                    "az${QuestType.GAIN_ITEM.code}_40",
                    1
                )
                PrefsStore.increaseInt(
                    "k_)az${QuestType.GAIN_ITEM.code}_40",
                    1
                )
            }
        }

        if (award.allies.isNotEmpty()) {
            for (ally in award.allies) {
                // The star is appended as text, so a star-3 ally raises _13, and both it and _10
                // grow by ally.num.
                PrefsStore.increaseInt(
                    "az${QuestType.GAIN_ITEM.code}_1${ally.star}",
                    ally.num
                )
                PrefsStore.increaseInt(
                    "k_)az${QuestType.GAIN_ITEM.code}_1${ally.star}",
                    ally.num
                )
                PrefsStore.increaseInt(
                    "az${QuestType.GAIN_ITEM.code}_10",
                    ally.num
                )
                PrefsStore.increaseInt(
                    "k_)az${QuestType.GAIN_ITEM.code}_10",
                    ally.num
                )
            }
        }

        if (award.skills.isNotEmpty()) {
            for (skill in award.skills) {
                // isMagic is checked first, so a skill that is both counts under 20 only, and a
                // skill that is neither is not counted.
                when {
                    skill.isMagic -> {
                        PrefsStore.increaseInt(
                            "az${QuestType.GAIN_ITEM.code}_20",
                            1
                        )
                        PrefsStore.increaseInt(
                            "k_)az${QuestType.GAIN_ITEM.code}_20",
                            1
                        )
                    }

                    skill.isProfession -> {
                        PrefsStore.increaseInt(
                            "az${QuestType.GAIN_ITEM.code}_30",
                            1
                        )
                        PrefsStore.increaseInt(
                            "k_)az${QuestType.GAIN_ITEM.code}_30",
                            1
                        )
                    }
                }
            }
        }

        val resources = award.resources
        // Only positive amounts count: index 0 maps to _51 and index 3 to _54.
        if (resources.any { it > 0 }) {
            resources.forEachIndexed { index, amount ->
                if (amount > 0) {
                    PrefsStore.increaseInt(
                        "az${QuestType.GAIN_ITEM.code}_5${index + 1}",
                        amount
                    )
                    PrefsStore.increaseInt(
                        "k_)az${QuestType.GAIN_ITEM.code}_5${index + 1}",
                        amount
                    )
                }
            }
        }
    }

    fun recordKills(enemies: List<Role>) {
        // The total grows by the list size, so an empty list adds zero.
        PrefsStore.increaseInt(
            "az${QuestType.KILL.code}",
            enemies.size
        )
        PrefsStore.increaseInt(
            "k_)az${QuestType.KILL.code}",
            enemies.size
        )

        for (enemy in enemies) {
            PrefsStore.increaseInt(
                "az${QuestType.KILL.code}_${enemy.race.raceType}",
                1
            )
            PrefsStore.increaseInt(
                "k_)az${QuestType.KILL.code}_${enemy.race.raceType}",
                1
            )

            // Country counters start at suffix 11, so country index 0 goes to _11 and 2 to _13.
            // Races without a country index skip this.
            enemy.race.getRaceCountryIndex()?.let { countryId ->
                PrefsStore.increaseInt(
                    "az${QuestType.KILL.code}_${countryId + 11}",
                    1
                )
                PrefsStore.increaseInt(
                    "k_)az${QuestType.KILL.code}_${countryId + 11}",
                    1
                )
            }
        }
    }

    /**
     * Stage n uses 27000 + 3 × (n − 1) + lineIndex, so stage 1 with lineIndex 2 gives 27002 and
     * stage 2 with lineIndex 1 gives 27004. lineIndex must stay within 0 to 2 or it reaches the
     * next stage's keys.
     */
    fun recordFatalPlayStart(lineIndex: Int) {
        PrefsStore.increaseInt(
            "az${QuestType.FATAL_PLAY.code}_${27000 + lineIndex}",
            1
        )
        PrefsStore.increaseInt(
            "k_)az${QuestType.FATAL_PLAY.code}_${27000 + lineIndex}",
            1
        )
    }

    fun recordFatalPlayStage2(lineIndex: Int) {
        PrefsStore.increaseInt(
            "az${QuestType.FATAL_PLAY.code}_${27003 + lineIndex}",
            1
        )
        PrefsStore.increaseInt(
            "k_)az${QuestType.FATAL_PLAY.code}_${27003 + lineIndex}",
            1
        )
    }

    fun recordFatalPlayStage3(lineIndex: Int) {
        PrefsStore.increaseInt(
            "az${QuestType.FATAL_PLAY.code}_${27006 + lineIndex}",
            1
        )
        PrefsStore.increaseInt(
            "k_)az${QuestType.FATAL_PLAY.code}_${27006 + lineIndex}",
            1
        )
    }

    fun recordFatalPlayStage4(lineIndex: Int) {
        PrefsStore.increaseInt(
            "az${QuestType.FATAL_PLAY.code}_${27009 + lineIndex}",
            1
        )
        PrefsStore.increaseInt(
            "k_)az${QuestType.FATAL_PLAY.code}_${27009 + lineIndex}",
            1
        )
    }

    fun recordFatalPlayStage5(lineIndex: Int) {
        PrefsStore.increaseInt(
            "az${QuestType.FATAL_PLAY.code}_${27012 + lineIndex}",
            1
        )
        PrefsStore.increaseInt(
            "k_)az${QuestType.FATAL_PLAY.code}_${27012 + lineIndex}",
            1
        )
    }

    /**
     * The last stage, where lineIndex 0 to 2 gives 27015 to 27017.
     */
    fun recordFatalPlayStage6(lineIndex: Int) {
        PrefsStore.increaseInt(
            "az${QuestType.FATAL_PLAY.code}_${27015 + lineIndex}",
            1
        )
        PrefsStore.increaseInt(
            "k_)az${QuestType.FATAL_PLAY.code}_${27015 + lineIndex}",
            1
        )
    }

    fun recordStarUp(ally: Ally, value: Int) {
        // Only isHero picks the key, and value replaces the stored one, so a lower value
        // overwrites a higher one.
        if (ally.isHero) {
            PrefsStore.putInt(
                "az${QuestType.STAR_UP.code}_1",
                value
            )
            PrefsStore.putInt(
                "k_)az${QuestType.STAR_UP.code}_1",
                value
            )
        } else {
            PrefsStore.putInt(
                "az${QuestType.STAR_UP.code}_2",
                value
            )
            PrefsStore.putInt(
                "k_)az${QuestType.STAR_UP.code}_2",
                value
            )
        }
    }

    fun resetStartFlags() {
        // Increases rather than clears: the k_)az START_GAME suffix-2 key and the ks8x counter go
        // up.
        PrefsStore.increaseInt("k_)az${QuestType.START_GAME.code}_2")
        PrefsStore.increaseInt("ks8x")
    }

    fun recordStartGameOnce() {
        // Only the az key is written, always with 1, so repeat calls leave it at 1.
        PrefsStore.putInt("az${QuestType.START_GAME.code}_1", 1)
    }

    fun recordTalentUp(value: Int) {
        PrefsStore.putInt(
            "az${QuestType.TALENT_UP.code}_1",
            value
        )
        PrefsStore.putInt(
            "k_)az${QuestType.TALENT_UP.code}_1",
            value
        )

        // Stores the total of all talent levels as they stand when this runs.
        val totalTalentLevel = TalentManager.getTalentLevels().values.sum()
        // Levels are read at call time, so calling this before an upgrade is applied stores the
        // old total.
        PrefsStore.putInt(
            "az${QuestType.TALENT_UP.code}_2",
            totalTalentLevel
        )
        PrefsStore.putInt(
            "k_)az${QuestType.TALENT_UP.code}_2",
            totalTalentLevel
        )
    }

    fun recordTowerBattle() {
        // Adds one per call under a key with no suffix.
        PrefsStore.increaseInt(
            "az${QuestType.TOWER_BATTLE.code}",
            1
        )
        PrefsStore.increaseInt(
            "k_)az${QuestType.TOWER_BATTLE.code}",
            1
        )
    }

    fun recordEvlaViaChallenge() {
        // Adds one per call under an unsuffixed key, like recordTowerBattle.
        PrefsStore.increaseInt(
            "az${QuestType.WORLD_BOSS_CHALLENGE.code}",
            1
        )
        PrefsStore.increaseInt(
            "k_)az${QuestType.WORLD_BOSS_CHALLENGE.code}",
            1
        )
    }
}
