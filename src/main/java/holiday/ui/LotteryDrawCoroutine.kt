/*
 * Finishes a draw after the spin by recording the slot, granting the award, exposing it to the UI
 * and finally clearing busyState.
 */
package holiday.ui

import app.holiday.HolidayLottery
import app.pool.RewardManager
import app.state2.UiStateHolder
import com.pelsalio.core.model.Award
import kotlinx.coroutines.delay

internal suspend fun LotteryDrawCoroutine(
    selectedIndex: Int,
    selectedAward: Award,
) {
    // 2100 ms is 100 ms longer than the 2000 ms spin tween in HolidayLotteryLayout.
    delay(2100) // 等待转盘动画结束
    HolidayLottery.recordDraw(selectedIndex)
    RewardManager.grantAward(selectedAward)
    UiStateHolder.bonusAward.value = selectedAward
    // Cleared last, so no new draw can start before this one is recorded and granted.
    HolidayLottery.busyState.value = false
}
