/*
 * Keeps one stored composable BoxScope lambda that takes a RankData and an index and passes both
 * to RankPageContent's Content, giving callers a single renderer value.
 */
package evlavia.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import rank.RankData

internal object RankPageSingletons {
    /** 内容 */
    val rankPageLambda: @Composable BoxScope.(RankData, Int) -> Unit = @Composable { rd, index ->
        with(RankPageContent) { Content(rd, index) }
    }
}
