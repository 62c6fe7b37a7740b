/*
 * Models one skill enhancement as a numeric type code plus a value and renders it as display text.
 * Codes 1 to 20, 61 and 63 are named constants, while 21 to 60 form four bands of ten in which the
 * code minus the band base picks a damage sub-type or a race. desc assembles the text from
 * localized strings and formatted values, and the top-level helpers apply the same offsets so
 * other code can test a code against a damage type or race.
 */
package com.pelsalio.core.model.skill

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.R
import com.pelsalio.core.logic.damage.processor.subTypeToDamageType
import com.pelsalio.core.model.getRaceTypeName
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.util.realValueToDotWithNoDigits
import com.pelsalio.core.util.realValueToDotWithOneDigits

/**
 * enhancementValue appears with a percent sign for some codes, as a bare number for others, and
 * not at all for codes 3 to 7, 31 to 40 and 61; the defaults give code 0.
 */
data class SkillEnhancement(
    val enhancementId: SkillEnhancementType = enhancementTypeNull,
    val enhancementValue: Double = 0.0
) {

    /**
     * Any code without a branch, including 0, 62 and anything outside 1 to 63, yields an empty
     * string rather than an error.
     */
    fun desc(): String {
        // The single constants never fall inside 21 to 60, so branch order does not change the
        // result. Codes 21 to 30 subtract 20 to get a damage type whose display and defense names
        // precede the value with one digit; 31 to 40 subtract 30; 41 to 50 and 51 to 60 subtract
        // 40 or 50 for the race. Example: code 43 with value 15.0 gives the race prefix,
        // getRaceTypeName(3), the increase text and the value with a percent sign.
        return when (enhancementId.type) {
            enhancement1Fatal.type -> AppWrapper.getString(R.string.designated_skill_strike_rate_increase) + realValueToDotWithNoDigits(
                enhancementValue
            ) + "%"
            enhancement2DoubleSkill.type -> AppWrapper.getString(R.string.increase_in_the_number_of_times_a_given_skill_can_be_cast) + realValueToDotWithNoDigits(
                enhancementValue
            )
            enhancement3ImmuneDodge.type -> AppWrapper.getString(R.string.immunity_to_blocking_for_specified_skills)
            enhancement4IgnoreShield.type -> AppWrapper.getString(R.string.designated_skills_ignore_stance)
            enhancement5IgnoreImmune.type -> AppWrapper.getString(R.string.designated_skills_ignore_invincibility)
            enhancement6IgnoreTaunt.type -> AppWrapper.getString(R.string.designated_skills_ignore_taunts)
            enhancement7DispelImmune.type -> AppWrapper.getString(R.string.cannot_be_dispersed)
            enhancement8SkillBoost.type -> AppWrapper.getString(R.string.increased_damage_dealt_by_designated_skills) + realValueToDotWithNoDigits(
                enhancementValue
            ) + "%"
            enhancement9SkillWeaken.type -> AppWrapper.getString(R.string.designated_skills_deal_less_damage) + realValueToDotWithNoDigits(
                enhancementValue
            ) + "%"
            enhancement10CDInc.type -> AppWrapper.getString(R.string.designated_skill_cd_increase) + realValueToDotWithNoDigits(
                enhancementValue
            )
            enhancement11CDDec.type -> AppWrapper.getString(R.string.designated_skill_cd_decrease) + realValueToDotWithNoDigits(
                enhancementValue
            )
            enhancement12SkillBuffInc.type -> AppWrapper.getString(R.string.increased_number_of_rounds) + realValueToDotWithNoDigits(
                enhancementValue
            )
            enhancement13SkillBuffDec.type -> AppWrapper.getString(R.string.decreased_number_of_rounds) + realValueToDotWithNoDigits(
                enhancementValue
            )
            enhancement14SkillRateInc.type -> AppWrapper.getString(R.string.increased_probability_of_releasing_designated_skills) + realValueToDotWithNoDigits(
                enhancementValue
            ) + "%"
            enhancement15SkillRateDec.type -> AppWrapper.getString(R.string.reduced_probability_of_releasing_designated_skills) + realValueToDotWithNoDigits(
                enhancementValue
            ) + "%"
            enhancement16SkillTurnLimitInc.type -> AppWrapper.getString(R.string.increase_in_the_number_of_times_a_given_skill_can_be_released_per_round) + realValueToDotWithNoDigits(
                enhancementValue
            )
            enhancement17SkillTurnLimitDec.type -> AppWrapper.getString(R.string.reduced_limit_on_the_number_of_times_a_given_skill_can_be_released_per_round) + realValueToDotWithNoDigits(
                enhancementValue
            )
            enhancement18SkillAllLimitInc.type -> AppWrapper.getString(R.string.increase_in_the_number_of_restricted_releases) + realValueToDotWithNoDigits(
                enhancementValue
            )
            enhancement19SkillAllLimitDec.type -> AppWrapper.getString(R.string.reduced_limit_on_number_of_releases) + realValueToDotWithNoDigits(
                enhancementValue
            )
            enhancement20SuckBlood.type -> AppWrapper.getString(R.string.increased_blood_absorption_rate_of_skills) + realValueToDotWithNoDigits(
                enhancementValue
            ) + "%"
            in 21..30 -> AppWrapper.getString(R.string.designated_skills_ignore_enemies) + subTypeToDamageType(enhancementId.type - 20).display + subTypeToDamageType(enhancementId.type - 20).defenseName + realValueToDotWithOneDigits(
                enhancementValue
            )
            in 31..40 -> AppWrapper.getString(R.string.skill_damage_type_changes_to) + subTypeToDamageType(enhancementId.type - 30).display
            in 41..50 -> AppWrapper.getString(R.string.designated_skills_vs_race) + getRaceTypeName(
                enhancementId.type - 40
            ) + AppWrapper.getString(R.string.damage_increase) + realValueToDotWithNoDigits(
                enhancementValue
            ) + "%"
            in 51..60 -> AppWrapper.getString(R.string.designated_skills_vs_race) + getRaceTypeName(
                enhancementId.type - 50
            ) + AppWrapper.getString(R.string.damage_decrease) + realValueToDotWithNoDigits(
                enhancementValue
            ) + "%"
            enhancement61Divide.type -> AppWrapper.getString(R.string.gain_split_effect)
            // This branch writes its text inline instead of reading a string resource.
            enhancement63SkillHealInc.type -> "治疗效果提高${realValueToDotWithNoDigits(enhancementValue)}%"
            else -> ""
        }
    }

    /**
     * Gate for damageType(): true only for codes 31 to 40.
     */
    fun isDamageTypeChange() = enhancementId.type in 31..40

    /**
     * Code 33 becomes fromTypeValue(3); for codes where that returns null, !! throws
     * NullPointerException.
     */
    fun damageType(): DamageType = DamageType.fromTypeValue(enhancementId.type - 30)!!

}

/**
 * Uses the ignore-defense offset of 20: code 23 matches the damage type whose value is 3.
 */
fun SkillEnhancementType.matchDamage(damageType: DamageType): Boolean {
    return type - 20 == damageType.value
}

/**
 * Code 43 with race 3 is true, with race 4 false; codes outside 41 to 50 are always false.
 */
fun isRaceDamageIncEnhancement(type: Int, race: Int): Boolean {
    return type in 41..50 && race == (type - 40)
}

/**
 * Same check for the decrease band: code 53 matches race 3.
 */
fun isRaceDamageDecEnhancement(type: Int, race: Int): Boolean {
    return type in 51..60 && race == (type - 50)
}

/**
 * Code 0 has no desc branch, so the default enhancement renders as empty text.
 */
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

/**
 * No constant exists for 62, so desc returns empty text for that code.
 */
val enhancement63SkillHealInc = SkillEnhancementType(63)
