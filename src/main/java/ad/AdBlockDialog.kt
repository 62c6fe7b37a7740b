/*
 * Shows a dialog that cannot be dismissed while a pending action is stored in the given state,
 * counts down from 8 seconds, then runs the action and clears the state. The countdown lives in
 * remembered state and drives both the loop in the effect and the red timer text. Clearing the
 * state is what hides the dialog.
 */
package ad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.theme.DesignTokens
import kotlinx.coroutines.delay
import ui.dialog.PanelDialog
import ui.dialog.noOp

@Composable
fun AdBlockDialog(callback: MutableState<(() -> Unit)?>) {
    val extra = callback.value
    // The dialog exists only while the state holds a lambda. Setting it to null anywhere removes
    // the dialog on the next recomposition.
    if (extra != null) {
        // Starts at 8 and is kept across recompositions, so the timer does not restart each time
        // the dialog redraws.
        val countdown = remember { mutableIntStateOf(8) }
        // The Unit key runs this once per time the dialog enters composition. Eight one-second
        // ticks take the count from 8 to 0, so the action fires about 8 seconds after the dialog
        // appears.
        LaunchedEffect(Unit) {
            while (countdown.intValue > 0) {
                delay(1000L)
                countdown.intValue = countdown.intValue - 1
            }
            extra.invoke()
            // Cleared only after the action returns. The action runs first, then the dialog
            // closes.
            callback.value = null
        }
        // onDismiss does nothing, so the user can only wait for the countdown to finish.
        PanelDialog(onDismiss = noOp, content = {
            Column(
                modifier = Modifier.fillMaxSize().padding(DesignTokens.AppDimens.dimen10),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "体验优化", color = Color.Black, style = MaterialTheme.typography.h1)
                Spacer(Modifier.size(DesignTokens.AppDimens.dimen10))
                Text(
                    text = "由于广告商强行切交互广告，为保障体验，现下线广告。\n\n接下来我们会做更多体验优化和平衡性调整，敬请期待。", color = Color.Black,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2
                )
                // The countdown row is hidden once the count reaches 0. That can only be seen
                // briefly, between the loop ending and the state being cleared.
                if (countdown.intValue > 0) {
                    Spacer(Modifier.size(DesignTokens.AppDimens.dimen16Alt2))
                    // Built as label, current count and unit. At a count of 5 it shows the label
                    // followed by 5 and then the unit.
                    val text = buildString {
                        append("领取倒计时: ")
                        append(countdown.intValue)
                        append("秒")
                    }

                    Text(
                        text = text,
                        color = Color.Red,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h2
                    )
                }
                // Takes up the remaining height so the text stays at the top.
                Spacer(Modifier.weight(1f))
            }
        })
    }
}
