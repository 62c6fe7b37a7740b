package R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp

@Composable
fun IllustrationScreen() {
    // Renders nothing.
}
/**
 * Titles are read once, when this file's top-level state first loads, so GameApp.instance must
 * already exist.
 */
val sheetTitles = mutableStateOf(listOf(
    GameApp.instance.getWrapString(R.string.illustation_sheet1),
    GameApp.instance.getWrapString(R.string.illustation_sheet2),
    GameApp.instance.getWrapString(R.string.illustation_sheet3),
    GameApp.instance.getWrapString(R.string.illustation_sheet4),
    GameApp.instance.getWrapString(R.string.illustation_sheet5)
)
)
