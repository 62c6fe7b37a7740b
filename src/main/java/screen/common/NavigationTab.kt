/*
 * Renders a row of tab buttons bound to a PagerState. Each title's button launches an animated
 * scroll to its own index. Each label is drawn by showTag, highlighted when its index equals the
 * pager's current page. Spacing switches from evenly spread at five or more titles to fixed dimen8
 * gaps below that.
 */
package screen.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.theme.AppDimens
import ui.button.EffectButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun NavigationTab(
    modifier: Modifier = Modifier,
    pageState: PagerState,
    titles: List<String>,
    selections: List<Boolean> = listOf(false, false, false, false, false, false),
) {
    // The scope is tied to this composable, so a pending scroll is cancelled if the tabs leave
    // composition.
    val scope = rememberCoroutineScope()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .zIndex(999f),
        horizontalArrangement = if (titles.size >= 5){
            Arrangement.SpaceEvenly
        }else{
            Arrangement.spacedBy(AppDimens.dimen8)
        },
        verticalAlignment = Alignment.Top
    ) {
        titles.forEachIndexed { index, title ->
            EffectButton(onClick = {
                scrollToPage(
                    scope,
                    pageState,
                    index
                )
            }) {
                showTag(
                    Modifier.size(AppDimens.dimen80Alt2, AppDimens.dimen41),
                    title, index == pageState.currentPage, selections[index]
                )
            }
        }
    }
}

/**
 * Launching keeps onClick non-suspending, and each tap starts its own animateScrollToPage call.
 */
private fun scrollToPage(scope: CoroutineScope, state: PagerState, page: Int) {
    scope.launch {
        state.animateScrollToPage(page)
    }
}
