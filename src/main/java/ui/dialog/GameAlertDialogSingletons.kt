/*
 * Keeps one shared ColumnScope content lambda that passes its receiver to GameAlertContentLambda,
 * so it draws nothing.
 */
package ui.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object GameAlertDialogSingletons {
  val content: @Composable ColumnScope.() -> Unit = { ->
    GameAlertContentLambda.renderContent(
      this
    )
  }
}
