/*
 * Shows a role's detail dialog whenever the shared state holds a role, pairing the role with its
 * race entry from the ally pool. Writing null to that state closes the dialog, because a null
 * value renders nothing.
 */
package app.role.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.battle.SharedHolder
import app.theme.AppDimens
import com.pelsalio.core.model.role.Role
import screen.ally.AllyPanel
import screen.ally.AllyPropView
import ui.dialog.EmptyDialog

@Composable
fun RoleDetailDialog(show: MutableState<Role?>) {
    show.value?.let { role ->
        val race = SharedHolder.instance.core.allyPool.first { it.id == role.race.id }
        EmptyDialog({
            // Dismissing the dialog and the panel's own callback both clear the same state.
            clearRole(show)
        }) {
            Column(
                Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                //视图
                AllyPanel(ally = race, role = role) {
                    clearRole(show)
                }
                Spacer(Modifier.size(AppDimens.getDimen19()))
                AllyPropView(newRole = role)
            }
        }
    }
}


private fun clearRole(state: MutableState<Role?>) {
    state.value = null
}
