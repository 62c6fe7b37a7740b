/*
 * Builds a Compose shape whose straight edges are joined at each corner by a cubic curve one
 * radius long on each side, with the radius given in dp and converted to pixels.
 */
package app.effect

import app.codec.dpToPx
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

fun roundedCornerShape(radius: Float) = GenericShape { size, direction ->
    buildRoundedCornerPath(radius, this, size, direction)
}

// Each corner is a cubic curve whose control points sit at 90% of the radius.
fun buildRoundedCornerPath(
    radius: Float,
    path: Path,
    size: Size,
    direction: LayoutDirection
) {
    val r = dpToPx(radius)
    // If dpToPx returns 20, f is 18 and the top-left curve runs from (0, 20) to (20, 0).
    val f = r * 0.9f
    // The outline starts on the left edge and runs clockwise through the top, right and bottom
    // edges; close() draws the remaining left edge.
    path.moveTo(0f, r)
    path.cubicTo(f, r, f, 0f, r, 0f)
    path.lineTo(size.width - r, 0f)
    path.cubicTo(size.width - f, 0f, size.width - f, r, size.width, r)
    path.lineTo(size.width, size.height - r)
    path.cubicTo(size.width - f, size.height - r, size.width - f, size.height, size.width - r, size.height)
    path.lineTo(r, size.height)
    path.cubicTo(f, size.height, f, size.height - r, 0f, size.height - r)
    path.close()
}
