/*
 * Renders one tower reward row: a framed card with the reward's picture, the tower level under it,
 * the awards granted, and a button whose state follows tower progress. The reward is looked up in
 * the shared sell pool by the tower's reward id, and that one sell entry feeds the picture, the
 * optional badge, the award list and the button. TowerBattleManager's highest cleared id and its
 * rewarded id set decide which of three button forms is shown.
 */
package feature.tower.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Tower
import com.pelsalio.core.model.toAward
import app.theme.DesignTokens
import app.codec.getDrawableIdByName
import app.battle.SharedHolder
import app.award.ui.showAwardList
import app.tower.TowerBattleManager
import ui.button.ButtonSize
import ui.button.GameButton
import sell.ui.sellButton

@Composable
fun TowerSellItem(tower: Tower) {
    // The card has a fixed height, and FillBounds stretches the frame image to the card's shape
    // rather than keeping its own aspect ratio.
    Box(modifier = Modifier.fillMaxWidth().height(DesignTokens.AppDimens.dimen150), contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(R.drawable.common_frame_long),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = DesignTokens.AppDimens.dimen19),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // first throws NoSuchElementException when no pool entry has this id, so each tower's
            // reward must exist in sellPool before this row composes.
            val sell = SharedHolder.instance.core.sellPool.first { it.id == tower.reward }
            Box(modifier = Modifier.width(DesignTokens.AppDimens.dimen100Alt2), contentAlignment = Alignment.TopStart) {
                // graphicsLayer translation moves only the drawing, not the layout, so the icon is
                // lifted by iconLiftOffset while the Box keeps its measured size.
                Image(
                    painter = painterResource(getDrawableIdByName(sell.pic)),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = DesignTokens.AppDimens.dimen100Alt2, height = DesignTokens.AppDimens.dimen80Alt)
                        .graphicsLayer { translationY = -DesignTokens.AppDimens.iconLiftOffset.toPx() },
                    contentScale = ContentScale.FillHeight
                )
                // minLines = 2 keeps the label two lines tall even for short text.
                Text(
                    text = stringResource(R.string.tower_level, tower.id),
                    modifier = Modifier.width(DesignTokens.AppDimens.dimen100Alt2).align(Alignment.BottomCenter)
                        .graphicsLayer { translationY = DesignTokens.AppDimens.levelTextOffset.toPx() },
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    minLines = 2,
                    style = MaterialTheme.typography.h3
                )
                // The badge appears only when desc2 is any string other than "0". It gets the same
                // upward lift as the icon, so it stays on the icon's top-left corner.
                if (sell.desc2 != "0") {
                    Box(modifier = Modifier.align(Alignment.TopStart).graphicsLayer { translationY = -DesignTokens.AppDimens.iconLiftOffset.toPx() }, contentAlignment = Alignment.Center) {
                        Image(
                            painter = painterResource(R.drawable.shop_discount),
                            contentDescription = null,
                            modifier = Modifier.size(DesignTokens.AppDimens.dimen40)
                        )
                        // The badge text is narrowed to dimen26 and raised by dimen7 to sit over
                        // the badge image, and it wraps to at most two lines.
                        Text(
                            text = sell.desc2,
                            modifier = Modifier.width(DesignTokens.AppDimens.dimen26).offset(y = -DesignTokens.AppDimens.dimen7),
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            style = MaterialTheme.typography.h6
                        )
                    }
                }
            }
            // weight(1f) gives the award column all the width left after the icon box and the
            // button.
            Column(
                modifier = Modifier.weight(1f).graphicsLayer { translationY = DesignTokens.AppDimens.awardColumnOffset.toPx() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The extra counts are set to 0 on a copy, so the award list shows no extra value. The
                // sell entry itself is left unchanged.
                showAwardList(award = sell.toAward().copy(extraDiamond = 0, extraKey = 0))
            }
            // The checks run in this order, so a tower above the highest cleared id shows the
            // not-done button even if its id is also in rewardedTowerIds. For example, with
            // maxTowerId at 5, tower 6 is not done, tower 5 in the rewarded set is sold out, and
            // tower 5 otherwise gets the sell button.
            if (tower.id > TowerBattleManager.maxTowerId.value) {
                GameButton(
                    text = stringResource(R.string.tower_not_done),
                    size = ButtonSize.MediumMinus,
                    enabled = false
                ) {
                    // The handler posts the wrapped tips string as a status message through
                    // publishStatus.
                    publishStatus(GameApp.instance.getWrapString(R.string.tower_not_done_tips))
                }
            } else if (tower.id in TowerBattleManager.rewardedTowerIds) {
                GameButton(
                    text = stringResource(R.string.sold_out),
                    size = ButtonSize.MediumMinus,
                    enabled = false
                ) {
                    // do nothing
                }
            } else {
                // Only this branch gives the row a sellButton, built from the looked-up sell entry
                // with true as its second argument.
                sellButton(sell, true)
            }
        }
    }
}
