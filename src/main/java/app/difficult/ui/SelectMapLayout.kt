/*
 * Draws a horizontally scrolling, framed strip with one card per map in
 * DifficultySelectionStore.availableMaps, and overlays a map title label on its top-left corner.
 * Each card shows the map's name and icon, plus a check mark when it is the selected map and a
 * lock when it is locked. Tapping a card selects it through onMapClicked. Unlocked cards also
 * carry a loot button that fetches the map award, may double it for a VIP effect, caps its
 * diamonds, then shows a popup or a limit notice and grants the capped award.
 */
package app.difficult.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.clock.DifficultySelectionStore
import app.codec.getDrawableIdByName
import app.pool.AwardHelper
import app.pool.RewardManager
import app.reward.VipManager
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.GameMap
import reward.DailyDiamondLimiter
import screen.common.IconSize
import screen.common.TextLabel2
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.button.EffectButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SelectMapLayout() {
    Box(contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppDimens.dimen130Alt2)
                .paint(
                    painterResource(AppResources.drawable.common_frame_long),
                    contentScale = ContentScale.FillBounds
                )
                .padding(horizontal = AppDimens.dimen10)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cards keep the order of availableMaps. The row scrolls sideways when they overflow
            // the fixed-height frame.
            DifficultySelectionStore.availableMaps.forEach { map ->
                SingleMapCard(modifier = Modifier.graphicsLayer {
                    shiftCardDown(this)
                }, map = map)
            }
        }
        // The label is declared after the Row inside the same Box, so it is drawn above the frame.
        // shiftCardUp then lifts it so it sits across the frame's top edge.
        TextLabel2(
            Modifier.graphicsLayer {
                shiftCardUp(this)
            }, IconSize.Medium, text = stringResource(AppResources.string.map),
        )
    }
}

/**
 * GraphicsLayerScope is a Density, so with(scope) lets the dimension convert to pixels. The
 * positive offset moves each card slightly down inside the frame.
 */
private fun shiftCardDown(scope: GraphicsLayerScope) {
    scope.translationY = with(scope) { AppDimens.dimen6.toPx() }
}

/**
 * The minus sign makes the offset point upward.
 */
private fun shiftCardUp(scope: GraphicsLayerScope) {
    scope.translationY = -with(scope) { AppDimens.dimen16Alt2.toPx() }
}

@Composable
fun SingleMapCard(modifier: Modifier = Modifier, map: GameMap) {

    EffectButton(
        modifier = modifier
            .size(AppDimens.dimen76),
        onClick = { onMapClicked(map) }
    ) {

        // Card border
        Image(
            painterResource(AppResources.drawable.shop_draw_frame), null,
            modifier = Modifier.fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.FillWidth
        )

        // 名称
        Text(
            map.name,
            modifier = Modifier.align(Alignment.TopCenter),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        // Map 图标
        val painter =
            painterResource(
                getDrawableIdByName(
                    "map${map.id}"
                )
            )
        // The drawable is looked up by name at runtime, so map id 3 loads the resource named
        // "map3". A new map needs a matching drawable name.
        Image(
            painter,
            null,
            modifier = Modifier.size(AppDimens.dimen44)
                .align(Alignment.TopCenter)
                .graphicsLayer {
                    this.translationY = AppDimens.dimen19.toPx()
                })
        // This loot area and the lock overlay below use opposite results of isMapLocked. As a
        // result, each card shows exactly one of the two.
        if (!DifficultySelectionStore.isMapLocked(map.id)) {
            Box(
                modifier = Modifier.align(Alignment.BottomCenter)
                    .graphicsLayer {
                        this.translationY = AppDimens.dimen10.toPx()
                    }, contentAlignment = Alignment.CenterStart
            )
            {

                // DailyDiamondLimiter.resetDaily runs synchronously on the click. The award work
                // then runs in a coroutine on GameApp.globalScope on the Main dispatcher, which
                // outlives this composable.
                GameButton(
                    text = stringResource(AppResources.string.loot),
                    size = ButtonSize.Small,
                    buttonColor = ButtonColor.Orange,
                    onClick = {
                        DailyDiamondLimiter.resetDaily()
                        GameApp.globalScope.launch(Dispatchers.Main) {
                            var award = AwardHelper.getMapAward(map)
                            // With the VIP effect, keys and diamonds double, and the extra fields
                            // keep the original amounts. For example, key 3 and diamond 10 become
                            // key 6, diamond 20, extraKey 3 and extraDiamond 10. Capping is
                            // applied after this doubling.
                            if (VipManager.isEffect35Unlocked)
                                award = award.copy(
                                    key = award.key * 2,
                                    diamond = award.diamond * 2,
                                    extraDiamond = award.diamond,
                                    extraKey = award.key
                                )

                            var nouse = ""
                            // Later steps use award2, the capped award, not award.
                            val award2 =
                                DailyDiamondLimiter.capDiamondAward(
                                    award,
                                    nouse
                                )
                            // The limit notice is shown only when both coupon counts and the
                            // diamonds are all zero after capping; keys are not checked. For
                            // example, a capped award of 0 diamonds with no coupons gives the
                            // notice instead of the bonus popup.
                            if (award2.couponAlly == 0 && award2.couponHero == 0 && award2.diamond == 0)
                                publishStatus(
                                    GameApp.instance.getWrapString(
                                        AppResources.string.one_day_loot_diamond_limitation
                                    )
                                )
                            else
                                UiStateHolder.bonusAward.value = award2
                            // The grant happens in both branches, after the notice or popup has
                            // been set.
                            RewardManager.grantAward(award2)

                        }
                    }

                )
                // The difficulty icon comes from unlockedDifficultyPref rather than from the map,
                // so every unlocked card shows the same icon.
                Image(
                    painterResource(
                        DifficultySelectionStore.getDifficultyIcon(
                            DifficultySelectionStore.unlockedDifficultyPref.value
                        )
                    ), null,
                    modifier = Modifier.size(AppDimens.dimen16Alt2),
                    contentScale = ContentScale.FillHeight
                )

            }
        }
        // The check mark appears on the card whose map equals
        // DifficultySelectionStore.selectedMap. The card updates when the store's selection
        // changes.
        if (DifficultySelectionStore.selectedMap == map) {
            Image(
                painterResource(AppResources.drawable.common_choose), null,
                modifier = Modifier.size(AppDimens.dimen36)
                    .align(Alignment.BottomEnd)
            )
        }
        if (DifficultySelectionStore.isMapLocked(map.id)) {
            // 锁
            Image(
                painterResource(AppResources.drawable.common_lock), null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(AppDimens.dimen36)
            )
        }
    }

}

/**
 * For a locked map, the unlock tip is published and the method returns early, so selectMap is
 * never reached. For an unlocked map, the map is selected silently.
 */
private fun onMapClicked(map: GameMap) {
    if (DifficultySelectionStore.isMapLocked(map.id)) {
        publishStatus(
            GameApp.instance.getWrapString(
                AppResources.string.unlock_map_tips
            )
        )
        return
    }
    DifficultySelectionStore.selectMap(map)
}
