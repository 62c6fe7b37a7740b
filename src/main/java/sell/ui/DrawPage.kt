/*
 * Shows the draw page: its first composition starts a one-off ShopManager.restoreSells call, and a
 * row of currency counters sits above a framed column of coupon sections. The ally and hero coupon
 * sections are unconditional. The history coupon section is added only while
 * BattleAwardRunner.hasAllyDrawAvailable returns false.
 */
package sell.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.ally.BattleAwardRunner
import app.sell.ShopManager
import app.theme.DesignTokens
import app.ui.resource.CurrentAllyCouponPoint
import app.ui.resource.CurrentDiamondPoint
import app.ui.resource.CurrentHeroCouponPoint
import app.ui.resource.CurrentKeyPoint
import com.pelsalio.chuanqirensheng.R
import feature.draw.ui.AllyCouponItem
import feature.draw.ui.HeroCouponItem
import feature.draw.ui.HistoryCouponItem
import screen.common.GameLabel

@Composable
fun DrawPage() {
    // Keyed on Unit, this effect runs once when DrawPage enters composition and again only if the
    // page leaves and comes back. It does not run on every recomposition.
    LaunchedEffect(Unit) {
        ShopManager.restoreSells()
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.size(DesignTokens.Dimen8))

        Row(
            modifier = Modifier
                .padding(start = DesignTokens.Dimen14),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The key counter shows a plus button; the diamond counter has none.
            CurrentKeyPoint(isShowButton = true, isShowFrame = true)
            // The two counters name their flags differently (isShowButton/isShowFrame against
            // showButton/showFrame), so the parameter names must match each function's own
            // signature.
            CurrentDiamondPoint(showButton = false, showFrame = true)
            CurrentAllyCouponPoint()
            CurrentHeroCouponPoint()
        }
        // FillBounds stretches the frame image to the column's full size, which fills everything
        // below the counter row. The image is distorted to fit rather than cropped.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painterResource(R.drawable.common_big_frame),
                    contentScale = ContentScale.FillBounds
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each section pairs a GameLabel header, whose content comes from a
            // DrawPageComposables lambda, with the item below it and a Dimen12 gap.
            GameLabel(
               content= DrawPageComposables.allyCouponLambda,
            )
            AllyCouponItem()
            Spacer(Modifier.size(DesignTokens.Dimen12))
            GameLabel(
                content= DrawPageComposables.heroCouponLambda,
            )
            HeroCouponItem()
            Spacer(Modifier.size(DesignTokens.Dimen12))
            // The check is made while composing, so the history label, item and spacer appear only
            // when no ally draw is available. Otherwise the column ends after the hero coupon
            // section.
            if (!BattleAwardRunner.hasAllyDrawAvailable()){
                GameLabel(
                    content= DrawPageComposables.historyCouponLambda,
                )
                HistoryCouponItem()
                Spacer(Modifier.size(DesignTokens.Dimen12))
            }
        }

    }
}
