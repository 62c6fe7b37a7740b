package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.codec.scaleToSp
import language.LanguageManager

/**
 * The Kotlin form of TypographyFactory.java: every style is bold white text in the caller's font
 * family, with font size and line height divided by [scale]; traditional Chinese gets the larger set.
 */
object TypographyFactory {
    private fun style(fontFamily: FontFamily?, scale: Float, size: Int, line: Int = size) = TextStyle(
        color = Color.White,
        fontSize = scaleToSp(size) / scale,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        lineHeight = scaleToSp(line) / scale,
    )

    fun createTypography(fontFamily: FontFamily?, scale: Float): Typography {
        // h1, h2, h3, h4, h5, h6, body1, body2 (size to line height)
        val sizes = if (!LanguageManager.isTraditionalChinese()) {
            listOf(24 to 24, 18 to 18, 15 to 15, 14 to 14, 13 to 13, 12 to 12, 10 to 10, 7 to 7)
        } else {
            listOf(26 to 27, 20 to 21, 17 to 17, 15 to 15, 14 to 14, 13 to 13, 11 to 11, 7 to 7)
        }.map { (size, line) -> style(fontFamily, scale, size, line) }
        return Typography(
            h1 = sizes[0], h2 = sizes[1], h3 = sizes[2], h4 = sizes[3], h5 = sizes[4], h6 = sizes[5],
            body1 = sizes[6], body2 = sizes[7],
        )
    }
}
