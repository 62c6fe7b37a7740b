/*
 * Recomputes the time left until midnight every 500 ms. Once one second or less remains, it waits
 * a second and then bumps the counter that reloads the quest list.
 */
package pvp.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.codec.TimeUtils
import kotlinx.coroutines.delay

/**
 * 任务刷新定时器
 * 每 500ms 刷新剩余时间，留1秒缓冲后自动重载任务列表
 */
object QuestRefreshTimer {

    suspend fun runTimer(
        remainingMillis: MutableState<Long>,
        refreshCounter: MutableIntState
    ) {
        TimeUtils.syncNetTime()
        // If time is still invalid after syncing, the loop never starts and the countdown keeps
        // its last value.
        if (!TimeUtils.isTimeValid()) return
        while (true) {
            remainingMillis.value = TimeUtils.getMillisUntilMidnight(TimeUtils.getServerTimeMillis())
            if (remainingMillis.value <= 1000) {
                delay(1000)
                refreshCounter.intValue++
            }
            delay(500)
        }
    }
}
