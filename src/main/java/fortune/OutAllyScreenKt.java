/*
 * Draws the out-ally screen as a composable. Content opens a restart group, renders GameBackground
 * with the localized out_ally title and the ButtonSection icon lambda as its content, then closes
 * the group. When the runtime returns a scope, restartContent is registered so that a later
 * recomposition can call Content again.
 */
package fortune;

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
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class OutAllyScreenKt {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void Content(@Nullable Composer composer, final int changed) {
        Composer scopeComposer;
        Composer groupComposer = composer.startRestartGroup(-437826195);
        // The body runs when the caller reports changed inputs or the composer cannot skip;
        // otherwise skipToGroupEnd keeps the earlier output.
        if (changed != 0 || !groupComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-437826195, changed, -1, "com.pelsalio.chuanqirensheng.screen.fortune.OutAllyScreen (OutAllyScreen.kt:55)");
            }
            GameBackgroundKt.GameBackground(false, null, StringResources_androidKt.stringResource(AppResources.string.out_ally, groupComposer, 0), null, false, false, null, ButtonSection.INSTANCE.getIcon(), groupComposer, 12582912, 123);
            if (ComposerKt.isTraceInProgress()) {
                scopeComposer = groupComposer;
                ComposerKt.traceEventEnd();
            } else {
                scopeComposer = groupComposer;
            }
        } else {
            scopeComposer = groupComposer;
            scopeComposer.skipToGroupEnd();
        }
        // Every path reaches endRestartGroup, which pairs with startRestartGroup. A null scope
        // means there is nothing to restart.
        ScopeUpdateScope scope = scopeComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                public final Object invoke(Object nextComposer, Object force) {
                    return OutAllyScreenKt.restartContent(changed, (Composer) nextComposer, ((Integer) force).intValue());
                }
            });
        }
    }

    /**
     * Sets the lowest changed bit, which Compose treats as forced, so the re-entered Content does
     * not skip its body.
     */
    public static final Unit restartContent(int changed, Composer composer, int force) {
        Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
