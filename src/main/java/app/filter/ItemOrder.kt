package app.filter

import androidx.compose.ui.graphics.Color

/**
 * Equality includes the order lambda, which OrderLayout's highlight check relies on.
 */
data class ItemOrder<T, R : Comparable<R>>(
    val name: String,
    val color: Color,
    val excludeTypes: List<Int>,
    val order: ((T) -> R)? = null // 排序
)
