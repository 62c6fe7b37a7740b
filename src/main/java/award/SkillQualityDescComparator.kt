/*
 * Orders skills by the result of their quality() extension, with the highest first.
 */
package award

import com.pelsalio.core.logic.skill.quality
import com.pelsalio.core.model.skill.Skill

class SkillQualityDescComparator : Comparator<Skill> {
    override fun compare(a: Skill, b: Skill): Int {
        return b.quality().compareTo(a.quality())
    }
}
