/*
 * Converts between dp and pixels, reading the display density from GameApp on every call;
 * dpToPxInt rounds to the nearest pixel.
 */
package app.codec

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlin.math.roundToInt

private val density: Float
    get() = GameApp.instance.resources.displayMetrics.density

fun dpToPx(dp: Float): Float = dp * density

fun dpToPxInt(dp: Dp): Int = dpToPx(dp.value).roundToInt()

fun Int.pxToDp(): Dp = (this / density).dp
