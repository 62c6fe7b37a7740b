/*
 * Defines the Material color sets and ComposedTheme, which picks dark or light colors from the
 * system setting unless a caller overrides it, loads game.ttf as the font, scales typography by
 * the current font scale and wraps content in MaterialTheme with AppShapes.shapes.
 */
package app.theme

import android.graphics.Typeface
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import com.pelsalio.chuanqirensheng.application.GameApp

/**
 * Both sets give the same primary, primaryVariant and secondary, so they differ only in the colors
 * left to Material's dark and light defaults.
 */
val darkColors = darkColors(
    primary = ColorPalette.colorSlot16,
    primaryVariant = ColorPalette.colorSlot13,
    secondary = ColorPalette.colorSlot17,

    )
val lightColors = lightColors(
    primary = ColorPalette.colorSlot16,
    primaryVariant = ColorPalette.colorSlot13,
    secondary = ColorPalette.colorSlot17,
)

object AppTheme {
    /** Screen-wide dimming drawn over the background image. */
    val maskColor get() = ColorPalette.colorSlot05
    val colorSlot03 get() = ColorPalette.colorSlot03
    val colorSlot05 get() = ColorPalette.colorSlot05

@Composable
fun ComposedTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {

    val colors = if (darkTheme) darkColors else lightColors
    // 加载外部字体资源
    val typeface = Typeface.createFromAsset(GameApp.instance.assets, "game.ttf")

    MaterialTheme(
        colors = colors,
        typography = TypographyFactory.createTypography(fontFamily = FontFamily(typeface),LocalDensity.current.fontScale),
        shapes = AppShapes.shapes,
        content = content
    )
}
}
