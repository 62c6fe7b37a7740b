package app.ui.resource

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.codec.LinkOpener
import app.codec.createContentTransform
import app.pool.RewardManager
import app.theme.DesignTokens.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import ui.button.EffectButton

// CurrentDiamondPoint composables: the ally coupon and real money points, their icon layers
// and transitions, and the support page opener.

@Composable
fun CurrentAllyCouponPoint(modifier: Modifier = Modifier, showFrame: Boolean = false) {
    val num = RewardManager.couponAlly.value

    Box(
        modifier.size(AppDimens.resourceWidth, AppDimens.resourceHeight),
        contentAlignment = Alignment.Center
    ) {
        // Box stacks children in order, so the frame is drawn first and the icon and count sit on
        // top of it.
        if (showFrame) {
            Image(
                painterResource(R.drawable.resource_frame),
                stringResource(R.string.ally_coupon),
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.coupon_ally_icon),
                null,
                Modifier
                    .size(AppDimens.resourceIconSize)
                    .graphicsLayer {
                        // The shift is applied at draw time, so the icon moves left by smallGap
                        // without changing the Row's measured width or the positions of the gap
                        // and number after it.
                        this.translationX = -this.toPx(AppDimens.smallGap)
                    }
            )

            Spacer(Modifier.size(AppDimens.iconGap))

            // Each change of num animates from the old count to the new one over
            // createContentTransform(600). The clipping SizeTransform keeps digits of differing
            // widths inside the number's slot during the change.
            AnimatedContent(
                num,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    createContentTransform(600).using(SizeTransform(clip = true))
                },
                label = ""
            ) { count ->
                BasicText(text = count.toString())
            }

            Spacer(Modifier.size(AppDimens.trailingGap))
        }
    }
}

@Composable
fun CurrentRealMoneyPoint(modifier: Modifier = Modifier, showButton: Boolean = false, showFrame: Boolean = false) {
    val num = RewardManager.realMoney.value

    Box(
        modifier.size(AppDimens.resourceWidth, AppDimens.resourceHeight),
        contentAlignment = Alignment.Center
    ) {
        if (showFrame) {
            Image(
                painterResource(R.drawable.resource_frame),
                stringResource(R.string.real_money_title),
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.real_money_icon),
                null,
                Modifier
                    .size(AppDimens.resourceIconSize)
                    .graphicsLayer {
                        this.translationX = -this.toPx(AppDimens.smallGap)
                    }
            )

            Spacer(Modifier.size(AppDimens.smallGap))

            AnimatedContent(
                num,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    createContentTransform(600).using(SizeTransform(clip = true))
                },
                label = ""
            ) { count ->
                BasicText(text = count.toString())
            }

            Spacer(Modifier.size(AppDimens.trailingGap))
        }

        // The button comes after the Row so it is drawn above it and gets the touches at the end
        // of the box. Its content lambda is empty.
        if (showButton) {
            EffectButton(
                Modifier.align(Alignment.CenterEnd),
                onClick = {
                    openSupportPage()
                },
            ) {
            }
        }
    }
}

private fun openSupportPage() {
    // When the page cannot be opened yet, only a status message is shown.
    if (GameApp.instance.canOpenLinks()) {
        LinkOpener.openUrl(
            "https://afdian.com/a/example_creator"
        )
    } else {
        publishStatus(GameApp.instance.getWrapString(R.string.cant_get_yet))
    }
}
