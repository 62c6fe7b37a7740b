// Stand-in for the BarChart composable of the me.bytebeats compose charts library (served by no
// registry): draws the given bars on a Compose Canvas, with a y axis (value labels), an x axis line
// and each bar's label, through the three drawers it is handed.
package me.bytebeats.views.charts.bar

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import me.bytebeats.views.charts.bar.render.label.SimpleLabelDrawer
import me.bytebeats.views.charts.bar.render.xaxis.SimpleXAxisDrawer
import me.bytebeats.views.charts.bar.render.yaxis.SimpleYAxisDrawer

@Composable
fun BarChart(
    barChartData: BarChartData,
    modifier: Modifier = Modifier,
    xAxisDrawer: SimpleXAxisDrawer = SimpleXAxisDrawer(),
    yAxisDrawer: SimpleYAxisDrawer = SimpleYAxisDrawer(),
    labelDrawer: SimpleLabelDrawer = SimpleLabelDrawer(),
) {
    Canvas(modifier) {
        val bars = barChartData.bars
        val maxValue = barChartData.maxValue
        val yAxisWidth = yAxisDrawer.requiredWidth(this, maxValue)
        val xAxisHeight = xAxisDrawer.requiredHeight(this) + labelDrawer.requiredHeight(this)
        val plot = Rect(Offset(yAxisWidth, 0f), Size(size.width - yAxisWidth, size.height - xAxisHeight))
        if (plot.width <= 0f || plot.height <= 0f) return@Canvas
        yAxisDrawer.draw(this, plot, 0f, maxValue)
        xAxisDrawer.draw(this, plot)
        if (bars.isEmpty()) return@Canvas
        val slot = plot.width / bars.size
        val barWidth = slot * 0.6f
        bars.forEachIndexed { index, bar ->
            val fraction = if (maxValue > 0f) (bar.value.coerceAtLeast(0f) / maxValue) else 0f
            val barHeight = plot.height * fraction
            val left = plot.left + slot * index + (slot - barWidth) / 2f
            val barRect = Rect(Offset(left, plot.bottom - barHeight), Size(barWidth, barHeight))
            drawRect(bar.color, barRect.topLeft, barRect.size)
            labelDrawer.draw(this, bar.label, barRect, plot)
        }
    }
}
