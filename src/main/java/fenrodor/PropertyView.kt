/*
 * Lays out an AdventureProps value as one evenly spaced, top-aligned row, with showRoleProps
 * emitting the entries inside the Row scope.
 */
package fenrodor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.equip.showRoleProps
import com.pelsalio.core.model.property.AdventureProps

@Composable
fun MasterPropertyViewInGame(modifier: Modifier = Modifier, property: AdventureProps) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Fixed arguments, so every in-game use gets the same selection.
        property.showRoleProps(false, 1, 6)
    }
}
