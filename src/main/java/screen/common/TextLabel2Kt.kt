/*
 * Draws a label sized by the given IconSize: the background image is stretched over the whole box,
 * and up to two lines of centered text are drawn on top, optionally shifted vertically.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R

/**
 * 带背景图的文本标签组件，标签内部居中显示文本
 *
 * @param modifier Modifier 用于自定义UI布局和样式的修饰符（如边距等）。默认为Modifier
 * @param entry IconSize 标签尺寸类型，决定标签的宽高和文本样式。默认为Medium2
 * @param imageRes Int 背景图的资源ID。默认为shop_title
 * @param text String 标签内部显示的文本内容
 * @param color Color 文本的颜色。默认为白色(Color.White)
 * @param translationY Dp 文本在纵向上的偏移量
 *
 * 注意：布局结构为按entry设置宽高的标签，背景图铺满标签，文本居中显示，最多两行
 */
@Composable
fun TextLabel2(
    modifier: Modifier = Modifier,//尺寸和内外边距在此设置
    entry: IconSize = IconSize.Medium2,
    imageRes: Int = R.drawable.shop_title,//背景
    text: String,
    color: Color = Color.White,
    translationY : Dp = DesignTokens.AppDimens.dimen0//内容偏移量
) {
    // The box takes its width and height from entry, and centers its children, so the image and
    // the text share one area.
    Box (
        modifier = modifier
        .size(entry.width(), entry.height()),
        contentAlignment = Alignment.Center
    ){
        // FillBounds stretches the image to the box without keeping its aspect ratio; a null
        // description marks it as decorative for accessibility.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The text style also comes from entry, so font and label size change together.
        val style= entry.getTextStyle()
        Text(
            text = text,
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = style,
            modifier = Modifier.graphicsLayer {
                // Converted to pixels with the current density and applied at draw time, so layout
                // is unchanged and a large offset can draw text outside the box.
                this.translationY = translationY.toPx()
            },
        )
    }
}
