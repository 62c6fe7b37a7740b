/*
 * Orders skills by the wrapped comparator and breaks ties by ascending id.
 */
package award

import com.pelsalio.core.model.skill.Skill

class SkillIdTieBreakComparator(
    private val comparator: Comparator<Skill>
) : Comparator<Skill> {
    override fun compare(a: Skill, b: Skill): Int {
        val compared = comparator.compare(a, b)
        return if (compared != 0) compared else a.id.compareTo(b.id)
    }
}
