/*
 * Shows a holiday ranking list, loaded from the server once each time the page enters composition
 * and stored in one of two module-level state holders. HolidayEventManager.isOnlyInTenDayWindow()
 * picks both the request and the holder, and is checked again when rendering, so the two checks
 * must agree. Failures are logged and shown as a status message.
 */
package holiday.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import api.ServerApi
import app.holiday.HolidayEventManager
import app.rank.SingleRecord
import app.save.PrefsStore
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import holiday.ui.HolidaySingletons
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer
import rank.RankData
import timber.log.Timber

/**
 * Top-level, so each list outlives the page and still shows the last loaded results on return
 * until a new fetch replaces them.
 */
val rankState = mutableStateOf<List<RankData>>(emptyList())
val holidayRankState = mutableStateOf<List<RankData>>(emptyList())

@Composable
fun HolidayRankPage() {
    // The Unit key runs this fetch once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        try {
            delay(200)
            if (HolidayEventManager.isOnlyInTenDayWindow()) {
                val response = ServerApi.fetchHolidaySolidRank(
                    GameApp.instance.resources.getString(R.string.platform_channel)
                )
                holidayRankState.value = PrefsStore.json.decodeFromString(
                    ListSerializer(RankData.serializer()),
                    response.messageText
                )
            } else {
                val response = ServerApi.fetchHolidayRank(
                    GameApp.instance.resources.getString(R.string.platform_channel)
                )
                rankState.value = PrefsStore.json.decodeFromString(
                    ListSerializer(RankData.serializer()),
                    response.messageText
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that leaving the page cancels the coroutine normally instead of being
            // reported as a network error.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            publishStatus(GameApp.instance.getWrapString(R.string.net_error_retry))
        }
    }

    // Reading .value during composition subscribes the list, so it recomposes when the fetch
    // assigns new data.
    val listToRender = if (HolidayEventManager.isOnlyInTenDayWindow()) holidayRankState else rankState
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Ranks are 1-based: index 0 is shown as rank 1.
        items(listToRender.value.size) {
            SingleRecord(listToRender.value[it], it + 1, HolidaySingletons.rankItemLambda)
        }
    }
}
