/*
 * Builds the PvP opponent-selection screen and loads its candidate pool. Whenever the base rating
 * changes, render fetches ranking data from the server, drops the current user, already-fought
 * opponents and entries without allies, tops up with generated opponents when fewer than five
 * remain, then calls PvpManager2.refreshIfEmpty. The rows shown come from
 * PvpManager2.opponentList, not directly from the pool. The refresh button and daily counters
 * appear only while the pool is non-empty. Selecting an opponent starts a battle unless that user
 * id was already used.
 */
package pvp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.reward.VipManager
import app.save.PrefsStore
import app.theme.AppDimens
import app.theme.ColorPalette
import api.ServerApi
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.util.RANDOM
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer
import pvp.BasicRefreshLimiter
import pvp.PvpManager2
import rank.RankData
import timber.log.Timber
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton

object PvpChooseEnemyContent {
    /**
     * Delegates to PvpManager2; the button that calls this is disabled once BasicRefreshLimiter
     * reports no refreshes left.
     */
    fun onRefreshClick() {
        PvpManager2.refreshOpponents()
    }

    /**
     * A user id already in usedOpponentKeys gets a status message instead of a second battle
     * against the same target.
     */
    fun onEnemySelected(enemy: RankData) {
        if (!PvpManager2.usedOpponentKeys.contains(enemy.userId)) {
            PvpManager2.startBattle(enemy)
        } else {
            publishStatus(GameApp.instance.getWrapString(R.string.duplicated_pk_target_tips))
        }
    }

    @Composable
    fun BoxScope.render() {
        val basePlayer by PvpManager2.baseRating
        // Keyed on the base rating, so the fetch is cancelled and rerun whenever the rating
        // changes; the request reads baseRating.value directly, getting the latest value.
        LaunchedEffect(basePlayer) {
            try {
                // A rating change within these 200 ms cancels this run before any network call is
                // made.
                delay(200)
                val channelName = GameApp.instance.resources.getString(R.string.platform_channel)
                val data = ServerApi.fetchPvpRankData(channelName, PvpManager2.baseRating.value)
                val rankDataList = PrefsStore.json.decodeFromString(ListSerializer(RankData.serializer()), data.messageText)
                // Filters in order: the current user, user ids already in usedOpponentKeys, then
                // entries whose allyIds list is empty.
                PvpManager2.candidatePool.value =
                    rankDataList.filter { it.userId != GameApp.instance.currentUserId }.filter { !PvpManager2.usedOpponentKeys.contains(it.userId) }
                    .filter { it.pvpData.allyIds.isNotEmpty() }
                // Top up with generated opponents when the server returned too few
                if (PvpManager2.candidatePool.value.size < 5) {
                    // Example: if 3 server entries survive filtering, generated opponents are
                    // shuffled, filtered against used keys and appended; the result is not trimmed
                    // or padded to exactly five here.
                    PvpManager2.candidatePool.value =
                        PvpManager2.candidatePool.value + PvpManager2.generateOpponents()
                            .shuffled(RANDOM)
                            .filter { !PvpManager2.usedOpponentKeys.contains(it.userId) }
                }
                PvpManager2.refreshIfEmpty()
            } catch (e: CancellationException) {
                // Rethrown so that cancellation caused by a rating change is not reported as a
                // network error.
                throw e
            } catch (e: Exception) {
                // Any other failure, including a decode error, is logged and shows a retry
                // message; the pool stays as last assigned.
                Timber.e(e)
                publishStatus(GameApp.instance.getWrapString(R.string.net_error_retry))
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = AppDimens.dimen6),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            PvpTopDataRow(
                Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimens.dimen6)
                    .background(ColorPalette.colorSlot09),
            )
            Spacer(Modifier.size(AppDimens.dimen12))
            // Each row reports its selection back through onEnemySelected.
            for (rank in PvpManager2.opponentList.value) {
                SinglePvpRecord(
                    rank,
                    this@PvpChooseEnemyContent::onEnemySelected,
                )
            }
            Spacer(Modifier.size(AppDimens.dimen45))
            // Refresh controls and counters stay hidden while the pool is empty, for example
            // before the first fetch finishes or after a failed one.
            if (PvpManager2.candidatePool.value.isNotEmpty()) {
        GameButton(
                    text = stringResource(R.string.refresh),
                    size = ButtonSize.Big,
                    enabled = BasicRefreshLimiter.INSTANCE.hasRefreshesLeft(),
                    buttonColor = ButtonColor.Orange,
                    onClick = { onRefreshClick() },
                )
                Spacer(Modifier.size(AppDimens.dimen8))
                // The daily battle cap is 10 plus VipManager.sumEffect44(). The count is clamped
                // to the cap, so 13 battles with a cap of 12 shows 12 of 12.
                Text(
                    stringResource(
                        R.string.today_pvp_num,
                        PvpManager2.battleCount.value.coerceAtMost(10 + VipManager.sumEffect44()),
                        10 + VipManager.sumEffect44(),
                    ),
                    color = Color.White,
                    style = MaterialTheme.typography.h3,
                )
                // The refresh counter uses a fixed cap of 10, and the count is clamped to it the
                // same way.
                Text(
                    stringResource(
                        R.string.today_pvp_refresh_num,
                        BasicRefreshLimiter.refreshCount.value.coerceAtMost(10),
                        10,
                    ),
                    color = Color.White,
                    style = MaterialTheme.typography.h3,
                )
            }
        }
    }
}
