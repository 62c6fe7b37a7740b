package melmezo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.LorviDor

import app.theme.AppDimens
import app.ui.resource.VipLevel
import award.MelmeZoManager
import rank.RankData
import ui.button.EffectButton

/* ---------------- Main Visual ---------------- */

@Composable
fun MelmeZoMainVisual(
    previewList: List<Award>,
    selectedIndex: Int,
    onSelectPreviewTab: (Int) -> Unit,
) {
    // getOrNull gives null for an out-of-range index or an empty list, so the large visual must
    // handle a null award.
    val selected = previewList.getOrNull(selectedIndex)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(320.dp),
        contentAlignment = Alignment.Center
    ) {
        melmeZoLargeVisualContent(selected)

        if (previewList.isNotEmpty()) {
            Column(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalArrangement = Arrangement.spacedBy(AppDimens.dimen8),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the first three awards get a card. A selectedIndex of 3 or more still
                // drives the large visual but highlights no card.
                previewList.take( 3)
                    .forEachIndexed { index, award ->
                        MelmeZoPreviewCard(
                            award = award,
                            isSelected = index == selectedIndex,
                            onClick = { onSelectPreviewTab(index) }
                        )
                    }
            }
        }
    }
}

/* ---------------- Rank ---------------- */

@Composable
fun MonthlyRankTopThreeSection(rankList: List<RankData>) {
    // Second place on the left, first in the middle, third on the right
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom
    ) {
        // getOrNull lets a list with fewer than three entries pass null for the empty places
        // instead of throwing.
        monthlyRankTopCard(
            rank = 2,
            data = rankList.getOrNull(1),
            isFirst = false,
            crownRes = R.drawable.monthly_rank_crown_2
        )
        monthlyRankTopCard(
            rank = 1,
            data = rankList.getOrNull(0),
            isFirst = true,
            crownRes = R.drawable.monthly_rank_crown_1
        )
        monthlyRankTopCard(
            rank = 3,
            data = rankList.getOrNull(2),
            isFirst = false,
            crownRes = R.drawable.monthly_rank_crown_3
        )
    }
}

/* ---------------- Package Page ---------------- */

@Composable
fun OneMonthlyPassItem(
    pass: LorviDor,
    canUnLock: Boolean,
    onClick: () -> Unit,
) {
    val sizeModifier = Modifier.size(
        width = AppDimens.dimen136,
        height = AppDimens.dimen145
    )

    EffectButton(
        modifier = sizeModifier.graphicsLayer { applyEnabledAlpha(canUnLock, this) },
        onClick = { runIfEnabled(canUnLock, onClick) }
    ) {
        showLorviDorPanel(pass, canUnLock, onClick)

        VipLevel(
            modifier = Modifier
                .align(Alignment.TopStart)
                .graphicsLayer {
                    // graphicsLayer translation moves only the drawing, not the layout, so the
                    // badge sits dimen10 higher and overlaps the card's top edge without pushing
                    // anything.
                    translationY = -AppDimens.dimen10.toPx()
                },
            level = pass.level
        )
    }

}

@Composable
fun MelmeZoPackagePage() {
    val activity = MelmeZoManager.activity
    val curSeason = activity?.season
    // Refresh again whenever the season changes
    LaunchedEffect(curSeason) {
        MelmeZoManager.refreshAll(isForce = true)
    }

    Column {
        Spacer(Modifier.size(AppDimens.dimen10))
        ResourceBar()
        FrameList(
            frameRes = R.drawable.common_big_frame,
        ) {
            buildMelmeZoList(this)
        }
    }
}
