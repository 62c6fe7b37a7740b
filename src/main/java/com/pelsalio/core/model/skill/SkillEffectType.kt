package com.pelsalio.core.model.skill

data class SkillEffectType(val type: Int) {

    /**
     * Inclusive range test, so both bound types count as other skills.
     */
    fun isOtherSkill() = type in normalBuff.type..genEffect.type

}

// Skill.effectType values: what each effect position of a skill does. Type 0 counts as direct
// damage of a random type.
val directDamage = SkillEffectType(1)
val directHeal = SkillEffectType(2)
val normalBuff = SkillEffectType(3)
val permanentBuff = SkillEffectType(4)
val specialEffect = SkillEffectType(5)
val genEffect = SkillEffectType(6)
val enhancementSkill = SkillEffectType(7)
