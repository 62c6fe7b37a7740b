/*
 * Keeps one shared RowScope content lambda that passes its receiver to PanelDialogContentLambda,
 * drawing nothing.
 */
package ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object PanelDialogSingletons {
  val content: @Composable RowScope.() -> Unit = { ->
    PanelDialogContentLambda.renderContent(
      this
    )
  }
}
