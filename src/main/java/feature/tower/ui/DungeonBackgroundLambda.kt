/*
 * Draws a full-size, padded column that scrolls vertically and shows one ActivityItem for each
 * element of entries, centred, with dimen10 between items. It is a BoxScope extension so it can
 * serve as box content.
 */
package feature.tower.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import activity.model.ActivityItem
import app.theme.dimen10

object DungeonBackgroundLambda {

    @Composable
    fun BoxScope.renderDungeonBackground() {
        // Padding comes before verticalScroll, so the dimen10 margin stays fixed around the
        // viewport while the items scroll inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimen10, vertical = dimen10)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dimen10),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Items follow the order of entries. If entries is empty, the column still fills the
            // box but stays blank.
            for (unlock in entries) ActivityItem(activity = unlock)
        }
    }
}
