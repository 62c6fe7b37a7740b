/*
 * Composable debug battle screen that emits no UI. It opens a restart group, records trace start
 * and end events when tracing is on, and registers itself so Compose can run it again.
 */
package app.debug;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class DebugBattleScreen {
    @Composable
    public static final void DebugBattleScreen(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(194247753);
        int dirty = changed;
        // The body runs when any change flag is set or the composer cannot skip. Otherwise the
        // whole group is skipped.
        if (dirty != 0 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(194247753, dirty, -1, "com.pelsalio.chuanqirensheng.debug.DebugBattleScreen (DebugBattleScreen.kt:5)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // When endRestartGroup returns null, no restart callback is registered for this call.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Recompose with the same flags when the scope is invalidated
            scopeUpdateScopeEndRestartGroup.updateScope((scopeComposer, force) -> DebugBattleScreen$lambda$0(changed, scopeComposer, force));
        }
    }

    /**
     * Restart entry point: it sets the lowest flag bit on the original flags, passes them through
     * updateChangedFlags, and calls the composable again.
     */
    public static final Unit DebugBattleScreen$lambda$0(int changed, Composer composer, int force) {
        DebugBattleScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
