/*
 * Decides during composition whether to show a login result panel, and handles its confirm action.
 * The check reads the shared user state and a stored message id. Confirming updates both, which
 * hides the panel on the next pass. For an unverified user, confirming only publishes a status
 * text and changes no state.
 */
package app.agreement;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.login.LoginData;
import app.save.PrefsStore;

import com.pelsalio.chuanqirensheng.AppResources;
import com.pelsalio.chuanqirensheng.application.GameApp;
import com.pelsalio.chuanqirensheng.application.StringExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import ui.dialog.PanelDialogKt;

public final class LoginResultDialog {
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void showLoginResultDialog(@Nullable Composer composer, int changed) {
      composer = composer.startRestartGroup(-524294005);
      if (changed != 0 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-524294005, changed, -1, "com.pelsalio.chuanqirensheng.sub.loginsdk.ui.LoginResultDialog (LoginResultDialog.kt:27)");
         }

         // Id of the last login message the player has already confirmed.
         int lastConfirmedId = PrefsStore.getInt("ua", 0);
         // Shown when the user is unverified, or when the debug bypass is off, the state asks for
         // the dialog and the stored id is below the message id. Example: stored 3 and message 5
         // give 3 < 5, so the panel shows; after confirming, 5 < 5 hides it.
         if (!((LoginData)GameApp.Companion.getInstance().getUserState().getValue()).getVerified()
            || !GameApp.Companion.isDebugBypassed()
               && ((LoginData)GameApp.Companion.getInstance().getUserState().getValue()).getShowDialog()
               && lastConfirmedId < ((LoginData)GameApp.Companion.getInstance().getUserState().getValue()).getMessageId()) {
            composer.startReplaceGroup(1849434622);
            // Kept in the slot table so every recomposition passes the same callback; it is
            // created only while the slot is empty.
            Object onConfirm = composer.rememberedValue();
            if (onConfirm == Composer.Companion.getEmpty()) {
               onConfirm = (Function0<Unit>) LoginResultDialog::onLoginDialogConfirm;
               composer.updateRememberedValue(onConfirm);
            }

            composer.endReplaceGroup();
            PanelDialogKt.PanelDialog(
               (Function0<Unit>)onConfirm,
               false,
               LoginResultComposables.INSTANCE.getRowContent(),
               LoginResultComposables.INSTANCE.getBoxContent(),
               composer,
               3462,
               2
            );
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // Registers how to rerun this function on its own when it recomposes.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((nextComposer, force) -> showLoginResultDialog$lambda$3(changed, nextComposer, force));
      }
   }

   public static final Unit onLoginDialogConfirm() {
      if (((LoginData)GameApp.Companion.getInstance().getUserState().getValue()).getVerified()) {
         // Publishes a copy of the login data with one flag passed as false and all other fields
         // kept.
         GameApp.Companion
            .getInstance()
            .getUserState()
            .setValue(LoginData.copy$default((LoginData)GameApp.Companion.getInstance().getUserState().getValue(), 0L, false, false, null, null, null, 0, 0, null, false, 0, null, false, null, null, null, 65531, null));
         // This reads the state after the update, and the copy leaves the message id unchanged;
         // storing it keeps the panel hidden until a higher id arrives.
         PrefsStore.putInt("ua", ((LoginData)GameApp.Companion.getInstance().getUserState().getValue()).getMessageId());
      } else {
         // Nothing is stored, so the panel keeps showing.
         StringExtKt.publishStatus(GameApp.Companion.getInstance().getWrapString(AppResources.string.please_shut_down));
      }

      return Unit.INSTANCE;
   }

   public static final Unit showLoginResultDialog$lambda$3(int changed, Composer composer, int force) {
      showLoginResultDialog(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
