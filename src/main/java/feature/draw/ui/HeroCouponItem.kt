/*
 * Draws the hero coupon draw row: a coupon tile with looping and one-shot animations beside a
 * column with the coupon points and a draw button. The button is enabled when owned hero coupons
 * plus keys divided by heroCouponRate reach 10. A click goes to onCouponClick, which checks that
 * sum again at click time. On success it sets the shared animFlag to play the draw animation and
 * launches BattleAwardRunner.drawHeroes. Otherwise it marks a popup and publishes a not-enough
 * message. GifView resets animFlag when its animation ends, so the next click can replay it.
 */
package feature.draw.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.ui.resource.HeroCouponPoint
import app.effect.ForeverGif
import app.effect.GifView
import app.effect.PrefixKeys
import app.gift.GiftManager
import app.battle.SharedHolder
import app.pool.RewardManager
import app.ally.BattleAwardRunner
import app.state2.UiStateHolder
import screen.common.ButtonSize
import ui.button.ButtonColor
import ui.button.ButtonType
import ui.button.GameButton
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * graphicsLayer translation moves only the drawing down by AppDimens.itemOffsetY, not the space
 * the frame takes in layout.
 */
private fun Modifier.lowerForFrame(): Modifier = this.graphicsLayer {
    translationY = AppDimens.itemOffsetY.toPx()
}

/**
 * Uses the same offset as the frame so the button column stays level with the lowered frame.
 */
private fun Modifier.lowerForButton(): Modifier = this.graphicsLayer {
    translationY = AppDimens.itemOffsetY.toPx()
}

@Composable
fun HeroCouponItem() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppDimens.dimen60Alt),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remembered across recompositions: onCouponClick sets it true and GifView's onFinished
        // sets it back to false.
        val animFlag = remember { mutableStateOf(false) }
        Box(
            modifier = Modifier.size(ButtonSize.LargePlus.size),
            contentAlignment = Alignment.TopStart
        ) {
            // The looping effect shows only while UiStateHolder.extraAward holds no award.
            if (UiStateHolder.extraAward.value == null) {
                ForeverGif(
                    modifier = Modifier
                        .fillMaxSize()
                        .scale(1.5f),
                    PrefixKeys.payPrefix.gif,
                    PrefixKeys.payPrefix.count
                )
            }
            // Box draws children in order, so this frame sits above the looping effect and below
            // the coupon image. It is anchored to the bottom and scaled to the box width.
            Image(
                painter = painterResource(R.drawable.shop_draw_frame),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .lowerForFrame(),
                contentScale = ContentScale.FillWidth
            )
            Image(
                painter = painterResource(R.drawable.hero_coupon),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(AppDimens.dimen8)
            )
            // Plays while animFlag is true and clears it on finish, so each successful click shows
            // the draw animation once.
            GifView(
                modifier = Modifier.width(AppDimens.dimen118),
                show = animFlag.value,
                count = PrefixKeys.drawPrefix.count,
                gifDrawable = PrefixKeys.drawPrefix.gif,
                onFinished = { animFlag.value = false }
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .lowerForButton(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeroCouponPoint()
            Spacer(modifier = Modifier.height(AppDimens.dimen12))
            // Worked check for the condition below: with heroCouponRate 5, 8 coupons and 10 keys
            // give 8 + 2 = 10, so the button is enabled.
            val label = stringResource(R.string.coupon)
            // Coupons plus keys converted at the hero coupon rate must reach 10.
            val enable = RewardManager.couponHero.value + RewardManager.keys.value / SharedHolder.instance.core.heroCouponRate >= 10
            GameButton(
                text = label,
                size = ButtonSize.MediumMinus,
                enabled = enable,
                buttonType = ButtonType.Normal,
                buttonColor = ButtonColor.Orange
            ) {
                onCouponClick(animFlag)
            }
        }
    }
}

/**
 * Works out the same sum as the button's enabled flag, but with the values current at click time.
 */
fun onCouponClick(animFlag: MutableState<Boolean>) {
    val cost = SharedHolder.instance.core.heroCouponRate
    val total = RewardManager.couponHero.value + RewardManager.keys.value / cost
    if (total >= 10) {
        animFlag.value = true
        // globalScope is not tied to this composable, so the draw keeps running if the row leaves
        // the composition.
        GameApp.globalScope.launch(Dispatchers.Main) {
            BattleAwardRunner.drawHeroes()
        }
    } else {
        // Reached when the sum is below 10: marks the third popup as shown, then shows the
        // hero_coupon_not_enough text.
        GiftManager.markThirdPopupShown()
        publishStatus(GameApp.instance.getWrapString(R.string.hero_coupon_not_enough))
    }
}
