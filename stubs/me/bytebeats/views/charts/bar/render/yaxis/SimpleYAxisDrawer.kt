// Stand-in for SimpleYAxisDrawer of the me.bytebeats compose charts library (served by no
// registry): the y axis line and a few value labels (formatted by labelFormatter) beside it.
package me.bytebeats.views.charts.bar.render.yaxis

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SimpleYAxisDrawer(
    private val labelTextSize: TextUnit = 12.sp,
    private val labelTextColor: Color = Color.Black,
    private val labelRatio: Int = 3,
    private val labelFormatter: (Float) -> String = { "%.1f".format(it) },
    private val axisLineThickness: Dp = 1.dp,
    private val axisColor: Color = Color.Black,
) {
    private fun paint(scope: DrawScope) = Paint().apply {
        isAntiAlias = true
        color = labelTextColor.toArgb()
        textSize = with(scope) { labelTextSize.toPx() }
        textAlign = Paint.Align.RIGHT
    }

    /** Width of the widest label plus a gap and the line. */
    fun requiredWidth(scope: DrawScope, maxValue: Float): Float {
        val p = paint(scope)
        val widest = (0..labelRatio).maxOf { p.measureText(labelFormatter(maxValue * it / labelRatio)) }
        return widest + p.textSize * 0.5f + with(scope) { axisLineThickness.toPx() }
    }

    fun draw(scope: DrawScope, plotArea: Rect, minValue: Float, maxValue: Float) {
        val stroke = with(scope) { axisLineThickness.toPx() }
        scope.drawLine(axisColor, Offset(plotArea.left - stroke / 2f, plotArea.top), Offset(plotArea.left - stroke / 2f, plotArea.bottom), stroke)
        val p = paint(scope)
        val canvas = scope.drawContext.canvas.nativeCanvas
        for (i in 0..labelRatio) {
            val value = minValue + (maxValue - minValue) * i / labelRatio
            val y = plotArea.bottom - plotArea.height * i / labelRatio
            canvas.drawText(labelFormatter(value), plotArea.left - p.textSize * 0.5f, y + p.textSize * 0.35f, p)
        }
    }
}
