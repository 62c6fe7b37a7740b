/*
 * Builds a Compose screen for a draw activity and a lazy list of sell entries read from
 * MelmeZoManager. The list builder sorts the manager's sell list with SellPriorityComparator and
 * wraps the rows, or an empty placeholder, between two spacer items. MelmeZoPage runs two timers
 * while it is shown: a one-second tick that forces the status text to redraw, and a five-second
 * carousel index that is shared with the preview tabs. Values keyed on the activity's season are
 * read again only when the season changes.
 */
package melmezo.ui

import com.pelsalio.core.model.Sell
import sell.ui.sellItem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import app.theme.DesignTokens.AppDimens
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.core.model.Award
import ui.button.ButtonColor
import ui.button.ButtonSize

fun Modifier.applyEnabledAlpha(enabled: Boolean): Modifier =
    graphicsLayer {
        // graphicsLayer changes only how the content is drawn, so a disabled element keeps its
        // size and position but is dimmed to 0.58 opacity.
        alpha = if (enabled) 1f else 0.58f
    }

/**
 * Items are added in a fixed order: footer spacer, then the rows or the empty placeholder, then
 * the middle spacer.
 */
fun LazyListScope.buildMelmeZoList() {
    item(content = MelmeZoAllScreenLambdas.spacedFooter)
    if (MelmeZoManager.sellList.isEmpty()) {
        item(content = MelmeZoAllScreenLambdas.emptySpace)
    } else {
        // sortedWith returns a new list, so the manager's list keeps its own order and the index
        // used by each row refers to this sorted copy.
        val list = MelmeZoManager.sellList.sortedWith(SellPriorityComparator())
        // Read once per build so that every row in this build uses the same availability value.
        val drawAvailable = MelmeZoManager.isDrawAvailable()
        items(list.size) { index ->
            drawSellItem(index, list, drawAvailable)
        }
    }
    item(content = MelmeZoAllScreenLambdas.spacerMid)
}

/**
 * Calls action only when enabled is true; otherwise nothing happens.
 */
fun runIfEnabled(enabled: Boolean, action: () -> Unit) {
    if (enabled) {
        action()
    }
}

@Composable
fun MelmeZoPage() {
    val activity = MelmeZoManager.currentActivity()
    var tick by remember { mutableIntStateOf(0) }
    // Keyed on season, so a season change restarts the carousel at the first item.
    var carouselIndex by remember(activity?.season) { mutableIntStateOf(0) }
    // Read once per season, so changes to showItems within the same season don't reach the
    // carousel.
    val carouselItems = remember(activity?.season) {
        MelmeZoManager.showItems
    }
    val showcaseAward = remember(activity?.season) {
        MelmeZoManager.buildShowcaseAward()
    }
    val tipsText = remember(activity?.season) {
        MelmeZoManager.buildTipsText()
    }

    // Counts up once a second so time-dependent text refreshes
    LaunchedEffect(activity?.season) {
        // The loop never ends by itself; LaunchedEffect cancels it at the delay when the season
        // changes or the page leaves composition.
        while (true) {
            tick++
            delay(1000)
        }
    }
    // Rotates the showcased item every five seconds when there is more than one
    LaunchedEffect(activity?.season, carouselItems.size) {
        // Reset here as well, because this effect also restarts when the item count changes within
        // a season.
        carouselIndex = 0
        // With zero or one item there is nothing to rotate, which also keeps the modulo below from
        // dividing by zero.
        if (carouselItems.size <= 1) return@LaunchedEffect
        delay(5000)
        while (true) {
            // Wraps around, e.g. with 3 items the index goes 0, 1, 2, 0. A tab tap sets the index,
            // and the next step continues from that value.
            carouselIndex = (carouselIndex + 1) % carouselItems.size
            delay(5000)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppDimens.dimen_4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.size(AppDimens.dimen_4))
        ResourceBar()

        // weight(1f) gives this column all height left below the resource bar. paint comes before
        // padding so the frame covers the full area, and scrolling applies inside the padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .paint(
                    painter = painterResource(AppResources.drawable.common_big_frame),
                    contentScale = ContentScale.FillBounds
                )
                .padding(horizontal = AppDimens.dimen_12, vertical = AppDimens.dimen_14)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (activity == null) {
                Spacer(modifier = Modifier.size(64.dp))
                MelmeZoEmptyHint()
            } else {
                // Passing tick makes this call read state that changes every second, so its text
                // is recomposed at that rate.
                statusText(tick)

                Spacer(modifier = Modifier.size(AppDimens.dimen_10))
                MelmeZoInfoRow(award = showcaseAward, detail = tipsText)

                Spacer(modifier = Modifier.size(AppDimens.dimen_10))
                MelmeZoMainVisual(
                    previewList = carouselItems,
                    selectedIndex = carouselIndex,
                    onSelectPreviewTab = { carouselIndex = it }
                )

                Spacer(modifier = Modifier.size(AppDimens.dimen_10))
                Text(
                    text = stringResource(
                        AppResources.string.monthly_draw_already_drawn,
                        MelmeZoManager.totalDraws
                    ),
                    style = MaterialTheme.typography.h2
                )

                Spacer(modifier = Modifier.size(AppDimens.dimen_4))
                Text(
                    text = stringResource(
                        AppResources.string.monthly_draw_left_pity,
                        MelmeZoManager.remainingDrawsToPity
                    ),
                    color = Color.White,
                    style = MaterialTheme.typography.h3
                )

                Spacer(modifier = Modifier.size(AppDimens.dimen_16_alt2))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen_10, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons sit in one centred row, with dimen_10 spacing between them.
                    MelmeZoActionButton(
                        drawCount = 10,
                        buttonSize = ButtonSize.Medium,
                        buttonStyle = ButtonColor.Blue
                    )
                    MelmeZoActionButton(
                        drawCount = 100,
                        buttonSize = ButtonSize.Medium,
                        buttonStyle = ButtonColor.Orange
                    )
                }
                Spacer(modifier = Modifier.size(AppDimens.dimen_19))
            }
        }
    }
}

@Composable
fun drawSellItem(
    index: Int,
    list: List<Sell>,
    isDrawAvailable: Boolean
) {
    // The index comes from items(list.size), so it always lies within the list.
    val item = list[index]
    // Offered only while the item is in stock and drawing is available overall.
    val isAvailable = item.storage > 0 &&
        isDrawAvailable
    sellItem(
        sell = item,
        available = isAvailable
    )
}
