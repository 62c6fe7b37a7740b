/*
 * Draws progress bars as stacked full-size images in a Box, where later children paint over
 * earlier ones and each fill image is clipped to a fraction of its width. CommonBar puts a
 * background under a foreground that is clipped from the left edge to current/max of the width,
 * with optional "current/max" text on top. HpBar paints an HP fill, then a shield segment starting
 * where the HP fill ends, both sized against maxHp plus shield. It then draws the empty bar image
 * over them and labels the bar with shortened HP numbers.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.util.shrinkNumber
import kotlin.math.max
import app.theme.AppDimens

/**
 * Game Bars - Common UI components for bars
 *
 * Contains the common bar component and the HP bar
 */

// Common bar component
/**
 * 通用进度条组件。
 */
@Composable
fun CommonBar(
    modifier: Modifier = Modifier,
    current: Int,
    max: Int,
    backgroundRes: Int = R.drawable.common_blood_empty,
    foregroundRes: Int = R.drawable.common_exp_line,
    showText: Boolean = true,
    textColor: Color = Color.White,
    textStyle: TextStyle = MaterialTheme.typography.h6,
    compact: Boolean = false
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painterResource(backgroundRes),
            null,
            Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The padding comes before the clips, so the fill rectangle is measured inside the inset
        // area, and the rounded-corner clip intersects with it. The divisor is at least 1, so max
        // = 0 cannot divide by zero. For example, current 30 and max 120 on a 200px-wide area clip
        // the fill to 50px.
        Image(
            painterResource(foregroundRes),
            null,
            Modifier
                .fillMaxSize()
                .padding(
                    horizontal = if (compact) AppDimens.dimen2 else AppDimens.dimen5,
                    vertical = if (compact) AppDimens.dimen2 else AppDimens.dimen3
                )
                .clip(GenericShape { size, _ ->
                    addRect(
                        Rect(
                            0f,
                            0f,
                            size.width * current / max(1, max),
                            size.height
                        )
                    )
                })
                .clip(RoundedCornerShape(AppDimens.dimen2))
                .align(Alignment.CenterStart),
            contentScale = ContentScale.FillBounds
        )
        // The label prints the raw current and max values, which are not the clamped divisor used
        // for the fill.
        if (showText) {
            Text(
                text = "$current/$max",
                color = textColor,
                style = textStyle
            )
        }
    }
}

/**
 * HP 生命条，支持护盾层展示。
 */
@Composable
fun HpBar(
    currentHp: Int,
    maxHp: Int,
    shield: Int = 0
) {
    // Shield extends the scale beyond maxHp. A zero sum falls back to 100 so the divisions below
    // stay defined.
    val total = if (maxHp + shield == 0) 100 else maxHp + shield
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The HP fill spans from 0 to currentHp/total of the padded width. For example, with
        // currentHp 60, maxHp 100, shield 25 and a width of 250px, total is 125 and the fill ends
        // at 120px.
        Image(
            painterResource(R.drawable.common_blood_line),
            null,
            Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.dimen2, vertical = AppDimens.dimen1)
                .clip(GenericShape { size, _ ->
                    addRect(Rect(0f, 0f, size.width * currentHp / total, size.height))
                })
                .clip(RoundedCornerShape(AppDimens.dimen2)),
            contentScale = ContentScale.FillBounds
        )
        // The shield segment starts where the HP fill ends. In the same example it runs from 120px
        // to 250*85/125 = 170px.
        Image(
            painterResource(R.drawable.common_shield_line),
            null,
            Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.dimen2, vertical = AppDimens.dimen1)
                .clip(GenericShape { size, _ ->
                    addRect(
                        Rect(
                            size.width * currentHp / total,
                            0f,
                            size.width * (currentHp + shield) / total,
                            size.height
                        )
                    )
                })
                .clip(RoundedCornerShape(AppDimens.dimen2)),
            contentScale = ContentScale.FillBounds
        )
        // The empty bar image is the last image child, so it is drawn above both fills.
        Image(
            painterResource(R.drawable.common_blood_empty),
            null,
            Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The flag is true when the has_google_service resource is false, and it is passed
        // unchanged to shrinkNumber for both numbers.
        val useDot =
            !GameApp.instance.resources.getBoolean(R.bool.has_google_service)
        // The label shows currentHp over maxHp and leaves the shield out.
        Text(
            "${shrinkNumber(currentHp.toString(), useDot)}/${
                shrinkNumber(
                    maxHp.toString(),
                    useDot
                )
            }", style = MaterialTheme.typography.body1
        )
    }
}
