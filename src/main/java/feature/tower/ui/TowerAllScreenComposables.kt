/*
 * Keeps the tower pager content as a stored lambda that passes each page index to the page
 * renderer.
 */
package feature.tower.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object TowerAllScreenComposables {

    val pagerContent: @Composable PagerScope.(Int) -> Unit = { page ->
        with(TowerAllPagerLambda) { renderPagerPage(page) }
    }
}
