package app.filter

import androidx.compose.ui.graphics.Color

/**
 * Data class equality also compares the filter lambda by instance.
 */
data class ItemFilter<T>(
    val name: String,
    val color: Color,
    val excludeTypes: List<Int>,
    val filter: ((T) -> Boolean) // 过滤条件函数
)
