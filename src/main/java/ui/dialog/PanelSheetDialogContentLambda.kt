/*
 * Provides an empty RowScope composable body that ignores its Int argument and draws nothing.
 */
package ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object PanelSheetDialogContentLambda {
  @Composable
  fun renderContent(scope: RowScope, it: Int) {
  }
}
