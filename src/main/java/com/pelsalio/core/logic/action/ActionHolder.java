package com.pelsalio.core.logic.action;

import com.pelsalio.core.model.Buff;
import com.pelsalio.core.model.action.ActionState;
import com.pelsalio.core.model.action.ActionStateType;
import com.pelsalio.core.model.damage.DamageResult;
import com.pelsalio.core.model.heal.HealResult;
import com.pelsalio.core.model.skill.Skill;
import com.pelsalio.core.model.skill.SkillEffectType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The visual and audio states a battle unit shows for the current step (attacking, being hit,
 * healed, buffed ...). index is the position of the skill effect that caused the state.
 */
public interface ActionHolder {
    void clearAnimationState();

    void doSkillState(@NotNull Skill skill, @NotNull SkillEffectType skillType, int index);

    @Nullable
    ActionState getState(@NotNull ActionStateType type);

    @NotNull
    List<ActionState> getStateList();

    boolean hasState(@NotNull ActionStateType type);

    void setBeingAttackState(@NotNull Skill skill, @NotNull DamageResult damage, int index);

    void setBeingBuffState(@NotNull Buff buff, @NotNull Skill skill, int index);

    void setBeingHeal(@NotNull Skill skill, @NotNull HealResult healResult, int index);

    void setDeathState();

    void setDispelState(@NotNull Skill skill, int index);

    void setDoAttackState(@NotNull Skill skill, @NotNull List<String> targets, int index);

    void setEnvironmentState(@NotNull Skill skill, int index);

    void setSummonState(@NotNull Skill skill, int index);
}
