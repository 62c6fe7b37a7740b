package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.codec.scaleToSp

/** One entry point to the theme's sizes and colours, as many screens reach them. */
object DesignTokens {
    val AppDimens: app.theme.AppDimens = app.theme.AppDimens
    val ColorPalette: app.theme.ColorPalette = app.theme.ColorPalette
    val Dimen8: Dp get() = AppDimens.dimen8
    val Dimen12: Dp get() = AppDimens.dimen12
    val Dimen14: Dp get() = AppDimens.dimen14
    @JvmName("dimen10Of") fun getDimen10(): Dp = AppDimens.dimen10
    @JvmName("dimen222Of") fun getDimen222(): Dp = AppDimens.dimen222
    fun titleGap(): Dp = AppDimens.dimen12
    fun bottomGap(): Dp = AppDimens.dimen40

    /** Red-dot flags for a NavigationTab with no tab marked. */
    fun tabStyle(): List<Boolean> = List(6) { false }
}

/** Material 3 styles for the few screens drawn with material3 Text. */
val Typography = androidx.compose.material3.Typography(
    bodyLarge = TextStyle(fontWeight = FontWeight.Bold, fontSize = scaleToSp(16), lineHeight = scaleToSp(20)),
)
