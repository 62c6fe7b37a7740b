package melmezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.effect.StrokedText
import app.state2.UiStateHolder
import app.theme.DesignTokens
import app.ui.resource.infoIcon
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Award
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.CommonAlert
import screen.common.ItemSize

/**
 * One rank row is a fixed 320 x 78 dp frame with the rank badge on the left and its rewards on the
 * right.
 */
@Composable
private fun MonthlyRankRewardRow(
    rankText: String,
    award: Award,
    dimmed: Boolean
) {
    Box(
        modifier = Modifier
            .width(320.dp)
            .height(78.dp)
            .graphicsLayer {
                // A dimmed row is drawn semi-transparent
                alpha = if (dimmed) 0.58f else 1f
            },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(AppResources.drawable.common_frame_long),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = DesignTokens.AppDimens.dimen16Alt2,
                    end = DesignTokens.AppDimens.dimen10
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .width(58.dp)
                    .height(44.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(AppResources.drawable.common_name_frame2),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = rankText,
                    color = Color.White,
                    style = if (rankText.length <= 2) {
                        MaterialTheme.typography.h3
                    } else {
                        MaterialTheme.typography.h5
                    },
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.size(DesignTokens.AppDimens.dimen10))
            // The weight gives the list the width left after the badge and spacer, and End packs
            // the items against the right edge.
            showAwardList(
                modifier = Modifier.weight(1f),
                award = award,
                horizontalArrangement = Arrangement.End,
                style = defaultStyle.copy(
                    showName = false,
                    itemSize = ItemSize.LargeMinus,
                    peek = true,
                    showColumn = false
                ),
                itemWidth = 0.dp,
                itemHeight = 0.dp,
                enableSelectAward = false
            )
        }
    }
}

@Composable
private fun MelmeZoInfoRow(
    award: Award,
    detail: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weight makes this group take the leftover width, which keeps the preview button
        // pinned to the right edge.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Tapping the icon opens a confirm-only alert that shows the probability detail text.
            infoIcon {
                showProbabilityDetail(detail)
            }
            Spacer(modifier = Modifier.size(DesignTokens.AppDimens.dimen4))
            StrokedText(
                text = stringResource(AppResources.string.monthly_draw_featured),
                color = Color.White,
                style = MaterialTheme.typography.h3
            )
        }
        // The button is disabled for an empty award, and selectAward checks the same condition
        // again.
        GameButton(
            text = stringResource(AppResources.string.monthly_draw_pool_preview),
            size = ButtonSize.MediumMinus,
            enabled = !award.isEmpty(),
            buttonColor = ButtonColor.Orange,
            onClick = {
                selectAward(award)
            }
        )
    }
}


/**
 * This runs from a click handler outside composition, so it reads the title through GameApp rather
 * than the composable stringResource.
 */
private fun showProbabilityDetail(detail: String) {
    UiStateHolder.dialogState.value = CommonAlert(
        title = GameApp.instance.getWrapString(AppResources.string.monthly_draw_probability_detail_title),
        content = detail,
        onlyConfirm = true
    )
}

/**
 * An empty award is ignored, which leaves any award already in UiStateHolder.award in place.
 */
private fun selectAward(award: Award) {
    if (!award.isEmpty()) {
        UiStateHolder.award.value = award
    }
}

/**
 * The section header is a stretched tab image with the rank-reward title centred on it.
 */
@Composable
private fun MonthlyRankRewardTitle() {
    Box(
        modifier = Modifier
            .width(188.dp)
            .height(64.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(AppResources.drawable.common_tab1),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        StrokedText(
            text = stringResource(AppResources.string.monthly_draw_rank_reward),
            color = Color.White,
            style = MaterialTheme.typography.h2
        )
    }
}
