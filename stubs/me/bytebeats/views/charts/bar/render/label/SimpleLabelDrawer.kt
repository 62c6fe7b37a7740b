// Stand-in for SimpleLabelDrawer of the me.bytebeats compose charts library (served by no
// registry): writes each bar's label, inside the bar (rotated upward) or under the x axis.
package me.bytebeats.views.charts.bar.render.label

import android.graphics.Paint
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class SimpleLabelDrawer(
    private val drawLocation: DrawLocation = DrawLocation.Inside,
    private val textSize: TextUnit = 12.sp,
    private val textColor: Color = Color.Black,
) {
    enum class DrawLocation { Inside, Outside, XAxis }

    private fun paint(scope: DrawScope) = Paint().apply {
        isAntiAlias = true
        color = textColor.toArgb()
        textSize = with(scope) { this@SimpleLabelDrawer.textSize.toPx() }
    }

    /** Room that the labels take below the plot (only when they are drawn under the axis). */
    fun requiredHeight(scope: DrawScope): Float =
        if (drawLocation == DrawLocation.XAxis) with(scope) { textSize.toPx() } * 1.5f else 0f

    fun draw(scope: DrawScope, label: String, barArea: Rect, plotArea: Rect) {
        val p = paint(scope)
        val canvas = scope.drawContext.canvas.nativeCanvas
        when (drawLocation) {
            DrawLocation.Inside -> {
                // Upward along the bar, from its foot.
                canvas.save()
                canvas.rotate(-90f, barArea.center.x, plotArea.bottom)
                canvas.drawText(label, barArea.center.x + p.textSize * 0.3f, plotArea.bottom + p.textSize * 0.35f, p)
                canvas.restore()
            }
            DrawLocation.Outside -> {
                p.textAlign = Paint.Align.CENTER
                canvas.drawText(label, barArea.center.x, barArea.top - p.textSize * 0.3f, p)
            }
            DrawLocation.XAxis -> {
                p.textAlign = Paint.Align.CENTER
                canvas.drawText(label, barArea.center.x, plotArea.bottom + p.textSize * 1.2f, p)
            }
        }
    }
}
