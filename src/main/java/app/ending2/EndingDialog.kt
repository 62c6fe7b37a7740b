/*
 * Shows the end-of-run summary dialog whenever the shared state holds an Ending, and hides it when
 * that state is null. The award is computed once: the VIP effect can double it, and it then passes
 * through the daily diamond limiter. On first display the dialog saves an empty event, fires the
 * game-over effect and stops all sounds. Dismissing clears the state, reports the ending to
 * SharedHolder and grants the same award object that was displayed, so the screen and the grant
 * cannot disagree.
 */
package app.ending2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.continuegame.GameProgress
import app.clock.DifficultySelectionStore
import app.ending.Ending
import app.share.ShareEndingLayout
import app.battle.SharedHolder
import app.award.ui.defaultStyle
import com.pelsalio.core.GameCore
import app.award.ui.showAwardList
import app.pool.RewardManager
import app.pool.getEndingAward
import reward.DailyDiamondLimiter
import app.reward.VipManager
import app.continuegame.SaveManager
import app.ads.SoundManager
import app.theme.AppDimens
import ui.dialog.PanelDialog
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Award
import com.pelsalio.core.music.SoundEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun EndingDialog(show: MutableState<Ending?>) {
    // A null value renders nothing, so assigning a non-null Ending is what opens the dialog.
    show.value?.let { ending ->
        val award: Award = remember {
            val award = ending.getEndingAward()
            // Capping runs after doubling, so the limiter sees the doubled diamonds: with key 3
            // and diamond 10, the VIP branch passes key 6, diamond 20, extraKey 3 and extraDiamond
            // 10 into capDiamondAward.
            DailyDiamondLimiter.capDiamondAward(
                award = if (VipManager.isEffect35Unlocked) {
                    // Doubled amounts; the original ones are kept alongside
                    award.copy(
                        key = award.key * 2,
                        diamond = award.diamond * 2,
                        extraDiamond = award.diamond,
                        extraKey = award.key,
                    )
                } else {
                    award
                }
            )
        }
        // The Unit key makes these side effects run once when the dialog enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            SaveManager.saveEmptyEvent()
            GameCore.instance.onBattleEffect(SoundEffect.GameOver)
            SoundManager.stopAll()
        }
        // Every dismissal path goes through dismissAndLaunch, which owns clearing the state and
        // granting the award.
        PanelDialog(
            onDismiss = {
                dismissAndLaunch(
                    show = show,
                    ending = ending,
                    award = award,
                )
            },
            buttons = {
                ShareEndingLayout(ending = ending)
            },
        ) {
            // The column scrolls vertically because the stacked summary rows plus the award list
            // can exceed the panel height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppDimens.Dimen19)
                    .padding(top = AppDimens.Dimen10)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = ending.ending,
                    color = Color.Black,
                    style = MaterialTheme.typography.h1,
                )
                Spacer(Modifier.size(AppDimens.Dimen32))
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = ending.dieReason,
                    color = Color.Black,
                    style = MaterialTheme.typography.h3,
                )
                Spacer(Modifier.size(AppDimens.Dimen10))
                // The stage text takes two format arguments: the age and a label joining map and
                // difficulty names with a hyphen, such as map A and difficulty Hard giving A-Hard.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(
                        id = R.string.lasted_stage,
                        ending.age,
                        DifficultySelectionStore.selectedMap.name + '-' + DifficultySelectionStore.selectedDifficulty.name,
                    ),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3,
                )
                Spacer(Modifier.size(AppDimens.Dimen10))
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.last_event) + ending.lastEvent,
                    color = Color.Black,
                    style = MaterialTheme.typography.h3,
                )
                Spacer(Modifier.size(AppDimens.Dimen10))
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(
                        id = R.string.ending_rank,
                        ending.rank.toString(),
                    ),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3,
                )
                Spacer(Modifier.size(AppDimens.Dimen10))
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.best_title) + ending.title,
                    color = Color.Black,
                    style = MaterialTheme.typography.h3,
                )
                Spacer(Modifier.size(AppDimens.Dimen10))
                // The kill count is the number of entries in defeatEnemyRecord, read from the
                // current game progress rather than from the Ending.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.kill_count) + (GameProgress.state.defeatEnemyRecord.size),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3,
                )
                Spacer(Modifier.size(AppDimens.Dimen10))
                // Allies are summed by their number field, so one record with number 3 adds 3, not
                // 1.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.gain_ally_count) + (GameProgress.state.getAllyRecord.sumOf { it.number }),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3,
                )
                Spacer(Modifier.size(AppDimens.Dimen10))
                // The next-turn award heading and list are shown only when the capped award is not
                // empty.
                if (!award.isEmpty()) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.next_turn_award),
                        color = Color.Black,
                        style = MaterialTheme.typography.h3,
                    )
                    showAwardList(
                        modifier = Modifier.fillMaxWidth(),
                        award = award,
                        horizontalArr = Arrangement.spacedBy(AppDimens.dimen8),
                        clickables = defaultStyle.copy(
                            textColor = Color.Black,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Closes the dialog and applies the run's results, and must be given the remembered award so the
 * granted reward matches the displayed one.
 */
private fun dismissAndLaunch(
    show: MutableState<Ending?>,
    ending: Ending,
    award: Award,
) {
    // If the state is already null, the dialog was dismissed before, and returning here stops
    // onEnding and the grant from running a second time.
    show.value ?: return
    // Clearing the state before the other steps removes the dialog from composition and marks this
    // ending as handled.
    show.value = null
    SharedHolder.instance.onEnding(ending)
    // The grant runs on the app-wide scope, so it is not cancelled when the dialog leaves
    // composition, and it uses the Main dispatcher.
    GameApp.globalScope.launch(Dispatchers.Main) {
        RewardManager.grantAward(award)
    }
}
