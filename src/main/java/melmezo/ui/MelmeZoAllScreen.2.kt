package melmezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.award.ui.getDefaultStyle
import app.award.ui.showAwardList
import app.codec.getDrawableIdByName
import app.effect.MovableImage
import app.effect.StrokedText
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.core.model.Award
import rank.RankData
import screen.common.ButtonSize

@Composable
fun MelmeZoLargeVisualContent(award: Award?) {
    // Only the first ally is shown. An award that has any ally always takes this large layout,
    // even if it has other contents.
    val ally = award?.outAllies?.firstOrNull()
    if (ally != null) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.size(232.dp), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(AppResources.drawable.monthly_card_frame_long),
                    contentDescription = null,
                    modifier = Modifier.size(166.dp, 249.dp),
                    contentScale = ContentScale.FillBounds
                )
                MovableImage(
                    modifier = Modifier
                        .size(196.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    drawableResId = getDrawableIdByName(ally.race.pic),
                    corner = 10.dp
                )
                upIcon(
                    Modifier
                        .align(Alignment.TopEnd)
                        .size(72.dp)
                        .scale(1.2f)
                        .graphicsLayer {
                            // translationY moves only the drawing, not the layout. The icon, also
                            // scaled by 1.2, is drawn 18dp above the box's top-end corner.
                            translationY = -18.dp.toPx()
                        }
                )
            }
            Spacer(Modifier.size(DesignTokens.AppDimens.dimen8))
            StrokedText(
                text = ally.name,
                fontStyle = MaterialTheme.typography.h2,
            )
        }
    } else if (award == null || award.isEmpty) {
        MelmeZoEmptyHint()
    } else {
        showAwardList(
            award = award,
            param = getDefaultStyle().copy(
                itemSize = ButtonSize.Large,
                showName = true,
                backColor = Color.White
            ),
        )
    }
}

@Composable
fun MonthlyRankTopCard(
    rank: Int,
    data: RankData?,
    isFirst: Boolean,
    backgroundRes: Int
) {
    // The first-place card scales up every size and text style together. Adjust both branches as a
    // pair so the proportions stay consistent.
    val cardWidth = if (isFirst) 122.dp else 108.dp
    val cardHeight = if (isFirst) 110.dp else 98.dp
    val topIconSize = if (isFirst) 66.dp else 56.dp
    val avatarSize = if (isFirst) 48.dp else 42.dp
    val labelParam = if (isFirst) 84.dp else 74.dp
    val labelHeight = if (isFirst) 30.dp else 26.dp
    val fontStyle = if (isFirst) MaterialTheme.typography.h1 else MaterialTheme.typography.h2
    val textStyle = if (isFirst) MaterialTheme.typography.h4 else MaterialTheme.typography.h5
    val tagStyle = if (isFirst) MaterialTheme.typography.h4 else MaterialTheme.typography.h6
    val rankColor = Color.White

    Column(
        modifier = Modifier.width(cardWidth),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(backgroundRes),
            contentDescription = null,
            modifier = Modifier
                .size(topIconSize)
                .zIndex(1f)
                .graphicsLayer {
                    // zIndex(1f) is needed because a later sibling in the Column would otherwise
                    // draw over this badge. The translation pulls the badge down to overlap the
                    // card below it, while its layout slot stays where it is.
                    translationY = (if (isFirst) 8 else 12).dp.toPx()
                }
        )
        Box(modifier = Modifier.size(cardWidth, cardHeight), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(AppResources.drawable.monthly_rank_top_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // A null rank entry passes an empty name to the avatar rather than skipping it.
            MonthlyRankAvatar(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = if (isFirst) 22.dp else 20.dp),
                name = data?.title.orEmpty(),
                size = avatarSize
            )
            Text(
                text = data?.userName?.takeIf { it.isNotBlank() } ?: "----",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(0.88f)
                    .padding(
                        start = DesignTokens.AppDimens.dimen6,
                        end = DesignTokens.AppDimens.dimen6,
                        bottom = if (isFirst) 18.dp else 16.dp
                    ),
                color = rankColor,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = textStyle
            )
        }
        Box(modifier = Modifier.size(width = labelParam, height = labelHeight), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(AppResources.drawable.monthly_rank_top_label),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            StrokedText(
                modifier = Modifier.align(Alignment.Center),
                text = "#$rank",
                color = rankColor,
                fontStyle = tagStyle
            )
        }
        Spacer(Modifier.size(DesignTokens.AppDimens.dimen4))
        StrokedText(
            text = (data?.melmeZoNum ?: 0).toString(),
            color = rankColor,
            fontStyle = fontStyle
        )
    }
}
