/*
 * Renders the about screen as a restartable composable. It opens a restart group and skips the
 * body when the caller passes no change flags and the composer can skip. Otherwise it passes the
 * localized "about" string as the title, and AboutSingletons' content, to GameBackground. When the
 * group ends it registers updateAboutScreen, so the runtime can rerun just this function on a
 * later recomposition.
 */
package about;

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

public final class AboutScreen {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void showAboutScreen(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-818225767);
        // With no change bits from the caller and a composer in skipping mode, the earlier output
        // stands and the body is not run.
        if ($changed == 0 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // traceEventEnd below sits under the same check, so every traced start is matched by
            // an end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-818225767, $changed, -1, "com.pelsalio.chuanqirensheng.screen.about.AboutScreen (AboutScreen.kt:30)");
            }
            String str = StringResources_androidKt.stringResource(AppResources.string.about, $composer2, 0);
            GameBackgroundKt.GameBackground(false, null, str, null, false, false, null, AboutSingletons.INSTANCE.getContent(), $composer2, 12582912, 123);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null result means there is no restart scope to update, so no callback is registered.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changedFlags) -> updateAboutScreen($changed, composer, changedFlags));
        }
    }

    /**
     * The runtime calls this to rerun the screen. ORing 1 into the original flags marks the call
     * as forced, so the body runs instead of skipping. The third argument is not used.
     */
    public static final Unit updateAboutScreen(int $$changed, Composer composer, int i) {
        showAboutScreen(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
        return Unit.INSTANCE;
    }
}
