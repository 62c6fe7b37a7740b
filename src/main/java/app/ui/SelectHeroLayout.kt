/*
 * Draws a horizontally scrolling framed strip for choosing a hero, with a title label shifted up
 * over its top edge. It reads the hero allies from the shared ally manager on every composition.
 * If one of them is marked selected, it shows that hero's card with a small corner button that
 * passes the ally to toggleSelect. Otherwise it shows an empty slot whose tap sets the online UI
 * flag to true.
 */
package app.ui

import app.battle.SharedHolder
import app.state2.UiStateHolder
import app.theme.DesignTokens.AppDimens
import com.pelsalio.chuanqirensheng.R
import screen.ally.SingleHeroCard
import screen.common.ButtonSize
import screen.common.showEmptyIcon
import screen.common.IconSize
import screen.common.TextLabel2
import ui.button.EffectButton
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun SelectHeroLayout() {
    // Only allies with isHero pass the filter, and the list is rebuilt on each recomposition
    // without remember.
    val allys = SharedHolder.instance.allyManager.data.filter { it.isHero }
    Box {
        Row(
            Modifier.fillMaxWidth().height(AppDimens.dimen168).paint(
                painterResource(R.drawable.common_big_frame),
                contentScale = ContentScale.FillBounds
            ).padding(horizontal = AppDimens.dimen19)
                .horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This fixed gap sits inside the scrolled Row, so it scrolls together with the slot.
            Spacer(Modifier.size(AppDimens.dimen222))
            // A selected value of null counts as not selected, and when several allies are
            // selected only the first is shown.
            val selectAlly = allys.find { it.selected == true }
            if (null != selectAlly) {
                Box(contentAlignment = Alignment.Center) {
                    SingleHeroCard(
                        Modifier.padding(top = AppDimens.dimen26).height(AppDimens.dimen164),
                        selectAlly
                    )
                    // The button reuses the card's top padding so it lines up with the card's
                    // top-right corner.
                    EffectButton(
                        Modifier.align(Alignment.TopEnd)
                            .padding(top = AppDimens.dimen26)
                            .size(AppDimens.dimen28),
                        {
                            // If toggleSelect clears this ally's selected flag, the next
                            // composition shows the empty slot instead.
                            SharedHolder.instance.allyManager.toggleSelect(selectAlly)
                        },
                        content = EffectButtonHolder.effectButton,
                    )
                }
                Spacer(Modifier.size(AppDimens.dimen10))
            } else {
                // No hero selected yet: show an empty slot that opens the selection
                showEmptyIcon(
                    iconRes = R.drawable.ally_frame,
                    size = ButtonSize.Huge,
                    callback = {
                        UiStateHolder.online.value = true
                    }
                )
            }
        }
        TextLabel2(
            Modifier.graphicsLayer {
                // The shift happens only when drawing, so the layout size stays the same while the
                // label is moved up onto the frame.
                translationY = -AppDimens.dimen16Alt2.toPx()
            },
            IconSize.Medium,
            text = stringResource(R.string.select_story_title)
        )
    }
}
