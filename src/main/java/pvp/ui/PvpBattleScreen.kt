/*
 * Shows the PVP preparation screen on a themed background and, once on entry, reloads the saved
 * allies and puts each previously chosen ally back in its slot.
 */
package pvp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.logic.PartyState
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import pvp.PvpManager2
import screen.common.GameBackground

/**
 * PVP准备界面展示
 */
@Composable
fun PvpBattleScreen() {
    LaunchedEffect(Unit) {
        PartyState.reloadAlliesFromSave()
        // 依照先前保存好的顺序把各位置的伙伴复位
        PvpManager2.selectedAllyIds.forEachIndexed { index, id ->
            val ally = PartyState.allies.firstOrNull { it.id == id } ?: return@forEachIndexed
            // Ids no longer among the allies are skipped; for example, ids [7, 2] put ally 7 in
            // slot 0 and ally 2 in slot 1.
            PartyState.moveAllyToPosition(ally, index)
        }
    }
    GameBackground(
        title = stringResource(R.string.pvp),
        tint = ColorPalette.colorSlot03,
        imageRes = R.drawable.pvp_battle_bg,
        content = pvpBattleContent
    )
}
