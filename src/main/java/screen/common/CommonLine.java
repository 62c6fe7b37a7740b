/*
 * Draws a fixed divider image: the common_line drawable, scaled to fill a width taken from
 * AppDimens' 150 dimension. It runs inside a restartable group that skips when the caller passes
 * no change flags. Because it takes no parameters, a skipping composer leaves nothing to
 * recompute.
 */
package screen.common;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.theme.AppDimens;

import com.pelsalio.chuanqirensheng.AppResources;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class CommonLine {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void showCommonLine(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(546927705);
        // Zero flags and a skipping composer mean the image already shown is reused.
        if ($changed == 0 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(546927705, $changed, -1, "com.pelsalio.chuanqirensheng.screen.common.CommonLine (CommonLine.kt:12)");
            }
            // Only the width is fixed. The height follows from the image's aspect ratio under the
            // FillWidth scaling below.
            Modifier modifier = SizeKt.width_3ABfNKs(Modifier.Companion, AppDimens.getDimen150Value());
            ContentScale contentScaleFillWidth = ContentScale.Companion.getFillWidth();
            // painterResource loads the drawable through the composer, so the painter is tied to
            // this composition.
            Painter painter = PainterResources_androidKt.painterResource(AppResources.drawable.common_line, $composer2, 0);
            // A null content description leaves the image without text for accessibility services,
            // and the remaining arguments keep their defaults.
            ImageKt.Image(painter, null, modifier, null, contentScaleFillWidth, 0.0f, null, $composer2, 25008 | Painter.$stable, 104);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When endRestartGroup returns null, no restart callback is registered.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changedFlags) -> updateCommonLine($changed, composer, changedFlags));
        }
    }

    /**
     * The runtime calls this to redraw the line. ORing 1 into the flags forces the body to run,
     * and the third argument is ignored.
     */
    public static final Unit updateCommonLine(int $$changed, Composer composer, int i) {
        showCommonLine(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
        return Unit.INSTANCE;
    }
}
