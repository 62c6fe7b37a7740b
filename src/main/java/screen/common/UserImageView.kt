/*
 * Draws a user avatar in a frame, with an optional name plate and an optional settings icon. The
 * layers are stacked inside a Box, and later children draw over earlier ones: the plate image,
 * then the avatar, then the frame with the icon, then the name text on the outer box. The two
 * private GraphicsLayerScope helpers shift layers when they are drawn, without changing how they
 * are measured or placed.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import com.pelsalio.chuanqirensheng.R
import app.codec.getDrawableIdByName
import app.theme.AppDimens

/**
 * Each null parameter drops its layer: no name means no plate and no text, and no image means only
 * the frame is drawn.
 */
@Composable
fun UserImageView(
    modifier: Modifier = Modifier,
    image: String? = null,
    name: String? = null,
    onClick:(()->Unit)? = null,
    showSetting:Boolean = false
) {

    // The clickable modifier is added only when onClick is present, so a view without a handler
    // gets no click handling or ripple.
    Box(modifier =  if (onClick!= null) modifier.clickable { onClick() } else modifier,
        contentAlignment = Alignment.TopStart) {
       // The avatar and the frame are both sized dimen86 and aligned CenterStart, so the frame
       // sits exactly over the avatar.
       Box(modifier = Modifier.align(Alignment.CenterStart)) {
            // The plate is two thirds of the avatar's height and is anchored at the bottom end, so
            // it lines up with the name text below.
            name?.let {
                Image(
                    painter = painterResource(R.drawable.shop_name_frame),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .height(AppDimens.dimen86 * 2 / 3)
                        .width(AppDimens.dimen198)
                        .graphicsLayer {
                            // The translation happens at draw time, so the plate moves right by
                            // dimen222 while its layout bounds stay where they are.
                            translateStart()
                        },
                    contentScale = ContentScale.FillBounds,
                )
            }

            // Padding comes before clip, so the circle (50 percent corners) sits inside the
            // frame's border. Local drawables are drawn at 0.9 scale on white, while URLs (any
            // string starting with "http") are drawn full size on a transparent background.
            image?.let {
                // Remote avatars load from the URL, local ones by drawable name
                Image(
                    painter = if (image.startsWith("http")) rememberAsyncImagePainter(image) else painterResource(
                        getDrawableIdByName(image)
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(AppDimens.dimen86)
                        .padding(AppDimens.dimen6)
                        .scale(if (image.startsWith("http")) 1f else 0.9f)
                        .clip(RoundedCornerShape(50))
                        .background(if(image.startsWith("http")) Color.Transparent else Color.White),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Fit,
                )
            }

            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(AppDimens.dimen86)
                    .graphicsLayer { translateCorner() },
                contentAlignment = Alignment.Center
            ){
                Image(
                    painter =
                painterResource(R.drawable.hero_frame),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )

                // The icon is 30 percent of the avatar size, at half opacity, centred on the
                // frame.
                if(showSetting) {
                    Image(
                        painter = painterResource(R.drawable.icon_setting),
                        contentDescription = null,
                        modifier = Modifier
                            .size(AppDimens.dimen86 *0.3f)
                            .alpha(0.5f),
                        contentScale = ContentScale.Fit,
                    )
                }
            }


        }
       // The start padding equals the avatar width, so the text begins to the right of the avatar.
       // The text stays on one line and is cut off with an ellipsis.
       name?.let {
            Text(
                text = name,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = AppDimens.dimen86),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.h2,
            )
        }

    }



}

/**
 * toPx is available here because GraphicsLayerScope is a Density.
 */
private fun GraphicsLayerScope.translateStart() {
    translationX = AppDimens.dimen222.toPx()
}

/**
 * Nudges the frame 1 dp down and 1 dp to the left of the avatar.
 */
private fun GraphicsLayerScope.translateCorner() {
    translationY = AppDimens.dimen1.toPx()
    translationX = -AppDimens.dimen1.toPx()
}
