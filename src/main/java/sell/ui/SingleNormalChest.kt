/*
 * Draws one shop card for a Sell and handles taps on its picture. SingleNormalChest stacks a
 * square frame, the tappable picture and, when stock is under 5000, a stock label, then puts the
 * name and the caller's slot below them. A tap goes to showContent only while available is true.
 * showContent either writes the item's merged awards into UiStateHolder.sellPoolAward, which the
 * pool dialog reads, or publishes a status text.
 */
package sell.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.codec.getDrawableIdByName
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward
import com.pelsalio.core.model.toAwards
import screen.common.ButtonSize
import ui.button.EffectButton

/**
 * One shop card: the item picture in a frame, its name and remaining stock, then [last] (the buy
 * button). Tapping the picture of a random item opens the pool it is drawn from
 * (SellPoolDialogContent); any other item shows its description.
 */
@Composable
fun SingleNormalChest(
    modifier: Modifier = Modifier,
    sell: Sell,
    available: Boolean = true,
    last: @Composable () -> Unit,
) {
    // The card is 1.3 times the Huge frame wide. With Huge at 100 scaled units, that makes a
    // column 130 units wide, and the box below is a 130-unit square.
    Column(modifier.width(ButtonSize.Huge.width * 1.3f), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(ButtonSize.Huge.width * 1.3f), contentAlignment = Alignment.Center) {
            // The frame comes first so the picture and the stock label are drawn over it.
            Image(
                painter = painterResource(R.drawable.common_frame3),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // While available is false the tap is ignored, but the button itself looks the same.
            EffectButton(onClick = { if (available) showContent(sell) }) {
                // The picture uses the Huge icon size (90 units), which is smaller than the
                // 130-unit box, so the frame border stays visible.
                Image(
                    painter = painterResource(getDrawableIdByName(sell.pic)),
                    contentDescription = sell.name,
                    modifier = Modifier.size(ButtonSize.Huge.iconSize),
                    contentScale = ContentScale.Fit
                )
            }
            // Stock of 5000 or more counts as unlimited and is not shown.
            if (sell.storage < 5000) {
                // The label sits on the frame's bottom edge. A stock of 12 shows the sell_storage
                // text, a space, then 12.
                Text(
                    text = GameApp.instance.getWrapString(R.string.sell_storage) + " " + sell.storage,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = AppDimens.dimen4),
                    color = Color.White,
                    style = MaterialTheme.typography.h5
                )
            }
        }
        // Long names wrap to at most two lines within the column width.
        Text(
            text = sell.name,
            color = Color.White,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.h4
        )
        Spacer(Modifier.height(AppDimens.dimen4))
        // The caller's content, usually the buy button, always ends the card.
        last()
    }
}

private fun showContent(sell: Sell) {
    if (sell.isRandom) {
        // The sell's award list is merged into one Award, and setting this shared state is what
        // brings up the pool view.
        UiStateHolder.sellPoolAward.value = sell.toAwards().toAward()
    } else {
        // A desc2 of "0" or an empty desc2 counts as no description, so the name is shown instead.
        // For example, desc2 "0" publishes sell.name.
        publishStatus(sell.desc2.takeIf { it != "0" && it.isNotEmpty() } ?: sell.name)
    }
}
