/*
 * Draws one game-master sheet by index: 0 shows the lead ally and role details, 1 the role's
 * equipment, and any other value the shared battle info.
 */
package app.role.ui

import app.battle.SharedHolder
import app.logic.PartyState
import app.ui.equip.EquipDetailLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import dialog.InfoLayout
import screen.ally.AllyDetailLayout

object GameMasterContent {

    @Composable
    operator fun invoke(index : Int) {

        val ally = PartyState.leadAlly
        val role = PartyState.leadRole

        when (index) {
            0 -> AllyDetailLayout(ally,role)
            1 -> {
                // Refreshes equipment copies once, when switching tabs or closing the dialog
                // removes this sheet.
                DisposableEffect(Unit) {
                    onDispose { PartyState.refreshEquipmentCopies() }
                }
                EquipDetailLayout(role)
            }
            else -> InfoLayout(Modifier, SharedHolder.getInstance().battleInfos())
        }
    }
}
