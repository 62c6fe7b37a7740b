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
import app.theme.DesignTokens.AppDimens
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Award
import kotlinx.coroutines.delay
import screen.ally.SingleAllyView
import screen.common.ButtonSize

@Composable
private fun MelmeZoPreviewCard(
    award: Award,
    highlighted: Boolean,
    onClick: () -> Unit,
) {
    // Items that are not highlighted are shrunk and faded.
    Box(
        modifier = Modifier
            .scale(if (highlighted) 1f else 0.92f)
            .graphicsLayer { alpha = if (highlighted) 1f else 0.72f }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        val ally = award.outAllies.firstOrNull()
        if (ally != null) {
            // Show the first ally of the award as a card
            SingleAllyView(
                ally = ally.copy(peek = true),
                showEffectClazz = false,
                showOtherEffect = false,
                borderColor = Color.White,
                mMonthlyCardFrameSmall = R.drawable.monthly_card_frame_small,
                showInfo = false,
                showStar = false,
                designStyle = ButtonSize.Large,
            )
        } else {
            showAwardList(
                award = award,
                awardParam = defaultStyle.copy(
                    checkAffordable = false,
                    designStyle = ButtonSize.Large,
                    showName = true,
                    showNum = false,
                ),
            )
        }
    }
}

@Composable
private fun MelmeZoRankPage(
    autoRefresh: Boolean,
) {
    var refreshCounter by remember { mutableIntStateOf(0) }
    // Counts seconds since this page entered composition, not wall-clock time.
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
        // Turning auto refresh back on relaunches this effect.
        if (!autoRefresh) return@LaunchedEffect
        while (true) {
            // The loop stops for good when there is no current activity, until one of the keys
            // changes.
            val activity = MelmeZoManager.currentActivity() ?: break
            if (MelmeZoManager.isCurrentActivityUnlocked()) {
                MelmeZoManager.refreshSpecialRankList(force = true, season = activity.season)
            } else {
                MelmeZoManager.refreshRankList(force = true, season = activity.season)
            }
            refreshCounter++
            delay(10 * 1000L)
        }
    }

    // refreshCounter goes up after each rank refresh and after the reward dialog callback, so the
    // task list reloads with them.
    LaunchedEffect(
        refreshCounter,
        MelmeZoManager.currentActivity()?.season,
        MelmeZoManager.isCurrentActivityUnlocked(),
    ) {
        MelmeZoManager.refreshRankTaskList()
    }

    if (showRankRewardDialog.value) {
        MonthlyRankRewardDialog(showRankRewardDialog) { refreshCounter++ }
    }

    // The special list is used only when the activity is unlocked and it is non-empty; otherwise
    // the regular rank list is shown.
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
            MelmeZoRankHeader(currentTimeSec, showRankRewardDialog)
        }

        if (rankList.isEmpty()) {
            item { RankEmptyNotice() }
        } else {
            // The first three entries are shown in the header block, the rest as rows
            item { MelmeZoRankTop(rankList = rankList) }
            // Rows start at index 3, so a list of 10 gives 7 rows (indices 3 to 9), and a list of
            // 3 or fewer gives none instead of a negative count.
            items(rankList.size.minus(3).coerceAtLeast(0)) { index ->
                MelmeZoRankItem(rankData = rankList[index + 3])
            }
        }

        item { Spacer(modifier = Modifier.height(AppDimens.dimen60 * 2)) }
    }
}
