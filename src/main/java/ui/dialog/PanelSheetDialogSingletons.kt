/*
 * Keeps one shared RowScope content lambda taking an Int, which passes its receiver and that Int
 * to PanelSheetDialogContentLambda and draws nothing.
 */
package ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object PanelSheetDialogSingletons {
  val content: @Composable RowScope.(Int) -> Unit = { it: Int ->
    PanelSheetDialogContentLambda.renderContent(
      this,
      it
    )
  }
}
