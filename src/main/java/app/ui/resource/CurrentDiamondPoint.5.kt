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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.pool.RewardManager
import app.theme.AppDimens
import app.theme.ColorPalette
import app.codec.createContentTransform
import app.battle.SharedHolder
import pvp.PvpManager2
import com.pelsalio.chuanqirensheng.R

@Composable
fun CurrentPvpScore(modifier: Modifier = Modifier, isOnlyNumber: Boolean = false, hasFrame: Boolean = false) {
    // Reading the state value here recomposes the widget whenever the rating changes.
    val pvpScore = PvpManager2.getBaseRating().value

    Box(
        modifier =
            modifier.size(
                AppDimens.getDimen101(),
                AppDimens.getDimen32()
            ),
        contentAlignment = Alignment.Center
    ) {
        // The frame is drawn first so the row sits on top, stretched to the box size.
        if (hasFrame) {
            Image(
                painter = painterResource(R.drawable.resource_frame),
                contentDescription = stringResource(R.string.pvp_score),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The graphicsLayer shift nudges the icon left by 2 dp when drawn, without changing
            // layout.
            Image(
                painter = painterResource(R.drawable.pvp_score_icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(
                            AppDimens.getDimen30()
                        )
                        .graphicsLayer { translationX = -AppDimens.getDimen2().toPx() }
            )
            Spacer(modifier = Modifier.size(AppDimens.getDimen2()))
            // Keyed on the score, so each new value runs the 600 ms transition. The clipping size
            // transform keeps old and new numbers inside the weighted slot.
            AnimatedContent(
                targetState = pvpScore,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    (createContentTransform(600)).using(
                        SizeTransform(clip = true)
                    )
                },
                label = ""
            ) { pvpScores ->
                Text(
                    pvpScores.toString(),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h2
                )
            }
            // Reserves fixed trailing space so the weighted score does not reach the right edge.
            Spacer(modifier = Modifier.size(AppDimens.getDimen26()))
        }
    }
}



@Composable
fun AllyCouponPoint(cost: Int = 10, textColor: Color = Color.White) {
    val couponAlly = RewardManager.getCouponAlly().value
    val hasCoupon = couponAlly >= cost
    // Keys needed to make up the missing coupons, e.g. cost 10, 7 coupons held, rate 5 gives
    // (10-7)*5 = 15 keys. When coupons already cover the cost this is zero or negative and is not
    // shown.
    val leftCouponCost = (cost - couponAlly) * SharedHolder.instance.core.getAllyCouponRate()
    val hasKeys = RewardManager.getKeys().value >= leftCouponCost
    // Shows the full cost when coupons suffice or keys cannot cover the gap. Otherwise it shows
    // the coupons held, followed by the key amount that tops them up.
    val couponNum = if (hasCoupon || !hasKeys) cost else couponAlly
    Row(
        modifier = Modifier.paint(painter = painterResource(R.drawable.common_line2)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.coupon_ally_icon),
            contentDescription = stringResource(R.string.ally_coupon),
            modifier = Modifier.size(AppDimens.getDimen30())
        )
        Spacer(modifier = Modifier.size(AppDimens.getDimen6()))
        // The alternate color marks that neither coupons nor keys are enough.
        Text(
            "${couponNum}",
            color = if (!hasCoupon && !hasKeys) ColorPalette.getColorSlot12() else textColor,
            style = MaterialTheme.typography.h2
        )

        // 联盟券不足时显示补足所需的钥匙数量
        if (!hasCoupon && hasKeys) {
            Image(
                painter = painterResource(R.drawable.common_key),
                contentDescription = stringResource(R.string.key_title),
                modifier = Modifier.size(AppDimens.getDimen30())
            )
            Spacer(modifier = Modifier.size(AppDimens.getDimen4()))
            Text(
                "${leftCouponCost}",
                color = textColor,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Visible,
                style = MaterialTheme.typography.h2
            )
        }
    }
}
