/*
 * Provides an empty ColumnScope composable body, so calling it draws nothing.
 */
package ui.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object GameAlertContentLambda {
  @Composable
  fun renderContent(scope: ColumnScope) {
  }
}
