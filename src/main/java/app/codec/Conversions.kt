package app.codec

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Width in dp that the layout sizes were designed for. */
private const val DESIGN_WIDTH_DP = 360f

/** Ratio of this screen's width (portrait side) to the design width; read once. */
internal val screenScale: Float by lazy {
    val metrics = Resources.getSystem().displayMetrics
    val widthDp = minOf(metrics.widthPixels, metrics.heightPixels) / metrics.density
    if (widthDp > 0f) widthDp / DESIGN_WIDTH_DP else 1f
}

/** A design size in dp, scaled to this screen's width. */
fun scaleToDp(value: Int): Dp = (value * screenScale).dp
