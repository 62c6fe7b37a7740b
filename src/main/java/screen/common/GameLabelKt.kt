/*
 * Draws a fixed-size title banner, stacking the shop_title image behind caller-supplied content
 * centered over it.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.pelsalio.chuanqirensheng.AppResources
import app.theme.AppDimens

@Composable
fun GameLabel(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Both layers below are stacked in this box, which takes its size from AppDimens.
    Box(
        modifier = modifier.size(AppDimens.dimen300Alt2 , AppDimens.dimen106Alt),
        contentAlignment = Alignment.Center
    ) {
        // The image is decorative, so it has no content description; FillWidth scales it to the
        // full box width while keeping its aspect ratio.
        Image(
            painter = painterResource(AppResources.drawable.shop_title),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )

        // The bottom padding lifts the centered content slightly above the image's middle.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppDimens.dimen2),
            contentAlignment = Alignment.Center
        ) {
            // The content runs in BoxScope, so callers can use align to override the centering.
            content()
        }
    }
}
