/*
 * Shows new-mission quests as a horizontal pager with one page per chapter, plus a header with the
 * chapter name, its progress and a reward chest. A LaunchedEffect keyed on a completion counter
 * rebuilds dataList from QuestManager, marking each quest done and sorting by order. The pager's
 * page count, every page's quests and the header's progress are all read from that one list.
 * Finishing a quest in SingleQuest bumps the counter, which reruns the reload. Only the first
 * reload scrolls the pager to a chosen starting page.
 */
package feature.quest.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.codec.TimeUtils
import app.codec.getDrawableIdByName
import app.effect.ForeverGif
import app.effect.PrefixKeys
import app.quest.QuestManager
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R.drawable
import com.pelsalio.chuanqirensheng.R.string
import com.pelsalio.core.model.Quest
import feature.draw.ui.DrawLevel
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import quest.MissionRewards
import screen.common.GameBackground
import ui.button.EffectButton

@Composable
fun NewQuestScreen() {

    // Holds the sorted quests with their done flags; the pager and the header both slice this list
    // per page through QuestManager.getTaskPage.
    val dataList = remember { mutableStateListOf<Quest>() }
    // Works only as a reload trigger: its value is never shown, but each increment changes the
    // LaunchedEffect key.
    val completedCount = remember { mutableIntStateOf(0) }
    // The pageCount lambda is re-read by the pager, so the number of pages follows dataList after
    // every reload.
    val pagerState = rememberPagerState(
        initialPage = 0, pageCount = { QuestManager.findFirstUndonePage(dataList) }
    )

    // -1 means the first scroll has not happened yet; once set, later reloads leave the user's
    // current page alone.
    val firstPage = remember { mutableIntStateOf(-1) }
    // A new key cancels any reload still running and starts a fresh one, so only the latest list
    // is written.
    LaunchedEffect(completedCount.intValue.toString()) {
        // Network time is synced before refreshing only when TimeUtils reports the current time as
        // not valid.
        if (TimeUtils.isTimeValid().not()) {
            TimeUtils.syncNetTime()
        }
        QuestManager.refreshNewTasks()
        // Each quest is copied with the done flag computed now, so the list is a snapshot that
        // changes only on the next reload.
        val tempList = QuestManager.newTasks.map { quest ->
            val done = QuestManager.isTaskCompleted(quest)
            quest.copy(done = done)
        }.sortedBy { it.order }
        // Clearing and refilling the state list in place keeps the same list instance that the
        // pager and header read.
        dataList.clear()
        dataList.addAll(tempList)
        delay(100)
        val unopenQuestCount = QuestManager.findFirstUnopenedPage(dataList)
        val passGoCount = MissionRewards.firstPendingIndex()
        if (firstPage.intValue == -1) {
            // The start page is the lower of the first unopened page and the first pending reward
            // index; for example, 3 and 1 gives page 1.
            firstPage.intValue = min(unopenQuestCount, passGoCount)
            pagerState.animateScrollToPage(firstPage.intValue)
        }
    }
    val coroutineScope = rememberCoroutineScope()
    // Pages are zero-based but shown one-based, so page 0 uses the image environment_1 and a title
    // ending in "1/N".
    GameBackground(imageRes = getDrawableIdByName("environment_${pagerState.currentPage + 1}"), title = "${stringResource(string.new_quest_title)}${pagerState.currentPage + 1}/${pagerState.pageCount}", tint = ColorPalette.screenBackground) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageContent = {
                val subList = QuestManager.getTaskPage(dataList, it)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = AppDimens.questHeaderHeight)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each quest's completion callback increments completedCount, which triggers
                    // the full reload above.
                    subList.forEach { quest ->
                        SingleQuest(quest) {
                            completedCount.intValue++
                        }
                    }
                }
            }
        )
        // The back arrow appears only when a previous page exists.
        if (pagerState.currentPage > 0) {
            EffectButton(
                modifier = Modifier.align(Alignment.CenterStart),
                onClick = {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                }, content = ComposableSingletons.prevPageIcon
            )
        }
        // The forward arrow appears only before the last page of the current page count.
        if (pagerState.currentPage < pagerState.pageCount - 1) {
            EffectButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }, content = ComposableSingletons.nextPageIcon
            )
        }
        Box(
            modifier = Modifier
                .height(AppDimens.questHeaderHeight)
                .fillMaxWidth()
                .paint(
                    painterResource(drawable.common_frame_long), contentScale = ContentScale.FillBounds
                )
                .padding(horizontal = AppDimens.questHeaderHorizontalPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            DrawLevel(
                modifier = Modifier.align(Alignment.TopStart),
                cheatLevel = stringResource(string.new_task_chapter, pagerState.currentPage + 1)
            )
            // Uses the same page slicing as the pager, so the header shows, for example, "3/5"
            // when three of five quests on this page are done.
            val subList = QuestManager.getTaskPage(dataList, pagerState.currentPage)
            Text(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(bottom = AppDimens.questHeaderBottomPadding),
                text = "${stringResource(string.mission_progress_title, pagerState.currentPage + 1)}${
                    stringResource(
                        string.new_task_progress, subList.count { it.done }, subList.size
                    )
                }",
                style = MaterialTheme.typography.h2
            )
            // Tapping the chest only writes the current page to UiStateHolder.selectedIndex and
            // does nothing else here.
            EffectButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = AppDimens.questHeaderBottomPadding),
                onClick = {
                    UiStateHolder.selectedIndex.value = pagerState.currentPage
                },
                content = {
                ForeverGif(
                    modifier = Modifier
                        .size(AppDimens.chestIconSize)
                        .scale(1.5f),
                    PrefixKeys.payPrefix.gif,
                    PrefixKeys.payPrefix.count
                )
                Image(painterResource(drawable.chest_mission), stringResource(string.mission_page_award), modifier = Modifier.size(AppDimens.chestIconSize))
                if (QuestManager.isPageComplete(dataList, pagerState.currentPage)) {
                    // On a complete page, a red dot marks an unclaimed reward and a check mark
                    // marks a claimed one; an incomplete page shows neither.
                    if (MissionRewards.isClaimed(pagerState.currentPage).not()) {
                        Image(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(AppDimens.redIconSize)
                                .graphicsLayer {
                                    // toPx is available here because the graphicsLayer block runs
                                    // with a density receiver.
                                    translationX = AppDimens.redIconOffset.toPx()
                                },
                            painter = painterResource(drawable.red_icon),
                            contentDescription = null
                        )
                    }else {
                        Image(
                            painterResource(drawable.common_choose),
                            null,
                            Modifier.size(AppDimens.chooseIconSize).align(Alignment.BottomEnd)
                        )
                    }
                }
            })
        }
    }
}
