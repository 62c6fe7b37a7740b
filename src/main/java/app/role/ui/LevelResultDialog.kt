/*
 * Shows a level-up result dialog driven by a nullable Award held in a MutableState: a non-null
 * value opens the panel listing that award, and null hides it. Both the confirm button and the
 * panel's own dismiss callback go through onDismiss. That function clears the state first, then
 * launches work on the main dispatcher in the app's global scope. The work triggers the level-up
 * skill and sets the shared busy flag when the party's title level is behind the level derived
 * from its experience.
 */
package app.role.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.logic.PartyState
import app.skill.SpecialSkills
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Title
import event.triggerAdventureSkills
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.button.GameButton
import ui.dialog.PanelDialog

/**
 * The caller owns the state: storing an Award shows the dialog, and this code only ever sets it
 * back to null.
 */
@Composable
fun showDialog(show: MutableState<Award?>) {
    // The value is read once into a local so that the smart-cast, non-null award can be used
    // inside the content lambdas.
    val resultValue = show.value
    if (resultValue != null) {
        PanelDialog(onDismiss = {
            onDismiss(show)
        }, buttons = {
            GameButton(
                text = stringResource(R.string.confirm),
                onClick = {
                    onDismiss(show)
                }
            )
        }, content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(R.string.title_level_up),
                    color = Color.Black, style = MaterialTheme.typography.h1
                )

                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = AppDimens.dimen6
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.size(AppDimens.dimen16Alt2))
                    Text(
                        stringResource(R.string.award_property),
                        color = Color.Black, style = MaterialTheme.typography.h3
                    )
                    // Award rows use the default style with black text, so they match the black
                    // headings above them.
                    showAwardList(
                        award = resultValue,
                        clickables = defaultStyle.copy(textColor = Color.Black),
                    )
                    Spacer(modifier = Modifier.size(AppDimens.dimen10))
                }

            }
        })
    }
}

// Closes the dialog, then runs the level-up skill and re-checks the title level
private fun onDismiss(show: MutableState<Award?>) {
    val resultValue = show.value
    if (resultValue != null) {
        // Because the state is cleared before launching, a second dismiss call sees null and
        // returns, so the skill runs at most once for each shown award.
        show.value = null
        GameApp.globalScope.launch(Dispatchers.Main) {
            val levelUpSkill = SpecialSkills.levelUpSkill

            triggerAdventureSkills(levelUpSkill)
            // For example, title level 2 with experience worth level 3 gives 2 < 3, so busy is
            // set; equal levels leave the flag unchanged.
            if (PartyState.titleState.value.level < Title.getTitleLevel(PartyState.expState.value)) {
                UiStateHolder.busy.value = true
            }
        }
    }
}
