/*
 * Draws one shop offer as a fixed-height card: a frame image fills the background, and a row sits
 * on top of it. The row holds three parts: the item picture, name, stock badge and discount tag on
 * the left; a countdown and a scrollable award list in the middle; and the purchase button on the
 * right. The caller supplies leftUpdateTime as a lambda, which is called during composition to
 * produce the countdown text.
 */
package feature.newtask.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward

import kotlinx.coroutines.delay

import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.codec.TimeUtils
import app.codec.getDrawableIdByName
import app.theme.DesignTokens.AppDimens
import app.theme.DesignTokens.ColorPalette
import screen.common.ButtonSize
import sell.ui.sellButton

@Composable
fun OneNewTaskSellItem(
    sell: Sell,
    leftUpdateTime: () -> Long
) {
    // Held with remember, so the value survives recomposition but resets to 0 when the item leaves
    // composition; it stays 0 until the first tick.
    val now = remember { mutableLongStateOf(0L) }
    // The Unit key makes the effect start once when the item enters composition. The endless loop
    // stops only when the effect is cancelled at a delay call, as happens when the item leaves
    // composition.
    LaunchedEffect(Unit) {
        // Server time is checked only once, at launch; if it is not valid then, the loop never
        // runs and is not retried later.
        if (!TimeUtils.isTimeValid()) return@LaunchedEffect
        while (true) {
            // Sampled every 500 ms, so the state changes about twice per second while the item is
            // shown.
            now.longValue = TimeUtils.getServerTimeMillis()
            delay(500L)
        }
    }

    // The Box draws its children in declaration order, so the frame image added first stays behind
    // the row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppDimens.dimen150),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.common_frame_long),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.dimen16Alt2),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The left block has a fixed width, and its children overlap. They are drawn in order:
            // picture, name, stock badge, then discount tag on top.
            Box(
                modifier = Modifier.width(AppDimens.dimen80Alt),
                contentAlignment = Alignment.TopStart
            ) {
                // 显示商品的图片
                Image(
                    painter = painterResource(getDrawableIdByName(sell.pic)),
                    contentDescription = null,
                    modifier = Modifier.size(
                        width = AppDimens.dimen80Alt,
                        height = AppDimens.dimen66
                    ).graphicsLayer {
                        // A graphicsLayer translation moves only the drawing, not the layout, so
                        // the picture is raised without resizing the Box.
                        translationY = -AppDimens.dimenImageLift.toPx()
                    },
                    contentScale = ContentScale.FillWidth
                )

                // 显示商品的名字
                Text(
                    text = sell.name,
                    modifier = Modifier.width(AppDimens.dimen80Alt)
                        .align(Alignment.BottomCenter).graphicsLayer {
                            // Aligned to the bottom and then pushed further down. minLines = 2
                            // keeps the name's height the same for short and long names.
                            translationY = AppDimens.dimenNameDrop.toPx()
                        },
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    minLines = 2,
                    style = MaterialTheme.typography.h5,
                )

                // 显示剩余多少个
                if (sell.storage < 5000) {
                    // Shown only for storage below 5000; for example, 4999 shows the badge and
                    // 5000 hides it. The text is the string resource followed directly by the
                    // count.
                    Text(
                        text = stringResource(R.string.time_left) + sell.storage,
                        modifier = Modifier.align(Alignment.Center)
                            .background(ColorPalette.ColorSlot04)
                            .padding(horizontal = AppDimens.dimen4, vertical = AppDimens.dimen2)
                            .clip(RoundedCornerShape(50f)),
                        color = Color.White,
                        style = MaterialTheme.typography.h5,
                    )
                }

                // The discount tag is hidden only when desc2 is exactly "0"; any other value is
                // shown on the tag.
                if (sell.desc2 != "0") {
                    Box(
                        modifier = Modifier.align(Alignment.TopStart).graphicsLayer {
                            translationY = -AppDimens.dimenDescLift.toPx()
                        },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.shop_discount),
                            contentDescription = null,
                            modifier = Modifier.size(AppDimens.dimen42)
                        )
                        // Raised by dimen7 so the text sits on the tag image rather than at its
                        // centre.
                        Text(
                            text = sell.desc2,
                            modifier = Modifier.offset(y = -AppDimens.dimen7),
                            maxLines = 2,
                            style = MaterialTheme.typography.h5,
                        )
                    }
                }
            }

            // weight(1f) gives the middle column all the width left after the fixed left block and
            // the button.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .graphicsLayer {
                        translationY = AppDimens.dimenSmallDrop.toPx()
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uses the same 5000 threshold as the stock badge, so the countdown and the badge
                // always appear together.
                if (sell.storage < 5000) {
                    // leftUpdateTime is called during composition, and the Long it returns is
                    // formatted by TimeUtils.formatRemaining.
                    Text(
                        text = stringResource(R.string.time_left) + TimeUtils.formatRemaining(leftUpdateTime()),
                        color = Color.White,
                        style = MaterialTheme.typography.h3,
                    )
                }
                // horizontalScroll lets the award list grow wider than the column.
                // rememberScrollState keeps the scroll offset across recompositions.
                Row(
                    modifier = Modifier
                        .graphicsLayer { translationY = -AppDimens.dimen4.toPx() }
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // copy builds a new award with electric set to 0 for display, leaving the
                    // result of toAward otherwise as it is.
                    showAwardList(
                        award = sell.toAward().copy(electric = 0),
                        clickables = defaultStyle.copy(
                            itemSize = ButtonSize.MediumPlus
                        )
                    )
                }
            }

            // The button receives the whole Sell and takes its own width at the end of the row.
            sellButton(sell)
        }
    }
}
