/*
 * Shows the refresh icon inside an EffectButton, so each refresh gets the shared click throttling
 * and sound; text is used only as the image's content description.
 */
package ui.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R

@Composable
fun RefreshButton(modifier: Modifier = Modifier, text: String, callback: () -> Unit) {
    EffectButton(
        modifier = modifier,
        onClick = { callback() }
    ) {
        // FillWidth scales the icon to the fixed token width and keeps its aspect ratio.
        Image(
            painter = painterResource(R.drawable.menu_refresh),
            contentDescription = text,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.width(DesignTokens.AppDimens.dimen58)
        )
    }
}
