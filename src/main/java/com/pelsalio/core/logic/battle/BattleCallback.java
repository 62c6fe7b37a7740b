package com.pelsalio.core.logic.battle;

import com.pelsalio.core.debug.CoreDebugConfig;
import com.pelsalio.core.model.GameSpeed;
import com.pelsalio.core.model.environment.Environment;
import com.pelsalio.core.model.info.BattleInfo;
import com.pelsalio.core.model.property.Property;
import com.pelsalio.core.model.role.Role;
import com.pelsalio.core.model.skill.Skill;
import com.pelsalio.core.music.SoundEffect;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hooks through which a battle reports progress and results and queries game state.
 */
public interface BattleCallback {
    @NotNull
    GameSpeed gameSpeed();

    @NotNull
    CoreDebugConfig getDebugConfig();

    void onBattleInfo(@NotNull final BattleInfo battleInfo);

    void onBattleEffect(@NotNull final SoundEffect soundEffect);

    void onEnvironmentUpdate(@NotNull final Environment environment);

    /**
     * Kotlin suspend function. Java callers pass a Continuation and may get the suspension marker
     * back instead of a result.
     */
    @Nullable
    Object onBattleUIUpdate(@NotNull final BattleField battleField,
                            @NotNull final Continuation<? super Unit> c);

    /**
     * Also suspending. deadRoles and survivalRoles report who fell and who remained.
     */
    @Nullable
    Object onBattleEnd(final boolean isWin,
                       final int turns,
                       @NotNull final List<Role> deadRoles,
                       @NotNull final List<Role> survivalRoles,
                       @NotNull final Continuation<? super Unit> continuation);

    boolean extraIsGameFailed();

    boolean extraIsGameWin();

    int getCurrentDifficultLevel();

    void onPermanentDiff(@NotNull final Role role, @NotNull final Property property);

    void onToast(@NotNull final String content);

    void onTurnBegin();

    void onCastSkill(@NotNull final Skill skill);

    boolean canLearnSkill(@NotNull final Skill skill, int level);

    @NotNull
    List<Skill> getLearnedBattleTreeSkillPool();

    @NotNull
    List<Pair<String, Skill>> getUpgradeSkillPool();
}
