/*
 * Holds a label, colour, required sizes and an optional sort key, returned unchanged by
 * orderFunction.
 */
package app.filter

import androidx.compose.ui.graphics.Color

data class ItemOrder<T, R : Comparable<R>>(
    val displayName: String,
    val color: Color,
    val requiredItemSize: List<Int>,
    val compareValue: ((T) -> R)? = null // 排序
) {
    val orderFunction: ((T) -> R)? get() = compareValue
}
