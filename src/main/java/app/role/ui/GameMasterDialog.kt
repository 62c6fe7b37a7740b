/*
 * Shows a three-tab game-master dialog while show holds an index of 0 or more. Closing sets show
 * to -1, which removes the whole dialog. Tab bodies come from GameMasterSingletons.
 */
package app.role.ui

import app.logic.PartyState
import ui.dialog.PanelSheetDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.AppResources

@Composable
fun GameMasterDialog(show : MutableState<Int>) {
    if (show.value >= 0) {
        // Reads show only on entry, so tab switches stay local and each reopening starts at show's
        // new value.
        val index = remember { mutableIntStateOf(show.value) }
        val icons = listOf(
            stringResource(AppResources.string.master_sheet1),
            stringResource(AppResources.string.master_sheet2),
            stringResource(AppResources.string.master_sheet3)
        )
        // Only the equipment tab is flagged, when any entry is new.
        val hasMessage = PartyState.equipmentState.any { it.new }
        val messages = listOf(false,hasMessage,false)
        PanelSheetDialog(
            onClose = { show.value = -1 },
            titles = icons,
            flags = messages,
            selectedIndex = index,
            content = GameMasterSingletons.gameMasterContent,
        )
    }
}
