/*
 * Shows a one-time level-up dialog while show is true: on each opening it loads the party's skill
 * awards and moves the party title to the next level in the title pool. If any loaded award is
 * non-empty, the player picks one of them, which closes the dialog, grants that award and
 * publishes it to the UI state. Otherwise a notice and a quit button close the dialog. The
 * hasSelect flag makes sure only the first pick or tap takes effect.
 */
package app.role.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Award
import app.pool.RewardManager
import app.quality.getAwardDescription
import app.logic.PartyState
import app.battle.SharedHolder
import app.theme.AppDimens
import app.state2.UiStateHolder
import screen.common.IconSize
import screen.common.TextLabel
import event.detail.EventAward3To1Layout
import ui.button.GameButton
import ui.dialog.EmptyDialog
import ui.dialog.noOp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun LevelUpDialog(show: MutableState<Boolean>) {
    if (show.value) {
        // Starts with one default Award, so the first frame renders before the effect below
        // replaces the list.
        val rewards = remember { mutableStateListOf(Award()) }
        // 防止重复选择
        val hasSelect = remember { mutableStateOf(false) }

        // Keyed on Unit, so this runs once each time the dialog enters composition; closing and
        // reopening runs it again and advances the title again. first throws if the pool has no
        // title at the current level plus one.
        LaunchedEffect(Unit) {
            // Clearing drops the placeholder Award so only skillAwards remain.
            rewards.clear()
            // 更新技能奖励
            rewards.addAll(PartyState.skillAwards)
            // 更新头衔
            PartyState.titleState.value = SharedHolder.instance.core.titlePool.first { title -> title.level == PartyState.titleState.value.level + 1 }
        }

        EmptyDialog(noOp, {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.dimen486)
                    .paint(painterResource(R.drawable.common_window2), contentScale = ContentScale.FillBounds)
                    .scale(0.9f)
            ) {
                Spacer(Modifier.height(AppDimens.dimen10))

                TextLabel(
                    size = IconSize.Huge,
                    text = stringResource(R.string.title_level_up),
                    align = Alignment.Center
                )

                Spacer(Modifier.height(AppDimens.dimen26))

                // An all-empty list, such as zero skill awards left, falls through to the quit
                // branch.
                if (rewards.isNotEmpty() && rewards.any { !it.isEmpty() }) {
                    EventAward3To1Layout(
                        rewards,
                        itemContent = { index ->
                            Text(rewards[index].getAwardDescription(), modifier = Modifier.verticalScroll(rememberScrollState()), style = MaterialTheme.typography.h3)
                        },
                        titles = listOf(stringResource(R.string.do_select), stringResource(R.string.do_select), stringResource(R.string.do_select)),
                        textColor = Color.Black,
                        maxLine = 1,
                        onIndexSelect = {
                            if (!hasSelect.value) {
                                // Set before anything else so a second tap in the same frame is
                                // ignored.
                                hasSelect.value = true
                                show.value = false
                                // Launched in the global scope because setting show to false
                                // removes this composable, which would cancel a coroutine tied to
                                // its composition.
                                GameApp.globalScope.launch(Dispatchers.Main) {
                                    RewardManager.grantAward(rewards[it])
                                    // Assigned after grantAward returns, so observers of
                                    // rewardAward see the award only once it has been granted.
                                    UiStateHolder.rewardAward.value = rewards[it]
                                }
                            }
                        }
                    )
                } else {
                    Spacer(Modifier.height(AppDimens.dimen26))
                    Text(stringResource(R.string.level_up_no_more_skill), color = Color.Black, style = MaterialTheme.typography.h3)
                    // Takes the leftover space in the fixed-height column, pushing the button to
                    // the bottom.
                    Spacer(Modifier.weight(1f))
                    GameButton(text = stringResource(R.string.quit)) {
                        hasSelect.value = true
                        show.value = false
                    }
                    Spacer(Modifier.height(AppDimens.dimen26))
                }
            }
        })
    }
}
