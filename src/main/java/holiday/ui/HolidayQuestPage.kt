/*
 * Shows the holiday quest list as a Compose page. A keyed effect rebuilds the list whenever the
 * update counter or the filter text changes: it syncs network time if needed, refreshes quests,
 * marks completion, sorts, then filters by name. A separate one-shot effect loads the holiday rank
 * after a short delay. Each quest row bumps the counter, which reruns the rebuild.
 */
package holiday.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.codec.TimeUtils
import app.holiday.HolidayEventManager
import app.quest.QuestManager
import app.save.PrefsStore
import app.theme.dimen4
import api.ServerApi
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Quest
import feature.quest.ui.SingleQuest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer
import rank.RankData
import screen.common.SearchView
import timber.log.Timber

@Composable
fun HolidayQuestPage() {
    val quests = remember { mutableStateListOf<Quest>() }
    val updater = remember { mutableStateOf(0) }
    val filter = remember { mutableStateOf("") }

    // Effect key built from both values; for example, counter 3 with filter "ab" gives "3ab", so a
    // change to either restarts the rebuild.
    val id = (updater.value.toString() + filter.value)
    LaunchedEffect(id) {
        // Syncs network time only when it is reported invalid, before any quest work.
        if (!TimeUtils.isTimeValid()) {
            TimeUtils.syncNetTime()
        }

        HolidayEventManager.refreshQuests()

        // Marks completion on copies, then sorts by order and again by state; the second sort is
        // stable, so equal state scores keep ascending order.
        val newQuests = HolidayEventManager.getQuests().map { quest ->
            quest.copy(done = QuestManager.isTaskCompleted(quest))
        }.sortedWith(QuestOrderComparator()).sortedWith(QuestStateComparator())

        quests.clear()
        // Name match is a case-sensitive substring; an empty filter keeps every quest.
        if (filter.value.isNotEmpty()) {
            quests.addAll(newQuests.filter { it.name.contains(filter.value) })
        } else {
            quests.addAll(newQuests)
        }
    }

    // Runs once per entry into composition; fetches only inside the ten-day window and while no
    // rank is held.
    LaunchedEffect(Unit) {
        try {
            delay(200)
            if (HolidayEventManager.isOnlyInTenDayWindow() && holidayRankState.value.isEmpty()) {
                val channel = GameApp.instance.resources.getString(R.string.platform_channel)
                holidayRankState.value =
                    PrefsStore.json.decodeFromString(
                        ListSerializer(RankData.serializer()),
                        ServerApi.fetchHolidaySolidRank(channel)
                            .messageText
                    )
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the effect is not reported as a network error.
            throw e
        } catch (e: Exception) {
            // A fetch or parse failure is logged and shown as a retry message, and the rank is
            // left unchanged.
            Timber.e(e)
            publishStatus(GameApp.instance.getWrapString(R.string.net_error_retry))
        }
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.size(dimen4))
        if ("hykbProductChina".contains("Lite")) {
            SearchView(filter)
        }

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            addQuestItems(quests, updater, this)
        }
    }
}

/**
 * Each row's callback increments updater, which changes the page's effect key and reloads the
 * list.
 */
fun addQuestItems(
    quests: SnapshotStateList<Quest>,
    updater: MutableState<Int>,
    lazyListScope: LazyListScope
) {
    lazyListScope.items(quests.size) { index ->
        Spacer(modifier = Modifier.size(dimen4))
        SingleQuest(quests[index]) {
            updater.value++
        }
    }
}
