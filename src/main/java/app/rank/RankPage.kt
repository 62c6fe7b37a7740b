/*
 * Fetches a ranking list from the server and shows it as a numbered column. The list lives in
 * caller-owned MutableState. On first composition, after a 200 ms pause, the list is fetched,
 * decoded from JSON, filtered and stored, but only if it is still empty. The LazyColumn re-reads
 * that state to draw each entry through SingleRecord with the caller's content.
 */
package app.rank

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import api.ServerApi
import app.save.PrefsStore
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer
import rank.RankData
import timber.log.Timber

@Composable
fun RankPage(
    rankType: Int,
    data: MutableState<List<RankData>>,
    filter: (RankData) -> Boolean = { true },
    content: @Composable BoxScope.(RankData, Int) -> Unit
) {
    LaunchedEffect(Unit) {
        try {
            delay(200)
            // only fetch when nothing has been loaded yet
            if (data.value.isEmpty()) {
                val channel =
                    GameApp.instance.resources.getString(R.string.platform_channel)
                val response = ServerApi.fetchRankData(channel, rankType)
                // Filtering happens before storing, so ranks count only the kept entries: if the
                // server's second entry is dropped, its third entry is shown as rank 2.
                val list =
                    PrefsStore.json.decodeFromString(ListSerializer(RankData.serializer()), response.messageText)
                        .filter(filter)
                data.value = list
            }
        } catch (e: Exception) {
            // Network and decode failures are only logged and the list stays as it was, so an
            // empty list renders no rows.
            Timber.e(e)
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize()
            .padding(0.dp, AppDimens.getDimen6()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items(
            data.value.size
        ) {
            Spacer(modifier = Modifier.size(AppDimens.getDimen10()))
            SingleRecord(data.value[it], it + 1, content)
        }
    }
}
