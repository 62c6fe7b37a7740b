package com.pelsalio.core.logic.property;

import com.pelsalio.core.model.property.Property;

import org.jetbrains.annotations.NotNull;

/**
 * The properties of a battle unit in three layers: origin (as created, plus permanent changes),
 * default (origin plus lasting changes such as max hp) and current (default plus buffs and
 * damage). initProperty is the value the unit was created with.
 */
public interface PropertyHolder {
    @NotNull
    Property getInitProperty();

    @NotNull
    Property getOriginProperty();

    @NotNull
    Property getDefaultProperty();

    @NotNull
    Property getCurrentProperty();

    boolean isDeath();

    void changeAllProperty(@NotNull Property diff);

    void changeCurrentProperty(@NotNull Property diff);

    void changeDefaultHp(int i);

    void recoverCurrentProperty(@NotNull Property diff);

    void recoverDefaultHp(int i);

    void recoverOriginProperty(@NotNull Property diff);

    void recoverToDefault();

    void recoverToDefaultExceptHp();

    void setAllProperty(@NotNull Property property);

    void setCurrentAttack(int i);

    void setCurrentDefense(int i);

    void setCurrentHp(int i);

    void setCurrentProperty(@NotNull Property property);

    void setDefaultAttack(int i);

    void setDefaultDefense(int i);

    void setDefaultHp(int i);

    void setDefaultProperty(@NotNull Property property);

    void setInitProperty(@NotNull Property property);

    void setOriginProperty(@NotNull Property property);

    /**
     * Current hp, readable and writable as one value (the setter is setCurrentHp).
     */
    default int getCurrentHp() {
        return getCurrentProperty().getHp();
    }
}
