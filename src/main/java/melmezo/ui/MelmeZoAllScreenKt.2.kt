package melmezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.codec.TimeUtils
import app.effect.StrokedText
import app.quest.QuestManager
import app.theme.AppDimens
import app.ui.resource.currentAllyCouponPoint
import app.ui.resource.drawCurrentKeyPoint
import award.LorviDorManager
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.Quest

@Composable
private fun ResourceBar() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        drawCurrentKeyPoint(showAdd = true, toSubscription = true)
        currentAllyCouponPoint(showAdd = true)
    }
}

@Composable
private fun statusText(index: Int = 0) {
    StrokedText(
        text = leftTimeText(index),
        strokeColor = Color.White,
        textStyle = MaterialTheme.typography.h3
    )
}

fun leftTimeText(index: Int = 0): String {
    val now = TimeUtils.getServerTimeMillis()
    // During settlement the countdown runs to the settlement end instead of the draw end. Once the
    // end has passed, the negative remainder is clamped to zero before formatting.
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
    if (index < pass.level || LorviDorManager.isClaimed(pass)) return false
    return pass.unlockType == 1 || forceUnlock
}

private fun buildTaskList(
    quests: SnapshotStateList<Quest>,
    counter: MutableIntState,
    scope: LazyListScope
) {
    scope.item { Spacer(modifier = Modifier.size(AppDimens.dimen4)) }
    when {
        // An empty list still renders a spacer between the leading and trailing ones, but no
        // items.
        quests.isEmpty() -> scope.item { Spacer(modifier = Modifier.size(AppDimens.dimen10)) }
        else -> scope.items(quests.size) { index ->
            TaskQuestItems(quests, counter).drawTaskItem(scope, index)
        }
    }
    scope.item { Spacer(modifier = Modifier.size(AppDimens.dimen10)) }
}

@Composable
private fun taskPage() {
    val quests = remember { mutableStateListOf<Quest>() }
    val counter = remember { mutableIntStateOf(0) }

    val activity = MelmeZoManager.getCurrentActivity()
    // Reload the quests whenever the counter or the season changes.
    LaunchedEffect(counter.intValue, activity?.season) {
        MelmeZoManager.refreshAll(true)
        val list: List<Quest> = MelmeZoManager.getTaskList()
        val updated: MutableList<Quest> = ArrayList(list.size)
        for (quest: Quest in list) {
            // Each quest is copied with its completion flag taken from QuestManager, so the list
            // shows the current state rather than whatever the stored quest held.
            updated.add(quest.copy(completed = QuestManager.isTaskCompleted(quest)))
        }
        // Kotlin's sortedWith is stable, so the second sort by status acts as the primary key and
        // the quest order is kept only as the tie-breaker within each status. Swapping the two
        // calls would reverse that priority.
        val sorted = updated.sortedWith(QuestOrderComparator()).sortedWith(QuestStatusComparator())
        // The remembered state list is refilled in place rather than replaced, so the reference
        // passed to buildTaskList stays the same and Compose redraws from the new contents.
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
