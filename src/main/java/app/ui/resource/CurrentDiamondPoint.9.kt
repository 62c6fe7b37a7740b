package app.ui.resource

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import app.codec.createContentTransform
import app.pool.RewardManager
import app.reward.DrawManager
import app.theme.AppDimens.dimen10
import app.theme.AppDimens.dimen188
import app.theme.AppDimens.dimen2
import app.theme.AppDimens.dimen22Alt
import app.theme.AppDimens.dimen28
import app.theme.AppDimens.dimen3
import app.theme.AppDimens.dimen30
import app.theme.AppDimens.dimen44
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import screen.common.CommonBar
import ui.button.EffectButton

// Composables that draw the holiday, key and history-coupon points and the info icon.

@Composable
public fun CurrentHistoryCouponPoint(modifier: Modifier = Modifier): Unit {
  val currentCoupon = RewardManager.couponPack.value
  val couponCount = DrawManager.drawCount
  // The bar's target rises by 100 with each draw, so drawCount 0 gives 100 and drawCount 2 gives
  // 300.
  val couponTotal = (couponCount + 1) * 100
  Row(
      modifier = Modifier.then(modifier),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    // VIP图标
    Box(
        modifier = Modifier.size(dimen44).graphicsLayer(GraphicsLayerScope::setPositiveTranslation).zIndex(10f),
        contentAlignment = Alignment.Center,
    ) {
      // While the coupon pack is at 0 the level shows as 0, whatever the draw count is.
      VipLevel(level = if (currentCoupon == 0) 0 else couponCount)
    }
    // 进度条
    CommonBar(
      modifier = Modifier.size(dimen188, dimen22Alt),
      currentValue = currentCoupon,
      totalValue = couponTotal,
      textColor = Color.White,
      textStyle = MaterialTheme.typography.h6,
      centerText = true,
    )
    InfoIcon(callback = {})
  }
}

@Composable
public fun KeyPoint(counts: Int, isRewardedTicket: Boolean = false): Unit {
  var isFull = false
  // A rewarded ticket counts as full even when the keys fall short of counts. Reaching counts
  // exactly also counts as full.
  if (RewardManager.keys.value >= counts || isRewardedTicket) {
    isFull = true
  }
  Row(verticalAlignment = Alignment.CenterVertically) {
    Image(
      painter = painterResource(R.drawable.common_key),
      contentDescription = stringResource(id = R.string.key_title),
      modifier = Modifier.size(dimen30),
    )
    Spacer(modifier = Modifier.size(dimen3))
    Text(
        text = counts.toString(),
        color = if (isFull) Color.White else ColorPalette.COLOR_SLOT12,
        style = MaterialTheme.typography.h2,
    )
  }
}

@Composable
public fun HolidayPoint(counts: Int) {
  // Equal amounts count as enough. Only a balance below counts turns the number red.
  val enough = RewardManager.holidayMoney.value >= counts
  Row(verticalAlignment = Alignment.CenterVertically) {
    Image(
        painter = painterResource(R.drawable.holiday_money),
        contentDescription = null,
        modifier = Modifier.size(dimen28),
    )
    Spacer(modifier = Modifier.size(dimen2))
    Text(
        text = counts.toString(),
        color = if (enough) Color.White else Color.Red,
        style = MaterialTheme.typography.h4,
    )
  }
}

@Composable
public fun InfoIcon(callback: Function0<Unit>): Unit {
  EffectButton(onClick = callback, content = {
    Icon(imageVector = Icons.Default.Info, contentDescription = null)
  })
}

private fun AnimatedContentTransitionScope<*>.animatedContentTransform(): ContentTransform {
  // With clip set, content is cut to the animating size while the size change runs.
  return createContentTransform(600) using SizeTransform(clip = true)
}

private fun GraphicsLayerScope.setNegativeTranslation() {
  translationX = -dimen2.toPx()
}

/**
 * The shift is set in the graphics layer, so it moves the drawn icon without changing layout.
 * dimen10 is converted to pixels at the current density.
 */
private fun GraphicsLayerScope.setPositiveTranslation() {
  translationX = dimen10.toPx()
}
