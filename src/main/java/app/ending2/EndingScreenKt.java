/*
 * Draws the ending screen as a Compose composable. showEndingScreen opens a restart group and
 * draws GameBackground, passing it the localized life_record string and the content lambda from
 * EndingComposables.instance, unless Compose lets it skip. It then registers updateEndingScreen as
 * the restart callback, so the runtime can later re-run this screen alone.
 */
package app.ending2;

import screen.common.GameBackgroundKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;

import com.pelsalio.chuanqirensheng.AppResources;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

/**
 * 结局页面入口
 */
public final class EndingScreenKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void showEndingScreen(     @Nullable Composer $composer,
 final int $changed) {

        Composer $composer2 = $composer.startRestartGroup(-266278205);
        // Work is skipped only when $changed is 0 and the composer allows skipping; any nonzero
        // flag forces a redraw.
        if (($changed != 0) || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-266278205, $changed, -1, "com.pelsalio.chuanqirensheng.feature.ending.ui.EndingScreen (EndingScreen.kt:32)");
            }

            GameBackgroundKt.GameBackground(false, null, StringResources_androidKt.stringResource(AppResources.string.life_record, $composer2, 0), null, false, false, null, EndingComposables.instance.getContentLambda(), $composer2, 12582912, 123);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the output from the previous composition is kept as it is.
            $composer2.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The lambda captures the original $changed, so each restart starts again from the
            // caller's flags.
            endRestartGroup.updateScope((composer3, i) -> updateEndingScreen($changed, composer3, (int) i));
        }

    }

    public static final Unit updateEndingScreen(final int $changed, Composer $composer, int i) {
        // Sets bit 0 of $changed before passing it through updateChangedFlags, then re-enters
        // showEndingScreen.
        showEndingScreen($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

}
