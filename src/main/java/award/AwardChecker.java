/*
 * Decides whether an award qualifies. It does when any ally from getOutAllies or getAllies reports
 * isAlly7, or when any skill has quality 3 or more.
 */
package award;

import com.pelsalio.core.logic.skill.SkillUtilKt;
import com.pelsalio.core.model.Ally;
import com.pelsalio.core.model.Award;
import com.pelsalio.core.model.skill.Skill;

import java.util.List;

public final class AwardChecker {
    public static final long TEN_SECONDS_MILLIS = 10000L;
    /**
     * 3 days × 24 h × 3600 s × 1000 ms = 259,200,000 ms.
     */
    public static final long THREE_DAYS_MILLIS = 259200000L;

    public static final boolean isQualified(Award $this$isQualified) {
        return hasAlly7OrStrongSkill($this$isQualified);
    }

    /**
     * Checks the three lists in order and returns true at the first match. Empty lists or no match
     * at all give false.
     */
    public static final boolean hasAlly7OrStrongSkill(Award award) {
        List<Ally> outAllies = award.getOutAllies();
        for (Ally ally : outAllies) {
            if (ally.isAlly7()) {
                return true;
            }
        }
        List<Ally> allies = award.getAllies();
        for (Ally ally : allies) {
            if (ally.isAlly7()) {
                return true;
            }
        }
        List<Skill> skills = award.getSkills();
        for (Skill skill : skills) {
            if (SkillUtilKt.quality(skill) >= 3) {
                return true;
            }
        }
        return false;
    }
}
