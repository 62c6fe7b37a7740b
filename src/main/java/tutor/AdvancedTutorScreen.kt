/*
 * Shows a horizontal pager of web pages, one per URL in the shared `shareUrls` list, with a tab
 * strip of numbered titles under it. Both the pager and the tabs use the same pager state, so
 * swiping and tab selection stay in step. Each page hosts `WebViewLoader`, which keeps one
 * `WebView` for its position and loads the page's URL into it.
 */
package tutor

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.GameBackground
import screen.common.NavigationTab

// One tutorial page per shared post URL
val shareUrls: MutableState<List<String>> = mutableStateOf(
    listOf(
        "https://community.example/moment/1001",
        "https://community.example/moment/1002",
        "https://community.example/moment/1003"
    )
)

/**
 * Read again on each call, so the page count follows any reassignment of `shareUrls`.
 */
private fun getUrlCount(): Int {
    return shareUrls.value.size
}

@Composable
fun AdvancedTutorScreen() {
    // A function reference lets the pager ask for the current size each time, rather than fixing
    // the count at first composition.
    val pagerState = rememberPagerState(pageCount = ::getUrlCount)
    GameBackground(title = stringResource(AppResources.string.advanced_tutor)) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // `getOrNull` leaves a page empty if the list has shrunk below that page index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f).fillMaxWidth()
            ) { page ->
                shareUrls.value.getOrNull(page)?.let {
                    WebViewLoader(it)
                }
            }
            NavigationTab(
                modifier = Modifier.graphicsLayer {
                    // A negative translation draws the tabs higher by `tutorTabOffset` without
                    // changing the space they take in the layout.
                    translationY = -AppDimens.tutorTabOffset.toPx()
                },
                pageState = pagerState,
                titles = shareUrls.value.indices.map {
                    // Titles are 1-based: index 0 gives the `advanced_tutor` string followed by
                    // "1".
                    GameApp.instance.getWrapString(AppResources.string.advanced_tutor) + (it+1)
                },
            )
        }
    }
}

@Composable
fun WebViewLoader(url: String) {
    // A single WebView is kept across recompositions and reloaded when the url changes
    val webView = remember { WebView(GameApp.instance.applicationContext) }
    LaunchedEffect(url) {
        webView.loadUrl(url)
    }
    // The factory returns the remembered instance, and `update` does nothing, so URL changes reach
    // the view only through the `LaunchedEffect`.
    AndroidView(
        factory = { webView },
        update = { },
    )
}
