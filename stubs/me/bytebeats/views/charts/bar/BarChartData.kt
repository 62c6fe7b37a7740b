// Stand-in for the bar-chart data class of the me.bytebeats compose charts library (served by no
// registry): the bars of one chart, each a label, a value and a colour. Used by the battle
// statistics dialog (app/battle2/StatisticDialogKt.kt).
package me.bytebeats.views.charts.bar

import androidx.compose.ui.graphics.Color

data class BarChartData(val bars: List<Bar>) {
    data class Bar(val value: Float, val color: Color, val label: String)

    /** The top of the value axis: the largest bar, never below zero. */
    val maxValue: Float get() = bars.maxOfOrNull { it.value }?.coerceAtLeast(0f) ?: 0f
}
