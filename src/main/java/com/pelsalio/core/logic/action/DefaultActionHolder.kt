/*
 * Records per-unit battle animation states during an action and fires matching sound effects
 * through GameCore. Each set or do method appends an ActionState carrying the skill's effect name
 * and effect number at the given index, falling back to "0" and 0 when the index lies past the
 * skill's lists. Readers query states by type or take the whole list, and clearAnimationState
 * swaps in a new empty list. The top-level helpers pick the hit animation and sound from a
 * DamageType.
 */
package com.pelsalio.core.logic.action

import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.action.ActionState
import com.pelsalio.core.model.action.ActionStateType
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.SkillEffectType
import com.pelsalio.core.model.skill.directDamage
import com.pelsalio.core.music.SoundEffect
import java.util.concurrent.CopyOnWriteArrayList

class DefaultActionHolder : ActionHolder {
    /**
     * A copy-on-write list lets callers iterate the list returned by getStateList while states are
     * appended; a reset replaces it rather than clearing it, so a list already handed out keeps
     * its old entries.
     */
    private var stateList = CopyOnWriteArrayList<ActionState>()

    override fun clearAnimationState() {
        stateList = CopyOnWriteArrayList()
    }

    override fun doSkillState(skill: Skill, skillType: SkillEffectType, index: Int) {
        stateList.add(
            ActionState(
                type = ActionStateType.DoSkill,
                skill = skill,
                effectNum = skill.skillEffectNum.getOrElse(index) { 0 },
                effect = skill.skillEffect.getOrElse(index) { "0" })
        )
    }

    /**
     * Returns only the earliest appended state of that type; several states of one type can exist,
     * except BeingBuff.
     */
    override fun getState(beingAttack: ActionStateType): ActionState? {
        return stateList.firstOrNull { it.type == beingAttack }
    }

    override fun getStateList(): List<ActionState> {
        return stateList
    }

    override fun hasState(beingAttack: ActionStateType): Boolean {
        return stateList.any { it.type == beingAttack }
    }

    override fun setBeingAttackState(skill: Skill, damage: DamageResult, index: Int) {
        // The sound depends on the damage type, while the animation may be swapped for a generic
        // hit effect chosen in getBeingAttackEffect.
        GameCore.instance.onBattleEffect(getEffectAudioByDamageType(damage.type))
        val animation = getBeingAttackEffect(skill, damage.type, index)
        stateList.add(
            ActionState(
                type = ActionStateType.BeingAttack,
                skill = skill,
                damage = damage,
                value = damage.damageValue.finalDamage,
                effectNum = animation.second,
                effect = animation.first
            )
        )
    }

    override fun setBeingBuffState(buff: Buff, skill: Skill, index: Int) {
        // A sound plays for every buff, checked in order: id 5007 comes before the control check,
        // then buffType 1 counts as a buff and anything else as a debuff.
        GameCore.instance.onBattleEffect(
            when {
                buff.id == 5007 -> SoundEffect.AvoidDeath
                buff.isControl() -> SoundEffect.Control
                buff.buffType == 1 -> SoundEffect.GetBuff
                else -> SoundEffect.GetDebuff
            }
        )
        // Only one BeingBuff state is kept per list; later buffs still play their sound but add no
        // state.
        if (hasState(ActionStateType.BeingBuff)) return
        stateList.add(
            ActionState(
                type = ActionStateType.BeingBuff,
                effectNum = skill.skillEffectNum.getOrElse(index) { 0 },
                buff = buff,
                effect = skill.skillEffect.getOrElse(index) { "0" })
        )
    }

    override fun setBeingHeal(skill: Skill, realHealPoint: HealResult, index: Int) {
        GameCore.instance.onBattleEffect(SoundEffect.Heal)
        stateList.add(
            ActionState(
                type = ActionStateType.BeingHeal,
                skill = skill,
                healResult = realHealPoint,
                effectNum = skill.skillEffectNum.getOrElse(index) { 0 },
                effect = skill.skillEffect.getOrElse(index) { "0" })
        )
    }

    /**
     * Death states carry only their type, with no skill or effect data.
     */
    override fun setDeathState() {
        stateList.add(
            ActionState(
                type = ActionStateType.Death
            )
        )
    }

    override fun setDispelState(skill: Skill, index: Int) {
        GameCore.instance.onBattleEffect(SoundEffect.Dispel)
        stateList.add(
            ActionState(
                type = ActionStateType.BeingDispel,
                effectNum = skill.skillEffectNum.getOrElse(index) { 0 },
                effect = skill.skillEffect.getOrElse(index) { "0" })
        )
    }

    override fun setDoAttackState(skill: Skill, targets: List<String>, index: Int) {
        stateList.add(
            ActionState(
                type = ActionStateType.DoAttack,
                skill = skill,
                effectNum = skill.skillEffectNum.getOrElse(index) { 0 },
                effect = skill.skillEffect.getOrElse(index) { "0" },
                targets = targets
            )
        )
    }

    override fun setEnvironmentState(skill: Skill, index: Int) {
        stateList.add(
            ActionState(
                type = ActionStateType.Environment,
                effectNum = skill.skillEffectNum.getOrElse(index) { 0 },
                effect = skill.skillEffect.getOrElse(index) { "0" }
            )
        )
    }

    override fun setSummonState(skill: Skill, index: Int) {
        GameCore.instance.onBattleEffect(SoundEffect.Summon)
        stateList.add(
            ActionState(
                type = ActionStateType.Summoning,
                effectNum = skill.skillEffectNum.getOrElse(index) { 0 },
                effect = skill.skillEffect.getOrElse(index) { "0" }
            )
        )
    }

}

/**
 * Gives an effect name and effect number for types 2 to 5; DamageType1 gives null so the caller
 * keeps the skill's own effect.
 */
fun getAttackEffectByRandomDamageType(damageType: DamageType): Pair<String, Int>? {
    return when (damageType) {
        DamageType.DamageType1 -> null
        DamageType.DamageType2 -> Pair("attack2_", 10)
        DamageType.DamageType3 -> Pair("attack3_", 11)
        DamageType.DamageType4 -> Pair("attack4_", 11)
        DamageType.DamageType5 -> Pair("attack5_", 8)
    }
}

fun getBeingAttackEffect(
    skill: Skill,
    damageType: DamageType,
    index: Int
): Pair<String, Int> {
    val skillEffect = skill.skillEffect.getOrElse(index) { "0" }
    val skillEffectAudio = skill.skillEffectNum.getOrElse(index) { 0 }
    // Only direct-damage effects with subType 0 at this index use the damage-type effect, e.g.
    // DamageType3 gives ("attack3_", 11); other effect types, other subtypes or a missing index
    // keep the skill's own entry.
    return when (skill.effectType.getOrNull(index)) {
        directDamage -> {
            when (skill.subType.getOrNull(index)) {
                0 -> {
                    getAttackEffectByRandomDamageType(damageType)
                        ?: Pair(skillEffect, skillEffectAudio)
                }

                else -> {
                    Pair(skillEffect, skillEffectAudio)
                }
            }

        }

        else -> Pair(skillEffect, skillEffectAudio)
    }
}

/**
 * Unlike the animation, the sound depends only on the damage type, never on the skill.
 */
fun getEffectAudioByDamageType(damageType: DamageType): SoundEffect {
    return when (damageType) {
        DamageType.DamageType1 -> SoundEffect.Damage1
        DamageType.DamageType2 -> SoundEffect.Damage2
        DamageType.DamageType3 -> SoundEffect.Damage3
        DamageType.DamageType4 -> SoundEffect.Damage4
        DamageType.DamageType5 -> SoundEffect.Damage5
    }
}
