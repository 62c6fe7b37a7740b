package battle.result;

import androidx.compose.runtime.MutableState;

import app.ending.Ending;

import com.pelsalio.core.model.role.Role;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GameOverListener {
    void onRolesChanged(@NotNull List<Role> oldRoles, @NotNull List<Role> newRoles);

    void onRolesUpdated(@NotNull List<Role> oldRoles, @NotNull List<Role> newRoles);

    void onReset();

    void onGameOver(@Nullable Ending ending);

    /**
     * Compose reads these states, so writing to them recomposes any UI that reads them.
     */
    @NotNull
    MutableState<Boolean> getVisibleState();

    @NotNull
    MutableState<Boolean> getEnabledState();

    final class DefaultImpls {
        // Bridge for the default argument: bit 0 of the mask means "no ending given".
        public static void onGameOverDefault(GameOverListener gameOverListener, Ending ending, int i, Object obj) {
            // A non-null marker means a super call, which cannot carry default arguments.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onGameOver");
            }
            if ((i & 1) != 0) {
                ending = null;
            }
            gameOverListener.onGameOver(ending);
        }
    }
}
