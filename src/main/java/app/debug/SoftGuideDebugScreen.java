/*
 * Composable soft-guide debug screen that emits no UI. It opens a restart group, records trace
 * start and end events when tracing is on, and registers a restart callback so Compose can call it
 * again.
 */
package app.debug;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class SoftGuideDebugScreen {
    @Composable
    public static final void SoftGuideDebugScreen(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-916889229);
        int dirty = changed;
        // The body runs when any change flag is set or the composer cannot skip. Otherwise the
        // group is skipped entirely.
        if (dirty != 0 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-916889229, dirty, -1, "com.pelsalio.chuanqirensheng.debug.SoftGuideDebugScreen (SoftGuideDebugScreen.kt:5)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A callback is registered only when endRestartGroup returns a scope; when it returns
        // null, nothing is scheduled.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Recompose with the same flags when the scope is invalidated
            scopeUpdateScopeEndRestartGroup.updateScope((scopeComposer, force) -> SoftGuideDebugScreen$lambda$0(changed, scopeComposer, force));
        }
    }

    /**
     * Restart entry point: it sets the lowest bit on the original flags, passes them through
     * updateChangedFlags, and calls the composable again.
     */
    public static final Unit SoftGuideDebugScreen$lambda$0(int changed, Composer composer, int force) {
        SoftGuideDebugScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
