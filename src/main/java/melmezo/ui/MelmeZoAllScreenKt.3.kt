package melmezo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.state2.UiStateHolder
import award.LorviDorManager
import award.MelmeZoManager
import app.vip.ui.vipAllyView
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Quest
import app.theme.AppDimens
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton

fun unlockLorviDor() {
    UiStateHolder.locked.value = true
}

fun showMelmeZoTips() {
    publishStatus(GameApp.instance.getWrapString(R.string.monthly_draw_tips))
}

@Composable
fun MonthlyCurrentPassItem(modifier: Modifier = Modifier) {
    val list = LorviDorManager.getSeasonPasses()
    val pass = list.firstOrNull()
    // Scale and translation apply at draw time, so they move and shrink the column without
    // changing the space it takes in the Box.
    Column(
        modifier = modifier
            .padding(end = AppDimens.dimen51)
            .scale(0.9f)
            .graphicsLayer { translationX = AppDimens.dimen222.toPx() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.size(AppDimens.dimen10))
        // A themeReward of zero or below, or a missing pass, hides the vip view.
        val coinLv = pass?.themeReward?.takeIf { it > 0 }
        coinLv?.let { level ->
            vipAllyView(level, true)
        }
        Spacer(Modifier.size(AppDimens.dimen10))
        // The null check comes first so the later branches can read pass without a null check.
        // Free passes are tested before the purchase check, so they never show the unlocked text.
        when {
            pass == null -> MelmeZoEmptyHint()
            pass.isFree == 1 -> GameButton(
                text = stringResource(R.string.gain_warpass_exp),
                size = ButtonSize.Big,
                locked = !MelmeZoManager.isCurrentActivityUnlocked(),
                buttonColor = ButtonColor.Orange,
                onClick = ::showMelmeZoTips
            )
            LorviDorManager.isSeasonPurchased() -> Text(
                text = stringResource(R.string.unlocked),
                style = MaterialTheme.typography.h3,
            )
            else -> GameButton(
                text = stringResource(R.string.unlock),
                color = Color.White,
                size = ButtonSize.Big,
                locked = !MelmeZoManager.isCurrentActivityUnlocked(),
                buttonColor = ButtonColor.Orange,
                onClick = ::unlockLorviDor
            )
        }
        Spacer(Modifier.size(AppDimens.dimen4))
    }
}

@Composable
fun MonthlyMiniLorviDorPage() {
    val season = LorviDorManager.getCurrentSeason()
    val passes = LorviDorManager.getSeasonPasses()
    val currentPass = LorviDorManager.findCurrentPass()
    val currentLevel = currentPass?.level ?: 0
    val purchased = LorviDorManager.isSeasonPurchased()
    val listState = rememberLazyListState()
    val locked = !MelmeZoManager.isCurrentActivityUnlocked()
    // Keyed on season, level, purchase state and list size, so the scroll reruns only when one of
    // these changes, not on every recomposition.
    LaunchedEffect(season, currentLevel, purchased, passes.size) {
        // Scroll to the first claimable pass, otherwise to the first level not yet reached.
        val target = passes.indexOfFirst { pass ->
            currentLevel >= pass.level &&
                !LorviDorManager.isPassClaimed(pass) &&
                (pass.unlockType == 1 || purchased)
        }.takeIf { it >= 0 }
            ?: passes.indexOfFirst { it.level > currentLevel }.coerceAtLeast(0)
        // On an empty list there is no item to scroll to. When every level is already reached and
        // nothing is claimable, the fallback index is -1, coerced to 0, so the list scrolls to the
        // top.
        if (passes.isNotEmpty()) listState.scrollToItem(target)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painterResource(R.drawable.common_big_frame),
                contentScale = ContentScale.FillBounds
            )
            .padding(top = AppDimens.dimen36Alt3, bottom = AppDimens.dimen10),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        monthlyCurrentPassPoint(modifier = Modifier.align(Alignment.CenterHorizontally))
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Box draws children in order, so the list declared after this item is drawn over it
            // where they overlap.
            MonthlyCurrentPassItem(modifier = Modifier.align(Alignment.CenterEnd))
            LazyColumn(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = AppDimens.dimen36Alt3),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                items(passes.size) { index ->
                    val pass = passes[index]
                    LorviDorItem(
                        lorviDor = pass,
                        currentLevel = currentLevel,
                        purchased = purchased,
                        activityLocked = locked
                    )
                }
            }
        }
    }
}

/**
 * Returns null while the activity is locked. Otherwise it matches quests that are already opened
 * as well as finished ones.
 */
fun findOpenableQuest(): Quest? {
    if (!MelmeZoManager.isCurrentActivityUnlocked()) return null
    return MelmeZoManager.getRankTaskList().firstOrNull { quest ->
        quest.opened || MelmeZoManager.isRankTaskDone(quest)
    }
}

/**
 * Only finished quests that are not yet opened, i.e. rewards still waiting to be taken.
 */
fun findUnclaimedQuest(): Quest? {
    if (!MelmeZoManager.isCurrentActivityUnlocked()) return null
    return MelmeZoManager.getRankTaskList().firstOrNull { quest ->
        !quest.opened && MelmeZoManager.isRankTaskDone(quest)
    }
}

// First number or number range (e.g. "3-5") in the description, else the whole description.
fun questNumberText(quest: Quest): String =
    Regex("\\d+(?:-\\d+)?").find(quest.desc)?.value ?: quest.desc
