/*
 * Lists the questions a combatant answers about a skill: chances, cooldowns, repeat counts,
 * damage, heal and lifesteal rates, pierce per damage type, immunities and dispel resistance,
 * letting battle logic query these without knowing the combatant's concrete type.
 */
package com.pelsalio.core.logic.role;

import com.pelsalio.core.model.Buff;
import com.pelsalio.core.model.Race;
import com.pelsalio.core.model.damage.DamageType;
import com.pelsalio.core.model.skill.Skill;

import org.jetbrains.annotations.NotNull;

public interface BattlePower {
    int getBuffContinueIncrease(@NotNull Buff buff);

    double getChance(@NotNull Skill skill, int times, double baseValue);

    int getRealCoolDown(@NotNull Skill skill);

    int skillTimes(@NotNull Skill skill);

    boolean isImmuneAvoid(@NotNull Skill skill);

    /**
     * Unlike isDodgeImmune, this check takes no skill, so its answer cannot depend on the skill
     * used.
     */
    boolean isDodge();

    double getPierceByType(@NotNull Skill skill, @NotNull DamageType damageType);

    boolean isShieldIgnore(@NotNull Skill skill);

    double getHealRate(@NotNull Skill skill);

    double raceDamageInc(@NotNull Skill skill, @NotNull Race race);

    double skillDamageInc(@NotNull Skill skill, @NotNull DamageType damageType);

    double suckBloodRate(@NotNull Skill skill);

    boolean isTauntImmune(@NotNull Skill skill);

    boolean isDivideAttack(@NotNull Skill skill);

    boolean isFatal(@NotNull Skill skill);

    boolean isDodgeImmune(@NotNull Skill skill);

    /**
     * Buffs and debuffs are checked separately, so one can resist dispel while the other does not.
     */
    boolean cantBeDispelBuff(@NotNull Skill skill);

    boolean cantBeDispelDebuff(@NotNull Skill skill);
}
