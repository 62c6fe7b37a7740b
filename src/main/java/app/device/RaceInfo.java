/*
 * Supplies the picture key and display name of the current race. Both getters check in the same
 * order. While a battle runs in the none game mode, they read the lead ally from PartyState.
 * Otherwise they take the first ally in the shared ally manager's data. If there is no ally, race
 * or value, they fall back to a fixed default.
 */
package app.device;

import app.logic.PartyState;

import app.battle.SharedHolder;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelsalio.core.model.Ally;
import com.pelsalio.core.model.Race;

import game.GameMode;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class RaceInfo {

    public static final int $stable = 0;
    @NotNull
    public static final RaceInfo instance = new RaceInfo();

    @NotNull
    public final String getRacePic() {
        // Both battle state and game mode must match; in any other mode the ally list below is
        // used even during a battle.
        if ((Boolean) SharedHolder.getInstance().getBattleRunning().getValue() && ((GameMode) SharedHolder.getInstance().getGameMode().getValue()).isNoneMode()) {
            return PartyState.INSTANCE.getLeadAlly().getRace().getPic();
        }
        // firstOrNull yields null for an empty list, so an empty ally list falls through to the
        // default.
        Ally ally = CollectionsKt.firstOrNull(SharedHolder.getInstance().getAllyManager().getData());
        if (ally != null) {
            Race race = ally.getRace();
            if (race != null) {
                String pic = race.getPic();
                if (pic != null) {
                    return pic;
                }
            }
        }
        // Default picture key when no ally, race or picture is found.
        return "role_101";
    }

    @NotNull
    public final String getRaceName() {
        if ((Boolean) SharedHolder.getInstance().getBattleRunning().getValue() && ((GameMode) SharedHolder.getInstance().getGameMode().getValue()).isNoneMode()) {
            return PartyState.INSTANCE.getLeadAlly().getRace().getName();
        }
        Ally ally = CollectionsKt.firstOrNull(SharedHolder.getInstance().getAllyManager().getData());
        if (ally != null) {
            Race race = ally.getRace();
            if (race != null) {
                String name = race.getName();
                if (name != null) {
                    return name;
                }
            }
        }
        // Unlike getRacePic, the fallback name is an empty string.
        return "";
    }
}
