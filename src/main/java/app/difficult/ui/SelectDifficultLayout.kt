/*
 * Draws a horizontally scrolling strip of difficulty cards, one for each entry in
 * DifficultySelectionStore.availableDifficulties, with a title label above it, and sends taps back
 * to that store. Each card reads the store while composing to choose its overlays: a check mark
 * for the selected entry, a lock for locked ones, and a text badge for the entry whose id is one
 * past the stored unlocked value. Taps go through onDifficultClick, which either selects the entry
 * or, if it is locked, only publishes a tip.
 */
package app.difficult.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.clock.DifficultySelectionStore
import app.effect.StrokedText
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Difficult
import screen.common.IconSize
import screen.common.TextLabel2
import ui.button.EffectButton

@Composable
fun SelectDifficultLayout() {
    Box {
        // The frame is painted across the full fixed-height row before padding is applied, and
        // horizontalScroll comes last. So the cards scroll inside the padded area while the frame
        // stays fixed behind them.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(AppDimens.dimen130Alt2)
                .paint(
                    painter = painterResource(R.drawable.common_frame_long),
                    contentScale = ContentScale.FillBounds
                )
                .padding(horizontal = AppDimens.dimen10)
                .horizontalScroll(rememberScrollState()),
        ) {
            val defaultDifficults = DifficultySelectionStore.availableDifficulties
            defaultDifficults.forEach { difficult ->
                SingleDifficultCard(
                    modifier = Modifier
                        .graphicsLayer { translationY = AppDimens.dimen6.toPx() }
                    ,
                    difficult = difficult
                )
            }
        }
        // The label is composed after the Row inside the Box, so it draws on top of it. The
        // negative translation lifts it above the frame's top edge without affecting layout.
        val modifier = Modifier
            .graphicsLayer { translationY = -AppDimens.dimen16Alt2.toPx() }
        val title = stringResource(R.string.difficult)
        TextLabel2(text = title, modifier = modifier, entry = IconSize.Medium)
    }
}

private fun onDifficultClick(difficult: Difficult) {
    // The lock check comes first, so a locked difficulty is never selected through this path; the
    // user only sees the unlock tip.
    if (DifficultySelectionStore.isDifficultyLocked(difficult.id)) {
        publishStatus(GameApp.instance.getWrapString(R.string.unlock_difficult_tips))
    } else {
        DifficultySelectionStore.selectDifficulty(difficult)
    }
}

@Composable
fun SingleDifficultCard(
    modifier: Modifier = Modifier,
    difficult: Difficult,
) {
    EffectButton(
        onClick = { onDifficultClick(difficult) },
        modifier = modifier
            .size(AppDimens.dimen76)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the icon whatever height the text leaves inside the fixed dimen76
            // button, and FillHeight scales the icon to that height.
            Image(
                painter = painterResource(
                    DifficultySelectionStore.getDifficultyIcon(difficult.id)
                ),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f),
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = difficult.name,
                style = MaterialTheme.typography.h3,
                textAlign = TextAlign.Center
            )
        }
        // The selection mark relies on Difficult's equality, so it appears on every card equal to
        // the stored selection.
        if (DifficultySelectionStore.selectedDifficulty == difficult) {
            Image(
                painter = painterResource(
                    R.drawable.common_choose
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(AppDimens.dimen36)
                    .align(Alignment.BottomEnd)
            )
        }
        if (DifficultySelectionStore.isDifficultyLocked(difficult.id)) {
            Image(
                painter = painterResource(
                    R.drawable.common_lock
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(AppDimens.dimen36)
            )
        }
        // The badge marks the next difficulty after the stored unlocked value. For example, a
        // value of 2 puts it only on the card whose id is 3; if no card has that id, no badge
        // appears.
        if (DifficultySelectionStore.unlockedDifficultyPref.value + 1 == difficult.id) {
            StrokedText(
                text = stringResource(R.string.not_pass),
                style = MaterialTheme.typography.h3,
                color = ColorPalette.colorSlot21,
                strokeColor = Color.White,
            )
        }
    }
}
