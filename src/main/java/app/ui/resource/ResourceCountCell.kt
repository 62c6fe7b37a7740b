/*
 * Renders a resource count as one right-aligned h3 number that fills the remaining width of its
 * row.
 */
package app.ui.resource

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * 内容区：显示资源数量
 *
 * - 数字右对齐，占满行内剩余宽度
 * - 单行显示，超长时不截断
 */
@Composable
fun RowScope.ResourceCountCell(
    animatedContentScope: AnimatedContentScope,
    count: Int
) {
    // weight(1f) needs the RowScope receiver. With softWrap off and Visible overflow, a long count
    // such as 1234567 draws past the cell edge rather than wrapping.
    Text(
        text = count.toString(),
        style = MaterialTheme.typography.h3,
        textAlign = TextAlign.End,
        modifier = Modifier.weight(1f),
        overflow = TextOverflow.Visible,
        softWrap = false,
        maxLines = 1
    )
}
