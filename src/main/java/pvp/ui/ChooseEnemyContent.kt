/*
 * Shows the PvP opponent-selection screen inside a Box and loads the pool of opponents behind it.
 * Whenever the score threshold changes, a launched effect fetches ranked players from the server,
 * filters them, adds generated opponents when few remain, rewrites each lineup against a generated
 * reference list, and stores the result in the manager's allOpponents. The composable draws the
 * arena info and a camouflaged ally preview, lists opponentPool, sends every challenge through a
 * used-target check, and shows refresh and daily-count controls once allOpponents holds something.
 */
package pvp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.effect.StrokedText
import app.battle.SharedHolder
import app.save.PrefsStore
import app.theme.AppDimens
import app.theme.ColorPalette
import api.ServerApi
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.getStar
import com.pelsalio.core.util.RANDOM
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer
import pvp.PvpManager
import pvp.RefreshLimiter
import rank.RankData
import screen.ally.SingleAllyView
import screen.common.ItemSize
import timber.log.Timber
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton

internal object ChooseEnemyContent {
    /**
     * Click handler for the refresh button; whether the button can be pressed is decided at the
     * button by RefreshLimiter, not here.
     */
    private fun refreshEnemies() {
        PvpManager.refreshOpponents()
    }

    /**
     * Written as a LazyListScope extension so that LazyRow content can call it directly; each ally
     * gets one medium SingleAllyView with its name hidden.
     */
    private fun LazyListScope.addEnemyItems(allies: List<Ally>) {
        // Each ally is drawn camouflaged (unknown), so the list it came from is left unchanged.
        items(allies) { ally ->
            SingleAllyView(
                ally = ally,
                showName = false,
                nameColor = Color.White,
                camouflage = true,
                size = ItemSize.Medium,
            )
        }
    }

    /**
     * A battle starts only when the opponent's userId is not already in usedOpponentKeys;
     * otherwise a status tip is published and nothing else changes.
     */
    private fun onEnemySelected(enemy: RankData) {
        val manager = PvpManager
        if (!manager.usedOpponentKeys.contains(enemy.userId)) {
            manager.startBattle(enemy)
        } else {
            publishStatus(GameApp.instance.getWrapString(R.string.duplicated_pk_target_tips))
        }
    }

    @Composable
    fun Content(
        boxScope: BoxScope,
    ) {
        with(boxScope) {
            // Reading the value here makes it the effect's key, so a new threshold cancels any
            // fetch still running and starts a fresh one.
            val rankScoreThreshold = PvpManager.scoreThreshold.value

            LaunchedEffect(rankScoreThreshold) {
                try {
                    // If the key changes within these 200 ms, the effect is cancelled before any
                    // network request is made.
                    delay(200)
                    val platformChannel = GameApp.instance.resources.getString(R.string.platform_channel)
                    val threshold = PvpManager.scoreThreshold.value
                    val response = ServerApi.fetchPvp2RankData(platformChannel, threshold)
                    // The response text is decoded as a list of RankData, then the current user,
                    // already-used opponents and entries with empty lineups are dropped, and
                    // duplicates are removed by userId, keeping the first; for example [A, A,
                    // self, B with no allies] becomes [A].
                    val fetchedOpponents = PrefsStore.json.decodeFromString(ListSerializer(RankData.serializer()), response.messageText)
                        .filter { it.userId != GameApp.instance.currentUserId }
                        .filter { !PvpManager.usedOpponentKeys.contains(it.userId) }
                        .filter { it.pvpData.allyIds.isNotEmpty() }
                        .distinctBy { it.userId }
                        .toMutableList()
                    // One value from 1 to 5 is picked at random and compared with battleCount
                    // inside the generateOpponents predicate.
                    val currentBoss = listOf(1, 2, 3, 4, 5).shuffled().first()
                    // With 30 or fewer real opponents, generated ones not yet used are shuffled
                    // with RANDOM and appended after them, so real players keep the front
                    // positions.
                    if (fetchedOpponents.size <= 30) {
                        val extraOpponents = PvpManager.generateOpponents { battleCount ->
                            battleCount == currentBoss
                        }.shuffled(RANDOM).filter { !PvpManager.usedOpponentKeys.contains(it.userId) }
                        fetchedOpponents.addAll(extraOpponents)
                    }
                    val manager = PvpManager
                    // This second generation, using the same predicate, gives the reference list
                    // that the lineup rewrite below reads by position.
                    val curStrongest = manager.generateOpponents { battleCount ->
                        battleCount == currentBoss
                    }
                    val curPool = manager.allOpponents
                    // At most the first 50 opponents are kept; for opponent i and lineup slot bi,
                    // the ally id is replaced by findAllyId, given the reference entry's id at the
                    // same i and bi and the star that getStar reads from the opponent's original
                    // id.
                    val pickNumFix = fetchedOpponents.take(50).mapIndexed { index, enemy ->
                        enemy.copy(
                            pvpData = enemy.pvpData.copy(
                                allyIds = enemy.pvpData.allyIds.mapIndexed { bi, id ->
                                    findAllyId(curStrongest[index].pvpData.allyIds[bi], getStar(id))
                                }
                            )
                        )
                    }
                    // allOpponents is replaced as a whole; refreshIfEmpty runs afterwards so that
                    // it sees the new list.
                    curPool.value = pickNumFix
                    manager.refreshIfEmpty()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other failure, including a decode error, leaves the pool at its previous value
                    // and only logs the error and shows a retry message.
                    Timber.e(e)
                    publishStatus(GameApp.instance.getWrapString(R.string.net_error_retry))
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = AppDimens.screenPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Pvp2TopDataRow(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = AppDimens.screenPadding)
                        .background(ColorPalette.colorSlot09),
                )

                Spacer(Modifier.size(AppDimens.dimen12))

                Text(
                    text = stringResource(R.string.pvp2_rule_desc),
                    style = MaterialTheme.typography.h3,
                )

                Spacer(Modifier.size(AppDimens.dimen4))

                StrokedText(
                    text = PvpManager.todayArena().desc,
                    color = ColorPalette.colorSlot21,
                    style = MaterialTheme.typography.h2,
                )

                // Non-hero one-star allies from the core pool that match today's arena type,
                // sorted by quality from highest to lowest, form the camouflaged preview row.
                val maximumStage = SharedHolder.instance.core.allyPool
                    .filter { !it.isHero && it.star == 1 }
                    .filter { with(PvpManager) { todayArena().matchesArenaType(it) } }
                    .sortedWith(compareBy { -it.quality })

                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        addEnemyItems(maximumStage)
                    }
                )

                // One record is drawn for each entry in opponentPool, and every challenge goes
                // through the used-target check in onEnemySelected.
                PvpManager.opponentPool.value.forEach { enemy ->
                    SinglePvpRecord(
                        deathRole = enemy,
                        onChallenge = {
                            onEnemySelected(it)
                        }
                    )
                }

                Spacer(modifier = Modifier.weight(1f))

                // The refresh button and the daily counters are shown only when allOpponents is
                // not empty.
                if (PvpManager.allOpponents.value.isNotEmpty()) {
                    GameButton(
                        text = stringResource(R.string.refresh),
                        size = ButtonSize.Big,
                        enabled = RefreshLimiter.INSTANCE.hasRefreshesLeft(),
                        buttonColor = ButtonColor.Orange,
                        onClick = { refreshEnemies() },
                    )
                    Spacer(Modifier.size(AppDimens.dimen8))
                    // The counts are capped only for display: a battleCount of 17 shows as 15 of
                    // 15, and refreshCount is capped the same way at 10.
                    Text(
                        text = stringResource(R.string.today_pvp_num, PvpManager.battleCount.value.coerceAtMost(15), 15),
                        color = Color.White,
                        style = MaterialTheme.typography.h3,
                    )
                    Text(
                        text = stringResource(R.string.today_pvp_refresh_num, RefreshLimiter.refreshCount.value.coerceAtMost(10), 10),
                        color = Color.White,
                        style = MaterialTheme.typography.h3,
                    )
                }

                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
