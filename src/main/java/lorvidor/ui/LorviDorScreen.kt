/*
 * Builds a two-page battle pass screen: a pager whose first page is LorviDorPage and whose second
 * is the war pass quest screen, above a tab bar whose red-dot flags come from the pass manager and
 * the quest manager. Claim states are refreshed once when the screen enters composition, before
 * any claim. CurrentPassItem looks up the current season's pass in lorviDorPool and shows either a
 * button that leads to quests or the unlock status. OnePassItem and PassAwards draw one level
 * tile. The tile's frame, lock, check mark and red dot depend on its id compared with the current
 * pass id, on its claimed state, and on the season's primaryCodeStates flag.
 */
package lorvidor.ui

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.toAward
import app.battle.SharedHolder
import app.navigation.NavRoutes.navigateToQuest
import app.pool.RewardManager
import app.quest.QuestManager
import app.state2.UiStateHolder
import app.theme.DesignTokens.AppDimens
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.ui.resource.VipLevel
import feature.vip.ui.VipAllyView
import feature.quest.ui.WarPassQuestScreen
import screen.common.GameBackground
import screen.common.NavigationTab
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.button.EffectButton
import lorvidor.LorviDorManager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun LorviDorScreen() {
    // 定义页面名称
    val pageLabels = remember {
        // The two labels give two pages, which match the two branches of the when below. A label
        // added here without a new branch would show an empty page.
        mutableStateListOf(
            GameApp.instance.getWrapString(R.string.battle_pass_award),
            GameApp.instance.getWrapString(R.string.battle_pass_quest)
        )
    }

    // pageCount is a lambda, so the pager reads the list size again whenever it changes.
    val pagerState = rememberPagerState(pageCount = { pageLabels.size })
    // The claim states are read from storage before any claim can be made.
    LaunchedEffect(Unit) { LorviDorManager2.refreshClaimStates() }

    GameBackground(title = stringResource(R.string.battle_pass)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // 内容区域
            HorizontalPager(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = pagerState,
            ) { page ->
                when(page){
                    0 -> { LorviDorPage() }
                    1 -> { WarPassQuestScreen() }
                }
            }

            // The flags are built in the same order as pageLabels. Index 0 asks whether a pass
            // reward can be claimed, and every other index asks whether any war pass task is
            // completed but not yet opened.
            val hitNews = List(pageLabels.size) { index ->
                when (index) {
                    0 -> LorviDorManager2.hasClaimablePass()
                    else -> QuestManager.warPassTasks.any {
                        QuestManager.isTaskCompleted(it) && !it.opened
                    }
                }
            }

            // graphicsLayer moves the tab bar up by dimen6 only when it is drawn, so the Column's
            // layout is not changed.
            NavigationTab(
                modifier = Modifier.graphicsLayer { translationY = -AppDimens.dimen6.toPx() },
                pageState = pagerState,
                titles = pageLabels,
                selections = hitNews
            )
        }
    }
}

@Composable
fun CurrentPassItem(modifier: Modifier){

    // The scale and translationX also apply at draw time, so the item keeps its measured layout
    // space while it is drawn smaller and shifted right.
    Column(
        modifier = modifier
            .padding(end = AppDimens.dimen51)
            .scale(0.9f)
            .graphicsLayer { translationX = AppDimens.dimen222.toPx() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.size(AppDimens.dimen10))

        // first throws NoSuchElementException when no pass in the pool has the current season.
        val currentPass = with(SharedHolder.instance.core.lorviDorPool) {
            first { it.season == LorviDorManager2.getCurrentSeason() }
        }
        VipAllyView(currentPass.themeReward, true)
        Spacer(modifier = Modifier.size(AppDimens.dimen10))

        // When isFree equals 1, the button leads to quests instead of offering an unlock or
        // showing the unlock state.
        if(currentPass.isFree == 1){
            GameButton(
                text = stringResource(R.string.gain_warpass_exp),
                size = ButtonSize.Big,
                buttonColor = ButtonColor.Orange,
            ) {
                // Navigation is launched from the global scope on the main dispatcher.
                GameApp.globalScope.launch(Dispatchers.Main) {
                    navigateToQuest()
                }
            }
        } else {
            // The !! throws if primaryCodeStates has no entry for the current season. A true value
            // shows the unlocked label, and a false one shows the unlock button.
            if (RewardManager.primaryCodeStates[LorviDorManager2.getCurrentSeason()]!!.value){
                Text(
                    stringResource(R.string.unlocked),
                    style = MaterialTheme.typography.h3
                )
            } else {
                GameButton(
                    text = stringResource(R.string.unlock),
                    size = ButtonSize.Big,
                    buttonColor = ButtonColor.Orange,
                    color = Color.White,
                ) {
                    // Pressing unlock only sets UiStateHolder.selecting to true.
                    UiStateHolder.selecting.value = true
                }
            }
        }

        Spacer(modifier = Modifier.size(AppDimens.dimen4))
    }
}

@Composable
fun OnePassItem(cheat: LorviDor, callback: () -> Unit){
    // The same callback is given to the button and to the award list inside it.
    EffectButton(Modifier.size(AppDimens.dimen136, AppDimens.dimen158Alt), onClick = callback){
        PassAwards(cheat, callback)
        VipLevel(Modifier.align(Alignment.TopStart).offset(y = -AppDimens.dimen10), cheat.level)
    }
}

@Composable
fun PassAwards(cheat: LorviDor, callback: () -> Unit){
    val currentPass = LorviDorManager2.findCurrentPass()
    // A tile is unlocked when its id is at most the current pass id. A null current pass counts as
    // id 0. For example, with current id 5, tiles 1 to 5 are unlocked and tile 6 is not.
    val unlocked = (currentPass?.id ?: 0) >= cheat.id

    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center) {
        Image(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.dimen2),
            painter = painterResource(if (unlocked) R.drawable.equipment_frame else R.drawable.equipment_frame_unlock),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
        Column(horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.size(AppDimens.dimen10))

            val award = cheat.toAward()
            // Only unlocked tiles pass the callback to the award list. Locked tiles keep whatever
            // callback defaultStyle holds.
            if (unlocked) {
                showAwardList(Modifier, award,
                    clickables = defaultStyle.copy(
                        textFrameDrawable = R.drawable.shop_name_frame,
                        textFrameDrawableYPadding = AppDimens.dimen2,
                        showName = true,
                        textColor = Color.White,
                        callback = callback
                    )
                )
            } else {
                showAwardList(Modifier, award,
                    clickables = defaultStyle.copy(
                        textFrameDrawable = R.drawable.shop_name_frame,
                        textFrameDrawableYPadding = AppDimens.dimen2,
                        showName = true,
                        textColor = Color.White,
                    )
                )
            }
        }

        // The lock icon shows for every tile whose unlockType is not 1 while the season's flag is
        // false, whether or not the tile's level has been reached.
        if (cheat.unlockType != 1 && !RewardManager.primaryCodeStates[LorviDorManager2.getCurrentSeason()]!!.value) {
            Image(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(AppDimens.dimen44),
                painter = painterResource(R.drawable.common_lock),
                contentDescription = null,
            )
        }

        // The check mark shows only on unlocked tiles that have already been claimed.
        if (unlocked) {
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(AppDimens.dimen6), contentAlignment = Alignment.Center
            ) {
                if (LorviDorManager2.isClaimed(cheat)) {
                    Image(
                        painter = painterResource(R.drawable.common_choose),
                        modifier = Modifier
                            .size(AppDimens.dimen44),
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }
        }

        if (unlocked && !LorviDorManager2.isClaimed(cheat)) {
            // The red dot marks an unlocked, unclaimed tile that can be taken now. A tile with
            // unlockType 2 gets the dot only once the season's flag is true. For example,
            // unlockType 2 with the flag false shows no dot, while unlockType 1 shows it.
            if (cheat.unlockType != 2 || RewardManager.primaryCodeStates[LorviDorManager2.getCurrentSeason()]!!.value) {
                Image(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(AppDimens.dimen6)
                        .size(AppDimens.dimen16),
                    painter = painterResource(R.drawable.red_icon),
                    contentDescription = null
                )
            }
        }
    }
}
