/*
 * Shows a dialog that trades keys for diamonds at the rate held by SharedHolder's core. While the
 * caller's flag is true, a remembered GuardedFloatState holds the chosen key count. The slider
 * writes whole numbers into it, the preview reads it, and the exchange button passes it to
 * exchange. exchange checks the count against RewardManager's keys, moves keys to diamonds, posts
 * a status message and zeroes the count. Dismissing sets the flag false, which removes the dialog
 * from composition.
 */
package app.ui.resource

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.gift.GiftManager
import app.pool.RewardManager
import app.session.GuardedFloatState
import app.theme.imageLarge
import app.theme.imageMedium
import app.theme.paddingMedium
import app.theme.sliderHeight
import app.theme.sliderThumbColor
import app.theme.sliderTrackColor
import app.theme.sliderWidth
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import ui.button.ButtonColor
import ui.button.GameButton
import ui.dialog.PanelDialog

@Composable
fun MoneyTransferDialog(state: MutableState<Boolean>) {
    if(state.value) {
        // Remembered inside the if, so it lives only while the dialog is shown, and reopening the
        // dialog remembers a new one.
        val inputNumState = remember { GuardedFloatState() }
        // Keyed on Unit, this runs once each time the dialog enters composition, so the selection
        // starts at zero keys.
        LaunchedEffect(Unit) {
            inputNumState.value = 0f
        }
        // Read on every recomposition, so the preview and the button always use the current rate.
        val diamondSpeed = SharedHolder.instance.core.keyToDiamondRate
        // Keyed on the state object so the dismiss lambda keeps its identity across
        // recompositions.
        val onDismiss = remember(state) {
            { state.value = false }
        }
        // The button is enabled only for a truncated count of one or more, but exchange still
        // checks the count itself.
        PanelDialog(
            onDismiss = onDismiss,
            buttons = {
                GameButton(
                    text = stringResource(R.string.exchange),
                    enabled = inputNumState.value.toInt() > 0,
                    buttonColor = ButtonColor.Orange,
                    onClick = remember(diamondSpeed) {
                        {
                            // The click lambda is rebuilt when the rate changes, so exchange
                            // receives the current rate.
                            exchange(inputNumState, diamondSpeed)
                        }
                    },
                )
            },
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    CurrentKeyPoint(isShowButton = true, isShowFrame = true)
                    CurrentDiamondPoint(showFrame = true)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(R.drawable.common_key),
                            contentDescription = stringResource(R.string.key_title),
                            modifier = Modifier.size(imageLarge)
                        )
                        // The count is truncated with toInt, matching what exchange will take.
                        Text(
                            text = "${inputNumState.value.toInt()}${stringResource(R.string.key_title)}",
                            color = Color.Black,
                            style = MaterialTheme.typography.h3
                        )
                    }
                    Spacer(modifier = Modifier.size(paddingMedium))
                    Image(
                        painter = painterResource(R.drawable.common_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(imageMedium)
                    )
                    Spacer(modifier = Modifier.size(paddingMedium))
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(R.drawable.common_medal),
                            contentDescription = stringResource(R.string.diamond_title),
                            modifier = Modifier.size(imageLarge)
                        )
                        // Preview of the payout: with 7 keys selected and a rate of 10, this shows
                        // 70 diamonds, the same product that exchange adds.
                        Text(
                            text = "${inputNumState.value.toInt() * diamondSpeed}${stringResource(R.string.diamond_title)}",
                            color = Color.Black,
                            style = MaterialTheme.typography.h3
                        )
                    }
                }
                Row {
                    // The upper bound is the key balance read at composition, and with zero keys
                    // the range is 0f..0f. There is no steps argument, so onValueChange does the
                    // snapping: a drag to 3.7 stores 3.0.
                    Slider(
                        value = inputNumState.value,
                        // Slider snaps to whole keys
                        onValueChange = remember {
                            { newValue: Float -> inputNumState.value = newValue.toInt().toFloat() }
                        },
                        modifier = Modifier.size(sliderWidth, sliderHeight),
                        valueRange = 0f..RewardManager.keys.value.toFloat(),
                        colors = SliderDefaults.colors(
                            thumbColor = sliderThumbColor,
                            disabledThumbColor = sliderThumbColor,
                            activeTrackColor = sliderTrackColor,
                            inactiveTrackColor = sliderTrackColor
                        )
                    )
                }
            }
        }
    }
}

private fun exchange(num: GuardedFloatState, diamondSpeed: Int) {
    // Counts below one, including fractions that truncate to zero, only post a hint.
    if(num.value.toInt() <= 0) {
        publishStatus(GameApp.instance.getWrapString(R.string.select_exchange_num_tips))
    } else if(RewardManager.keys.value >= num.value){
        // Keys are removed before diamonds are added, and both use the truncated count, so 4 keys
        // at rate 10 cost 4 keys and grant 40 diamonds.
        RewardManager.addKeys(-num.value.toInt())
        RewardManager.addDiamonds(num.value.toInt() * diamondSpeed)
        // Built before the reset on the next line, because the message reads num.value.
        publishStatus("${GameApp.instance.getWrapString(R.string.exchanged)}${num.value.toInt() * diamondSpeed}${GameApp.instance.getWrapString(R.string.diamond_title)}")
        // Zero disables the exchange button and moves the slider back to its start.
        num.value = 0f
    } else {
        // Runs only when the balance is below the selection, before the shortage message is
        // posted.
        GiftManager.markPopupLo88Shown()
        publishStatus(GameApp.instance.getWrapString(R.string.key_not_enough))
    }
}
