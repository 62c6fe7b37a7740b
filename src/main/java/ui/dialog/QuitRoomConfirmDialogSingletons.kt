/*
 * Holds one reusable composable that shows the quit tips string in h4 style, as content for a
 * dialog's BoxScope.
 */
package ui.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R

internal object QuitRoomConfirmDialogSingletons {
    val quitTipsText: @Composable (BoxScope.() -> Unit) = {
        Text(stringResource(R.string.quit_tips), style = MaterialTheme.typography.h4)
    }
}
