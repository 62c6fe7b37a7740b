/*
 * Builds a fixed list of three activity entries once, at class load: a tower entry and two PvP
 * entries. Each entry bundles lambdas for its localized title, navigation route, frame key, unlock
 * check and a second status check, so these run whenever the list's consumer calls them. Each
 * description, by contrast, is read from the shared unlock data during static initialization, so
 * that data must be ready before this class is first used. A separate composable draws a screen
 * that sets a localized title on the common background and hands its content to a shared lambda.
 */
package feature.tower.ui;

import app.battle.SharedHolder;
import app.navigation.NavRoutes;
import app.tower.TowerBattleManager;

import activity.model.ActivityItem;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;

import com.pelsalio.chuanqirensheng.AppResources;
import com.pelsalio.chuanqirensheng.application.GameApp;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pvp.PvpManager;
import pvp.PvpManager2;

import screen.common.GameBackgroundKt;

public final class DungeonUnlocks {
   @NotNull
   public static final List<ActivityItem> entries;

   static {
      // Index order here becomes the order of the list: tower first, then the two PvP entries.
      ActivityItem[] items = new ActivityItem[3];
      Function0 title = DungeonUnlocks::entries$lambda$7;
      Function0 onClick = DungeonUnlocks::entries$lambda$8;
      Function0 frame = DungeonUnlocks::entries$lambda$9;
      Function0 isUnlocked = DungeonUnlocks::entries$lambda$10;
      // A snapshot of unlock 21's text taken now, so later changes to the unlock data are not
      // reflected, unlike the title, which is resolved again on every call.
      String desc = SharedHolder.getInstance().getCore().getUnlockById(21).getDesc();
      items[0] = new ActivityItem(title, onClick, null, null, frame, desc, isUnlocked, DungeonUnlocks::entries$lambda$11, false, 268, null);
      // Second entry: pvp title and route, unlock and status checks from PvpManager2, and unlock
      // 15's text as its description.
      title = DungeonUnlocks::entries$lambda$12;
      onClick = DungeonUnlocks::entries$lambda$13;
      frame = DungeonUnlocks::entries$lambda$14;
      isUnlocked = DungeonUnlocks::entries$lambda$15;
      desc = SharedHolder.getInstance().getCore().getUnlockById(15).getDesc();
      items[1] = new ActivityItem(title, onClick, null, null, frame, desc, isUnlocked, DungeonUnlocks::entries$lambda$16, false, 268, null);
      // Third entry: pvp2 title and route, checks from PvpManager, and unlock 20's text as its
      // description.
      title = DungeonUnlocks::entries$lambda$17;
      onClick = DungeonUnlocks::entries$lambda$18;
      frame = DungeonUnlocks::entries$lambda$19;
      isUnlocked = DungeonUnlocks::entries$lambda$20;
      desc = SharedHolder.getInstance().getCore().getUnlockById(20).getDesc();
      items[2] = new ActivityItem(title, onClick, null, null, frame, desc, isUnlocked, DungeonUnlocks::entries$lambda$21, false, 268, null);
      entries = CollectionsKt.listOf(items);
   }

   public static final boolean entries$lambda$20() {
      return PvpManager.instance.isPvpUnlocked();
   }

   public static final boolean entries$lambda$21() {
      return PvpManager.instance.hasPendingTasks();
   }

   /**
    * Resolved on each call, so the title follows the app's current strings.
    */
   public static final String entries$lambda$7() {
      return GameApp.Companion.getInstance().getWrapString(AppResources.string.tower_mode);
   }

   public static final Unit entries$lambda$8() {
      NavRoutes.navigateTo("tower_screen");
      return Unit.INSTANCE;
   }

   public static final String entries$lambda$9() {
      return "tower_frame";
   }

   public static final boolean entries$lambda$10() {
      return TowerBattleManager.INSTANCE.isUnlockFeatureOpen();
   }

   public static final boolean entries$lambda$11() {
      return TowerBattleManager.INSTANCE.hasUnclaimedFreeGift();
   }

   public static final String entries$lambda$12() {
      return GameApp.Companion.getInstance().getWrapString(AppResources.string.pvp);
   }

   public static final Unit entries$lambda$13() {
      NavRoutes.navigateTo("pvp");
      return Unit.INSTANCE;
   }

   public static final String entries$lambda$14() {
      return "pvp_label";
   }

   public static final boolean entries$lambda$15() {
      return PvpManager2.instance.isPvpUnlocked();
   }

   public static final boolean entries$lambda$16() {
      return PvpManager2.instance.hasRedDot();
   }

   public static final String entries$lambda$17() {
      return GameApp.Companion.getInstance().getWrapString(AppResources.string.pvp2);
   }

   public static final Unit entries$lambda$18() {
      NavRoutes.navigateTo("pvp2");
      return Unit.INSTANCE;
   }

   public static final String entries$lambda$19() {
      return "pvp2_frame";
   }

   @NotNull
   public static final List<ActivityItem> getEntries() {
      return entries;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void showDungeonScreen(@Nullable Composer composer, int changed) {
      composer = composer.startRestartGroup(-286398593);
      // The body is skipped when no inputs changed and the composer allows skipping.
      if (changed != 0 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-286398593, changed, -1, "com.pelsalio.chuanqirensheng.feature.tower.ui.DungeonScreen (DungeonScreen.kt:69)");
         }

         // Resolved inside composition, so the title is read again whenever this screen
         // recomposes.
         String title = StringResources_androidKt.stringResource(AppResources.string.challenge, composer, 0);
         GameBackgroundKt.GameBackground(
            false,
            null,
            title,
            null,
            false,
            false,
            null,
            DungeonScreenComposables.INSTANCE.getBackgroundLambda(),
            composer,
            12582912,
            123
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // Registers the rerun callback so this screen can recompose on its own.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((nextComposer, force) -> showDungeonScreen$lambda$4(changed, nextComposer, force));
      }
   }

   public static final Unit showDungeonScreen$lambda$4(int changed, Composer composer, int force) {
      showDungeonScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
