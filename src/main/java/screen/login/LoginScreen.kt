/*
 * Builds the login menu and wires its buttons to starting a game, loading a save and navigation.
 * LoginScreen's launch effect resets the login flag, may start the SDK, refreshes daily tasks and,
 * once unlock 5 is met, pins the panel counter. A second effect repeats the refresh when time
 * validity changes. StartAndContinueGame, startNewGame and that effect all read and write the
 * shared PanelState counter and the "cd" preference, so each one sees the values the others left.
 * The dialog callback chooses between starting a session and logging in.
 */
package screen.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.battle.SharedHolder
import app.codec.TimeUtils
import app.continuegame.SaveManager
import app.navigation.NavRoutes
import app.panel.PanelState
import app.quest.QuestManager
import app.save.PrefsStore
import app.theme.AppDimens
import app.theme.Typography
import telrero.TelreRoDialog
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import privacy.consent.PrivacyConsentState
import screen.common.GameBackground
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.button.EffectButton
import unlock.UnlockManager

@Composable
fun LoginScreen() {

    // Keyed on Unit, so the block runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit){
        SharedHolder.instance.loginState.value=false
        // The login SDK is started only when no privacy check is needed and privacy has not been
        // agreed.
        if(!PrivacyConsentState.isPrivacyCheckNeeded && !PrivacyConsentState.isPrivacyAgreed){
            GameApp.instance.initSdk(GameApp.instance.activity)
        }
        QuestManager.refreshDailyTasks()
        val unlockPanel = UnlockManager.isUnlockMet(
            SharedHolder.instance.core.getUnlockById(
                5
            )
        )
        if (unlockPanel) {
            // Only the counter values 20, 11 and 10 are pinned to 20 and open the panel; any other
            // value, such as 0 or 1, leaves the panel and "cd" untouched. For example, a counter
            // of 10 left by StartAndContinueGame becomes 20 here.
            if(PanelState.count.intValue == 20 ||PanelState.count.intValue == 11 ||PanelState.count.intValue == 10){
                PanelState.count.intValue=20
                PanelState.panel.value=true
                PrefsStore.putInt("cd", 999)
            }
        }
    }

    // The refresh above runs before login has synced the server time: it runs again once it has.
    LaunchedEffect(TimeUtils.isTimeValid()) { QuestManager.refreshDailyTasks() }

    // The full menu: logo, start and continue, side icons, bottom items and the top row.
    GameBackground(showBackButton = false, showTopBar = false, content = LoginScreenSingletons.gameBackgroundComposable)
    TelreRoDialog {
        toggleLoginMode()
    }
}

/**
 * Both calls use the app's current activity: a logged-in user gets a session started, and anyone
 * else is sent to login.
 */
private fun toggleLoginMode() {
    with(GameApp.instance) {
        if (isLoggedIn()) {
            startSession(activity)
        } else {
            login(activity)
        }
    }
}

@Composable
fun StartAndContinueGame(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The start button sits centred in a full-width box, so the optional side buttons can
        // align to its edges without moving it.
        Box (modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center){
            GameButton(
                text = stringResource(R.string.start_game),
                size = ButtonSize.Huge,
                buttonColor = ButtonColor.Gold,
                onClick = {
                    startNewGame()
                })
            // The dungeon button appears when any one of unlocks 15, 20 or 21 is met, aligned to
            // the end edge.
            if(UnlockManager.isUnlockMet(SharedHolder.instance.core.getUnlockById(15))
                || UnlockManager.isUnlockMet(SharedHolder.instance.core.getUnlockById(20))
                || UnlockManager.isUnlockMet(SharedHolder.instance.core.getUnlockById(21))){
                EffectButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(width = AppDimens.dimen68, height = AppDimens.dimen72),
                    onClick = {
                        logDungeonClick()
                    }
                ){
                    Text(stringResource(R.string.dungeon), textAlign = TextAlign.Center,
                        style = Typography.bodyLarge, color = Color.White,)
                }
            }

            // Any one of unlocks 17, 10, 31 or 18 shows the activities button on the start edge,
            // opposite the dungeon button.
            if(UnlockManager.isUnlockMet(SharedHolder.instance.core.getUnlockById(17))
                || UnlockManager.isUnlockMet(SharedHolder.instance.core.getUnlockById(10))
                || UnlockManager.isUnlockMet(SharedHolder.instance.core.getUnlockById(31))
                || UnlockManager.isUnlockMet(SharedHolder.instance.core.getUnlockById(18))){
                EffectButton(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(width = AppDimens.dimen68, height = AppDimens.dimen72),
                    onClick = {
                        logActivityClick()
                    }
                ){
                    Text(stringResource(R.string.activities), textAlign = TextAlign.Center,
                        style = Typography.bodyLarge, color = Color.White,)
                }
            }
        }
        Spacer(Modifier.size(AppDimens.dimen12))
        if (SaveManager.hasSavedGame()) {
            // This runs during composition whenever a save exists; setting the counter to 10 keeps
            // it from repeating until the counter is 0 again.
            if(PanelState.count.intValue==0){
                PanelState.panel.value=false
                PanelState.count.intValue=10
                PrefsStore.putInt("cd", 10)
            }
            GameButton(
                text = stringResource(R.string.continue_game),
                size = ButtonSize.Huge,
                buttonColor = ButtonColor.Blue,
                onClick = {
                    continueGame()
                })
        }
    }
}

private fun startNewGame() {
    // Raises the counter to at least 1: 0 or any negative value becomes 1, and higher values stay.
    // After that, the zero-counter branch in StartAndContinueGame no longer fires.
    if(PanelState.count.intValue<1){
        PanelState.count.intValue=1
    }
    SharedHolder.instance.startNewGame()
}

private fun logDungeonClick(){
    NavRoutes.navigateTo("dungeon_all")
}

private fun logActivityClick(){
    NavRoutes.navigateTo("activity_all")
}

private fun continueGame() {
    // The save is loaded before the continue flow starts, so that flow sees the loaded game.
    SaveManager.loadGame()
    SharedHolder.instance.startContinueGame()
}
