/*
 * Draws the row of five main-menu buttons and decides, for each one, whether it is locked and
 * whether it shows a red dot. BottomItems reads hero and ally data, shop state and quest state on
 * every composition. It passes each MenuButton an unlock looked up by id in the core, a red-dot
 * flag and a navigation callback. MenuButton stacks a frame, an icon, a label and optional badges
 * inside EffectButton. On click it either runs the callback or, when the unlock condition is not
 * met, publishes the unlock's description.
 */
package screen.login

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.battle.SharedHolder
import app.navigation.NavRoutes
import app.quality.canStarUp
import app.quest.QuestManager
import app.sell.ShopManager
import app.theme.DesignTokens.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Unlock
import ui.button.EffectButton
import unlock.UnlockManager

@Composable
fun BottomItems() {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // partition keeps the order of allyManager.data: the first list holds entries whose isHero
        // is true and the second holds all others, so each button checks only its own group.
        val (heros, allys) = SharedHolder.instance.allyManager.data
            .partition { it.isHero }
        // The fifth argument fills showRedDot, so the dot appears when any hero is new or can star
        // up; showStarUp keeps its default of false here.
        MenuButton(Modifier.size(AppDimens.menuSize), stringResource(R.string.menu1), R.drawable.icon_hero,
            SharedHolder.instance.core.getUnlockById(2), heros.any { it.new } || heros.any { it.canStarUp() }) {
            NavRoutes.navigateTo("out_hero")
        }
        MenuButton(Modifier.size(AppDimens.menuSize), stringResource(R.string.menu2), R.drawable.icon_hero2,
            SharedHolder.instance.core.getUnlockById(4), allys.any { it.new } || allys.any { it.canStarUp() }) {
            NavRoutes.navigateTo("out_ally")
        }
        MenuButton(Modifier.size(AppDimens.menuSize), stringResource(R.string.menu3), R.drawable.icon_talent,
            SharedHolder.instance.core.getUnlockById(3)) {
            NavRoutes.navigateTo("talent")
        }
        // The dot shows when a VIP reward can be claimed or a free gift is in stock; the click
        // opens the sell screen with argument 0.
        MenuButton(Modifier.size(AppDimens.menuSize), stringResource(R.string.menu4), R.drawable.icon_shop,
            SharedHolder.instance.core.getUnlockById(5), 
            ShopManager.getHasClaimableVipReward() || ShopManager.hasFreeGiftInStock) {
            NavRoutes.navigateToSell(0)
        }
        // Daily and one-time tasks are joined into one list, and the dot shows if any task is
        // completed while its opened flag is still false.
        MenuButton(Modifier.size(AppDimens.menuSize), stringResource(R.string.quest), R.drawable.icon_quest,
            SharedHolder.instance.core.getUnlockById(6), 
            (QuestManager.dailyTasks + QuestManager.oneTimeTasks).any { QuestManager.isTaskCompleted(it) && !it.opened }) {
            NavRoutes.navigateTo("quest")
        }
    }
}

@Composable
fun MenuButton(
    modifier: Modifier,
    text: String = "",
    icon: Int = 0,
    unlock: Unlock?,
    showRedDot: Boolean = false,  // 控制红点显示
    showStarUp: Boolean = false,  // 控制升星标记显示
    onclick: () -> Unit,
) {
    // A null unlock counts as unlocked; otherwise UnlockManager decides, and since this is read
    // during composition, both the lock icon and the click behaviour follow the state at the
    // latest recomposition.
    val isUnlocked = unlock == null || UnlockManager.isUnlockMet(unlock)
    EffectButton(modifier, onClick = {
        if (!isUnlocked) {
            // Only reached with a non-null unlock, because a null one counts as unlocked; the
            // unlock's desc is shown as a status message instead of running onclick.
            publishStatus(unlock?.desc ?: "")
        } else {
            onclick.invoke()
        }
    }) {
        // Children are drawn in order, so this frame sits at the bottom and the lock icon, added
        // last, covers everything else.
        Image(
            painter = painterResource(R.drawable.menu_button),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            contentDescription = null
        )

        // 图标
        Image(
            painter = painterResource(icon),
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.value10)
                .graphicsLayer {
                    // toPx converts the dp token to pixels for graphicsLayer, lifting the icon by
                    // value6 without changing its layout bounds.
                    translationY = -AppDimens.value6.toPx()
                },
            contentScale = ContentScale.Fit,
            contentDescription = null
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .graphicsLayer {
                    // Pushes the label down by value3 toward the bottom edge; translation does not
                    // affect layout, so neighbouring content keeps its place.
                    translationY = AppDimens.value3.toPx()
                },
            contentAlignment = Alignment.Center
        ) {
            // 文字框背景
            Image(
                painter = painterResource(R.drawable.common_name_frame1),
                contentDescription = null,
                modifier = Modifier.scale(1.2f),
                contentScale = ContentScale.FillHeight
            )

            // 文字
            Text(
                text = text,
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2
            )
        }

        // 红点
        if (showRedDot) {
            Image(
                painter = painterResource(R.drawable.red_icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(AppDimens.value20)
            )
        }

        // 升星标记
        if (showStarUp) {
            // remember sits inside the if, so the animation state is dropped when showStarUp turns
            // false and starts again at 0 when it turns true.
            val animatable = remember { Animatable(0f) }
            LaunchedEffect(Unit) {
                // Each pass takes 500 ms and Reverse alternates direction, so the badge bobs
                // between 0 and -20; after 999 passes, an odd count, it comes to rest at -20.
                val animationSpec = repeatable<Float>(
                    iterations = 999,
                    animation = tween(500, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse
                )
                animatable.animateTo(-20f, animationSpec)
            }
            Image(
                painter = painterResource(R.drawable.hero_starup),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .height(AppDimens.value26)
                    .graphicsLayer {
                        // The bob offset is taken as pixels straight from the animatable, while
                        // the x offset converts value8 from dp.
                        translationY = animatable.value
                        translationX = AppDimens.value8.toPx()
                    },
                contentScale = ContentScale.FillHeight
            )
        }

        // 锁定状态图标
        if (!isUnlocked) {
            // Drawn whenever the unlock condition is unmet, centred over the whole button.
            Image(
                painter = painterResource(R.drawable.common_lock),
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(AppDimens.value36),
                contentDescription = null,
            )
        }
    }
}
