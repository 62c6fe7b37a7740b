/*
 * Paints translucent texture patterns onto a composable, including stripes, a grid, a
 * checkerboard, noise, wood grain and a vignette. Each pattern derives its tints from one base
 * color through lightenColor and darkenColor. applyTexture maps a StatCalculator value to one
 * painter, and magicFrame stacks clip, shadow, background, that texture and a border into a framed
 * panel. Every painter except diagonalStripe draws the content first and then overlays its
 * pattern. Pattern sizes come from AppDimens and are converted to pixels each time the modifier
 * draws.
 */
package app.effect

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import app.theme.AppDimens
import app.theme.ColorPalette
import kotlin.random.Random

/**
 * The base color is passed on as each pattern's tint source, except for VIGNETTE, whose painter
 * takes no color.
 */
fun Modifier.applyTexture(
    texture: StatCalculator,
    color: Color
): Modifier = when (texture) {
    StatCalculator.DIAGONAL_STRIPE -> diagonalStripe(color)
    StatCalculator.HORIZONTAL_NOISE -> horizontalNoise(color)
    StatCalculator.VERTICAL_WOOD -> verticalWood(color)
    StatCalculator.SPECKLED_NOISE -> speckledNoise(color)
    StatCalculator.GRID -> grid(color)
    StatCalculator.CHECKER -> checker(color)
    StatCalculator.VIGNETTE -> vignette()
}
fun Modifier.vignette(): Modifier = this.drawWithContent { drawVignette() }

private fun ContentDrawScope.drawVignette() {
    drawContent()
    // The radial gradient runs from 25% black at the center to transparent at a radius of
    // minDimension/1.2. For a 120x240 box that radius is 100px. Multiply blending darkens the
    // content that was drawn beneath it.
    drawRect(
        brush = Brush.radialGradient(
            colors = listOf(Color.Black.copy(alpha = 0.25f), Color.Transparent),
            center = center,
            radius = size.minDimension / 1.2f
        ),
        blendMode = BlendMode.Multiply
    )
}

fun Modifier.checker(color: Color): Modifier = this.drawWithContent { drawChecker(color) }

private fun ContentDrawScope.drawChecker(color: Color) {
    drawContent()
    val tile = AppDimens.checkerTileSize.toPx()
    // colorSlot36 gets twice the light/dark spread of other colors, 0.4 instead of 0.2.
    val (dark, light) = if (color == ColorPalette.colorSlot36) {
        darkenColor(color, 0.4f) to lightenColor(color, 0.4f)
    } else {
        darkenColor(color, 0.2f) to lightenColor(color, 0.2f)
    }
    var y = 0f
    var row = 0
    while (y < size.height) {
        var x = 0f
        var col = 0
        while (x < size.width) {
            // The first tile of every row alternates, starting with the light color
            val useDark = (row + col) % 2 == 1
            val c = if (useDark) dark else light
            drawRect(
                color = c,
                topLeft = Offset(x, y),
                size = Size(tile, tile),
                alpha = 0.10f
            )
            x += tile
            col++
        }
        y += tile
        row++
    }
}
/**
 * Add a diagonal stripe texture background on top of any backgroundColor.
 */
fun Modifier.diagonalStripe(color: Color): Modifier =
    this.drawBehind { drawDiagonalStripes(color) }

// Lighten color (slightly toward white)
fun lightenColor(color: Color, factor: Float = 0.15f): Color {
    // Moves each channel the given fraction of the way toward 1 and keeps alpha. For example, red
    // 0.5 with factor 0.2 becomes 0.6.
    val r = color.red + (1f - color.red) * factor
    val g = color.green + (1f - color.green) * factor
    val b = color.blue + (1f - color.blue) * factor
    return color.copy(red = r, green = g, blue = b)
}

// Darken color (slightly toward black)
fun darkenColor(color: Color, factor: Float = 0.15f): Color {
    // Scales each channel toward 0 and keeps alpha. For example, red 0.5 with factor 0.2 becomes
    // 0.4.
    val r = color.red * (1f - factor)
    val g = color.green * (1f - factor)
    val b = color.blue * (1f - factor)
    return color.copy(red = r, green = g, blue = b)
}

private fun DrawScope.drawDiagonalStripes(
    color: Color,
) {
    val stripeColor = darkenColor(color, 0.18f)
    val stripeColorCopy = stripeColor.copy(alpha = 0.25f)
    val spacing = AppDimens.textureLineSpacing.toPx()
    val strokeWidth = AppDimens.textureStrokeWidth.toPx()

    // Each line rises by height over a run of height, so it is at 45 degrees. Starting at -height
    // makes the first line end exactly at the bottom-left corner. For width 100, height 40 and
    // spacing 10, x steps through -40..90, which draws 14 lines.
    var x = -size.height // Start off-screen for full coverage
    while (x < size.width) {
        drawLine(
            color = stripeColorCopy,
            start = Offset(x, 0f),
            end = Offset(x + size.height, size.height),
            strokeWidth = strokeWidth
        )
        // spacing must be positive, or x never reaches the width and the loop does not end.
        x += spacing
    }
}
fun Modifier.grid(color: Color): Modifier = this.drawWithContent { drawGrid(color) }

private fun ContentDrawScope.drawGrid(color: Color) {
    drawContent()
    val spacing = AppDimens.textureLineSpacing.toPx()
    val strokeWidth = AppDimens.textureStrokeWidth.toPx()
    val gridColor = darkenColor(color, 0.18f).copy(alpha = 0.18f)
    var x = 0f
    // The <= bound adds a line on the far edge when the width is a multiple of spacing. For width
    // 30 and spacing 10, lines are drawn at 0, 10, 20 and 30.
    while (x <= size.width) {
        drawLine(gridColor, Offset(x, 0f), Offset(x, size.height), strokeWidth)
        x += spacing
    }
    var y = 0f
    while (y <= size.height) {
        drawLine(gridColor, Offset(0f, y), Offset(size.width, y), strokeWidth)
        y += spacing
    }
}

fun Modifier.horizontalNoise(color: Color): Modifier = this.drawWithContent { drawHorizontalNoise(color) }

private fun ContentDrawScope.drawHorizontalNoise(color: Color) {
    drawContent()
    val colorA = darkenColor(color, 0.10f)
    val colorB = lightenColor(color, 0.10f)
    val stripeHeight = AppDimens.noiseStripeHeight.toPx()
    var y = 0f
    while (y < size.height) {
        // y advances by whole stripes, so the stripe index y/stripeHeight counts 0,1,2… and colorA
        // and colorB alternate, starting with the darker colorA.
        val stripeColor = if (((y / stripeHeight).toInt() % 2) == 0) colorA else colorB
        drawRect(
            color = stripeColor.copy(alpha = 0.07f),
            topLeft = Offset(0f, y),
            size = Size(size.width, stripeHeight)
        )
        y += stripeHeight
    }
}

fun Modifier.speckledNoise(color: Color): Modifier = this.drawWithContent { drawSpeckledNoise(color) }

private fun ContentDrawScope.drawSpeckledNoise(color: Color) {
    drawContent()
    val speckleColor = darkenColor(color, 0.25f).copy(alpha = 0.30f)
    // Density is 0.0015 speckles per square pixel, so a 200x100 area gets 30. Positions are drawn
    // from Random on every draw pass, so the speckles move each time the layer redraws.
    val speckleCount = (size.width * size.height * 0.0015f).toInt()
    repeat(speckleCount) {
        val x = Random.nextFloat() * size.width
        val y = Random.nextFloat() * size.height
        drawRect(
            color = speckleColor,
            topLeft = Offset(x, y),
            size = Size(1f, 1f)
        )
    }
}

fun Modifier.verticalWood(color: Color): Modifier = this.drawWithContent { drawVerticalWood(color) }

private fun ContentDrawScope.drawVerticalWood(color: Color) {
    drawContent()
    val colorA = lightenColor(color, 0.12f)
    val colorB = darkenColor(color, 0.12f)
    val stripeWidth = AppDimens.woodStripeWidth.toPx()
    var x = 0f
    while (x < size.width) {
        // The stripe index has the same parity scheme as the horizontal noise, but here the
        // lighter colorA comes first.
        val stripeColor = if (((x / stripeWidth).toInt() % 2) == 0) colorA else colorB
        drawRect(
            color = stripeColor.copy(alpha = 0.20f),
            topLeft = Offset(x, 0f),
            size = Size(stripeWidth, size.height)
        )
        x += stripeWidth
    }
}
fun Modifier.magicFrame(
    backgroundColor: Color,
    borderColor: Color,
    cornerRadius: Dp = AppDimens.frameCornerRadius,
    shadowElevation: Dp = AppDimens.frameShadowElevation,
    borderWidth: Dp = AppDimens.frameBorderWidth,
    texture: StatCalculator = StatCalculator.DIAGONAL_STRIPE
): Modifier = composed {
    // The order of these steps matters. The background is painted inside the clipped, shadowed
    // shape, the texture then draws over the background, and the border comes last so it stays on
    // top of the texture.
    val shape = RoundedCornerShape(cornerRadius)
    this
        .clip(shape)
        .shadow(shadowElevation, shape, clip = true)
        .background(backgroundColor)
        .applyTexture(texture, backgroundColor)
        .border(borderWidth, borderColor, shape)
}
