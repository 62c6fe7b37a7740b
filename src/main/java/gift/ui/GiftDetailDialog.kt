/*
 * Shows a modal dialog describing the gift held in the passed state: its name, text, picture,
 * optional label, the award it grants and a buy button. Before anything is drawn, the gift is
 * dropped when its per-id preference flag is set and its limitBuy is non-zero, so the dialog stays
 * closed for such gifts. Closing, whether by the dialog itself, the close icon or the buy button,
 * marks the gift as displayed through GiftManager and clears the state. Buying either runs the
 * payment flow and grants the sell's award, or opens the sell's desc as a link, depending on a
 * boolean resource. When GiftManager reports more than one available gift, a scrollable strip of
 * tiles lets the player pick another one.
 */
package gift.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.battle.SharedHolder
import app.codec.LinkOpener
import app.codec.TimeUtils
import app.codec.getDrawableIdByName
import app.gift.GiftManager
import app.pool.RewardManager
import app.quality.getPriceText
import app.save.PrefsStore
import app.sell.ShopManager
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.theme.ColorPalette
import activity.PayManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Gift
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward
import com.pelsalio.core.music.SoundEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.LanguageManager
import screen.common.ButtonSize
import screen.common.IconSize
import screen.common.TextLabel2
import screen.login.UpdateTimeText
import ui.button.GameButton
import ui.button.EffectButton
import ui.dialog.EmptyDialog

/**
 * Gift detail dialog.
 */
@Composable
fun GiftDetailDialog(show:MutableState<Gift?>){

    // Local copy of the state so it can be cleared below without writing back to the shared state.
    var gift: Gift? = show.value
    if (gift != null){
        // Gift is kept when its flag is unset or when limitBuy is 0; for example flag true with
        // limitBuy 1 empties the local copy, while flag true with limitBuy 0 keeps the gift.
        if (!PrefsStore.getBoolean("qnxp0_${gift.id}", false) || gift.limitBuy == 0){

        }
        else{
            gift = null
        }
    }

    if (gift != null){
        // Holds the gifts for the selection strip; empty until the effect below fills it.
        val unpurchasedGift = remember{ mutableStateOf<List<Gift>>(emptyList()) }
        // Keyed by gift id, so choosing another gift in the strip reloads the list.
        LaunchedEffect(gift.id) {
            // Suspends until the next frame, so the list is fetched only after the dialog has been
            // composed once.
            withFrameNanos {  }
            unpurchasedGift.value = GiftManager.getAvailableGifts()
        }


        // Both closing paths, here and on the close icon, mark the gift displayed before clearing
        // the state, so GiftManager records every dismissal.
        EmptyDialog(
            onClose = {
                GiftManager.markGiftDisplayed(gift)
                show.value = null
            }
        ){
            Column(
                modifier = Modifier.fillMaxWidth().height(AppDimens.dimen780),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                Spacer(Modifier.height(AppDimens.dimen10))

                // Title and close icon share one box, so the title stays centred while the icon
                // sits at the right edge.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    EffectButton(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        onClick = {
                            GiftManager.markGiftDisplayed(gift)
                            show.value = null
                        }
                    ) {
                        Image(
                            painter = painterResource(R.drawable.common_close),
                            contentDescription = null
                        )
                    }

                    TextLabel2(
                        entry = IconSize.Huge,
                        imageRes = R.drawable.common_frame4,
                        text = gift.name,
                        color = Color.Black
                    )
                }

                // Escaped \n sequences in the content text are turned into real line breaks; the
                // high zIndex draws the text over the picture that follows.
                Text(
                    modifier = Modifier.align(Alignment.Start).padding(start = AppDimens.dimen30Alt2).zIndex(999f),
                    text = gift.content.replace("\\n","\n"),
                    color = Color.White,
                    style = MaterialTheme.typography.h1
                )

                Image(
                    modifier = Modifier.size(AppDimens.dimen300).graphicsLayer{
                        // Shifts the picture down by dimen19 only when drawn; layout space is not
                        // moved.
                        translationY = AppDimens.dimen19.toPx()
                    },
                    painter = painterResource(getDrawableIdByName(gift.pic)),
                    contentDescription = null
                )

                // A label picture is drawn only when label_pic is non-null and not "0".
                if (gift.label_pic != null && gift.label_pic != "0"){
                    // Doubled in scale, then moved up and to the right in the graphics layer, so
                    // it overlaps the main picture without taking extra layout space.
                    Image(
                        modifier = Modifier.align(Alignment.Start).height(AppDimens.dimen44).scale(2f).graphicsLayer{
                            translationY = -AppDimens.dimen19.toPx()
                            translationX = AppDimens.dimen222.toPx()
                        },
                        painter = painterResource(getDrawableIdByName(gift.label_pic)),
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(AppDimens.dimen10)).background(ColorPalette.colorSlot04),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // first() throws when the sell pool has no entry whose id equals the gift id,
                    // so each shown gift needs a matching sell.
                    val sell = SharedHolder.instance.core.sellPool.first{ it.id == gift.id }
                    val award = sell.toAward()
                    showAwardList(
                        award = award,
                        horizontalArr = Arrangement.SpaceEvenly,
                        clickables = defaultStyle.copy(itemSize = ButtonSize.Large),
                        hPadding = AppDimens.dimenAwardPadding,
                        vPadding = AppDimens.dimenAwardPadding
                    )
                }

                Spacer(Modifier.height(AppDimens.dimen8))

                // This resource flag picks the flow: when true the button shows the sell's price
                // and runs the payment; when false it shows the go-and-get text and opens a link.
                val isHasBanner = GameApp.instance.resources.getBoolean(R.bool.has_billing)
                val sell = SharedHolder.instance.core.sellPool.first{ it.id == gift.id }

                // Resolved during composition, because stringResource is composable and cannot be
                // called inside onClick.
                val buttonText = if (isHasBanner){ sell.getPriceText() }
                else{ stringResource(R.string.go_and_get) }


                GameButton(
                    text = buttonText,
                    onClick = {
                        if (PrefsStore.getBoolean("qnxp0_${gift.id}", false) && gift.limitBuy != 0){
                            publishStatus(GameApp.instance.getWrapString(R.string.sold_out))
                            return@GameButton
                        }
                        GiftManager.markGiftDisplayed(gift)
                        show.value = null
                        GameApp.globalScope.launch(Dispatchers.Main){
                            if (isHasBanner){
                                // The grant runs only inside the success callback, launched again
                                // on the main dispatcher before the preferences and the game state
                                // are touched.
                                PayManager.confirmSell(sell){
                                    GameApp.globalScope.launch(Dispatchers.Main){
                                        // Setting this flag is what makes later openings of a
                                        // limited gift close at once and makes clicks report sold
                                        // out.
                                        PrefsStore.putBoolean("qnxp0_${sell.id}", true)
                                        // A second per-sell flag is stored next to the first; this
                                        // file never reads it.
                                        PrefsStore.putBoolean("s_)${sell.id}", true)

                                        // ShopManager receives the whole sell; RewardManager below
                                        // receives only its outAllies.
                                        ShopManager.grantAward(sell)
                                        val gameState = SharedHolder.instance
                                        // Allies from the sell also join the running game, only
                                        // while a game runs and the mode is not a team mode.
                                        if (gameState.inGame.value){
                                            if (!gameState.gameMode.value.isTeamMode()){
                                                RewardManager.grantAward(Award(allies = sell.toAward().outAllies))
                                            }
                                        }
                                        // Plays the purchase sound after the grant, even when no
                                        // allies were added to the game.
                                        GameCore.instance.onBattleEffect(SoundEffect.BuyGood)
                                    }
                                }
                            }
                            else{
                                // The link is opened only when the app reports ready; otherwise a
                                // status message is shown and nothing is opened.
                                if (GameApp.instance.isReady()){
                                    LinkOpener.openUrl(sell.desc)
                                }
                                else{
                                    publishStatus(GameApp.instance.getWrapString(R.string.cant_get_yet))
                                }
                            }
                        }
                    }
                )

                // The strip appears only when two or more gifts are available; a single gift would
                // just repeat the open one.
                if (unpurchasedGift.value.isNotEmpty() && unpurchasedGift.value!!.size > 1){
                    // The weighted spacer pushes the strip to the bottom of the fixed-height
                    // column.
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    Row(
                        modifier = Modifier.padding(horizontal = AppDimens.dimen19)
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen6),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The lambda parameter shadows the outer gift, so inside this loop gift
                        // means the tile's gift.
                        unpurchasedGift.value!!.forEach{ gift ->
                            val isSelect = (show.value?.id == gift.id)
                            EffectButton(
                                onClick = {
                                    UiStateHolder.gift.value = gift
                                },
                            ){
                                Column(
                                    modifier = Modifier.clip(RoundedCornerShape(AppDimens.dimen8))
                                        .background(ColorPalette.colorSlot08).padding(vertical = AppDimens.dimen6),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ){
                                    //Gift icon
                                    Image(
                                        modifier = Modifier.size(AppDimens.dimen52),
                                        painter = painterResource(getDrawableIdByName(gift.icon)),
                                        contentDescription = null
                                    )

                                    //Limited time goods
                                    if (
                                        gift.limitTime != 0 && gift.displayTime != 0L
                                        && TimeUtils.isTimeValid()
                                    ){
                                        // The countdown is shown only for gifts with a non-zero
                                        // limitTime and displayTime while TimeUtils reports a
                                        // valid time.
                                        UpdateTimeText(gift) {}
                                    }else{
                                        // The empty text in the same style keeps tiles without a
                                        // countdown at the same height as tiles with one.
                                        Text(
                                            text = "",
                                            style = MaterialTheme.typography.h6
                                        )
                                    }

                                    // Equal maxLines and minLines give every name the same number
                                    // of lines, so tiles line up whatever the name length.
                                    Text(
                                        modifier = Modifier.width(AppDimens.dimen52*1.4f),
                                        text = gift.name,
                                        color = if (isSelect) ColorPalette.colorSlot21 else Color.White,
                                        maxLines = LanguageManager.languageSlot,
                                        minLines = LanguageManager.languageSlot,
                                        style = MaterialTheme.typography.h4,
                                        textAlign = TextAlign.Center
                                    )
                                }

                                if (isSelect){
                                    // The arrow sits at the bottom centre of the selected tile,
                                    // moved down by dimen30Alt2 and flipped by rotationX 180.
                                    Image(
                                        modifier = Modifier.size(AppDimens.dimen36).align(Alignment.BottomCenter).graphicsLayer{
                                            translationY = AppDimens.dimen30Alt2.toPx()
                                            rotationX = 180f
                                        },
                                        painter = painterResource(R.drawable.common_arrow_down),
                                        contentDescription = null,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
