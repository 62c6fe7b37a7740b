/*
 * Lays out one event's detail screen. A full-width, top-aligned column starts with a spacer the
 * height of the system bars' top inset, so the content sits below the status bar. It then gets the
 * event's state object from EventManager and lets that object draw the event-specific layout.
 */
package screen.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelsalio.core.model.Event
import event.EventManager

@Composable
fun EventDetailLayout(
    modifier: Modifier,
    event: Event,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.size(WindowInsets.systemBars.asPaddingValues().calculateTopPadding()))
            // The lookup runs during composition, so it repeats on every recomposition of this
            // column.
            val eventState = EventManager.getEventState(event)

            eventState.Layout(event)
        }
    }
}
