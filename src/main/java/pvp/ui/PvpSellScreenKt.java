/*
 * Draws the PvP shop screen: a localized shop title in a palette colour over a GameBackground with
 * the sell drawable and content from PvpSellComposables. The draw is skipped when the composer
 * allows it and the caller reports no changed inputs. After that, a restart lambda is registered
 * so the screen can recompose on its own.
 */
package pvp.ui;

import app.theme.ColorPalette;

import screen.common.GameBackgroundKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.pelsalio.chuanqirensheng.AppResources;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class PvpSellScreenKt {
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void PvpSellScreen(@Nullable Composer composer, int changed) {
      // Every path below must reach the matching endRestartGroup call.
      Composer restartComposer = composer.startRestartGroup(1190409726);
      if (changed == 0 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1190409726, changed, -1, "com.pelsalio.chuanqirensheng.feature.pvp.ui.PvpSellScreen (PvpSellScreen.kt:11)");
         }

         // The string is looked up through the composer using the pvp_shop resource.
         String title = StringResources_androidKt.stringResource(AppResources.string.pvp_shop, restartComposer, 0);
         long titleColor = ColorPalette.getColorSlot03();
         GameBackgroundKt.GameBackground(false, AppResources.drawable.pvp_sell_bg, title, Color.box_impl(titleColor), false, false, null, PvpSellComposables.INSTANCE.getSellBackgroundComposable(), restartComposer, 12585984, 113);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      // The lambda is registered only when the composer returns a scope.
      if (scope != null) {
         scope.updateScope((nextComposer, nextChanged) -> restartPvpSellScreen(changed, nextComposer, (int) nextChanged));
      }

   }

   public static final Unit restartPvpSellScreen(int changed, Composer composer, int unusedChanged) {
      // The captured flags, with the low bit set, are used, and the third argument is ignored.
      PvpSellScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
