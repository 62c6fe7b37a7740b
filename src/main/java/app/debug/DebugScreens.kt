package app.debug

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.battle.SharedHolder
import app.battle2.BattleArenaLayout
import app.guide.GuideManager
import app.guide.SoftGuide
import app.navigation.NavRoutes
import app.setting.SettingColumn
import app.setting.battleSettingItems
import app.theme.AppDimens
import screen.common.GameBackground
import screen.event.SoftGuideBubbleOverlay

/**
 * Kotlin form of DebugScreen.java (decompiled Compose, left out of the build): the debug page.
 * Leaving it clears the debug flags and returns to the main menu.
 */
@Composable
fun DebugBootScreen() {
    BackHandler { leaveDebugScreen() }
    GameBackground(title = "调试页", content = ComposableSingletons.backgroundLambda)
}

private fun leaveDebugScreen() {
    DebugFlagStore.INSTANCE.setVerboseLog(false)
    DebugFlagStore.INSTANCE.setShowFps(false)
    NavRoutes.navigateTo("login")
}

/**
 * Kotlin form of the empty DebugBattleScreen.java: the battle field of the running battle with the
 * battle menu; with DebugFlagStore.singleStep on, the round label carries the "next step" button.
 */
@Composable
fun DebugBattleScreen() {
    GameBackground(title = "战斗调试") {
        BattleArenaLayout.battleFieldLayout(SharedHolder.instance.roles)
        SettingColumn(modifier = Modifier.align(Alignment.CenterStart), settings = battleSettingItems)
    }
}

/**
 * Kotlin form of the empty SoftGuideDebugScreen.java: every soft guide in the list; tapping one
 * shows its bubble as the event screen does.
 */
@Composable
fun SoftGuideDebugScreen() {
    val shown = remember { mutableStateOf<SoftGuide?>(null) }
    GameBackground(title = "引导调试") {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(AppDimens.dimen10)) {
            GuideManager.getGuides().forEach { guide ->
                Text(
                    text = "${guide.id}: ${guide.text}",
                    modifier = Modifier.padding(AppDimens.dimen6).clickable {
                        shown.value = if (shown.value == guide) null else guide
                    },
                    style = MaterialTheme.typography.body1,
                )
            }
        }
        SoftGuideBubbleOverlay(
            guide = shown.value,
            modifier = Modifier.align(Alignment.CenterEnd).zIndex(50f).clickable { shown.value = null },
        )
    }
}
