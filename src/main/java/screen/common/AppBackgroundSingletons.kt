/*
 * Holds one shared composable lambda that draws the game background image, found by resource name,
 * stretched to fill its space and cropped to cover it.
 */
package screen.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.codec.getDrawableIdByName

object AppBackgroundSingletons {
    /**
     * As an AnimatedVisibilityScope extension, it can only be called inside such a scope, such as
     * animated content.
     */
    val background:  @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(getDrawableIdByName("game_bg")),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
