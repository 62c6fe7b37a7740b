package com.pelsalio.core.model.skill

/**
 * Data class, so equality compares only the Int code.
 */
data class SkillEnhancementType(val type: Int)//每个enhancement对应技能的一个属性
//20..40 All Boost Weaken
//41..60 RaceId Boost Weaken
