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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import app.codec.createContentTransform
import app.pool.RewardManager
import app.theme.AppDimens
import app.theme.ColorPalette

@Composable
fun pvpPoint(pvpDiamond: Int = 0, whiteColor: Color = Color.White) {
    // pvpDiamond is the price shown, not the balance. It turns the insufficient colour only when
    // the balance is below it. The default 0 stays white for any balance of 0 or more.
    val currentPvpDiamond = RewardManager.pvpDiamonds.value >= pvpDiamond
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //显示积分
        Image(
            painter = painterResource(R.drawable.pvp_diamond_icon),
            contentDescription = stringResource(R.string.pvp_diamond),
            modifier = Modifier.size(AppDimens.dimen30)
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen6))
        Text(
            text = pvpDiamond.toString(),
            color = if (currentPvpDiamond) whiteColor else ColorPalette.insufficientColor,
            style = MaterialTheme.typography.h2,
        )
    }
}
@Composable
fun lotteryPoint(coupon: Int) {
    // Red means lotteryMoney is below the shown coupon amount; equal counts as enough.
    val currentCoupon = RewardManager.lotteryMoney.value >= coupon
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //显示积分
        Image(
            painter = painterResource(R.drawable.lottery_money),
            contentDescription = null,
            modifier = Modifier.size(AppDimens.dimen28)
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen2))
        Text(
            text = coupon.toString(),
            color = if (currentCoupon) Color.White else Color.Red,
            style = MaterialTheme.typography.h4,
        )
    }
}
@Composable
fun currentHolidayMoney(
    modifier: Modifier = Modifier,
    needAnim: Boolean = false,
    isCover: Boolean = false
) {

    // Reading the state here recomposes this view whenever the balance changes.
    val currentCoupon = RewardManager.holidayMoney.value

    Box(
        modifier = modifier.size(width = AppDimens.dimen101, height = AppDimens.dimen32),
        contentAlignment = Alignment.Center
    ) {
        // Box draws children in order, so the frame must come before the Row to sit underneath the
        // amount.
        if (isCover) {
            Image(
                painter = painterResource(R.drawable.resource_frame),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier,

            ) {
            Spacer(modifier = Modifier.size(AppDimens.dimen4))
            Image(
                painter = painterResource(R.drawable.holiday_money),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.dimen28)
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen4))
            // Only a change in holidayMoney starts the transition; clipping with SizeTransform
            // keeps the old and new numbers inside the box while its width changes.
            AnimatedContent(
                targetState = currentCoupon,
                transitionSpec = {
                    createContentTransform(1200).using(sizeTransform = SizeTransform(clip = true))
                },
                content = { amount ->
                    Text(text = amount.toString())
                },
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen10))
        }
    }
}
fun showCouponContent() {
    publishStatus(GameApp.instance.getWrapString(R.string.coupon_content))
}
