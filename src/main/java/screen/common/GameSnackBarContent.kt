/*
 * Draws a snack bar inside a Box: a tips image stretched to full width at a fixed height, with
 * text drawn over it. The text comes from UiStateHolder.panelOpen, so whatever that holder stores
 * is what the bar shows.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import app.state2.UiStateHolder
import app.theme.DesignTokens

class GameSnackBarContent {
    companion object {
        val instance = GameSnackBarContent()
    }

    @Composable
    fun BoxScope.drawSnackBar() {
        Image(
            painter = painterResource(com.pelsalio.chuanqirensheng.R.drawable.common_tips),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(DesignTokens.AppDimens.dimen100Alt3),
            contentScale = ContentScale.FillBounds
        )
        // Declared after the image, so it paints on top of it. Its position follows the enclosing
        // Box's content alignment.
        Text(
            text = UiStateHolder.panelOpen.value,
            style = MaterialTheme.typography.h3,
        )
    }
}
