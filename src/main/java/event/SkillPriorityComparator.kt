/*
 * Orders skills by ascending priority, comparing with compareValues.
 */
package event

import com.pelsalio.core.model.skill.Skill

class SkillPriorityComparator : Comparator<Skill> {
    override fun compare(o1: Skill, o2: Skill): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
