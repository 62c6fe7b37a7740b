/*
 * Shows the installed version name, prefixed with "V.", in the theme's h3 text style, with an
 * optional modifier. It folds the modifier's change state into dirty flags, so the body is skipped
 * when the modifier is unchanged. Its restart callback captures the resolved modifier and the
 * default mask for later reruns.
 */
package screen.common;

import app.codec.AppInfo;

import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class VersionTag {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void showVersionTag(@Nullable Modifier modifier, @Nullable Composer $composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(639684002);
        Modifier modifier2 = modifier;
        // Bit 1 of $default means the caller omitted the modifier. It is then treated as unchanged
        // (6); otherwise, unless the caller already gave its state, the composer is asked and the
        // result is 4 for changed or 2 for same.
        if (($default & 1) != 0) {
            $dirty |= 6;
        } else if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(modifier) ? 4 : 2;
        }
        // Requires the force bit clear and the modifier marked same. An omitted modifier gives 6,
        // and 6 & 3 = 2, so the body can skip; a changed modifier gives 4, and 4 & 3 = 0, so it
        // runs.
        if (($dirty & 3) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (($default & 1) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(639684002, $dirty, -1, "com.pelsalio.chuanqirensheng.screen.common.VersionTag (VersionTag.kt:10)");
            }
            // getVersionName returns an empty string on failure, in which case the tag reads just
            // "V.".
            String version = "V." + AppInfo.getVersionName();
            TextStyle h3 = MaterialTheme.INSTANCE.getTypography($composer2, MaterialTheme.$stable).getH3();
            // Shifting left by 3 and masking with 112 moves the modifier's change bits into the
            // slot of Text's second parameter, where the modifier is passed.
            TextKt.Text__4IGK_g(version, modifier2, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, h3, $composer2, ($dirty << 3) & 112, 0, 65532);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Captured so the rerun receives the same modifier. Since $default is passed too, an
            // omitted modifier is again replaced with Modifier.Companion.
            Modifier modifier4 = modifier2;
            endRestartGroup.updateScope((composer, changedFlags) -> updateVersionTag(modifier4, $changed, $default, composer, changedFlags));
        }
    }

    /**
     * Rerun entry for the runtime. It forces the body by ORing 1 into the flags and ignores its
     * last argument.
     */
    public static final Unit updateVersionTag(Modifier $modifier, int $$changed, int $$default, Composer composer, int i) {
        showVersionTag($modifier, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }
}
