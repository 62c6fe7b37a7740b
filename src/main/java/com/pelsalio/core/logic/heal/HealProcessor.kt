package com.pelsalio.core.logic.heal

import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.heal.HealStatus
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

/**
 * Works out how much a heal restores, before it is applied (see HealConsumer).
 */
interface HealProcessor {
    val attacker: Role
    val victim: Role
    val skill: Skill
    val initHeal: Int
    val healStatus: HealStatus

    fun process(): HealResult
}
