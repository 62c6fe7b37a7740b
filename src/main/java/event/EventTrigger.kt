/*
 * Shows an event's entry condition as a compact award list and checks whether that condition can
 * be met now. Both composables use the same copy of defaultStyle, with no names or frames,
 * affordability checked and effects shown. They differ only in taking an Event or a ready Award,
 * and in the optional click callback.
 */
package event

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.debug.DebugFlagStore
import app.pool.AwardHelper
import app.pool.RewardManager
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Event
import screen.common.ButtonSize

@Composable
fun EventConditionLayout(modifier: Modifier = Modifier, event: Event, itemSize: ButtonSize, textColor: Color = Color.White, callback: (()->Unit)? = null) {
    showAwardList(
        modifier = modifier,
        award = AwardHelper.getConditionAward(event),
        clickables = defaultStyle.copy(
            showName = false,
            itemSize = itemSize,
            noFrameForItem = true,
            numInFrame = false,
            checkAffordable = true,
            showColumn = false,
            textColor = textColor,
            showEffect = true,
            callback = callback
        )
    )
}

@Composable
fun EventConditionLayoutAward(modifier: Modifier = Modifier, award: Award, itemSize: ButtonSize, textColor: Color = Color.White) {
    showAwardList(
        modifier = modifier,
        award = award,
        clickables = defaultStyle.copy(
            showName = false,
            itemSize = itemSize,
            noFrameForItem = true,
            numInFrame = false,
            checkAffordable = true,
            showColumn = false,
            textColor = textColor,
            showEffect = true
        )
    )
}

/**
 * An event with condition 0, or any event while the debug autoWin flag is set, is available;
 * otherwise the condition award from AwardHelper must be affordable, with checkAffordable passed
 * through.
 */
fun isEventAvailable(event: Event, checkAffordable : Boolean = true): Boolean {
    return if (event.condition == 0 || DebugFlagStore.autoWin) {
        true
    } else {
        val award = AwardHelper.getConditionAward(event)
        RewardManager.canAffordAward(award, checkAffordable)
    }
}
