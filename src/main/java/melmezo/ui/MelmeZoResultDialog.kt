/*
 * Shows the allies gained from an Award in a dialog that is open while the given MutableState
 * holds a non-null Award and closes when null is written back to it. The award's merge() result
 * supplies outAllies, which fill a three-column grid of flippable cards, each with an animated
 * overlay. The award object's identity keys the button-reveal flag, its delay and each card's
 * state, so assigning a new Award object restarts all of them.
 */
package melmezo.ui

import com.pelsalio.chuanqirensheng.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.core.model.Award
import kotlinx.coroutines.delay
import app.theme.AppDimens
import ui.button.ButtonColor
import ui.button.ButtonSize
import screen.common.ItemSize
import ui.dialog.EmptyDialog
import screen.ally.SingleAllyView
import app.effect.FlippableBox
import app.effect.GifView
import app.effect.PrefixKeys
import award.MelmeZoManager

/**
 * 【结果弹窗】
 * 功能：展示抽取结果，延迟 1000ms 后显示 10 / 100 两个按钮，点击任一按钮关闭弹窗。
 * 边界：
 *  - 按钮已显示且不在抽取中时，点击弹窗外部才会关闭。
 */
@Composable
fun MelmeZoResultButton(num: Int, onClick: () -> Unit) {
    // Wraps MelmeZoActionButton at medium size and passes onClick through as its drawAction;
    // counts of 100 or more get the orange style, so 10 is Blue and 100 is Orange.
    MelmeZoActionButton(
        drawCount = num,
        buttonSize = ButtonSize.Medium,
        buttonStyle = if (num >= 100) ButtonColor.Orange else ButtonColor.Blue,
        drawAction = onClick,
    )
}

@Composable
fun MelmeZoResultDialog(
    show: MutableState<Award?>,
) {
    // A null state means the dialog is hidden, so nothing is emitted.
    val award = show.value ?: return
    // The key uses object identity, not equals, so a new Award instance with the same contents
    // still resets the flag, the timer and the cards.
    val key = System.identityHashCode(award)
    // Recomputed on every recomposition; only its outAllies list is read below.
    val m = award.merge()
    // remember(key) drops the old flag when a different Award object arrives, so the buttons start
    // hidden again.
    val showButtons = remember(key) { mutableStateOf(false) }
    // A new key cancels the pending delay and starts a fresh one; if the dialog leaves composition
    // before 1000 ms, the coroutine is cancelled and the flag stays false.
    LaunchedEffect(key) {
        delay(1000)
        showButtons.value = true
    }
    EmptyDialog({
        // Both conditions are read when the dismiss happens, so a dismiss during drawing is
        // dropped, not deferred.
        if (showButtons.value && !MelmeZoManager.drawingState.value) {
            show.value = null
        }
    }) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.size(AppDimens.dimen10))
            Text(
                text = stringResource(AppResources.string.gain),
                color = Color.White,
                style = MaterialTheme.typography.h2,
            )
            // weight(1f) gives the grid the column's remaining height, which keeps the button row
            // at the bottom; with three fixed columns, 7 allies fill 3 rows.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppDimens.dimen36Alt2,
                        vertical = AppDimens.dimen28Alt
                    )
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppDimens.dimen28Alt),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                items(m.outAllies.size) { i ->
                    val ally = m.outAllies[i]
                    // Keying on both the award and the slot gives each card fresh state, including
                    // its flip, when a new award reuses the same index.
                    key(key, i) {
                        Box(
                            modifier = Modifier.size(ItemSize.LargePlus.itemSize),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The front is a coupon image chosen by isHero. The back labels
                            // stacks, so num 3 shows "x3" and num 1 shows no label.
                            FlippableBox(
                                durationMillis = 600,
                                front = {
                                    Image(
                                        painter = painterResource(
                                            if (ally.isHero)
                                                R.drawable.hero_coupon
                                            else
                                                AppResources.drawable.coupon_ally
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier.size(ItemSize.LargePlus.itemSize),
                                    )
                                },
                                back = {
                                    SingleAllyView(
                                        ally,
                                        showStarUp = false,
                                        label = if (ally.num > 1) "x${ally.num}" else "",
                                        nameColor = Color.White,
                                        size = ItemSize.LargePlus,
                                    )
                                },
                            )
                            // Drawn after FlippableBox in the same Box, so it sits on top; its
                            // size is the item size divided by 1.6, e.g. 80 becomes 50.
                            GifView(
                                modifier = Modifier.size(ItemSize.LargePlus.itemSize / 1.6f),
                                show = true,
                                count = PrefixKeys.cardEatPrefix.count,
                                gifDrawable = PrefixKeys.cardEatPrefix.gif,
                                pace = 3,
                            )
                        }
                    }
                }
            }
            // The button row animates in once the delayed flag turns true.
            AnimatedVisibility(
                visible = showButtons.value,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppDimens.dimen100Alt2),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both buttons only clear the state, which closes the dialog whichever count
                    // is shown.
                    MelmeZoResultButton(10) {
                        show.value = null
                    }
                    MelmeZoResultButton(100) {
                        show.value = null
                    }
                }
            }
        }
    }
}
