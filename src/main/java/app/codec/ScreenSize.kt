package app.codec

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A design text size in sp, scaled to this screen's width like [scaleToDp]. */
fun scaleToSp(value: Int): TextUnit = (value * screenScale).sp
