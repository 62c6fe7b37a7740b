/*
 * Holds a ColumnScope composable lambda with an empty body.
 */
package screen.event

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object EventLayoutComposables {
    // Renders nothing.
    val contentLambda:@Composable ColumnScope.()->Unit = @Composable {
    }
}
