/*
 * Lays out a row of up to three award columns. Each column shows the award through showAwardList,
 * then an optional framed slot filled by itemContent, then a button that reports its column index
 * through onIndexSelect. Per-column settings come from the parallel lists icons, texts, titles,
 * enabled and selectedAwards, all looked up by the award's position in awards. When selectedAwards
 * holds a non-empty entry for a column, that chosen award is drawn over the column's button in
 * place of its label.
 */
package event.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.core.model.Award
import screen.common.ButtonSize
import ui.button.ButtonColor
import ui.button.GameButton

// Shows up to three awards side by side, each with its own pick button below it.
@Composable
internal fun EventAward3To1Layout(
    awards: List<Award>,
    icons: List<Int> = emptyList(),
    texts: List<String> = emptyList(),
    itemContent: (@Composable BoxScope.(index: Int) -> Unit)? = null,
    titles: List<String> = listOf(
        stringResource(AppResources.string.gain_title),
        stringResource(AppResources.string.gain_title),
        stringResource(AppResources.string.gain_title),
    ),
    enabled: List<Boolean> = listOf(true, true, true),
    selectedAwards: List<Award> = emptyList(),
    showTitle: Boolean = true,
    textColor: Color = Color.White,
    badge: Int? = null,
    maxLine: Int = 1,
    minLine: Int = 1,
    showEffect: Boolean = true,
    onAwardClick: (() -> Unit)? = null,
    onIndexSelect: (Int) -> Unit = {},
) {
    // SpaceEvenly spreads only the columns that are actually emitted, so a skipped empty award
    // leaves no gap in the row.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Indices come from the original list, not from the shown columns. With awards A, empty,
        // C, only columns 0 and 2 render, and they use titles[0] and titles[2] and enabled[0] and
        // enabled[2].
        awards.take(3).forEachIndexed { index, award ->
            if (!award.isEmpty()) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Missing icons or texts entries pass null replacements. onAwardClick handles
                    // taps on this top award and is separate from onIndexSelect.
                    showAwardList(
                        award = award,
                        clickables = defaultStyle.copy(
                            showName = showTitle,
                            replaceIcon = icons.getOrNull(index),
                            replaceText = texts.getOrNull(index),
                            textColor = textColor,
                            maxLine = maxLine,
                            minLine = minLine,
                            showEffect = showEffect,
                            callback = onAwardClick
                        )
                    )
                    if (itemContent != null) {
                        // translationY applies at draw time, so the slot is drawn raised by
                        // getDimen6 converted to pixels while still taking its full laid-out
                        // height.
                        Box(
                            modifier = Modifier
                                .size(DesignTokens.AppDimens.getDimen1182(), DesignTokens.AppDimens.getDimen172())
                                .graphicsLayer { translationY = -DesignTokens.AppDimens.getDimen6().toPx() },
                            contentAlignment = Alignment.Center
                        ) {
                            // FillBounds stretches the frame to the slot's exact size and ignores
                            // its aspect ratio.
                            Image(
                                painter = painterResource(AppResources.drawable.common_frame),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillBounds
                            )
                            // The padding keeps caller content inside the frame's border, and the
                            // content is anchored at the top left.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = DesignTokens.AppDimens.getDimen10(), vertical = DesignTokens.AppDimens.getDimen14()),
                                contentAlignment = Alignment.TopStart
                            ) {
                                itemContent(index)
                            }
                        }
                    }
                    Box(contentAlignment = Alignment.Center) {
                        // A non-empty selectedAwards is indexed directly, so it must hold an entry
                        // for every shown index. enabled and titles likewise need one entry per
                        // shown index, which their three-entry defaults cover.
                        if (!selectedAwards.isEmpty() && !selectedAwards[index].isEmpty()) {
                            // The button is given no text because the chosen award is drawn over
                            // it in the same centered Box.
                            GameButton(
                                text = "",
                                buttonColor = ButtonColor.Orange,
                                enabled = enabled[index],
                                onClick = { onIndexSelect(index) }
                            )
                            // This award's callback also calls onIndexSelect(index), so tapping
                            // the overlaid award or the button picks the same column.
                            showAwardList(
                                award = selectedAwards[index],
                                clickables = defaultStyle.copy(
                                    noFrameForItem = true,
                                    itemSize = ButtonSize.Small,
                                    showName = true,
                                    showNum = true,
                                    textColor = Color.White,
                                    callback = { onIndexSelect(index) }
                                )
                            )
                        } else {
                            // Without a chosen award for this column, the button shows its title,
                            // which by default is the gain_title string.
                            GameButton(
                                text = titles[index],
                                buttonColor = ButtonColor.Orange,
                                enabled = enabled[index],
                                onClick = { onIndexSelect(index) }
                            )
                        }
                    }
                }
            }
        }
    }
}
