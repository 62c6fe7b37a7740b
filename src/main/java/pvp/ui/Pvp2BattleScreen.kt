/*
 * Shows the second PVP battle screen, restoring ally order from the PVP selection once and then
 * drawing the shared battle background.
 */
package pvp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.logic.BattleCardStats
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.AppResources
import pvp.PvpManager
import screen.common.GameBackground

@Composable
fun Pvp2BattleScreen() {
    // Keyed on Unit, so the reload and reorder run once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        BattleCardStats.reloadAlliesFromSave()
        // Put the selected allies back into their saved slots
        PvpManager.selectedAllyIds.forEachIndexed { index, id ->
            val ally = BattleCardStats.allies.find { it.id == id }
            // Ids with no matching ally are skipped, but the index still advances, so later allies
            // keep their selection position.
            if (ally != null) {
                BattleCardStats.moveAllyToPosition(ally, index)
            }
        }
    }
    GameBackground(
        imageRes = AppResources.drawable.pvp2_battle_bg,
        title = stringResource(AppResources.string.pvp2),
        tint = ColorPalette.battleBackground,
        content = PvpBattleSingletons.backgroundLambda,
    )
}
