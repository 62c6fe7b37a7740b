/*
 * Composable debug page that installs a back handler and draws the shared game background with a
 * fixed label, taking its content from DebugScreenSingletons. The back action is built once and
 * kept in the composition's remembered slot, so recompositions reuse the same lambda. Running that
 * action clears two DebugFlagStore flags and navigates to the login route.
 */
package app.debug;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.navigation.NavRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import screen.common.GameBackgroundKt;

public final class DebugScreen {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DebugScreen(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1486856889);
        int dirty = changed;
        // The body runs when any change flag is set or the composer cannot skip. Otherwise the
        // group is skipped and the remembered action stays as it is.
        if (dirty != 0 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1486856889, dirty, -1, "com.pelsalio.chuanqirensheng.debug.DebugScreen (DebugScreen.kt:18)");
            }
            // Remember the back action across recompositions
            restartComposer.startReplaceGroup(1849434622);
            Object rememberedValue = restartComposer.rememberedValue();
            // Empty marks the first pass through this slot. Only then is the lambda built and
            // stored; later passes read back the stored one.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                Function0<Unit> backAction = () -> DebugScreen$lambda$0();
                restartComposer.updateRememberedValue(backAction);
                rememberedValue = backAction;
            }
            Function0 onBack = (Function0) rememberedValue;
            restartComposer.endReplaceGroup();
            // The trailing 1 marks the first argument as defaulted, so the false passed there is
            // ignored and BackHandler uses its own default enabled value.
            BackHandlerKt.BackHandler(false, onBack, restartComposer, 48, 1);
            GameBackgroundKt.GameBackground(false, null, "调试页", null, false, false, null, DebugScreenSingletons.Lambdas.content(), restartComposer, 12583296, 123);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Recompose with the same flags when the scope is invalidated
            scopeUpdateScopeEndRestartGroup.updateScope((scopeComposer, force) -> DebugScreen$lambda$1(changed, scopeComposer, force));
        }
    }

    // Leaving the debug page turns the debug flags off and returns to login
    public static final Unit DebugScreen$lambda$0() {
        // Only verboseLog and showFps are cleared here. Every other DebugFlagStore flag keeps its
        // value after leaving the page.
        DebugFlagStore.INSTANCE.setVerboseLog(false);
        DebugFlagStore.INSTANCE.setShowFps(false);
        NavRoutes.navigateTo("login");
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point: it calls DebugScreen again with the lowest flag bit set on the original
     * flags.
     */
    public static final Unit DebugScreen$lambda$1(int changed, Composer composer, int force) {
        DebugScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
