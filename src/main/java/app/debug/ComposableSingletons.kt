/*
 * Holds one shared composable lambda with a BoxScope receiver, so it runs inside a Box. It lays
 * out the debug section in a centered, width-filling, vertically scrollable column, with equal
 * spacers above and below.
 */
package app.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppDimens

object ComposableSingletons {
    /**
     * As an object property, the lambda is created once and reused. Its scroll state is
     * remembered, so the scroll position survives recomposition.
     */
    val backgroundLambda: @Composable (BoxScope.() -> Unit) = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.size(AppDimens.dimen16Alt2))
            drawDebugSection()
            Spacer(Modifier.size(AppDimens.dimen16Alt2))
        }
    }
}
