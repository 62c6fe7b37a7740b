/*
 * Draws one timed holiday shop offer as a framed card: the offer picture, name and optional
 * discount badge on the left, a countdown and reward list in the middle, and a buy button on the
 * right. It keeps no state of its own. The caller passes remainingMillis and must recompose with
 * fresh values for the countdown to move. When the time left is zero or less, the countdown shows
 * zero and the buy button is dropped.
 */
package holiday.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.text.style.TextOverflow
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.codec.TimeUtils
import app.codec.getDrawableIdByName
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward
import screen.common.ButtonSize
import sell.ui.sellButton

/**
 * Renders from the two parameters alone, so the same sell and remainingMillis always give the same
 * card.
 */
@Composable
fun HolidaySellItem(
    sell: Sell,
    remainingMillis: Long,
) {
    // The fixed height bounds the whole card; the frame and row below both fill it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(DesignTokens.AppDimens.getDimen165()),
    ) {
        // The frame image is stretched with FillBounds to match the card's size exactly, so its
        // aspect ratio is not kept.
        Image(
            painterResource(R.drawable.common_frame_long),
            null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .fillMaxSize(),
        )
        // Both weighted spacers take all leftover width, so SpaceEvenly has no gaps left to share.
        Row(
            Modifier
                .fillMaxSize()
                .padding(DesignTokens.AppDimens.getDimen19()),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Overlays the picture, name and discount badge in one fixed-width column.
            Box(
                Modifier
                    .width(DesignTokens.AppDimens.getDimen80Alt()),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painterResource(getDrawableIdByName(sell.pic)),
                    null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .size(
                            width = DesignTokens.AppDimens.getDimen120(),
                            height = DesignTokens.AppDimens.getDimen100Alt2(),
                        ),
                )
                // Bottom-aligned, with no wrapping and visible overflow, so a long name spills
                // sideways rather than breaking onto a second line.
                Text(
                    sell.name,
                    style = MaterialTheme.typography.h4,
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .graphicsLayer {
                            // A graphicsLayer translation moves only the drawing, so the name sits
                            // lower without changing the box's measured size.
                            translationY = DesignTokens.AppDimens.getDimen10().toPx()
                        },
                    softWrap = false,
                    overflow = TextOverflow.Visible,
                )
                // The badge shows for any desc2 except the exact string "0". An empty string still
                // shows a badge.
                if (sell.desc2 != "0") {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .padding(top = DesignTokens.AppDimens.getDimen12())
                            .align(Alignment.TopStart),
                    ) {
                        Image(
                            painterResource(R.drawable.shop_discount),
                            null,
                            modifier = Modifier
                                .size(DesignTokens.AppDimens.getDimen42()),
                        )
                        // Nudged upward with offset, so the text sits above the centre of the
                        // badge image.
                        Text(
                            text = sell.desc2,
                            style = MaterialTheme.typography.h5,
                            modifier = Modifier.offset(
                                y = -DesignTokens.AppDimens.getDimen7(),
                            ),
                        )
                    }
                }
            }
            // This spacer and the one after the column get equal weight, so the column sits
            // halfway between the left box and the right end.
            Spacer(
                Modifier.weight(1f),
            )

            // center：倒计时（顶部）+ 奖励按钮（底部）
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .graphicsLayer { translationY = DesignTokens.AppDimens.getDimen4().toPx() },
            ) {
                // 倒计时
                Text(
                    stringResource(R.string.time_left) + TimeUtils.formatRemaining(remainingMillis.coerceAtLeast(0L)),
                    style = MaterialTheme.typography.h3,
                    color = Color.White,
                )
                // The offer is turned into an award with its electric field set to 0 before it is
                // listed.
                showAwardList(
                    award = sell.toAward().copy(electric = 0),
                    clickables = defaultStyle.copy(
                        itemSize = ButtonSize.Large,
                    ),
                )
            }
            // Keeps its share of width even when the button is hidden, so the centre column does
            // not jump when the time runs out.
            Spacer(
                Modifier.weight(1f),
            )

            // right：购买按钮
            if (remainingMillis > 0) {
                // Shown only while time is strictly positive. For example, remainingMillis of 0 or
                // -500 shows a zero countdown and no button.
                sellButton(sell)
            }
        }
    }
}
