/*
 * Holds one shared content lambda for the battle info panel, so InfoDialog passes the same
 * instance on every composition instead of building a new one.
 */
package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.battle.SharedHolder
import app.theme.AppDimens

internal object ComposableSingletons {

    val battleInfoContent : @Composable (BoxScope.() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // battleInfos() is read each time this content composes, and the spacer leaves dimen10
            // of space below the info layout.
            InfoLayout(Modifier, SharedHolder.instance.battleInfos())
            Spacer(Modifier.size(AppDimens.dimen10))
        }
    }
}
