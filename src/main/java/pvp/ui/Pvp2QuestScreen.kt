/*
 * Shows the PvP2 quest screen, wrapping the shared quest content in a titled, tinted background.
 * The countdown state is remembered here and passed down so the timer can update it.
 */
package pvp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import screen.common.GameBackground

/**
 * PvP2 任务界面
 */
@Composable
fun Pvp2QuestScreen() {
    val remainingMillis = remember { mutableStateOf(0L) }
    GameBackground(
        title = stringResource(R.string.pvp_quest2),
        imageRes = R.drawable.pvp2_quest_bg,
        tint = ColorPalette.colorSlot03,
    ) { with(QuestScreenContent) { content(remainingMillis) } }
}
