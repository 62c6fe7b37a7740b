/*
 * Draws a tappable property tile in Compose: a stretched frame image, an icon lifted over the
 * frame's top edge, and a vertical label near the bottom made of the name's first two characters
 * and a count. Tapping the tile plays a click sound, then passes the tips text to publishStatus.
 */
package fenrodor

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.ads.SoundManager
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.music.SoundEffect

@Composable
fun PropertyItemContent(name: String, icon: Int, count: Int, tips: String) {
    Box(
        modifier = Modifier
            .size(AppDimens.getDimen42Alt3(), AppDimens.getDimen100Alt4())
            .clickable { tips.onClickItem() },
        contentAlignment = Alignment.TopStart
    ) {
        // This image is drawn first, so it sits under the icon and labels; FillBounds stretches it
        // to the box size without keeping its aspect ratio.
        Image(
            painterResource(AppResources.drawable.common_line2),
            null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The icon fills the width and keeps its aspect ratio, so its height follows from the
        // image and can exceed the box.
        Image(
            painterResource(icon),
            null,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { applyTopOffset() },
            contentScale = ContentScale.FillWidth
        )

        Box(
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(bottom = AppDimens.getDimen14()), contentAlignment = Alignment.TopStart
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // Each character gets the same narrow fixed width and is centred in it, so the two
                // characters stack as a vertical label.
                Text(
                    name[0].toString(),
                    modifier = Modifier.width(AppDimens.getDimen6()),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
                Spacer(modifier = Modifier.size(AppDimens.getDimen2()))
                Text(
                    name[1].toString(),
                    modifier = Modifier.width(AppDimens.getDimen6()),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
                Spacer(modifier = Modifier.size(AppDimens.getDimen2()))
                // The count has no width limit and stays on one line, so larger numbers widen
                // instead of wrapping.
                Text(
                    count.toString(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.h4
                )
            }
        }
    }
}

private fun String.onClickItem() {
    // The sound plays before the status is published.
    SoundManager.playSoundEffect(SoundEffect.Click)
    publishStatus(this)
}

// Shifts the icon upward so it overlaps the top edge of the frame.
private fun GraphicsLayerScope.applyTopOffset() {
    // The dp value is converted to pixels for the current density, and negating it moves the
    // drawing up; layout and the other children keep their positions.
    this.translationY = -AppDimens.getDimen8().toPx()
}
