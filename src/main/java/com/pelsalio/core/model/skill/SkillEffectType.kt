package com.pelsalio.core.model.skill

data class SkillEffectType(val type: Int) {

    /**
     * Inclusive range test, so both bound types count as other skills.
     */
    fun isOtherSkill() = type in normalBuff.type..genEffect.type

}
