/*
 * Composables for an event debug button and for an event ID tag, which is sized by the given card
 * size.
 */
package app.debug

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelsalio.core.model.Event
import screen.common.CardSize

@Composable
fun EventDebugButton(modifier: Modifier) {
}

@Composable
fun EventIdTag(modifier: Modifier, event: Event, cardSize: CardSize) {
}
