/*
 * Holds a reusable exit-icon composable. Its BoxScope receiver means it can only be placed inside
 * a Box.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R

@Suppress("unused")
object EffectButtonHolder {

    /**
     * Height is fixed by AppDimens.dimen42Alt2, and FillHeight scales the drawable to that height,
     * keeping its aspect ratio. The 1.2f scale enlarges only the drawing, not the measured layout
     * size, so the icon can overlap its neighbours.
     */
    val effectButton: @Composable BoxScope.() -> Unit = {
        Image(
            painterResource(R.drawable.common_exit),
            contentDescription = stringResource(R.string.quit_page),
            modifier = Modifier
                .height(AppDimens.dimen42Alt2)
                .scale(1.2f),
            contentScale = ContentScale.FillHeight,
        )
    }
}
