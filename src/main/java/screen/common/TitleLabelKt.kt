/*
 * Draws a clickable title. A frame image fills the button and centered text sits on top, all
 * inside EffectButton, which receives onClick. The frame and text colour can be changed through
 * iconRes and color.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import ui.button.EffectButton
import com.pelsalio.chuanqirensheng.R

@Composable
fun TitleLabel(
    modifier: Modifier,
    text: String,
    color: Color = Color.White,
    iconRes: Int = R.drawable.resource_frame,
    onClick: () -> Unit = {},
) {
    EffectButton(modifier = modifier, onClick = onClick) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = AppDimens.dimen4,
                    vertical = 0.dp
                ),
            contentScale = ContentScale.FillWidth
        )
        Text(
            text = text,
            modifier = Modifier.graphicsLayer { translationY = -AppDimens.dimen4.toPx() },
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )
    }
}
