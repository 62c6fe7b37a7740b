/*
 * Draws the common exit image inside a Box, with its accessibility description taken from the
 * quit_page string. The drawing function is a BoxScope extension, so callers reach it through the
 * companion instance with run, as GameBackgroundSingletons does.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R

class GameBackgroundExitIcon {
    companion object {
        val instance = GameBackgroundExitIcon()
    }

    @Composable
    fun BoxScope.drawExitIcon() {
        Image(
            painter = painterResource(com.pelsalio.chuanqirensheng.R.drawable.common_exit),
            contentDescription = stringResource(R.string.quit_page),
            modifier = Modifier.height(DesignTokens.AppDimens.dimen42Alt2).scale(1.2f),
            contentScale = ContentScale.FillHeight
        )
    }
}
