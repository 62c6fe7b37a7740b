/*
 * These composables draw resource counters and cost labels for a game screen: PvP score, PvP
 * diamonds, a diamond cost, a hero coupon cost with keys as a fallback, and the current hero
 * coupon balance. Each one reads its current number from RewardManager, PvpManager or SharedHolder
 * while composing and does no other bookkeeping. The three balance counters share one layout. A
 * fixed dimen101 by dimen32 box holds an optional stretched frame and a row with an icon, a small
 * spacer, an animated number and a trailing spacer. The cost labels compare the player's holdings
 * with the required amount and switch to ColorPalette.getColorSlot12 when the holdings fall short.
 */
package app.ui.resource

import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.codec.createContentTransform
import app.pool.RewardManager
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.R
import pvp.PvpManager
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.battle.SharedHolder
import app.theme.ColorPalette

/**
 * The score read below is the AnimatedContent target. Each time it differs from the previous
 * composition, the number is swapped with a 600 ms content transform. SizeTransform(clip = true)
 * clips the outgoing and incoming labels while the content size changes.
 */
@Composable
fun CurrentPvp2Score(modifier: Modifier = Modifier, enabled: Boolean = false, showFrame: Boolean = false) {
    val score = PvpManager.scoreThreshold.value
    Box(
        modifier = modifier.size(
            width = AppDimens.dimen101,
            height = AppDimens.dimen32
        ), contentAlignment = Alignment.Center
    ) {
        // The frame is declared before the Row, so the Box draws it underneath the row. FillBounds
        // stretches it to the fixed box size, whatever the image's own aspect ratio.
        if (showFrame) {
            Image(
                painter = painterResource(AppResources.drawable.resource_frame),
                contentDescription = stringResource(AppResources.string.pvp2_score),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {//分数
            Image(
                painter = painterResource(AppResources.drawable.pvp2_score_icon), contentDescription = null, modifier = Modifier.size(
                    AppDimens.dimen30
                ).graphicsLayer {
                    // Pull the icon left by the width of the following spacer
                    translationX = -AppDimens.dimen2.toPx()
                }
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen2))
            // weight(1f) gives the number all the row width left after the icon, the spacers and
            // the trailing dimen26 spacer. Long numbers are therefore limited to that slot and
            // cannot widen the box.
            AnimatedContent(
                targetState = score,
                transitionSpec = { createContentTransform(durationMillis = 600) using SizeTransform(clip = true) },
                label = "",
                modifier = Modifier.weight(1f),
                content = DiamondPointComposables.centerNumberLabel
            )
            // Keeps the number clear of the right edge of the frame.
            Spacer(modifier = Modifier.size(AppDimens.dimen26))
        }
    }
}

/**
 * Uses the same layout and animation as CurrentPvp2Score, but shows RewardManager.pvpDiamonds with
 * the PvP diamond icon and description.
 */
@Composable
fun CurrentPvpPoint(modifier: Modifier = Modifier, enabled: Boolean = false, showFrame: Boolean = false) {
    val pvpPoint = RewardManager.pvpDiamonds.value
    Box(
        modifier = modifier.size(
            width = AppDimens.dimen101,
            height = AppDimens.dimen32
        ), contentAlignment = Alignment.Center
    ) {
        if (showFrame) {
            Image(
                painter = painterResource(AppResources.drawable.resource_frame),
                contentDescription = stringResource(AppResources.string.pvp_diamond),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {//分数
            Image(
                painter = painterResource(AppResources.drawable.pvp_diamond_icon), contentDescription = null, modifier = Modifier.size(
                    AppDimens.dimen30
                ).graphicsLayer {
                    // Pull the icon left by the width of the following spacer
                    translationX = -AppDimens.dimen2.toPx()
                }
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen2))
            AnimatedContent(
                targetState = pvpPoint,
                transitionSpec = { createContentTransform(durationMillis = 600) using SizeTransform(clip = true) },
                label = "",
                modifier = Modifier.weight(1f),
                content = DiamondPointComposables.centerNumberLabel
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen26))
        }
    }
}

/**
 * The label shows the required amount, not the balance, and only its colour reflects the balance.
 * With 50 diamonds and need 80, it shows "80" in the warning colour.
 */
@Composable
fun DiamondPoint(
    need: Int,
    enoughColor: Color = Color.Black
) {
    val currentDiamond = RewardManager.diamonds.value

    // The comparison is inclusive, so a balance equal to need counts as enough.
    val enough = (currentDiamond >= need)

    // 使用 Row 来组织图标和文本
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 钻石图标
        Image(
            painter = painterResource(AppResources.drawable.common_medal),
            contentDescription = stringResource(AppResources.string.diamond_title),
            modifier = Modifier.size(AppDimens.getDimen30())
        )

        Spacer(modifier = Modifier.size(AppDimens.getDimen6()))

        // 所需钻石数量，不足时使用警示颜色
        Text(
            text = "$need",
            color = if (enough) enoughColor else ColorPalette.getColorSlot12(),
            style = MaterialTheme.typography.h2
        )
    }
}

/**
 * Shows the hero coupon cost, and lets keys stand in for missing coupons at the rate supplied by
 * the core.
 */
@Composable
fun HeroCouponPoint(
    need: Int = 10,
    enoughColor: Color = Color.White
) {
    val couponHero = RewardManager.couponHero.value

    val enoughCoupon = (couponHero >= need)

    // remains is the coupon shortfall. It is zero or negative when the player holds enough
    // coupons. It is only displayed when enoughCoupon is false, where it is positive.
    val remains = need - couponHero

    val currentKey = RewardManager.keys.value

    val rate = SharedHolder.instance.core.getHeroCouponRate()

    // The key cost is shortfall times rate. With need 10, 7 coupons and rate 3, the cost is 3 * 3
    // = 9 keys, so 12 keys is enough and 8 is not.
    val enoughKey = currentKey >= remains * rate

    val keyText = remains * rate

    Row(
        modifier = Modifier.paint(painterResource(AppResources.drawable.common_line2)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.hero_coupon_icon),
            contentDescription = stringResource(AppResources.string.hero_coupon),
            modifier = Modifier.size(AppDimens.getDimen30())
        )

        Spacer(modifier = Modifier.size(AppDimens.getDimen6()))

        // In the covered-by-keys case, the label shows the coupons held (7 in the example above),
        // followed by the key icon and the key cost (9). When coupons suffice, or when neither
        // coupons nor keys suffice, it shows need.
        val text = if (enoughCoupon) {
            "$need"
        } else if (enoughKey) {
            "${couponHero}"
        } else {
            "$need"
        }

        // The warning colour appears only when neither coupons nor keys cover the cost.
        Text(
            text = text,
            color = if (!enoughCoupon && !enoughKey) ColorPalette.getColorSlot12() else enoughColor,
            style = MaterialTheme.typography.h2
        )

        // 英雄券不足但钥匙足够时，额外显示需要消耗的钥匙数量
        if (!enoughCoupon) {
            // return@Row leaves only the Row content lambda, so the number Text above stays
            // composed and the key icon and key count are left out.
            if (!enoughKey) return@Row

            Image(
                painter = painterResource(AppResources.drawable.common_key),
                contentDescription = stringResource(AppResources.string.key_title),
                modifier = Modifier.size(AppDimens.getDimen30())
            )

            Spacer(modifier = Modifier.size(AppDimens.getDimen4()))

            // With a single line, no soft wrap and Visible overflow, a long key cost draws past
            // the row bounds instead of wrapping or being cut.
            Text(
                text = "${keyText}",
                color = enoughColor,
                style = MaterialTheme.typography.h2,
                overflow = TextOverflow.Visible,
                maxLines = 1,
                softWrap = false
            )
        }
    }
}

/**
 * Shows the current hero coupon balance in the shared counter layout. showBg controls whether the
 * frame is drawn.
 */
@Composable
fun CurrentHeroCouponPoint(modifier: Modifier = Modifier, showBg: Boolean = false) {
    val currentCouponHero = RewardManager.couponHero.value
    // LocalInspectionMode is true in the Compose tool preview. This is used below to pick colour
    // slot 05 there and slot 12 at runtime.
    val isPreview = LocalInspectionMode.current

    Box(
        modifier = modifier.size(AppDimens.getDimen101(), AppDimens.getDimen32()),
        contentAlignment = Alignment.Center
    ) {
        if (showBg) {
            Image(
                painter = painterResource(AppResources.drawable.resource_frame),
                contentDescription = stringResource(AppResources.string.hero_coupon),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 英雄券图标
            Image(
                painter = painterResource(R.drawable.hero_coupon_icon),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.getDimen30()).graphicsLayer {
                    setNegativeTranslation()
                }
            )

            Spacer(modifier = Modifier.size(AppDimens.getDimen4()))

            // 当前拥有的英雄券数量，数值变化时带动画
            AnimatedContent(
                targetState = currentCouponHero,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    animatedContentTransform()
                },
                label = ""
            ) { targetState ->
                Text(
                    text = "${targetState}",
                    color = if (isPreview) ColorPalette.getColorSlot05() else ColorPalette.getColorSlot12(),
                    style = MaterialTheme.typography.h2,
                    modifier = Modifier.wrapContentSize(),
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis
                )
            }

            Spacer(modifier = Modifier.size(AppDimens.getDimen26()))
        }
    }
}
