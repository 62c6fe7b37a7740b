/*
 * Shows the recorded endings in a framed panel: a three-column grid of cards with the newest
 * ending first, or a "no records" message when there are none. Callers use the public
 * `contentLambda`, which points to the nested object's `lambda`, which is `renderEndingGrid`. That
 * renderer reads `EndingRecords.endings` and reverses the list. It then passes the list to
 * `addEndingItems`, which adds one `SingleEndingCard` per ending to the grid scope.
 */
package app.ending2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ending.Ending
import app.ending.EndingRecords
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources

internal object EndingComposables {

    /**
     * Entry point for the ending list; it resolves to `renderEndingGrid`, so changing that
     * renderer changes what callers draw.
     */
    val contentLambda: @Composable BoxScope.() -> Unit = EndingGridLambda.lambda

    private object EndingGridLambda {
        /**
         * Adds one grid cell per ending, and the cell at index i shows `list[i]`; an empty list
         * adds no cells.
         */
        fun addEndingItems(list: List<Ending>, scope: LazyGridScope) {
            scope.items(list.size) { index ->
                val item = list[index]
                SingleEndingCard(ending = item)
            }
        }

        /**
         * The list is a reversed copy of `EndingRecords.endings`, rebuilt each time this lambda
         * runs, so the last stored ending comes first: stored [A, B, C] is shown as C, B, A.
         */
        val renderEndingGrid: @Composable BoxScope.() -> Unit = {
            val list = EndingRecords.endings.reversed()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .paint(
                        painter = painterResource(AppResources.drawable.common_big_frame),
                        contentScale = ContentScale.FillBounds
                    )
                    .padding(
                        horizontal = AppDimens.dimen19,
                        vertical = AppDimens.dimen16Alt2
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no endings, the panel shows only a top gap and the placeholder text instead
                // of the grid.
                if (list.isEmpty()) {
                    Spacer(modifier = Modifier.size(AppDimens.dimen60))
                    Text(
                        text = stringResource(AppResources.string.no_records_yet),
                        style = MaterialTheme.typography.h2
                    )
                } else {
                    Spacer(modifier = Modifier.size(AppDimens.dimen10))
                    // `weight(1f)` gives the grid the Column's remaining height, so the grid
                    // scrolls inside the frame. Three fixed columns lay out 7 endings as rows of
                    // 3, 3 and 1.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(AppDimens.dimen16Alt2),
                        horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen26)
                    ) {
                        addEndingItems(
                            list = list,
                            scope = this
                        )
                    }
                }
            }
        }

        /**
         * Alias used by `contentLambda`.
         */
        val lambda: @Composable BoxScope.() -> Unit = renderEndingGrid
    }
}
