package com.pelsalio.core.model.skill

import com.pelsalio.core.model.damage.DamageType

fun SkillEnhancementType.matchDamage(damageType: DamageType): Boolean {
    // Enhancement codes sit 20 above the damage value, so code 23 matches a DamageType whose value
    // is 3.
    return type - 20 == damageType.value
}

fun isRaceDamageIncEnhancement(type: Int, race: Int): Boolean {
    // Codes 41..50 raise damage against race code-40, so 43 applies only to race 3.
    return type in 41..50 && race == (type - 40)
}

fun isRaceDamageDecEnhancement(type: Int, race: Int): Boolean {
    // Codes 51..60 lower damage for race code-50, so 55 applies only to race 5.
    return type in 51..60 && race == (type - 50)
}

val enhancementTypeNull = SkillEnhancementType(0)
val enhancement1Fatal = SkillEnhancementType(1)
val enhancement2DoubleSkill = SkillEnhancementType(2)
val enhancement3ImmuneDodge = SkillEnhancementType(3)
val enhancement4IgnoreShield = SkillEnhancementType(4)
val enhancement5IgnoreImmune = SkillEnhancementType(5)
val enhancement6IgnoreTaunt = SkillEnhancementType(6)

val enhancement7DispelImmune = SkillEnhancementType(7)
val enhancement8SkillBoost = SkillEnhancementType(8)
val enhancement9SkillWeaken = SkillEnhancementType(9)
val enhancement10CDInc = SkillEnhancementType(10)
val enhancement11CDDec = SkillEnhancementType(11)
val enhancement12SkillBuffInc = SkillEnhancementType(12)
val enhancement13SkillBuffDec = SkillEnhancementType(13)
val enhancement14SkillRateInc = SkillEnhancementType(14)
val enhancement15SkillRateDec = SkillEnhancementType(15)
val enhancement16SkillTurnLimitInc = SkillEnhancementType(16)
val enhancement17SkillTurnLimitDec = SkillEnhancementType(17)
val enhancement18SkillAllLimitInc = SkillEnhancementType(18)
val enhancement19SkillAllLimitDec = SkillEnhancementType(19)
val enhancement20SuckBlood = SkillEnhancementType(20)

//20..40 All Boost Weaken
//41..60 RaceId Boost Weaken
val enhancement61Divide = SkillEnhancementType(61)

val enhancement63SkillHealInc = SkillEnhancementType(63)
