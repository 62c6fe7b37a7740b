/*
 * Draws one quest row per index from a snapshot list and counts quest clicks in shared state.
 */
package melmezo.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.theme.DesignTokens.AppDimens
import com.pelsalio.core.model.Quest
import feature.quest.ui.SingleQuest

class TaskQuestItems(
    private val quests: SnapshotStateList<Quest>,
    private val clickCount: MutableIntState
) {
    @Composable
    fun drawTaskItem(scope: LazyItemScope, index: Int) {
        // Each SingleQuest callback raises the caller's counter by one. Because the counter is a
        // MutableIntState, Compose readers of it recompose when it changes.
        SingleQuest(quests[index]) { clickCount.incrementCount() }
        Spacer(Modifier.size(AppDimens.getDimen10()))
    }

    private fun MutableIntState.incrementCount() {
        intValue++
    }
}
