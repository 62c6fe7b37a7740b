/*
 * Builds the screen that lists level-gated awards from the shared draw pool and lets the player
 * claim them one at a time or all at once. DrawScreen reads the pool and DrawManager's draw count,
 * filters the awards that are still unclaimed and near the current level, and renders each one
 * through OneDrawItem, which uses DrawLevel for its level badge. Claims run as coroutines on the
 * main dispatcher in GameApp's global scope. An integer state counter is the recomposition key:
 * bumping it makes the remembered level and list re-read DrawManager.
 */
package feature.draw.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.DrawAward
import com.pelsalio.core.model.toAward
import app.theme.AppDimens
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.battle.SharedHolder
import app.reward.DrawManager
import app.ui.resource.CurrentHistoryCouponPoint
import screen.common.GameBackground
import ui.button.ButtonSize
import ui.button.GameButton

/**
 * Draws a level badge: a mirrored frame image with the given text laid over its left side.
 */
@Composable
fun DrawLevel(modifier: Modifier = Modifier, cheatLevel: String, painter: Painter = painterResource(R.drawable.main_frame1)) {
    Box(
        modifier = modifier
            .height(AppDimens.dimen44), contentAlignment = Alignment.CenterStart
    ) {
        Image(
            painter,
            contentDescription = null,
            modifier = Modifier
                .height(AppDimens.dimen44)
                .graphicsLayer {
                    // mirror the frame horizontally
                    rotationY = 180f
                    // graphicsLayer works in pixels, so the dp offset is converted with toPx
                    // before the flipped image is shifted left.
                    translationX = -AppDimens.dimen14.toPx()
                },
            contentScale = ContentScale.FillHeight
        )
        Text(
            text = cheatLevel,
            modifier = Modifier.padding(start = AppDimens.dimen10),
            style = MaterialTheme.typography.h1
        )
    }
}

/**
 * Hosts the award list and the gain-all button, and keeps a counter that forces the remembered
 * level and award list to be recomputed.
 */
@Composable
fun DrawScreen() {
    // Its value has no meaning of its own; it only serves as a remember key and is incremented
    // after gain-all.
    val update: MutableIntState = remember { mutableIntStateOf(0) }
    GameBackground(
        title = stringResource(R.string.history_coupon)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.size(AppDimens.dimen19))

            CurrentHistoryCouponPoint(modifier = Modifier.align(Alignment.CenterHorizontally))

            Spacer(Modifier.size(AppDimens.dimen10))
            val drawPool = SharedHolder.instance.core.drawAwardPool
            val dependOnUpdate = update.intValue
            // Keyed on the counter, so changes to DrawManager.drawCount are picked up only when
            // the counter changes, not on every recomposition.
            val curLevel: Int = remember(dependOnUpdate) { DrawManager.drawCount }
            val cheatList: List<DrawAward> = remember(dependOnUpdate) {
                // Only unclaimed awards up to ten levels ahead are listed; with curLevel 5, levels
                // 1 to 15 that are not yet got appear.
                drawPool.filter { !DrawManager.isAwardGot(it) && it.level <= curLevel + 10 }
            }


            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                items(cheatList.size) { index ->
                    Spacer(Modifier.size(AppDimens.dimen10))
                    OneDrawItem(cheatList[index]) {
                        // Compared against the remembered curLevel snapshot; an award above it
                        // only shows the not-enough-level status instead of claiming.
                        if (curLevel >= cheatList[index].level) {
                            GameApp.globalScope.launch(Dispatchers.Main) {
                                DrawManager.drawAward(cheatList[index])
                            }
                        } else {
                            publishStatus(GameApp.instance.getWrapString(R.string.draw_level_not_enough))
                        }
                    }
                }

            }
            Spacer(Modifier.size(AppDimens.dimen10))
            // any award of the reached levels still not taken
            var canGainAll: Boolean = false
            // Walks the first curLevel pool entries by index; with curLevel 3 it checks
            // drawPool[0], [1] and [2] and stops at the first unclaimed one.
            for (i in 0..<curLevel) {
                if (!DrawManager.isAwardGot(drawPool[i])) {
                    canGainAll = true
                    break
                }
            }
            GameButton(
                text = stringResource(R.string.gain_all),
                size = ButtonSize.Big,
                enabled = canGainAll,
                onClick = {
                    if (canGainAll) {
                        GameApp.globalScope.launch(Dispatchers.Main){
                            DrawManager.gainAllAwards()
                            // Runs after gainAllAwards returns, so the level and list recompute
                            // with the claimed awards removed.
                            update.intValue += 1
                        }
                    } else {
                        publishStatus(GameApp.instance.getWrapString(R.string.no_avaiable_award))
                    }
                },
            )
            Spacer(Modifier.size(AppDimens.dimen10))
        }
    }
}

/**
 * One full-width row for an award: level badge top left, reward list bottom left and a claim
 * button on the right that calls the caller's callback.
 */
@Composable
fun OneDrawItem(cheat: DrawAward, callback: () -> Unit) {
    Box(
        modifier = Modifier
            .height(AppDimens.dimen165)
            .fillMaxWidth()
            .paint(painterResource(R.drawable.common_frame_long), contentScale = ContentScale.FillBounds)
            .padding(horizontal = AppDimens.dimen222),
        contentAlignment = Alignment.TopStart
    ) {
        DrawLevel(Modifier.align(Alignment.TopStart), "Lv${cheat.level}")

        // award list
        val rewards = SharedHolder.instance.core.getPoolById(cheat.reward).toAward()
        // Rewards are resolved from the core pool by the award's reward id, then shown in column
        // layout with white text.
        showAwardList(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = AppDimens.dimen2),
            award = rewards,
            clickables = defaultStyle.copy(
                showColumn = true,
                textColor = Color.White
            )
        )

        GameButton(
            Modifier.align(Alignment.CenterEnd),
            stringResource(R.string.gain_award),
            enabled = !(DrawManager.isAwardGot(cheat) || DrawManager.drawCount < cheat.level),
            onClick = callback
        )
    }
}
