/*
 * Builds the Compose screens for a monthly draw activity: a prize preview card, a score ranking
 * page with its reward dialog, a quest list, a season pass page, and the helpers these share.
 * Nearly all data is read during composition from the MelmeZoManager and LorviDorManager objects,
 * so values on screen depend on those objects exposing observable state. Reloads work through
 * small local counters: the rank page bumps refreshCounter every ten seconds or after a claim, and
 * that key reruns the rank task refresh. The task page reloads in the same way whenever its
 * counter or the season changes.
 */
package melmezo.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Award
import kotlinx.coroutines.delay
import screen.ally.SingleAllyView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.codec.TimeUtils
import app.effect.StrokedText
import app.quest.QuestManager
import app.theme.AppDimens
import app.ui.resource.CurrentAllyCouponPoint
import app.ui.resource.CurrentKeyPoint
import award.LorviDorManager
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.Quest
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import app.state2.UiStateHolder
import feature.vip.ui.VipAllyView
import com.pelsalio.chuanqirensheng.application.publishStatus
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import app.codec.getDrawableIdByName
import app.theme.DesignTokens
import app.ui.resource.InfoIcon
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableState
import ui.dialog.PanelDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun MelmeZoPreviewCard(
    award: Award,
    highlighted: Boolean,
    onClick: () -> Unit,
) {
    // Cards that are not highlighted are drawn at 92% size and 72% opacity. The whole box is
    // clickable, so a tap anywhere on the card calls onClick.
    Box(
        modifier = Modifier
            .scale(if (highlighted) 1f else 0.92f)
            .graphicsLayer { alpha = if (highlighted) 1f else 0.72f }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only the first ally is shown, even if the award holds several. An award with no allies
        // falls back to the generic award list with large items, names shown, counts hidden and no
        // affordability check.
        val ally = award.outAllies.firstOrNull()
        if (ally != null) {
            // Show the first ally of the award as a card
            SingleAllyView(
                ally = ally.copy(peek = true),
                showStarUp = false,
                showStar = false,
                size = ButtonSize.Large,
            )
        } else {
            showAwardList(
                award = award,
                clickables = defaultStyle.copy(
                    checkAffordable = false,
                    itemSize = ButtonSize.Large,
                    showName = true,
                    showNum = false,
                ),
            )
        }
    }
}

@Composable
fun MelmeZoRankPage(
    autoRefresh: Boolean,
) {
    // Bumped by the auto refresh loop and by a successful claim in the reward dialog. It is a key
    // of the rank task effect below, so each bump reloads that list.
    var refreshCounter by remember { mutableIntStateOf(0) }
    // The value itself is meaningless. Passing it to MonthlyRankHeader makes the header recompose
    // each second, so leftTimeText reads a fresh server time and the countdown moves.
    var currentTimeSec by remember { mutableIntStateOf(0) }
    val showRankRewardDialog = remember { mutableStateOf(false) }

    // Ticks once per second
    LaunchedEffect(Unit) {
        while (true) {
            currentTimeSec++
            delay(1000)
        }
    }

    val currentActivity = MelmeZoManager.currentActivity()
    // Reloads the rank list every 10 seconds while auto refresh is on
    LaunchedEffect(autoRefresh, currentActivity?.season, MelmeZoManager.isCurrentActivityUnlocked()) {
        if (!autoRefresh) return@LaunchedEffect
        while (true) {
            val activity = MelmeZoManager.currentActivity() ?: break
            if (MelmeZoManager.isCurrentActivityUnlocked()) {
                // Unlocked activities fetch the special ranking, others the normal one. The list
                // chosen for display below follows the same split.
                MelmeZoManager.refreshSpecialRankList(force = true, season = activity.season)
            } else {
                MelmeZoManager.refreshRankList(force = true, season = activity.season)
            }
            refreshCounter++
            delay(10 * 1000L)
        }
    }

    LaunchedEffect(
        refreshCounter,
        MelmeZoManager.currentActivity()?.season,
        MelmeZoManager.isCurrentActivityUnlocked(),
    ) {
        MelmeZoManager.refreshRankTaskList()
    }

    // The dialog is shown only while this flag is true, and the dialog clears it on dismiss. Its
    // claim callback bumps refreshCounter so the rank tasks reload after a claim.
    if (showRankRewardDialog.value) {
        MonthlyRankRewardDialog(showRankRewardDialog) { refreshCounter++ }
    }

    // The special list is used only if the activity is unlocked and that list already has entries.
    // Otherwise the normal rank list is shown, so there is no blank screen before the first
    // special fetch finishes.
    val rankList = if (
        MelmeZoManager.isCurrentActivityUnlocked() &&
        MelmeZoManager.specialRankState.value.isNotEmpty()
    ) {
        MelmeZoManager.specialRankState.value
    } else {
        MelmeZoManager.rankListState.value
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize()
            .padding(horizontal = AppDimens.dimen10),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            MonthlyRankHeader(currentTimeSec) { showRankRewardDialog.value = true }
        }

        if (rankList.isEmpty()) {
            item { MelmeZoEmptyHint() }
        } else {
            // The first three entries are shown in the header block, the rest as rows
            item { MonthlyRankTopThreeSection(rankList = rankList) }
            // The first three entries are drawn by the top three section, so only the remainder
            // becomes rows, clamped at zero. For example, 10 entries give 7 rows and 2 entries
            // give 0 rows.
            items(rankList.size.minus(3).coerceAtLeast(0)) { index ->
                RankEntryItems(rankList).drawRankEntry(this, index)
            }
        }

        item { Spacer(modifier = Modifier.height(AppDimens.dimen60 * 2)) }
    }
}

@Composable
fun ResourceBar() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CurrentKeyPoint(isShowButton = true)
        CurrentAllyCouponPoint()
    }
}

@Composable
fun statusText(index: Int = 0) {
    StrokedText(
        text = leftTimeText(index),
        strokeColor = Color.White,
        style = MaterialTheme.typography.h3
    )
}

fun leftTimeText(index: Int = 0): String {
    val now = TimeUtils.getServerTimeMillis()
    // During settlement the countdown runs to the settlement end, otherwise to the draw end. A
    // negative remaining time is clamped to 0, so a passed deadline shows zero instead of a
    // negative duration.
    return if (MelmeZoManager.isInSettlement()) {
        "${GameApp.instance.getWrapString(R.string.monthly_draw_settlement_left_time)}${
            TimeUtils.formatRemaining((MelmeZoManager.getSettlementEndMillis() - now).coerceAtLeast(0L))
        }"
    } else {
        "${GameApp.instance.getWrapString(R.string.monthly_draw_left_time)}${
            TimeUtils.formatRemaining((MelmeZoManager.getDrawEndMillis() - now).coerceAtLeast(0L))
        }"
    }
}

@Composable
fun upIcon(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.up),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}

@Composable
fun frameList(
    frameRes: Int = R.drawable.common_big_frame,
    content: LazyListScope.() -> Unit
) {
    // The frame is painted before the padding in the modifier chain, so the image stretches over
    // the full list bounds while the items are inset inside it.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .paint(painter = painterResource(frameRes), contentScale = ContentScale.FillBounds)
            .padding(horizontal = AppDimens.dimen10)
            .padding(bottom = AppDimens.dimen16alt2),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}

// A level can be unlocked once reached, if it is not claimed yet and either free or force-unlocked.
private fun isLevelAvailable(pass: LorviDor, index: Int, forceUnlock: Boolean): Boolean {
    // A pass is never available at an index below its level, or once it is claimed. Otherwise,
    // free passes (unlockType 1) are always available and other passes need forceUnlock. For
    // example, a free, unclaimed level 5 pass is unavailable at index 3 and available at index 5.
    if (index < pass.level || LorviDorManager.isPassClaimed(pass)) return false
    return pass.unlockType == 1 || forceUnlock
}

private fun buildTaskList(
    quests: SnapshotStateList<Quest>,
    counter: MutableIntState,
    scope: LazyListScope
) {
    // Leading and trailing spacers are added in every case. An empty quest list only gets one
    // extra spacer between them, with no placeholder text.
    scope.item { Spacer(modifier = Modifier.size(AppDimens.dimen4)) }
    when {
        quests.isEmpty() -> scope.item { Spacer(modifier = Modifier.size(AppDimens.dimen10)) }
        else -> scope.items(quests.size) { index ->
            TaskQuestItems(quests, counter).drawTaskItem(this, index)
        }
    }
    scope.item { Spacer(modifier = Modifier.size(AppDimens.dimen10)) }
}

@Composable
fun taskPage() {
    val quests = remember { mutableStateListOf<Quest>() }
    // Passed to every task item. Changing counter.intValue reruns the loading effect below,
    // because the value is one of its keys.
    val counter = remember { mutableIntStateOf(0) }

    val activity = MelmeZoManager.getCurrentActivity()
    // Reload the quests whenever the counter or the season changes.
    LaunchedEffect(counter.intValue, activity?.season) {
        // Data is refreshed before the task list is read, so the list reflects the latest server
        // state rather than a cached copy.
        MelmeZoManager.refreshAll(true)
        val list: List<Quest> = MelmeZoManager.getTaskList()
        val updated: MutableList<Quest> = ArrayList(list.size)
        for (quest: Quest in list) {
            // Each quest is copied with its completion state recomputed, so the sort below and the
            // rows see current progress even when the stored flag is stale.
            updated.add(quest.copy(done = QuestManager.isTaskCompleted(quest)))
        }
        // Kotlin's sortedWith is stable. The final order is therefore by status, and quests with
        // equal status keep the order set by QuestOrderComparator.
        val sorted = updated.sortedWith(QuestOrderComparator()).sortedWith(QuestStatusComparator())
        // The remembered snapshot list is refilled in place rather than replaced, so the
        // LazyColumn keeps the same list object and observes the new contents.
        quests.clear()
        quests.addAll(sorted)
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(Modifier.size(AppDimens.dimen4))
        ResourceBar()
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.dimen10),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            buildTaskList(quests, counter, this)
        }
    }
}

fun unlockLorviDor() {
    UiStateHolder.locked.value = true
}

fun showMelmeZoTips() {
    publishStatus(GameApp.instance.getWrapString(R.string.monthly_draw_tips))
}

@Composable
fun MonthlyCurrentPassItem(modifier: Modifier = Modifier) {
    val list = LorviDorManager.getSeasonPasses()
    // Only the first season pass drives this panel. An empty pass list shows the empty hint
    // instead of buttons.
    val pass = list.firstOrNull()
    Column(
        modifier = modifier
            .padding(end = AppDimens.dimen51)
            .scale(0.9f)
            .graphicsLayer { translationX = AppDimens.dimen222.toPx() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.size(AppDimens.dimen10))
        // The ally view is shown only when themeReward is positive. Zero, negative or null values
        // hide it.
        val coinLv = pass?.themeReward?.takeIf { it > 0 }
        coinLv?.let { level ->
            VipAllyView(level, true)
        }
        Spacer(Modifier.size(AppDimens.dimen10))
        when {
            pass == null -> MelmeZoEmptyHint()
            // Branch order matters. A free pass always shows the tips button, even if the season
            // is purchased. A paid pass shows plain text once purchased, and an unlock button
            // otherwise. Both buttons are locked while the current activity is not unlocked.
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
    val currentPass = LorviDorManager.getCurrentPass()
    val currentLevel = currentPass?.level ?: 0
    val purchased = LorviDorManager.isSeasonPurchased()
    val listState = rememberLazyListState()
    val locked = !MelmeZoManager.isCurrentActivityUnlocked()
    // For example, with passes at levels 1 to 10 and currentLevel 7, an unclaimed free level 3
    // pass gives target 2. If no pass is claimable, the target is index 7 (level 8). If every
    // level is reached, indexOfFirst returns -1 and the target is clamped to 0.
    LaunchedEffect(season, currentLevel, purchased, passes.size) {
        // Scroll to the first claimable pass, otherwise to the first level not yet reached.
        val target = passes.indexOfFirst { pass ->
            currentLevel >= pass.level &&
                !LorviDorManager.isPassClaimed(pass) &&
                (pass.unlockType == 1 || purchased)
        }.takeIf { it >= 0 }
            ?: passes.indexOfFirst { it.level > currentLevel }.coerceAtLeast(0)
        // The scroll is skipped for an empty pass list, because there is no item to scroll to.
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
        MonthlyCurrentPassPoint(modifier = Modifier.align(Alignment.CenterHorizontally))
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            MonthlyCurrentPassItem(modifier = Modifier.align(Alignment.CenterEnd))
            LazyColumn(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = AppDimens.dimen36Alt3),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Passing !locked as onCenter ties each row's behaviour to whether the current
                // activity is unlocked. The rows are rebuilt from the same level and purchase
                // values that pick the scroll target.
                items(passes.size) { index ->
                    LorviDorItems(
                        passes = passes,
                        level = currentLevel,
                        premium = purchased,
                        onCenter = !locked
                    ).drawPassItem(this, index)
                }
            }
        }
    }
}

fun findOpenableQuest(): Quest? {
    // Both lookups return null while the activity is locked. This one accepts a rank task that is
    // already opened or is done, while findUnclaimedQuest needs done but not yet opened. The
    // dialog uses this difference to tell "already claimed" apart from "nothing to claim".
    if (!MelmeZoManager.isCurrentActivityUnlocked()) return null
    return MelmeZoManager.getRankTaskList().firstOrNull { quest ->
        quest.opened || MelmeZoManager.isRankTaskDone(quest)
    }
}

fun findUnclaimedQuest(): Quest? {
    if (!MelmeZoManager.isCurrentActivityUnlocked()) return null
    return MelmeZoManager.getRankTaskList().firstOrNull { quest ->
        !quest.opened && MelmeZoManager.isRankTaskDone(quest)
    }
}

// First number or number range (e.g. "3-5") in the description, else the whole description.
fun questNumberText(quest: Quest): String =
    Regex("\\d+(?:-\\d+)?").find(quest.desc)?.value ?: quest.desc

fun showLorviDorTips() {
    publishStatus(GameApp.instance.getWrapString(R.string.mini_battle_pass_tips))
}

@Composable
fun MonthlyRankHeader(rank: Int, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The info icon opens the rank description dialog through a function reference,
            // separate from the reward dialog opened by onClick.
            InfoIcon(::showRankDialog)
            Box(modifier = Modifier.width(124.dp).height(44.dp), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.monthly_rank_title),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                StrokedText(text = stringResource(R.string.monthly_draw_score_rank_title), style = MaterialTheme.typography.h3, modifier = Modifier.padding(start = DesignTokens.AppDimens.dimen12))
            }
        }
        Column(
            modifier = Modifier.weight(1f).padding(top = DesignTokens.AppDimens.dimen6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The rank parameter is forwarded here. Because the rank page passes its per-second
            // tick, this text is rebuilt every second.
            StrokedText(text = leftTimeText(rank), color = Color.White, style = MaterialTheme.typography.h6)
            StrokedText(
                text = stringResource(R.string.monthly_draw_rank_summary, MelmeZoManager.rankIndex, MelmeZoManager.totalDraws),
                style = MaterialTheme.typography.h6
            )
        }
        // The reward button shows a red dot whenever the manager reports a claimable rank task.
        MonthlyRankRewardButton(hasRedDot = MelmeZoManager.hasClaimableRankTask(), onClick = onClick)
    }
}

@Composable
internal fun MonthlyRankAvatar(modifier: Modifier = Modifier, avatar: String, size: Dp) {
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.hero_frame),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // The avatar is either a remote URL or the name of a drawable resource.
        if (avatar.isNotBlank() && avatar != "0") {
            if (avatar.startsWith("http")) {
                Image(
                    painter = rememberAsyncImagePainter(model = avatar),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(6.dp).clip(RoundedCornerShape(50)),
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(getDrawableIdByName(avatar)),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(6.dp).clip(RoundedCornerShape(50)),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Composable
fun MonthlyRankRewardDialog(
    show: MutableState<Boolean>,
    onClaim: () -> Unit
) {
    // Both lookups run on every recomposition, so the button state follows the latest rank task
    // data without extra state.
    val quest = findUnclaimedQuest()
    val openableQuest = findOpenableQuest()
    val canClaim = quest != null

    // Function to handle claiming reward
    fun onClaimClick() {
        // A claim runs on the application-wide scope, so it continues after the dialog closes. It
        // uses the main dispatcher, and onClaim is handed to the claim coroutine.
        if (canClaim) {
            // Launch on the main dispatcher
            GameApp.globalScope.launch(Dispatchers.Main) {
                ClaimAwardCoroutine(onClaim)
            }
        } else {
            // Message priority: the draw still running comes first, then a task that was already
            // opened, and otherwise a generic "nothing to claim" message.
            val text = if (MelmeZoManager.isDrawActive()) {
                GameApp.instance.getWrapString(R.string.monthly_draw_event_not_ended)
            } else if (openableQuest != null && openableQuest.opened) {
                GameApp.instance.getWrapString(R.string.award_got_toast)
            } else {
                GameApp.instance.getWrapString(R.string.no_claimable_award)
            }
            publishStatus(text)
        }
    }

    PanelDialog(
        onDismiss = remember(show) { { show.value = false } },
        buttons = {
            GameButton(
                text = if (openableQuest?.opened == true) {
                    stringResource(R.string.already_got)
                } else {
                    stringResource(R.string.gain_award_short)
                },
                size = ButtonSize.Medium,
                buttonColor = ButtonColor.Orange,
                enabled = canClaim,
                onClick = remember(canClaim, openableQuest, onClaim) {
                    { onClaimClick() }
                }
            )
        },
        content = {
            // Scrollable content for reward display
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MonthlyRankRewardTitle()
                Spacer(modifier = Modifier.size(DesignTokens.titleGap()))

                // When nothing is claimable, the block receives a null id.
                MonthlyRankRewardBlock(quest?.id)

                Spacer(modifier = Modifier.size(DesignTokens.bottomGap()))
            }
        }
    )
}

@Composable
fun MelmeZoEmptyHint() {
    // Conditions are checked in order, so an unlocked activity always shows the settlement hint. A
    // finished activity with an earlier activity on record shows "ended", and every other case
    // shows "no activity".
    val text = when {
        MelmeZoManager.isCurrentActivityUnlocked() -> stringResource(R.string.monthly_draw_settlement_hint)
        MelmeZoManager.isDrawActive() -> stringResource(R.string.monthly_draw_no_activity)
        MelmeZoManager.lastActivity() != null -> stringResource(R.string.monthly_draw_ended)
        else -> stringResource(R.string.monthly_draw_no_activity)
    }

    StrokedText(
        text = text,
        color = Color.White,
        style = MaterialTheme.typography.h3,
    )
}
