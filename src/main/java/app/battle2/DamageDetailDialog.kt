/*
 * Shows a dialog that stays open while a caller-owned Boolean state is true, listing a battle's
 * damage description and three labelled damage figures in a scrollable column. Closing the dialog
 * goes through a private extension that clears the same state, so the caller and the dialog share
 * one visibility flag.
 */
package app.battle2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.DesignTokens.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.info.BattleInfo
import ui.dialog.PanelDialog

@Composable
fun GameDamageDetailAlertDialog(
    alertDialog: MutableState<Boolean>,
    battleInfo: BattleInfo,
) {
    // When the flag is false nothing composes, so reopening only needs the caller to set it back
    // to true.
    if (alertDialog.value) {
        // Keyed on the state object, so recompositions reuse the same close lambda unless a
        // different state instance is passed in.
        val hideDialog = remember(alertDialog) {
            { alertDialog.hideDialog() }
        }

        PanelDialog(hideDialog) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppDimens.dimen10,
                        vertical = 0.dp
                    )
                    .verticalScroll(rememberScrollState())
            ) {
                // With no damage data the line renders as an empty string instead of failing.
                Text(
                    battleInfo.damageData?.damageInfo ?: "",
                    color = Color.Black,
                    style = MaterialTheme.typography.h4
                )

                val normalShieldBlockedTitle =
                    stringResource(R.string.normal_shield_blocks)
                // The label and number are joined with no separator, and a missing value falls
                // back to 0, so absent data shows the label followed directly by 0.
                val normalShieldBlocked =
                    normalShieldBlockedTitle + (battleInfo.damageData?.damageValue?.normalShieldBlockedDamage
                        ?: 0)

                Text(
                    normalShieldBlocked,
                    color = Color.Black,
                    style = MaterialTheme.typography.h4
                )

                val allShieldBlockedTitle = stringResource(R.string.all_shield_blocks)
                val allShieldBlockedDamage =
                    allShieldBlockedTitle + (battleInfo.damageData?.damageValue?.allShieldBlockedDamage
                        ?: 0)

                Text(
                    allShieldBlockedDamage,
                    color = Color.Black,
                    style = MaterialTheme.typography.h4
                )

                val realDamageTitle = stringResource(R.string.real_damage)
                val realDamage =
                    realDamageTitle + (battleInfo.damageData?.damageValue?.finalDamage ?: 0)

                Text(
                    realDamage,
                    color = Color.Black,
                    style = MaterialTheme.typography.h4
                )
            }
        }
    }
}

/**
 * Setting false makes the next recomposition skip the whole dialog body.
 */
private fun MutableState<Boolean>.hideDialog() {
    this.value = false
}
