/*
 * Draws a Jetpack Compose composable for the top-right items of the login screen. A Row holds a
 * Column and then the holiday icon. The Column shows the language selector only when the app's
 * has_google_service boolean resource is true. The code sets up each layout node by hand: it
 * creates or reuses the node, then pushes the measure policy, composition locals, key hash and
 * modifier into it. A restart group lets Compose call the function again through
 * TopItemsRightRestart.
 */
package screen.login;

import holiday.ui.HolidayIconKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.pelsalio.chuanqirensheng.AppResources;
import com.pelsalio.chuanqirensheng.application.GameApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import language.LanguageSelectorViewWrapper;

import org.jetbrains.annotations.Nullable;

public final class TopItemsRightKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TopItemsRight(@Nullable Composer composer, int $changed) {
        // Opens a restart group under this fixed key. It is closed by endRestartGroup below on
        // both the draw path and the skip path.
        Composer $composer2 = composer.startRestartGroup(1922663477);
        // The body runs when any change flag is set or when the composer is not skipping. Since
        // there are no other parameters, a zero flag while skipping means nothing needs redrawing.
        if ($changed != 0 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1922663477, $changed, -1, "com.pelsalio.chuanqirensheng.screen.login.TopItemsRight (TopItemsRight.kt:14)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Horizontal start = arrangement.getStart();
            Alignment.Companion alignment = Alignment.Companion;
            // The Row places its children from the start edge and aligns them to the top.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(start, alignment.getTop(), $composer2, 0);
            // The hash of this spot in the composition is stored on the node through
            // setCompositeKeyHash below.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
            ComposeUiNode.Companion root = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = root.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new node is created; on recomposition the existing node is
            // reused.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            // The set calls apply a value only when it is new or has changed, and init applies
            // only when the node is created.
            Composer rowUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl_2(rowUpdater, measurePolicy, root.getSetMeasurePolicy());
            Updater.set_impl_2(rowUpdater, localMap, root.getSetResolvedCompositionLocals());
            Updater.init_impl_2(rowUpdater, compositeKeyHash, root.getSetCompositeKeyHash());
            Updater.reconcile_impl(rowUpdater, root.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(rowUpdater, rowModifier, root.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The inner Column centres its children vertically and aligns them to the start edge.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(arrangement.getCenter(), alignment.getStart(), $composer2, 6);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap2 = $composer2.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
            Function0<ComposeUiNode> constructor2 = root.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor2);
            } else {
                $composer2.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl($composer2);
            Updater.set_impl_2(columnUpdater, measurePolicy2, root.getSetMeasurePolicy());
            Updater.set_impl_2(columnUpdater, localMap2, root.getSetResolvedCompositionLocals());
            Updater.init_impl_2(columnUpdater, compositeKeyHash2, root.getSetCompositeKeyHash());
            Updater.reconcile_impl(columnUpdater, root.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(columnUpdater, columnModifier, root.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // A replace group wraps the conditional, so the slot layout stays steady whether or
            // not the selector is shown.
            $composer2.startReplaceGroup(1721155723);
            // The resource is read on every run; when it is false the Column stays empty.
            if (GameApp.Companion.getInstance().getResources().getBoolean(AppResources.bool.has_google_service)) {
                LanguageSelectorViewWrapper.INSTANCE.LanguageSelectorView($composer2, 0);
            }
            $composer2.endReplaceGroup();
            // Closes the Column, so the holiday icon below becomes its sibling inside the Row.
            $composer2.endNode();
            HolidayIconKt.Holiday_Icon(modifier, $composer2, 6, 0);
            // Closes the Row.
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the UI drawn last time in place.
            $composer2.skipToGroupEnd();
        }
        // A non-null scope gets a restart lambda, so Compose can run this function again on its
        // own.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, force) -> TopItemsRightRestart($changed, restartComposer, (int) force));
        }
    }

    /**
     * Sets the lowest bit of $changed before passing it through updateChangedFlags, then calls
     * TopItemsRight again with the restart composer.
     */
    public static final Unit TopItemsRightRestart(int $changed, Composer composer, int it) {
        TopItemsRight(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
