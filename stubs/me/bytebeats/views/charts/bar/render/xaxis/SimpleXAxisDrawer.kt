// Stand-in for SimpleXAxisDrawer of the me.bytebeats compose charts library (served by no
// registry): the x axis line under the bars.
package me.bytebeats.views.charts.bar.render.xaxis

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SimpleXAxisDrawer(
    private val axisLineThickness: Dp = 1.dp,
    private val axisLineColor: Color = Color.Black,
) {
    fun requiredHeight(scope: DrawScope): Float = with(scope) { axisLineThickness.toPx() }

    fun draw(scope: DrawScope, plotArea: Rect) {
        val stroke = with(scope) { axisLineThickness.toPx() }
        scope.drawLine(axisLineColor, Offset(plotArea.left, plotArea.bottom + stroke / 2f), Offset(plotArea.right, plotArea.bottom + stroke / 2f), stroke)
    }
}
