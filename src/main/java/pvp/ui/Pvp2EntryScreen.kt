/*
 * Shows the second PVP entry screen on a themed background, first loading saved ally selections
 * and, if the shared rank list is empty and it is not near midnight, fetching it from the server.
 */
package pvp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.codec.TimeUtils
import app.save.PrefsStore
import app.theme.ColorPalette
import api.ServerApi
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer
import pvp.PvpManager
import rank.RankData
import screen.common.GameBackground
import timber.log.Timber

@Composable
fun Pvp2EntryScreen() {
    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        PvpManager.loadSelectedAllyIds()
        try {
            // Only fetch the enemy list when it is not already loaded and it is not near midnight
            if (!TimeUtils.isNearMidnight(TimeUtils.getServerTimeMillis())
                && rankAwards.value.isEmpty()
            ) {
                delay(200)
                val platform = GameApp.instance.resources.getString(R.string.platform_channel)
                // Fetches rank data for this build's platform channel with the fixed argument 18;
                // its message text is decoded as a JSON list.
                val raw = ServerApi.fetchRankData(platform, 18)
                rankAwards.value = PrefsStore.json.decodeFromString(
                    ListSerializer(RankData.serializer()),
                    raw.messageText,
                )
            }
        } catch (e: Exception) {
            // Rethrowing cancellation lets leaving the screen stop the coroutine without reporting
            // a network error.
            if (e is CancellationException) throw e
            Timber.e(e)
            publishStatus(GameApp.instance.getWrapString(R.string.net_error_retry))
        }
    }
    GameBackground(
        imageRes = R.drawable.pvp2_entry_bg,
        title = stringResource(R.string.pvp2),
        tint = ColorPalette.getColorSlot03(),
        content = entryContent,
    )
}
