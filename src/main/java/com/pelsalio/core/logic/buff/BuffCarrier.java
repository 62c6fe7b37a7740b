package com.pelsalio.core.logic.buff;

import com.pelsalio.core.logic.battle.BattleField;
import com.pelsalio.core.model.Buff;
import com.pelsalio.core.model.Timing;
import com.pelsalio.core.model.damage.DamageType;
import com.pelsalio.core.model.role.Role;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Buff state of one battle unit: buff layers, shields by damage type, dispel and display lists,
 * and status flags that battle logic reads.
 */
public interface BuffCarrier {
    int getBuffLayer(int buffId);

    @Nullable
    DamageType getDamageTypeChange();

    @NotNull
    List<Buff> getDispelableAllBuff();

    @NotNull
    List<Buff> getDispelableBadBuff();

    @NotNull
    List<Buff> getDispelableGoodBuff();

    @NotNull
    List<Buff> getShowBadBuff();

    @NotNull
    List<Buff> getShowBothBuff();

    @NotNull
    List<Buff> getShowGoodBuff();

    boolean isBanSkill(int skillId);

    boolean isThisTurnImmune();

    void setBuffList(@NotNull List<Buff> buffList);

    @NotNull
    List<Buff> getBuffList();

    /**
     * Shields are kept per DamageType. allTypeShield and the holy shield have their own queries
     * and updates.
     */
    boolean hasShield(@NotNull DamageType damageType);

    int shield(@NotNull DamageType damageType);

    void reduceHolyShield();

    void updateShield(int value, @NotNull DamageType damageType);

    void removeShield(@NotNull DamageType damageType);

    void updateAllShield(int value);

    int allTypeShield();

    void removeAllShield();

    int allShield();

    boolean hasHolyShield();

    boolean hasAllShield();

    /**
     * Kotlin suspend convention: the Continuation is the caller's coroutine. The returned Object
     * is either the result or the coroutine suspension marker.
     */
    @Nullable
    Object addBuff(@NotNull BattleField battleField, @NotNull Role role, @NotNull Buff buff, @NotNull Continuation<? super Unit> continuation);

    void removeBuff(@NotNull BattleField battleField, @NotNull Buff buff);

    boolean isDamageImmune(@NotNull DamageType damageTypeList);

    void clearAnyBuff(@NotNull BattleField battleField, @NotNull Role role, @NotNull Buff buff);

    /**
     * Advances turn-based buff state by one. The caller supplies killBuffType as a predicate over
     * a String key.
     */
    void turnPlusOne(@NotNull Function1<? super String, Boolean> killBuffType);

    boolean hasHot();

    int clearBuff(@NotNull BattleField battleField, @NotNull Role role);

    int clearDebuff(@NotNull BattleField battleField, @NotNull Role role);

    void clear(@NotNull BattleField battleField, @NotNull Role role);

    void checkBuffContinue(@NotNull BattleField battleField, @NotNull Role role);

    void checkBuffCondition(@NotNull BattleField battleField, @NotNull Role role);

    /**
     * Suspending, like addBuff. It runs buff effects for the given Timing.
     */
    @Nullable
    Object effectAll(@NotNull BattleField battleField, @NotNull Role role, @NotNull Timing timing, @NotNull Continuation<? super Unit> continuation);

    /**
     * Suspending, like addBuff, but for a single buff.
     */
    @Nullable
    Object effect(@NotNull BattleField battleField, @NotNull Role role, @NotNull Timing timing, @NotNull Buff buff, @NotNull Continuation<? super Unit> continuation);

    /**
     * Counterpart of effect for one buff. It takes no Continuation, so it completes without
     * suspending.
     */
    void unEffect(@NotNull BattleField battleField, @NotNull Role role, @NotNull Buff buff);

    boolean hasDot();

    boolean isShieldIgnore();

    boolean isTauntImmune();

    boolean cantBeDispelBuff();

    boolean cantBeDispelDebuff();

    int singleDamageLimit();

    boolean isFrenzy();

    boolean isTaunt();

    boolean isDivideAttack();

    boolean isHealForbidden();

    boolean isHealForbiddenImmune();

    boolean isSuckBloodImmune();

    boolean isControlImmune();

    boolean isFrenzyImmune();

    boolean isDisarm();

    boolean isDisarmImmune();

    boolean isFrozen();

    boolean isFrozenImmune();

    boolean isPalsy();

    boolean isPalsyImmune();

    boolean isPoisonHeal();

    boolean isAvoidDeathImmune();

    boolean isDeathAvoid();

    boolean isDodgeImmune();
}
