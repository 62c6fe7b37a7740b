/*
 * Holds a single BattleController, built at class initialization and shared by every caller.
 */
package app.battle;

import org.jetbrains.annotations.NotNull;

public final class SharedHolder {

    @NotNull
    public static final BattleController instance = new BattleController();

    @NotNull
    public static final BattleController getInstance() {
        return instance;
    }
}
