/*
 * Shows a billing-order icon with a red dot, but only while PayManager.payDataList has entries;
 * otherwise it emits nothing. The box is moved right at draw time by a graphics layer. A tap only
 * sets UiStateHolder.billingOrderShow to true, so another part of the UI must watch that flag.
 */
package screen.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import activity.PayManager
import app.state2.UiStateHolder
import app.theme.dimen16
import app.theme.dimen2
import app.theme.dimen6
import screen.common.IconSize
import screen.common.TextLabel

@Composable
fun ErrorOrderIcon(modifier: Modifier = Modifier) {
    // Read once per composition; only a recomposition picks up a change in the list.
    val existErrorOrder = PayManager.payDataList.isNotEmpty()

    if (existErrorOrder) {
        Box(
            modifier = modifier
                .graphicsLayer {
                    // A graphics-layer translation moves only the drawing, so layout space and the
                    // parent's arrangement stay where they were.
                    applyIconOffset(this)
                },
            contentAlignment = Alignment.Center
        ) {
            TextLabel(
                modifier = Modifier.scale(1.1f),
                size = IconSize.Large,
                text = stringResource(R.string.bill_order),
                iconRes = R.drawable.icon_billing_order,
                onClick = {
                    onBillingOrderClick()
                })
            // 红点提示存在未完成的订单
            Image(
                painter = painterResource(R.drawable.red_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopCenter).padding(top = dimen2, end = dimen6)
                    .size(dimen16)
            )
        }
    }
}

// 按图标尺寸的一部分向右平移
private fun applyIconOffset(scope: GraphicsLayerScope) {
    // Shift is the Large icon size in pixels divided by 2.4, so a 48px icon moves 20px right.
    scope.translationX = with(scope) { IconSize.Large.size.toPx() } / 2.4f
}

private fun onBillingOrderClick() {
    // Sets the shared flag to true and never clears it.
    UiStateHolder.billingOrderShow.value = true
}
