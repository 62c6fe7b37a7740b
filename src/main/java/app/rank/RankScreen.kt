/*
 * Shows four leaderboards in a horizontal pager with a tab row. Each page is drawn by RankPage
 * from one of the shared MutableState lists, and all four lists are cleared when the screen enters
 * composition. On the last page each row gets a like button. A tap checks a daily counter in
 * OppStore, adds the row's userId to the screen-local LikedData, and grants a diamond award. The
 * shown like count adds those local taps to the server value, and LikedData is reported when the
 * screen is disposed.
 */
package app.rank

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Award
import rank.LikedData
import rank.OppStore
import rank.RankData
import app.version.Scheduler
import app.battle.SharedHolder
import app.pool.RewardManager
import app.state2.UiStateHolder
import app.theme.serverTextOffsetX
import app.theme.serverTextOffsetY
import app.theme.tabRowOffsetY
import api.CodeVerifier
import screen.common.GameBackground
import screen.common.NavigationTab
import app.effect.StrokedText
import ui.button.EffectButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The list is built once, when the file's top-level values are first initialized. Its order must
 * match pager pages 0 to 3, and its size (four) sets the pager's page count and the tab row's
 * titles.
 */
val rankTitles = listOf(
    GameApp.instance.getWrapString(R.string.ending_rank_title),
    GameApp.instance.getWrapString(R.string.difficult_rank_title),
    GameApp.instance.getWrapString(R.string.talent_rank_title),
    GameApp.instance.getWrapString(R.string.famous_rank)
)

// 各排名数据
val endingRankData: MutableState<List<RankData>> = mutableStateOf(emptyList())
val difficultRankData: MutableState<List<RankData>> = mutableStateOf(emptyList())
val talentRankData: MutableState<List<RankData>> = mutableStateOf(emptyList())
val famousRankData: MutableState<List<RankData>> = mutableStateOf(emptyList())


@Composable
fun RankScreenContent() {
    // Runs once each time the screen enters composition, so entries left over from an earlier
    // visit are dropped before the pages render.
    LaunchedEffect(Unit) {
        endingRankData.value = emptyList()
        difficultRankData.value = emptyList()
        talentRankData.value = emptyList()
        famousRankData.value = emptyList()
    }
    val pagerState = rememberPagerState(pageCount = { rankTitles.size })
    // With no key, likedData lasts across recompositions but starts fresh on each new entry to the
    // screen, tagged with the server value current at that moment.
    val likedData = remember {
        mutableStateOf(LikedData(serverId = Scheduler.instance.currentValue()))
    }
    DisposableEffect(Unit) {
        // Sent once, when the screen leaves. The report runs on GameApp.globalScope because the
        // composition scope is already ending at dispose. It is sent only when hasUserId1() is
        // true.
        onDispose {
            if (likedData.value.hasUserId1()) {
                GameApp.globalScope.launch {
                    CodeVerifier.reportRecord(likedData.value)
                }
            }
        }
    }
    GameBackground(
        title = stringResource(R.string.rank_title),
        content = {
            if (!GameApp.instance.isHykbChannel) {
                // The label adds 1 to the scheduler's value, so a value of 0 shows as server 1.
                StrokedText(
                    Modifier.graphicsLayer { this.translationY = -serverTextOffsetY.toPx(); this.translationX = serverTextOffsetX.toPx() },
                    text = stringResource(R.string.server) + (Scheduler.instance.currentValue() + 1).toString(),
                    style = MaterialTheme.typography.h3
                )
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                //排行展示页
                val modifier = Modifier.weight(1f).fillMaxWidth()
                HorizontalPager(
                    state = pagerState,
                    modifier = modifier
                ) { page ->
                    when (page) {
                        // Pages 0 to 2 reuse shared lambdas from RankScreenLambdas. Only page 3,
                        // reached through else, builds its row content inline, because it must
                        // read and update likedData.
                        0 -> RankPage(1, endingRankData, content = RankScreenLambdas.endingContentLambda)
                        1 -> RankPage(4, difficultRankData, content = RankScreenLambdas.rankDataTextLambda)
                        2 -> RankPage(2, talentRankData, content = RankScreenLambdas.talentLevelLambda)
                        else -> RankPage(10, famousRankData, content = { rankData, _ ->
                            LaunchedEffect(Unit) {
                                // Runs once each time a row of this page enters composition, so
                                // resetDaily may be called many times per visit.
                                OppStore.instance.resetDaily()
                            }
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                EffectButton(content = RankScreenLambdas.voteButtonLambda,
                                    onClick = {
                                        GameApp.globalScope.launch(Dispatchers.Main) {
                                            // 每天点赞次数有上限
                                            if (OppStore.instance.oppBox.value.toInt() >= 5) {
                                                publishStatus(
                                                    GameApp.instance.getWrapString(R.string.top_like_count_one_day)
                                                )
                                                return@launch
                                            }
                                            // This count is read before the increment. At 4 a tap
                                            // passes the check and the count becomes 5, and every
                                            // later tap is refused. That allows at most five likes
                                            // between daily resets.
                                            OppStore.instance.oppBox.value += 1
                                            // addUserId's result is assigned back to the state, so
                                            // the like count text below is recomposed from the new
                                            // value.
                                            likedData.value = likedData.value.addUserId(rankData.userId)
                                            val award = Award(
                                                diamond = SharedHolder.instance.core.famousDiamond
                                            )
                                            // The same Award instance is first published to
                                            // UiStateHolder and then granted.
                                            UiStateHolder.bonusAward.value = award
                                            RewardManager.grantAward(award)
                                        }
                                    }
                                )
                                // Example: a server liked value of 12 plus two taps on this row
                                // during this visit shows 14.
                                Text(
                                    stringResource(R.string.like_num) + (rankData.liked + (likedData.value).countUserId(rankData.userId)),
                                    style = MaterialTheme.typography.h3
                                )
                            }
                        })
                    }
                }
                // Gets the same pagerState and rankTitles as the pager, so tab i is labeled for
                // page i.
                NavigationTab(
                    modifier = Modifier.graphicsLayer { this.translationY = -tabRowOffsetY.toPx() },
                    pageState = pagerState,
                    titles = rankTitles
                )
            }
        }
    )
}
