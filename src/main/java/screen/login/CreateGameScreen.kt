/*
 * Builds the new-game setup screen, where a scrolling column stacks the hero, ally, difficulty and
 * map pickers above the return and start buttons. Return passes control to the navigation back
 * handler. Start runs its checks in order and stops at the first failure with a status message.
 * Otherwise it starts the game through SharedHolder and plays the start sound. The ally picker
 * chooses between lead and non-lead allies with the same StoryState.hasMore() test that the first
 * start check uses, and each tap toggles a carried ally on the main dispatcher.
 */
package screen.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import app.battle.SharedHolder
import app.difficult.ui.SelectDifficultLayout
import app.difficult.ui.SelectMapLayout
import app.logic.PartyState
import app.navigation.NavRoutes
import app.state2.UiStateHolder
import app.state3.StoryState
import app.theme.AppDimens
import app.ui.SelectHeroLayout
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import screen.ally.InitAllyCardsView
import screen.common.IconSize
import screen.common.TextLabel2
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Ally
import com.pelsalio.core.music.SoundEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun CreateGameScreen() {
    // The top inset padding keeps content below the system bars, and verticalScroll lets the four
    // stacked pickers grow taller than the screen without being clipped.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding())
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // 选择出战英雄
        SelectHeroLayout()

        // 选择招募英雄
        InitAllyCardLayout()

        SelectDifficultLayout()

        // 选择地图
        SelectMapLayout()

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            GameButton(
                text = stringResource(R.string.return_text),
                size = ButtonSize.Big,
                buttonColor = ButtonColor.Blue
            ) {
                onReturnClick()
            }

            GameButton(
                text = stringResource(R.string.start),
                size = ButtonSize.Big,
                buttonColor = ButtonColor.Orange
            ) {
                onStartClick()
            }
        }

    }
}

private fun onReturnClick() {
    NavRoutes.handleBackPress()
}

/**
 * 点击开始按钮
 */
private fun onStartClick() {

    // When hasMore() is true the picker only offers leadAllies, so an empty list there would leave
    // nothing to recruit. This check comes before the hero checks, so its message wins if several
    // conditions fail.
    if (StoryState.hasMore() && PartyState.leadAllies.isEmpty()) {
        publishStatus(GameApp.instance.getWrapString(R.string.endless_no_master_tips))
        return
    }

    val heroList = SharedHolder.instance.allyManager.data.filter {
        it.isHero
    }

    // An empty hero list and a list with no selected hero post the same need_master message, so
    // the user gets identical feedback in both cases.
    if (heroList.isEmpty()) {
        publishStatus(
            GameApp.instance.getWrapString(R.string.need_master)
        )
        return
    }

    val selectedHero = heroList.find {
        it.selected
    }

    if (selectedHero == null) {
        publishStatus(
            GameApp.instance.getWrapString(R.string.need_master)
        )
        return
    }

    // This is reached only after all three checks pass, and the start sound is requested after
    // startGame is called.
    SharedHolder.instance.startGame()
    GameCore.instance.onBattleEffect(SoundEffect.StartGame)
}

/**
 * 招募英雄
 */
@Composable
fun InitAllyCardLayout() {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppDimens.getDimen310())
                .paint(
                    painterResource(R.drawable.common_big_frame),
                    contentScale = ContentScale.FillBounds
                )
                .padding(
                    horizontal = AppDimens.getDimen19(),
                    vertical = AppDimens.getDimen8()
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.size(AppDimens.getDimen14()))

            // This mirrors the first start check. In story mode (hasMore() true) the cards come
            // from leadAllies, otherwise from nonLeadAllies.
            val candidateAllies = if (StoryState.hasMore()) {
                PartyState.leadAllies
            } else {
                PartyState.nonLeadAllies
            }

            // The fixed count of 26 is passed straight through. Ally taps go to onAllySelected,
            // and empty-slot taps go to onCloseAllyPicker, which sets UiStateHolder.online to
            // false.
            InitAllyCardsView(
                modifier = Modifier,
                allies = candidateAllies,
                count = 26,
                onAllyClick = { ally -> onAllySelected(ally) },
                emptyClick = { onCloseAllyPicker() }
            )
        }

        // The label is declared after the framed column in the same Box, so it is drawn on top of
        // it. The graphicsLayer offset lifts it upward from the Box's top-start position.
        TextLabel2(
            modifier = Modifier.graphicsLayer { offsetLayerUp(this) },
            text = stringResource(R.string.select_ally),
            entry = IconSize.Medium,
        )
    }
}

/**
 * 点击英雄事件
 */
private fun onAllySelected(ally: Ally) {
    // The toggle runs in a coroutine on the main dispatcher. The click handler returns at once,
    // and the party state change is applied on the UI thread.
    GameApp.globalScope.launch(Dispatchers.Main) {
        PartyState.toggleCarryAlly(ally)
    }
}

/**
 * 点击关闭选项
 */
private fun onCloseAllyPicker() {
    UiStateHolder.online.value = false
}

private fun offsetLayerUp(graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.run {
        // toPx is available because GraphicsLayerScope is a Density. A negative translationY moves
        // only the drawn layer up by that dimension, so layout and neighbouring elements keep
        // their measured positions.
        translationY = -AppDimens.getDimen16Alt2().toPx()
    }
}
