/*
 * Shows a modal panel dialog: a column inside EmptyDialog stacks a normal-size PanelLayout holding
 * the caller's content, a hint line and a row of caller-supplied buttons. The visible flag drives
 * both the panel's close button and the hint's opacity, while onDismiss serves both dismissal
 * paths.
 */
package ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import app.theme.dimen10
import app.theme.dimen6
import screen.common.PanelLayout
import screen.common.PanelSize

@Composable
fun PanelDialog(
    onDismiss: () -> Unit = noOp,
    visible: Boolean = true,
    buttons: @Composable RowScope.() -> Unit = PanelDialogSingletons.content,
    content: @Composable BoxScope.() -> Unit,
) {
    // The same onDismiss goes to EmptyDialog and to the panel's onClose, so both dismissal paths
    // run one callback.
    EmptyDialog(onDismiss) {
        // Swallows clicks so taps on the panel do not reach the dialog background
        Column(
            Modifier.clickable { },
            Arrangement.Top, Alignment.CenterHorizontally

        ) {
            PanelLayout(
                size = PanelSize.Normal,
                showCloseButton = visible,
                onClose = onDismiss,
            ) {
                content()
            }
            Spacer(Modifier.size(dimen6))
            // Alpha 0 hides the hint but keeps its space, so the buttons below do not move when
            // visible changes.
            Text(
                text = stringResource(R.string.quit_tips),
                style = MaterialTheme.typography.h6,
                modifier = Modifier.alpha(if (visible) 1f else 0f)
            )
            Spacer(Modifier.size(dimen10))
            // SpaceEvenly spreads however many buttons the lambda emits across the full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                buttons()
            }
        }
    }
}
