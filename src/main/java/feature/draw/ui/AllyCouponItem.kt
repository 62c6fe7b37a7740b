/*
 * Draws the ally coupon draw card: a coupon picture with animated layers beside a point readout, a
 * draw button and a remaining-draws note. The button and onBuyAllyCoupon use the same
 * affordability sum of owned ally coupons plus keys divided by the core's ally coupon rate, which
 * must reach 10. A successful purchase sets the shared showPic state, which starts the draw
 * animation in the card, and it starts BattleAwardRunner.drawAllies on the main dispatcher.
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ally.BattleAwardRunner
import app.battle.SharedHolder
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.ButtonType
import ui.button.GameButton
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import screen.common.ItemSize
import app.effect.ForeverGif
import app.effect.GifView
import app.effect.PrefixKeys
import app.gift.GiftManager
import app.panel.PanelState
import app.pool.RewardManager
import app.ui.resource.AllyCouponPoint
import app.state2.UiStateHolder
import app.theme.AppDimens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun AllyCouponItem(){
    // Stays false until a purchase passes the check; GifView's trailing lambda resets it to false,
    // so the next purchase can set it true again.
    var showPic= remember {
        mutableStateOf(false)
    }
    Row (modifier= Modifier
        .fillMaxWidth().padding(top=AppDimens.dimenTopPadding),horizontalArrangement= Arrangement.SpaceEvenly, verticalAlignment= Alignment.CenterVertically) {
        Box(modifier=Modifier.size(ItemSize.LargePlus.size()), contentAlignment=Alignment.TopStart){
            // The looping pay animation is drawn only while no extra award is pending in
            // UiStateHolder.
            if(UiStateHolder.extraAward.value==null) {
                ForeverGif(
                    modifier=Modifier.fillMaxSize().scale(1.5f),
                    PrefixKeys.payPrefix.gif,
                    PrefixKeys.payPrefix.count
                )
            }
            Image(
                painter=painterResource(R.drawable.shop_draw_frame),
                contentDescription=null,
                modifier=Modifier.fillMaxWidth().align(Alignment.BottomCenter).graphicsLayer { translationY=AppDimens.dimen222.toPx() },
                contentScale= ContentScale.FillWidth
                )
            Image(painterResource(R.drawable.coupon_ally),contentDescription=null, modifier=Modifier.fillMaxSize().padding(AppDimens.dimen8))
            GifView(modifier=Modifier.width(AppDimens.dimen118), showPic.value,PrefixKeys.drawPrefix.count,PrefixKeys.drawPrefix.gif){
                showPic.value=false
            }
        }
        Column(modifier=Modifier.weight(1f).graphicsLayer { translationY=AppDimens.dimen222.toPx() },horizontalAlignment= Alignment.CenterHorizontally) {
            AllyCouponPoint()
            Spacer(modifier=Modifier.height(AppDimens.dimen12))
            // For example, 7 coupons and 6 keys at a rate of 2 give 7 + 3 = 10, which enables the
            // button.
            GameButton(text = stringResource(R.string.coupon),size= ButtonSize.MediumMinus, enabled=RewardManager.couponAlly.value+RewardManager.keys.value/SharedHolder.instance.core.getAllyCouponRate()>=10, buttonType= ButtonType.Normal, buttonColor= ButtonColor.Orange){
                onBuyAllyCoupon(showPic)
            }
            // The remaining-draw text is shown only while BattleAwardRunner reports an ally draw
            // is available.
            if(BattleAwardRunner.hasAllyDrawAvailable()){
                Text(stringResource(R.string.left_draw_orange,BattleAwardRunner.remainingXpCap()), textAlign= TextAlign.Center,style=MaterialTheme.typography.h5)
            }
        }
    }
}
/**
 * Takes the composable's showPic state so a successful purchase can start the draw animation
 * there.
 */
private fun onBuyAllyCoupon(showPic: androidx.compose.runtime.MutableState<Boolean>) {
    // The panel is hidden before the check, so it closes even when the purchase is refused.
    PanelState.visible.value=false
    // Owned coupons plus keys converted at the ally coupon rate must reach 10
    if(RewardManager.couponAlly.value+RewardManager.keys.value/SharedHolder.instance.core.getAllyCouponRate()<10){
        // On a shortfall, the second popup is marked as shown and a status message is published,
        // and no draw or animation starts.
        GiftManager.markSecondPopupShown()
        publishStatus(GameApp.instance.getWrapString(R.string.ally_coupon_not_enough))
        return
    }
    showPic.value=true
    // Runs in the application-wide scope instead of a composition scope, so the draw is not
    // cancelled when this card leaves the screen.
    GameApp.globalScope.launch (Dispatchers.Main){
        BattleAwardRunner.drawAllies()
    }
}
