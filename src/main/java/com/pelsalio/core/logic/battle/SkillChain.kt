package com.pelsalio.core.logic.battle

import com.pelsalio.core.model.skill.Skill

/**
 * Lets every role on the field react to an event skill (a skill cast, damage dealt or taken, a
 * dodge, a heal, a buff gained, a death, a summon ...): each role fires its passive and trigger
 * skills (trigger types 1 and 2) whose conditions hold for that event. Reactions can raise further
 * events in turn. Nothing more happens once the battle is decided or terminated.
 */
suspend fun skillChainHandler(skill: Skill, field: BattleField) {
    for (role in field.allRoles) {
        if (field.terminated() || field.gameFinished()) return
        role.triggerSkillByType(field, listOf(1, 2), role, skill)
    }
}
