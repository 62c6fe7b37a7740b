/*
 * Returns a copy of a skill with one more SkillEnhancement appended; adding the same type twice
 * keeps two separate entries.
 */
package app.logic

import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.SkillEnhancement
import com.pelsalio.core.model.skill.SkillEnhancementType

fun Skill.addEnhancement(enhancementId: SkillEnhancementType, value: Double): Skill {
    val enhancements = this.enhancementOneGame
    val enhancement = SkillEnhancement(enhancementId, value)
    // Both branches build a new list, so the receiver's enhancementOneGame is left unchanged.
    return this.copy(enhancementOneGame = if (enhancements.isEmpty()) mutableListOf(enhancement) else enhancements.toMutableList().apply { add(enhancement) })
}
