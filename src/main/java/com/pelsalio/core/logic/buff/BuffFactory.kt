/*
 * Produces Buff instances by copying entries from the shared pools in GameCore.instance. create
 * fills a pooled buff's values through setValue, and genBuffValue scales a role's reference value
 * by a percentage.
 */
package com.pelsalio.core.logic.buff

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.logic.skill.getReference
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

object BuffFactory {
    fun create(
        skill: Skill,
        skillOwner: Role,
        index: Int,
        field: BattleField,
        inspireSkill: Skill?,
        target: Role?,
    ): Buff {
        val buff = GameCore.instance.getBuffById(skill.subType[index]).setValue(field, skillOwner, skill, index, inspireSkill, target)
        // A missing or zero combinedBuffId entry at this index leaves the buff exactly as setValue
        // returned it.
        return if ((skill.combinedBuffId.getOrElse(index) { 0 }) != 0) {
            buff.copy(combinedId = skill.combinedBuffId[index])
        } else {
            buff
        }
    }

    fun createSpecificBuff(skill: Skill, buffId: Int): Buff {
        return GameCore.instance.getBuffById(buffId).copy(
            skill = skill,
            combinedId = 0,
        )
    }

    fun genBuffValue(field: BattleField, ownerIdentifier: RoleIdentifier, referenceIndex: String, abRef: Double, skill: Skill?, target: Role?): Double {
        return (field.getRole(ownerIdentifier)?.let {
            // Example: a reference of 2000 with abRef 15 gives 300.0. An owner not found on the
            // field yields 0.0.
            getReference(referenceIndex, field, it, target, skill) * abRef / 100
        } ?: 0.0)
    }

    fun getCombinedBuff(buffId: Int): Buff {
        return GameCore.instance.combinedBuffPool.first { it.id == buffId }.copy(combinedId = buffId)
    }
}
