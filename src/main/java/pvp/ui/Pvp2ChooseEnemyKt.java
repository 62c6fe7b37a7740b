/*
 * Draws the PvP choose-enemy screen and maps an ally id and star to an ally in the shared pool.
 * The screen places a localized title, in a palette colour, on a GameBackground with a fixed
 * drawable and content from Pvp2ChooseEnemyComposables. When the composer can skip and no inputs
 * changed, the body is skipped. Either way, the restart group is closed and a restart lambda is
 * registered so the screen can recompose on its own. findAllyId reads the pool from SharedHolder
 * on every call and does not change it.
 */
package pvp.ui;

import app.theme.ColorPalette;

import app.battle.SharedHolder;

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
import com.pelsalio.core.model.Ally;
import com.pelsalio.core.model.AllyKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class Pvp2ChooseEnemyKt {
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void Pvp2ChooseEnemyScreen(@Nullable Composer composer, int changed) {
      // The group opened here must be closed by endRestartGroup below on both the skip and the
      // draw path, or the composer's group stack goes out of balance.
      Composer restartComposer = composer.startRestartGroup(932634590);
      // Skipping needs both a zero change mask and the composer's own permission; if either fails,
      // the background is drawn again.
      if (changed == 0 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(932634590, changed, -1, "com.pelsalio.chuanqirensheng.feature.pvp.ui.Pvp2ChooseEnemyScreen (Pvp2ChooseEnemyScreen.kt:58)");
         }

         // The title is resolved through the composer, so the string lookup is part of the
         // composition.
         String title = StringResources_androidKt.stringResource(AppResources.string.pvp_choose_enemy, restartComposer, 0);
         long titleColor = ColorPalette.getColorSlot03();
         GameBackgroundKt.GameBackground(false, AppResources.drawable.pvp2_battle_bg, title, Color.box_impl(titleColor), false, false, null, Pvp2ChooseEnemyComposables.INSTANCE.getChooseEnemyComposable(), restartComposer, 12585984, 113);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // The scope is null when nothing in this group can trigger recomposition, and then no
      // restart lambda is registered.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The original changed value is captured, and the lambda's own flags are passed on but
         // ignored.
         scope.updateScope((nextComposer, nextChanged) -> restartPvp2ChooseEnemyScreen(changed, nextComposer, (int) nextChanged));
      }

   }

   public static final Unit restartPvp2ChooseEnemyScreen(int changed, Composer composer, int unusedChanged) {
      // The low bit is set on the captured flags before they are adjusted and passed back into the
      // screen.
      Pvp2ChooseEnemyScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Delegates directly, so it returns exactly what findAllyId returns.
    */
   public static final int resolveAllyId(int allyId, int star) {
      return findAllyId(allyId, star);
   }

   // Exact main id and star first, else the highest-star ally of the same main id, else the given id.
   public static final int findAllyId(int allyId, int star) {
      int mainId = AllyKt.allyIdToMainId(allyId);
      Ally exact = null;
      // Pool order decides which ally wins when several share both main id and star.
      for (Ally ally : SharedHolder.getInstance().getCore().getAllyPool()) {
         if (ally.getMainId() == mainId && ally.getStar() == star) {
            exact = ally;
            break;
         }
      }

      if (exact != null) {
         return exact.getId();
      }

      List<Ally> sameMainId = new ArrayList<>();
      // This second pass runs only when no exact star match exists.
      for (Ally ally : SharedHolder.getInstance().getCore().getAllyPool()) {
         if (ally.getMainId() == mainId) {
            sameMainId.add(ally);
         }
      }

      // On equal stars the earlier ally is kept.
      Ally best = null;
      for (Ally ally : sameMainId) {
         // The strict comparison keeps the current best on a tie.
         if (best == null || best.getStar() < ally.getStar()) {
            best = ally;
         }
      }

      // For example, with pool stars 2 and 4 for this main id and a request for star 3, the star-4
      // ally's id is returned; with no ally of that main id, the input id comes back unchanged.
      return best != null ? best.getId() : allyId;
   }
}
