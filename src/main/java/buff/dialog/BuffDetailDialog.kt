/*
 * Shows a scrollable dialog describing a buff held by a role. The caller opens it by putting a
 * (buff, role) pair into the shared MutableState, and the dialog stays while that state is
 * non-null. Dismissing calls clearBuff, which resets the state to null and so removes the dialog
 * on the next recomposition. A combined buff expands into every buff of the same role that shares
 * its combinedId.
 */
package buff.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.util.realValueToDotWithOneDigits
import ui.dialog.PanelDialog

@Composable
fun showBuffDetail(switch: MutableState<Pair<Buff, Role>?>) {
    // Nothing is composed while the state is null, which is the closed state.
    switch.value?.let{it->
        val buff = it.first
        val role = it.second
        PanelDialog(
            onDismiss = { clearBuff(switch) },
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(start = AppDimens.dimen26)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.size(AppDimens.dimen26))
                // For a combined buff the list comes from the role's buffList, so the passed buff
                // itself appears only if the role still holds it; three role buffs sharing its
                // combinedId give three blocks.
                val buffList = if (buff.isCombined()) role.buffList.filter { it.combinedId == buff.combinedId } else listOf(buff)
                // Each block shows name, source skill (blank when the buff has no skill), value
                // with one decimal digit, layers and the turns left for this role.
                buffList.forEach{buff->
                    Text(stringResource(AppResources.string.buff_name) + buff.name, color = Color.Black, style = MaterialTheme.typography.h3)
                    Spacer(Modifier.size(AppDimens.dimen4))
                    Text(
                        stringResource(AppResources.string.buff_source) + (buff.skill?.name ?: ""), color = Color.Black, style = MaterialTheme.typography.h3
                    )
                    Spacer(Modifier.size(AppDimens.dimen4))
                    Text(
                        stringResource(AppResources.string.buff_effects) + buff.buffValue.realValueToDotWithOneDigits(), color = Color.Black, style = MaterialTheme.typography.h3
                    )
                    Spacer(Modifier.size(AppDimens.dimen4))
                    Text(
                        stringResource(AppResources.string.buff_layer) + buff.layerString, color = Color.Black, style = MaterialTheme.typography.h3
                    )
                    Spacer(Modifier.size(AppDimens.dimen4))
                    Text(
                        stringResource(AppResources.string.buff_time) + buff.leftTurnString(role) + stringResource(AppResources.string.turn), color = Color.Black, style = MaterialTheme.typography.h3
                    )
                    Spacer(Modifier.size(AppDimens.dimen10))
                }
            }
        }
    }
}

/**
 * Called from the dialog's dismiss handler; setting null both hides the dialog and drops the held
 * buff and role.
 */
fun clearBuff(buffState: MutableState<Pair<Buff, Role>?>) {
    buffState.value = null
}
