/*
 * Builds a two-page seasonal pass screen, with an award page and a quest page in a horizontal
 * pager, and a tab bar that shows a red point per page. It also builds the header for the current
 * season and the cell for each pass tier. A tier cell compares its id with the current pass id
 * from LorviDorManager to decide whether its rewards count as reached. It then draws lock, check
 * and red-point icons from the tier's unlockType and the season's flag in
 * RewardManager.secondaryCodeStates. Reward claim states are loaded once when the screen enters
 * composition.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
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
import app.theme.dimen2
import app.theme.dimen4
import app.theme.dimen6
import app.theme.dimen10
import app.theme.dimen16
import app.theme.dimen44
import app.theme.dimen51
import app.theme.dimen136
import app.theme.dimen158
import app.theme.dimen222
import app.battle.SharedHolder
import lorvidor.LorviDorManager
import app.pool.RewardManager
import app.navigation.NavRoutes
import app.quest.QuestManager
import feature.quest.ui.WarPass2QuestScreen
import app.state2.UiStateHolder
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.ui.resource.VipLevel
import screen.common.GameBackground
import screen.common.NavigationTab
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.button.EffectButton
import feature.vip.ui.VipAllyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun LorviDor2Screen() {
    // The titles are remembered, so they are resolved once. The pager's page count and the
    // red-point list both take their size from this list, which holds 2 entries.
    val tabTitles = remember {
        mutableStateListOf(
            GameApp.instance.getWrapString(R.string.battle_pass_award),
            GameApp.instance.getWrapString(R.string.battle_pass_quest),
        )
    }
    // The page count is read through a lambda, so it always matches tabTitles.size.
    val pagerState = rememberPagerState { tabTitles.size }
    // The claim states are read from storage before any claim can be made.
    LaunchedEffect(Unit) { LorviDorManager.initRewardStates() }
    GameBackground(title = stringResource(R.string.battle_pass2)){
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            HorizontalPager(modifier = Modifier.weight(1f).fillMaxWidth(), state = pagerState) {
                // Only pages 0 and 1 have content; any other index renders nothing.
                page -> when (page) {
                    0 -> LorviDor2Page()
                    1 -> WarPass2QuestScreen()
                }
            }
            // Tab 0 is the award tab, every other tab shows the quests
            val hasRedPoint = (0 until tabTitles.size).map { index ->
                when (index) {
                    // The list is rebuilt on each recomposition and lines up index by index with
                    // the titles. The quest tab is marked when any warPass2 task is completed but
                    // not yet opened, so an empty task list gives false.
                    0 -> LorviDorManager.hasClaimablePass()
                    else -> QuestManager.warPass2Tasks.any { quest ->
                        QuestManager.isTaskCompleted(quest) && !quest.opened
                    }
                }
            }

            NavigationTab(
                modifier = Modifier.graphicsLayer {
                    // A graphicsLayer translation moves only the drawing, so the bar is lifted by
                    // dimen6 without changing the pager's weighted height.
                    translationY = -dimen6.toPx()
                },
                pageState = pagerState,
                titles = tabTitles,
                selections = hasRedPoint
            )
        }
    }
}

/**
 * The item is drawn at 0.9 scale and shifted right by dimen222 at draw time; its measured layout
 * position stays where the padding puts it.
 */
@Composable
fun CurrentPass2Item(modifier: Modifier) = Column(
    modifier = modifier
        .padding(end = dimen51)
        .scale(0.9f)
        .graphicsLayer {
            translationX = dimen222.toPx()
        },
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    Spacer(modifier = Modifier.size(dimen10))
    // Kotlin's first throws NoSuchElementException if no pool entry has the current season.
    val lorviDor2: LorviDor = SharedHolder.instance.core.lorviDor2Pool.first {
        it.season == LorviDorManager.getCurrentSeason()
    }
    VipAllyView(lorviDor2.themeReward, true)
    Spacer(modifier = Modifier.size(dimen10))
    // There are three cases. A free pass gets a button that opens the quest screen. Otherwise, a
    // true season flag shows the unlocked text, and a false one shows the unlock button. The !!
    // throws if the map has no entry for the season.
    if (lorviDor2.isFree == 1) {
        GameButton(
            text = stringResource(
                R.string.gain_warpass_exp,
            ),
            size = ButtonSize.Big,
            buttonColor = ButtonColor.Orange,
            onClick = {
                claimRewards()
            },
        )
    } else if (RewardManager.secondaryCodeStates[LorviDorManager.getCurrentSeason()]!!.value) {
        Text(
            text = stringResource(R.string.unlocked),
            style = MaterialTheme.typography.h3,
        )
    } else {
        GameButton(
            text = stringResource(R.string.unlock),
            color = Color.White,
            size = ButtonSize.Big,
            buttonColor = ButtonColor.Orange,
            onClick = {
                markUnlocked()
            },
        )
    }
    Spacer(modifier = Modifier.size(dimen4))
}

/**
 * The same callback serves both the whole cell and the award list inside it. The level badge sits
 * dimen10 above the top-start corner.
 */
@Composable
fun OnePass2Item(cheat: LorviDor, callback: () -> Unit) {
    EffectButton(modifier = Modifier.size(dimen136,dimen158), callback){
        Pass2Awards(cheat, callback)
        VipLevel(modifier = Modifier
            .align(Alignment.TopStart)
            .offset(y = -dimen10), level = cheat.level)
    }
}

@Composable
fun Pass2Awards(cheat: LorviDor, callback: () -> Unit) = Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {
    // Elvis binds tighter than >=, so a missing current pass counts as id 0. For example, with
    // current id 5, tier 3 is reached and tier 7 is not; with no current pass, tier 1 is not
    // reached.
    val showAward = LorviDorManager.findCurrentPass()?.id?:0 >= cheat.id
    Image(
        painter = painterResource(id = if(showAward)R.drawable.equipment_frame else R.drawable.equipment_frame_unlock),
        modifier = Modifier.fillMaxSize().padding(dimen2),
        contentDescription = null,
        contentScale = ContentScale.FillBounds
    )
    Column(horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.size(dimen10))
        // Only reached tiers pass the callback into the award style, so award clicks on unreached
        // tiers do not call it.
        if (showAward){
            showAwardList(Modifier, cheat.toAward(), clickables = defaultStyle.copy(textFrameDrawable = R.drawable.shop_name_frame, showNum = true, textColor = Color.White, callback = callback))
        }else{
            showAwardList(Modifier, cheat.toAward(), clickables = defaultStyle.copy(textFrameDrawable = R.drawable.shop_name_frame, showNum = true, textColor = Color.White))
        }
    }
    // This test is separate from the red-point test below. A reached tier with unlockType 3 and a
    // false flag shows both the lock and the red point.
    if(cheat.unlockType != 1 && RewardManager.secondaryCodeStates[LorviDorManager.getCurrentSeason()]!!.value.not()){
        Image(
            painter = painterResource(R.drawable.common_lock),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(dimen44),
            contentDescription = null,
        )
    }
    if(showAward){
        Box(modifier = Modifier.align(Alignment.BottomEnd).padding(dimen6),contentAlignment = Alignment.Center) {
            // The check icon is drawn only on reached tiers that LorviDorManager reports as
            // cheated.
            if(LorviDorManager.isCheated(cheat)) {
                Image(
                    painter = painterResource(R.drawable.common_choose),
                    modifier = Modifier.size(dimen44),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
    // A red point needs a reached, not yet cheated tier. For unlockType 2 the season flag must
    // also be true, so type 2 with a false flag shows no red point.
    if(showAward && LorviDorManager.isCheated(cheat).not() && (cheat.unlockType != 2 || RewardManager.secondaryCodeStates[LorviDorManager.getCurrentSeason()]!!.value)) {
        Image(
            painter = painterResource(R.drawable.red_icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd).padding(dimen6).size(dimen16)
        )
    }
}

/**
 * The work runs in the application-wide scope on the main dispatcher, so navigation happens on the
 * main thread. The click handler returns without waiting for it.
 */
private fun claimRewards() {
    GameApp.globalScope.launch(Dispatchers.Main) {
        NavRoutes.navigateToQuest()
    }
}

/**
 * This only sets the shared autoBattleState flag to true and does nothing else.
 */
private fun markUnlocked() {
    UiStateHolder.autoBattleState.value = true
}
