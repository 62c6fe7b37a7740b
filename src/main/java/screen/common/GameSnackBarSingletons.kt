/*
 * Wraps the snack bar drawer in a BoxScope composable lambda on a shared instance, ready to pass
 * as slot content.
 */
package screen.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

class GameSnackBarSingletons {
    companion object {
        val instance = GameSnackBarSingletons()
    }
    val content: (@Composable BoxScope.() -> Unit) = {
        GameSnackBarContent.instance.run { drawSnackBar() }
    }
}
