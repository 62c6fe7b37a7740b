/*
 * Bundles a display label, colour and required sizes with a predicate, returned unchanged by
 * filterFunction.
 */
package app.filter

import androidx.compose.ui.graphics.Color

data class ItemFilter<T>(
    val displayName: String,
    val color: Color,
    val requiredItemSize: List<Int>,
    val predicate: ((T) -> Boolean) // 过滤条件函数
) {
    val filterFunction: (T) -> Boolean get() = predicate
}
