/*
 * Provides an empty RowScope composable body, so calling it draws nothing.
 */
package ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object PanelDialogContentLambda {
  @Composable
  fun renderContent(scope: RowScope) {
  }
}
