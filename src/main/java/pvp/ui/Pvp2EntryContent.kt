/*
 * Builds the second arena entry screen: a top data row plus three stacked map items for fighting,
 * quests and ranking. Content draws the layout and hands each item a predicate and a click
 * handler, both defined here as private functions. Each click handler first asks TimeUtils whether
 * the current server time is near midnight; if so it only publishes a tips message, otherwise it
 * navigates by route name. The predicates read shared state from PvpManager and QuestManager when
 * they are called.
 */
package pvp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.codec.TimeUtils
import app.navigation.NavRoutes
import app.quest.QuestManager
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Quest
import pvp.PvpManager

internal object Pvp2EntryContent {
    private fun isStaminaBelowLimit(): Boolean {
        // True while fewer than 15 battles are counted: a count of 14 gives true and a count of 15
        // gives false.
        return PvpManager.battleCount.value < 15
    }

    private fun onEntryClick() {
        if (TimeUtils.isNearMidnight(TimeUtils.getServerTimeMillis())) {
            publishStatus(GameApp.instance.getWrapString(R.string.arena_time_tips))
        } else {
            // rankAwards is reset to an empty list before moving on to enemy selection.
            rankAwards.value = emptyList()
            NavRoutes.navigateTo("pvp2_choose_enemy")
        }
    }

    private fun onQuestClick() {
        // Unlike the other handlers, a failed time check leaves silently, with no message and no
        // navigation.
        if (!TimeUtils.isTimeValid()) {
            return
        }
        if (TimeUtils.isNearMidnight(TimeUtils.getServerTimeMillis())) {
            publishStatus(GameApp.instance.getWrapString(R.string.arena_time_tips))
        } else {
            NavRoutes.navigateTo("pvp2_quest")
        }
    }

    /**
     * Scans the pvp2 task list and returns true at the first task that QuestManager counts as
     * completed but whose opened flag is false; an empty list gives false.
     */
    private fun hasUnopenedQuest(): Boolean {
        val tasks: SnapshotStateList<Quest> = QuestManager.pvp2Tasks
        if (tasks.isEmpty()) {
            return false
        }
        for (quest in tasks) {
            if (QuestManager.isTaskCompleted(quest) && !quest.opened) {
                return true
            }
        }
        return false
    }

    private fun isRankDisabled(): Boolean {
        return false
    }

    private fun onRankClick() {
        if (TimeUtils.isNearMidnight(TimeUtils.getServerTimeMillis())) {
            publishStatus(GameApp.instance.getWrapString(R.string.arena_time_tips))
        } else {
            NavRoutes.navigateTo("pvp2_rank")
        }
    }

    @Composable
    fun BoxScope.Content() {
        // This row comes before the Column in the same Box, so the full-size Column is drawn over
        // the same area.
        Pvp2TopDataRow(
            modifier = Modifier.fillMaxWidth().padding(top = AppDimens.paddingBackgroundTop).background(
                ColorPalette.colorSlot09
            )
        )
        Column(
            modifier = Modifier.fillMaxSize().padding(
                horizontal = AppDimens.paddingHorizontal,
                vertical = AppDimens.paddingVertical
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each of the three items takes weight 1, so the Column's height is split into equal
            // thirds, and their alignment alternates End, Start, End. Predicates are passed as
            // function references, not as already computed values.
            SingleMapItem(
                modifier = Modifier.weight(1.0f).align(Alignment.End).padding(end = AppDimens.paddingEntryEnd),
                name = stringResource(R.string.pvp2),
                icon = R.drawable.pvp_entrance_icon,
                red = Pvp2EntryContent::isStaminaBelowLimit,
                callback = Pvp2EntryContent::onEntryClick
            )
            SingleMapItem(
                modifier = Modifier.weight(1.0f).align(Alignment.Start).padding(start = AppDimens.paddingQuestStart),
                name = stringResource(R.string.pvp_quest2),
                icon = R.drawable.pvp_quest_icon,
                red = Pvp2EntryContent::hasUnopenedQuest,
                callback = Pvp2EntryContent::onQuestClick
            )
            SingleMapItem(
                modifier = Modifier.weight(1.0f).align(Alignment.End).padding(end = AppDimens.paddingRankEnd),
                name = stringResource(R.string.pvp2_rank),
                icon = R.drawable.pvp_rank_icon,
                red = Pvp2EntryContent::isRankDisabled,
                callback = Pvp2EntryContent::onRankClick
            )
        }
    }
}
