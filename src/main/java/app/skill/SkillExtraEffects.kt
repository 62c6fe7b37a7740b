/*
 * Turns a skill's extra effect entries into changes to party state and rewards, plus a log of
 * extra-skill info. It can also undo part of those changes, or total their properties without
 * changing anything. Each entry is an index from special() that reads parallel values in
 * effectType, subType and effectNum. The effectType's type chooses the branch, subType picks a
 * property, pool, race, id or count, and effectNum gives the amount. applyExtraEffects logs
 * through GameCore and writes through PartyState or RewardManager. revertExtraEffects replays only
 * the property and exp branches with the sign flipped, so it cancels them only after
 * applyExtraEffects ran for the same skill.
 */
package app.skill

import app.battle.SharedHolder
import app.logic.PartyState
import app.pool.RewardManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.info.addExtraSkillInfo
import com.pelsalio.core.logic.skill.special
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.gainSkillPools
import com.pelsalio.core.model.getRaceTypeName
import com.pelsalio.core.model.toAward
import com.pelsalio.core.model.toAwards
import com.pelsalio.core.model.property.AdventureProps
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.util.RANDOM
import kotlin.math.roundToInt

/**
 * Holds no state of its own; all writes go to PartyState, RewardManager and GameCore's extra-skill
 * info.
 */
object SkillExtraEffects {
    /**
     * Walks every index from special() in order and, for most types, logs one info line and then
     * applies the effect; branches 703, 704, 705 and 710 log one line per target or a fallback
     * line, and 805 does nothing. An unknown type throws IllegalStateException, leaving the
     * effects of earlier indices already applied.
     */
    suspend fun Skill.applyExtraEffects() {
        special().forEach {
            when (effectType[it].type) {
                // Types 101 and 102 share applyPermanentEffect and differ only in the sign of the
                // amount; their info line carries an empty message.
                101 -> {
                    GameCore.instance.addExtraSkillInfo("", this)
                    applyPermanentEffect(it, effectNum[it].toDouble())
                }

                102 -> {
                    GameCore.instance.addExtraSkillInfo("", this)
                    applyPermanentEffect(it, -effectNum[it].toDouble())
                }

                // Party-wide buff: the property chosen by subType, at the amount in effectNum, is
                // added to the extra property, and the log appends its nonZeroString.
                201 -> {
                    Property.getPropertyByEnum(subType[it], effectNum[it].toDouble())
                        .also {
                            GameCore.instance.addExtraSkillInfo(
                                GameApp.instance.getWrapString(R.string.extra_skill_buff)
                                        + it.nonZeroString,
                                this
                            )
                        }
                        .also {
                            PartyState.addExtraProperty(it)
                        }
                }

                in 202 until 212 -> {
                    // Uses two offsets: for type 203 the name comes from getRaceTypeName(2), while
                    // the property is stored under race index 1 (203 - 202). revertExtraEffects
                    // uses the same 202 offset, so the pair cancels.
                    val race = effectType[it].type
                    Property.getPropertyByEnum(subType[it], effectNum[it].toDouble()).also {
                        GameCore.instance.addExtraSkillInfo(
                            getRaceTypeName(race - 201) + GameApp.instance.getWrapString(R.string.extra_skill_buff)
                                    + it.nonZeroString,
                            this
                        )
                    }.also {
                        PartyState.addRaceProperty(race - 202, it)
                    }
                }

                // The skill id is encoded in the effect type.
                in 25500000 until 25600000 -> {
                    // For type 25500123 the skill id is 123. That skill is fetched only for its
                    // name in the log, and the property is stored per skill id through
                    // addPositionProperty.
                    val skillId = effectType[it].type - 25500000
                    val skill =
                        SharedHolder.instance.core.getSkillById(skillId)
                    Property.getPropertyByEnum(
                        subType[it],
                        effectNum[it].toDouble(),
                    )
                        .also {
                            GameCore.instance.addExtraSkillInfo(
                                GameApp.instance.getWrapString(
                                    R.string.skill_extra_skill_buff, skill.name
                                )
                                        + it.nonZeroString,
                                this
                            )
                        }
                        .also {
                            PartyState.addPositionProperty(skillId, it)
                        }
                }

                in 25600000 until 25700000 -> {
                    // Mirrors the branch above with the amount negated, so type 25600123 with
                    // effectNum 5 adds -5 of the property under skill id 123.
                    val skillId = effectType[it].type - 25600000
                    val skill =
                        SharedHolder.instance.core.getSkillById(skillId)
                    Property.getPropertyByEnum(
                        subType[it],
                        -effectNum[it].toDouble()
                    )
                        .also {
                            GameCore.instance.addExtraSkillInfo(
                                GameApp.instance.getWrapString(
                                    R.string.skill_extra_skill_debuff, skill.name
                                )
                                        + it.nonZeroString,
                                this
                            )
                        }
                        .also {
                            PartyState.addPositionProperty(skillId, it)
                        }
                }

                // Party-wide debuff, the same as 201 but with a negated amount; revertExtraEffects
                // adds the positive amount back.
                212 -> {
                    Property.getPropertyByEnum(subType[it], -effectNum[it].toDouble()).also {
                        GameCore.instance.addExtraSkillInfo(
                            GameApp.instance.getWrapString(
                                R.string.extra_skill_debuff
                            ) + it.nonZeroString,
                            this
                        )
                    }
                        .also {
                            PartyState.addExtraProperty(it)
                        }
                }

                in 213 until 224 -> {
                    // Type 214 gives race index 1 for storage and getRaceTypeName(2) for the name.
                    // The amount is negated, and unlike the buff branch, the log line omits the
                    // property text.
                    val race = effectType[it].type - 213
                    Property.getPropertyByEnum(subType[it], -effectNum[it].toDouble())
                        .also {
                            GameCore.instance.addExtraSkillInfo(
                                getRaceTypeName(race + 1)
                                        + GameApp.instance.getWrapString(R.string.extra_skill_debuff),
                                this
                            )
                        }
                        .also {
                            PartyState.addRaceProperty(race, it)
                        }
                }

                // Unlike 201, this property goes through RewardManager as an Award's
                // battleProperty, not into PartyState's extra property.
                253 -> {
                    Property.getPropertyByEnum(subType[it], effectNum[it].toDouble())
                        .also {
                            GameCore.instance.addExtraSkillInfo(
                                GameApp.instance.getWrapString(
                                    R.string.master_extra_skill_buff
                                ),
                                this
                            )
                        }.also {
                            RewardManager.grantAward(Award(battleProperty = it))
                        }
                }

                // The whole Award is negated with unary minus before granting, the opposite of
                // 253.
                254 -> {
                    Property.getPropertyByEnum(subType[it], -effectNum[it].toDouble())
                        .also {
                            GameCore.instance.addExtraSkillInfo(
                                GameApp.instance.getWrapString(
                                    R.string.master_extra_skill_debuff
                                ),
                                this
                            )
                        }.also {
                            RewardManager.grantAward(-Award(battleProperty = it))
                        }
                }

                300 -> {
                    // Rolls the pool chosen by subType into one award sized by effectNum,
                    // truncated to Int; the award is granted whichever message is logged.
                    val fakeAward =
                        SharedHolder.instance.core.getPoolById(subType[it])
                            .toAward(effectNum[it].toDouble().toInt())
                    // When a skill-giving pool yields no skills, the log shows the cannot-learn
                    // tip instead of an empty message.
                    if (gainSkillPools.contains(subType[it]) && fakeAward.skills.isEmpty()) {
                        GameCore.instance.addExtraSkillInfo(
                            GameApp.instance.getWrapString(R.string.cant_learn_magic_tips),
                            this
                        )
                    } else {
                        GameCore.instance.addExtraSkillInfo("", this)
                    }
                    RewardManager.grantAward(fakeAward)
                }

                400 -> {
                    GameCore.instance.addExtraSkillInfo("", this)

                    // The pool draws with the current allies and learned skills passed as lambdas.
                    // The merged award is then negated with unary minus before granting, the
                    // opposite of branch 300.
                    val fakeAward =
                        SharedHolder.instance.core.getPoolById(subType[it]).toAwards(
                            effectNum[it].toDouble().toInt(),
                            ally = { PartyState.allies },
                            skill = { PartyState.learnedSkillState })
                            .toAward()

                    RewardManager.grantAward(-fakeAward)
                }

                602 -> {
                    // Only subType 5 is accepted; any other value throws IllegalStateException
                    // before anything is logged or applied.
                    check(subType[it] == 5) { "602的subType只支持5" }
                    GameCore.instance.addExtraSkillInfo(
                        GameApp.instance.getWrapString(R.string.mercenary_price_down) + effectNum[it].toDouble()
                            .toInt() + "。",
                        this
                    )
                    // The truncated effectNum goes into shopPriceMercenary; for example, 2.7
                    // becomes 2.
                    PartyState.applyAdventureProps(
                        AdventureProps(shopPriceMercenary = effectNum[it].toDouble().toInt())
                    )
                }

                701 -> {
                    GameCore.instance.addExtraSkillInfo(
                        "${GameApp.instance.getWrapString(R.string.event_sure_win)}。",
                        this
                    )
                    // Here subType carries the event play id to mark as won, and effectNum is not
                    // read.
                    PartyState.applyAdventureProps(AdventureProps(winEventPlayIds = listOf(subType[it])))
                }

                702 -> {
                    GameCore.instance.addExtraSkillInfo(
                        "${GameApp.instance.getWrapString(R.string.event_sure_fail)}${effectNum[it].toDouble().toInt()}。",
                        this
                    )
                    // Unlike 701, the event play id comes from effectNum, truncated to Int, and
                    // the same number is shown in the log.
                    PartyState.applyAdventureProps(
                        AdventureProps(failEventPlayIds = listOf(effectNum[it].toDouble().toInt()))
                    )
                }

                703 -> {
                    // Picks one dead ally at random with the shared RANDOM. With no dead ally, the
                    // target is null and only a message is logged.
                    val target = PartyState.sortedAllies.filter { it.isDead }.shuffled(RANDOM).firstOrNull()
                    if (target != null) {
                        GameCore.instance.addExtraSkillInfo(
                            "${GameApp.instance.getWrapString(R.string.relive_ally)}${target.getName()}。",
                            this
                        )
                        // The ally comes back at full hp.
                        PartyState.reliveAlly(target)
                    } else {
                        GameCore.instance.addExtraSkillInfo(
                            GameApp.instance.getWrapString(R.string.no_dead_ally),
                            this
                        )
                    }
                }

                704 -> {
                    // take(1) keeps at most one random hurt ally, so the loop runs once or not at
                    // all. The heal is a fixed 100, and effectNum is not read.
                    val targets = PartyState.sortedAllies.filter {
                        it.isHurt()
                    }.shuffled(RANDOM).take(1)
                    if (targets.isNotEmpty()) {
                        targets.forEach { target ->
                            GameCore.instance.addExtraSkillInfo(
                                GameApp.instance.getWrapString(
                                    R.string.heal_ally, target.getName(), 100
                                ),
                                this
                            )
                            PartyState.healAlly(target, 100)
                        }
                    } else {
                        GameCore.instance.addExtraSkillInfo(
                            GameApp.instance.getWrapString(R.string.no_hurt_ally),
                            this
                        )
                    }
                }

                705 -> {
                    val alive = PartyState.sortedAllies.filter {
                        !it.isDead
                    }
                    val damage = effectNum[it].toDouble().toInt()
                    val type = subType[it]
                    // subType 0 selects every living ally; any other value keeps only allies whose
                    // raceType equals it, and each target takes effectNum damage. With subType 3
                    // and two living allies of race 3, both are hurt.
                    val targets = alive.filter {
                        it.raceType == type || type == 0
                    }
                    if (targets.isNotEmpty()) {
                        targets.forEach { target ->
                            GameCore.instance.addExtraSkillInfo(
                                GameApp.instance.getWrapString(
                                    R.string.hurt_ally, target.getName()
                                ),
                                this
                            )
                            PartyState.hurtAlly(target, damage)
                        }
                    } else {
                        GameCore.instance.addExtraSkillInfo(
                            GameApp.instance.getWrapString(R.string.no_alive_ally),
                            this
                        )
                    }
                }

                708 -> {
                    GameCore.instance.addExtraSkillInfo(
                        GameApp.instance.getWrapString(R.string.heal_ally_all) + effectNum[it].toDouble().toInt(),
                        this
                    )
                    // Heals all battle allies by effectNum, truncated to Int.
                    PartyState.healBattleAllies(effectNum[it].toDouble().toInt())
                }

                709 -> {
                    GameCore.instance.addExtraSkillInfo(
                        GameApp.instance.getWrapString(
                            R.string.heal_ally,
                            PartyState.leadAlly.getName(),
                            effectNum[it].toDouble().toInt()
                        ),
                        this
                    )
                    // Heals only the lead ally by effectNum, whether or not it is hurt.
                    PartyState.healAlly(
                        PartyState.leadAlly,
                        effectNum[it].toDouble().toInt()
                    )
                }

                710 -> {
                    // The lead ally qualifies even at full hp. The list is sorted by ascending
                    // gameHp through HpComparator and cut to subType entries, so subType 2 heals
                    // the two lowest-hp candidates. subType 0 yields nothing, and a negative
                    // subType makes take throw IllegalArgumentException.
                    val targets = PartyState.sortedAllies
                        .filter {
                            it.isHurt() || PartyState.isLeadAlly(it)
                        }.sortedWith(HpComparator())
                        .take(subType[it])
                    if (targets.isNotEmpty()) {
                        targets.forEach { target ->
                            GameCore.instance.addExtraSkillInfo(
                                GameApp.instance.getWrapString(
                                    R.string.heal_ally, target.getName(), effectNum[it].toDouble()
                                        .toInt()
                                ),
                                this
                            )
                            PartyState.healAlly(target, effectNum[it].toDouble().toInt())
                        }
                    } else {
                        GameCore.instance.addExtraSkillInfo(
                            GameApp.instance.getWrapString(R.string.no_hurt_ally),
                            this
                        )
                    }
                }

                // 805 has nothing to apply here.
                805 -> Unit
                806 -> {
                    // Grants effectNum as experience; revertExtraEffects grants the same amount
                    // negated.
                    GameCore.instance.addExtraSkillInfo(
                        GameApp.instance.getWrapString(
                            R.string.master_extra_exp_buff, effectNum[it].toDouble().toInt()
                        ),
                        this
                    )
                    RewardManager.grantAward(
                        Award(
                            exp = effectNum[it].toDouble().toInt()
                        )
                    )
                }

                else -> error("未知的额外效果类型：${effectType[it].type}")
            }
        }
    }

    /**
     * subType 1 to 5 picks which AdventureProps constructor position after the first receives the
     * rounded value, with all earlier positions set to 0. For example, subType 3 with value -2.6
     * passes (0, 0, 0, -3). Any other subType throws IllegalStateException.
     */
    private suspend fun Skill.applyPermanentEffect(index: Int, value: Double) {
        when (subType[index]) {
            1 -> {
                PartyState.applyAdventureProps(AdventureProps(0, value.roundToInt()))
            }
            2 -> {
                PartyState.applyAdventureProps(AdventureProps(0, 0, value.roundToInt()))
            }
            3 -> {
                PartyState.applyAdventureProps(AdventureProps(0, 0, 0, value.roundToInt()))
            }
            4 -> {
                PartyState.applyAdventureProps(AdventureProps(0, 0, 0, 0, value.roundToInt()))
            }
            5 -> {
                PartyState.applyAdventureProps(AdventureProps(0, 0, 0, 0, 0, value.roundToInt()))
            }
            else -> error("不存在Skill.doPermanent")
        }
    }

    /**
     * Folds the property-giving entries into one Property, starting from an empty Property() and
     * adding each branch's result; it changes no state. Race entries count only when type - 201
     * equals race.raceType, so 205 counts for raceType 4. 255xxxxx entries count only when the
     * decoded skill id is in groupSkillId, and every other type adds an empty Property.
     */
    fun Skill.sumEffectProperties(race: Race, groupSkillId: List<Int>): Property {
        return special().fold(Property()) { sum, index ->
            sum + when (effectType[index].type) {
                201 -> {
                    Property.getPropertyByEnum(subType[index], effectNum[index].toDouble())
                }

                in 202 until 212 -> {
                    val raceType = effectType[index].type - 201
                    Property.getPropertyByEnum(
                        subType[index], effectNum[index].toDouble()
                    )
                        .let {
                            if (raceType == race.raceType) {
                                it
                            } else Property()
                        }
                }

                253 -> {
                    Property.getPropertyByEnum(subType[index], effectNum[index].toDouble())
                }

                254 -> {
                    Property.getPropertyByEnum(subType[index], -effectNum[index].toDouble())
                }

                in 25500000 until 25600000 -> {
                    val skillId = effectType[index].type - 25500000
                    Property.getPropertyByEnum(
                        subType[index],
                        effectNum[index].toDouble(),
                    )
                        .let {
                            if (skillId in groupSkillId) it else Property()
                        }
                }

                else -> Property()
            }
        }
    }

    /**
     * Undoes only the property and exp effects of applyExtraEffects by replaying them with the
     * opposite sign. 201 and 202-211 are negated, 212 and 213-223 are added back as positive, and
     * 806 takes the exp away. Every other type, including 253, 254, 255xxxxx and 256xxxxx, is left
     * alone and never throws.
     */
    suspend fun Skill.revertExtraEffects() {
        special().forEach {
            when (effectType[it].type) {
                212 -> {
                    Property.getPropertyByEnum(subType[it], effectNum[it].toDouble())
                        .let { PartyState.addExtraProperty(it) }
                }

                in 213 until 224 -> {
                    // Same offset as the debuff branch of applyExtraEffects, so type 214 restores
                    // race index 1.
                    val race = effectType[it].type - 213
                    Property.getPropertyByEnum(subType[it], effectNum[it].toDouble())
                        .also {
                            PartyState.addRaceProperty(race, it)
                        }
                }

                in 202 until 212 -> {
                    // Uses the 202 offset of applyExtraEffects, so type 203 removes from race
                    // index 1 what apply added there.
                    val race = effectType[it].type - 202
                    Property.getPropertyByEnum(subType[it], -effectNum[it].toDouble())
                        .also {
                            PartyState.addRaceProperty(race, it)
                        }
                }

                201 -> {
                    Property.getPropertyByEnum(subType[it], -effectNum[it].toDouble())
                        .let { PartyState.addExtraProperty(it) }
                }

                806 -> {
                    RewardManager.grantAward(
                        Award(
                            exp = -effectNum[it].toDouble().toInt()
                        )
                    )
                }

                else -> Unit
            }
        }
    }

    // ========== the callers' plain forms of the extensions above ==========

    @JvmName("applyExtraEffectsOf")
    suspend fun applyExtraEffects(skill: Skill) = skill.applyExtraEffects()

    /**
     * JvmName gives each plain form its own JVM name; without it, the extension and the plain
     * function compile to the same static signature in this object and clash.
     */
    @JvmName("revertExtraEffectsOf")
    suspend fun revertExtraEffects(skill: Skill) = skill.revertExtraEffects()

    /**
     * Same pattern for the non-suspend sum, forwarding race and groupSkillId unchanged.
     */
    @JvmName("sumEffectPropertiesOf")
    fun sumEffectProperties(skill: Skill, race: Race, groupSkillId: List<Int>): Property =
        skill.sumEffectProperties(race, groupSkillId)
}
