package app.ui.resource

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.codec.createContentTransform
import app.pool.RewardManager
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources

@Composable
fun VipLevel(
    modifier: Modifier = Modifier,
    level: Int,
    painter: Painter = painterResource(AppResources.drawable.level_frame),
) {
    Box(modifier.size(AppDimens.dimen44), contentAlignment = Alignment.Center) {
        Image(painter, null, Modifier.size(AppDimens.dimen44))
        // The level text is centred on top of the same-sized frame image.
        Text("$level", style = MaterialTheme.typography.h3)
    }
}

@Composable
fun CurrentLotteryMoney(
    modifier: Modifier = Modifier, overShadow: Boolean = false, stroke: Boolean = false,
) {
    // Reading through the delegate makes this composable recompose whenever the lottery money
    // changes.
    val value by RewardManager.lotteryMoney
    Box(
        modifier.size(AppDimens.dimen101, AppDimens.dimen32),
        contentAlignment = Alignment.Center
    ) {
        // Drawn before the row so the frame sits behind it; FillBounds stretches it to the whole
        // box, ignoring aspect ratio.
        if (stroke) {
            Image(
                painterResource(AppResources.drawable.resource_frame),
                null,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
            Spacer(Modifier.size(AppDimens.dimen4))
            Image(painterResource(AppResources.drawable.lottery_money), null, Modifier.size(AppDimens.dimen28))
            Spacer(Modifier.size(AppDimens.dimen4))
            // Keyed on the value, so each change slides the old number out and the new one in.
            // weight(1f) gives the number whatever width the fixed spacers and icon leave.
            AnimatedContent(value, Modifier.weight(1f), transitionSpec = { lotteryMoneyTransform() }) {
                Text("$it", maxLines = 1, minLines = 1)
            }
            Spacer(Modifier.size(AppDimens.dimen12))
        }
    }
}

/**
 * Clipping keeps the outgoing and incoming numbers inside the shrinking or growing slot while the
 * size animates.
 */
fun AnimatedContentTransitionScope<Int>.lotteryMoneyTransform(): ContentTransform =
    createContentTransform(1200) using SizeTransform(clip = true)
