package app.debug

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.navigation.NavRoutes
import screen.common.GameBackground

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

/** Kotlin form of DebugBattleScreen.java, whose body is empty: it draws nothing. */
@Composable
fun DebugBattleScreen() {
}

/** Kotlin form of SoftGuideDebugScreen.java, whose body is empty: it draws nothing. */
@Composable
fun SoftGuideDebugScreen() {
}
