/*
 * Composable debug button whose placement is set by the caller's modifier.
 */
package app.debug

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DebugButton(modifier: Modifier) {
}
