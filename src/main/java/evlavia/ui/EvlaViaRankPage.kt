/*
 * Shows a world boss ranking screen in one of four modes, chosen by two flags: realtime or final,
 * and local or cross server. When the page enters composition, or when either flag changes, a
 * coroutine maps the flags to a numeric rank type. It fetches that ranking from the server for the
 * app's channel, decodes the JSON into a list, and stores it in a page-local state that RankPage
 * reads. Two of the results are also copied into file-level states that outlive the page. A header
 * row shows a tip and one award button whose click only raises a flag in UiStateHolder, with a red
 * dot when matching quests are completed but not opened.
 */
package evlavia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import api.ServerApi
import app.codec.TimeUtils
import app.quest.QuestManager
import app.quest.QuestType
import app.rank.RankPage
import app.save.PrefsStore
import app.state2.UiStateHolder
import app.theme.DesignTokens
import rank.RankData
import ui.button.ButtonSize
import ui.button.GameButton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer
import timber.log.Timber

/**
 * File-level state, shared by every EvlaViaRankPage and kept after the page leaves composition;
 * both start empty.
 */
@get:JvmName("finalRanksState")
internal val finalRanks = mutableStateOf<List<RankData>>(emptyList())
@get:JvmName("realtimeRanksState")
internal val realtimeRanks = mutableStateOf<List<RankData>>(emptyList())

/**
 * Returns the shared state object itself, so writing .value through it changes what every reader
 * of realtimeRanks sees.
 */
fun getRealtimeRanks(): MutableState<List<RankData>> {
    return realtimeRanks
}

/**
 * Same as getRealtimeRanks, but returns the finalRanks state object.
 */
fun getFinalRanks(): MutableState<List<RankData>> {
    return finalRanks
}

@Composable
fun EvlaViaRankPage(
    isRealtime: Boolean,
    isCross: Boolean
) {
    // This list is handed to RankPage. It starts empty, so nothing is listed until the fetch
    // succeeds, and it is created empty again whenever the page re-enters composition.
    val ranks = remember { mutableStateOf<List<RankData>>(emptyList()) }
    // 进入页面时拉取本服/跨服排名，最终排名另存一份
    LaunchedEffect(isRealtime, isCross) {
        try {
            // If the time is not valid, the effect ends without a request and without the error
            // message, and ranks stays as it was.
            if (!TimeUtils.isTimeValid()) {
                return@LaunchedEffect
            }
            // Waits 200 ms before the request. If a flag changes or the page leaves composition
            // during the wait, the coroutine is cancelled and no request is sent.
            delay(200)
            //  40实时本服 41最终本服 50实时跨服 51最终跨服
            val bossType = if (isCross && isRealtime) {
                50
            } else if (isCross && !isRealtime) {
                51
            } else if (!isCross && isRealtime) {
                40
            } else {
                41
            }
            // Example: isCross true and isRealtime false gives 51. That value is the request
            // parameter here, and the same mapping is recomputed for RankPage's rankType, so both
            // mappings must stay identical.
            val channel = GameApp.instance.resources.getString(R.string.platform_channel)
            // messageText must hold a JSON array of RankData. If decoding fails, it throws into
            // the generic catch below and ranks keeps its old value.
            val data = ServerApi.fetchRankData(channel, bossType).messageText
            val list = PrefsStore.json.decodeFromString(
                ListSerializer(RankData.serializer()),
                data
            )
            ranks.value = list
            // Only the local final result (41) is copied to finalRanks, and only 51 is copied to
            // realtimeRanks. Types 40 and 50 update the page-local list alone.
            when (bossType) {
                41 -> getFinalRanks().value = list
                51 -> getRealtimeRanks().value = list
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation from a key change or from leaving composition ends the
            // coroutine instead of being reported as a network error.
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and the retry message is shown; no list is replaced.
            Timber.e(e)
            publishStatus(GameApp.instance.getWrapString(R.string.net_error_retry))
        }
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (isRealtime) {
                    stringResource(R.string.world_boss_rank_realtime_tips)
                } else {
                    stringResource(R.string.world_boss_rank_final_tips)
                },
                modifier = Modifier.padding(start = DesignTokens.AppDimens.dimen12),
                style = MaterialTheme.typography.h3
            )
            // Takes the remaining width so the button sits at the right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Both realtime modes share one awards button, which passes isCross on. The final
            // modes split into a cross branch and a local branch.
            if (isRealtime) {
                GameButton(
                    text = stringResource(R.string.check_awards),
                    size = ButtonSize.MediumMinus,
                    onClick = { onCheckAwards(isCross) }
                )
            } else if (isCross) {
                Box(contentAlignment = Alignment.TopStart) {
                    GameButton(
                        text = stringResource(R.string.gain_award),
                        size = ButtonSize.MediumMinus,
                        onClick = { onGainAward() }
                    )
                    // The red dot appears when any cross task is completed but not yet opened.
                    val hasNewTask = QuestManager.crossEvlaViaTasks.any {
                        QuestManager.isTaskCompleted(it) && !it.opened
                    }
                    if (hasNewTask) {
                        Image(
                            painter = painterResource(R.drawable.red_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(DesignTokens.AppDimens.dimen6)
                                .size(DesignTokens.AppDimens.dimen16)
                        )
                    }
                }
            } else {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(DesignTokens.AppDimens.dimen6),
                ) {
                    Box(contentAlignment = Alignment.TopStart) {
                        GameButton(
                            text = stringResource(R.string.world_boss_rank_get_awards),
                            size = ButtonSize.MediumMinus,
                            onClick = { onGetAwards() }
                        )
                        // Unlike the cross check above, which counts every cross task, this check
                        // counts only tasks whose type is WORLD_BOSS_RANK.
                        val hasNewTask = QuestManager.evlaViaTasks.any {
                            (it.type == QuestType.WORLD_BOSS_RANK.id)
                                    && (QuestManager.isTaskCompleted(it) && !it.opened)
                        }
                        if (hasNewTask) {
                            Image(
                                painter = painterResource(R.drawable.red_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(DesignTokens.AppDimens.dimen6)
                                    .size(DesignTokens.AppDimens.dimen16)
                            )
                        }
                    }
                }
            }
        }
        // RankPage receives the state object rather than its value, so it can follow the
        // assignment the fetch makes to ranks.value.
        RankPage(
            rankType = if (isCross && isRealtime) {
                50
            } else if (isCross && !isRealtime) {
                51
            } else if (!isCross && isRealtime) {
                40
            } else {
                41
            },
            data = ranks,
            content = RankPageSingletons.rankPageLambda
        )
    }
}

/**
 * Raises active for cross and autoSave for local. It only ever sets true; nothing in this code
 * sets either flag back.
 */
private fun onCheckAwards(isCross: Boolean) {
    if (isCross) {
        UiStateHolder.active.value = true
    } else {
        UiStateHolder.autoSave.value = true
    }
}

/**
 * Called from the local final awards button. It raises UiStateHolder.stale.
 */
private fun onGetAwards() {
    UiStateHolder.stale.value = true
}

/**
 * Called from the cross final award button. It raises UiStateHolder.highlighted.
 */
private fun onGainAward() {
    UiStateHolder.highlighted.value = true
}
