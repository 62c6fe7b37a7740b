/*
 * Shows a modal panel for a pending award, driven entirely by a nullable state the caller owns.
 * Putting a non-null award in show makes the dialog appear, and both the confirm button and a
 * dismiss set it back to null, which removes the dialog on the next recomposition. Inside, a fixed
 * title sits above a scrollable column that renders the award through showAwardList.
 */
package sell.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.theme.DesignTokens
import ui.button.ButtonColor
import ui.button.GameButton
import ui.dialog.PanelDialog

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Award

/**
 * Dialog that lists the award held in [show]; confirming or dismissing clears it.
 */
@Composable
fun SellPoolDialogContent(show: MutableState<Award?>) {
    // Null means no dialog is composed; let also hands the current award to the list below as it.
    show.value?.let {
        PanelDialog(
            onDismiss = { show.value = null },
            buttons = {
                GameButton(
                    text = stringResource(R.string.confirm),
                    buttonColor = ButtonColor.Orange,
                    onClick = { show.value = null }
                )
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.pool_title),
                        color = Color.Black,
                        style = MaterialTheme.typography.h1
                    )
                    Spacer(Modifier.size(DesignTokens.getDimen10()))
                    // Only this inner column scrolls, so the title stays in place while a long
                    // award list moves under it.
                    Column(
                        // 添加允许滚动的 modifier
                        modifier = Modifier
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The style is a copy of defaultStyle with only textColor changed to
                        // black, matching the title, and items in a row are spaced by the dimen222
                        // token.
                        showAwardList(
                            award = it,
                            horizontalArr = Arrangement.spacedBy(DesignTokens.getDimen222()),
                            clickables = defaultStyle.copy(
                                textColor = Color.Black
                            )
                        )
                    }
                }
            }
        )
    }
}
