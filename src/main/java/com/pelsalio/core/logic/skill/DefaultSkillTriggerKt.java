package com.pelsalio.core.logic.skill;

import com.pelsalio.core.GameCore;
import com.pelsalio.core.model.role.Role;

public final class DefaultSkillTriggerKt {

    /**
     * Battle types 1..10 match the primary race type, 101..200 the secondary race type (offset by 100);
     * a negative battle type inverts the match.
     */
    static final boolean matchesBattleType(Role role, int battleType) {
        int abs = Math.abs(battleType);
        // Example: 3 matches raceType 3, and 105 matches raceType2 5. -3 matches any raceType
        // except 3. An abs value outside both ranges never matches, so a negative such value
        // always matches.
        boolean matches = ((1 <= abs && abs < 11) ? role.getRace().getRaceType() == abs : 101 <= abs && abs < 201 ? role.getRace().getRaceType2() == abs + (-100) : false) != (battleType < 0);
        return matches;
    }

    static final boolean isAliveUnderHpPercent(Role role, int hpPercent) {
        if (role.isDeath()) {
            return false;
        }
        int defaultHp = role.getDefaultProperty().getHp();
        // A non-positive max hp never counts as under the threshold.
        if (defaultHp <= 0) {
            return false;
        }
        // Debug easySkill ignores hpPercent, so any hp below max qualifies.
        if (GameCore.Companion.getInstance().getDebugConfig().getEasySkill()) {
            int hp = role.getCurrentProperty().getHp();
            return hp < defaultHp;
        }
        // Uses long to avoid int overflow. Example: hp 30 of 100 with hpPercent 50 gives 3000 <
        // 5000, which is true.
        return ((long) role.getCurrentProperty().getHp()) * 100 < ((long) defaultHp) * hpPercent;
    }

    /**
     * Only ACTIVE and NORMAL_ATTACK triggers can double.
     */
    public static final boolean canDoubleSkill(int triggerType) {
        return triggerType == TriggerType.ACTIVE.getValue() || triggerType == TriggerType.NORMAL_ATTACK.getValue();
    }
}
