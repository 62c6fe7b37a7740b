/*
 * Draws the common exit image filling its whole Box, with its accessibility description taken from
 * the quit_page string. Callers use it through the companion instance, as PanelLayoutSingletons
 * does.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.pelsalio.chuanqirensheng.R

class PanelLayoutExitIcon {
    companion object {
        val instance = PanelLayoutExitIcon()
    }

    @Composable
    fun BoxScope.drawPanelExit() {
        Image(
            painter = painterResource(com.pelsalio.chuanqirensheng.R.drawable.common_exit),
            contentDescription = stringResource(R.string.quit_page),
            modifier = Modifier.fillMaxSize().scale(1.2f),
            contentScale = ContentScale.FillHeight
        )
    }
}
