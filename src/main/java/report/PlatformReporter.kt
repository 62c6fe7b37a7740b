/*
 * Builds and sends a battle card statistics report. The ally and equipment id lists are cleaned
 * first. User, channel, server and version details are read from app singletons. The request is
 * then launched on the global coroutine scope without waiting for it.
 */
package report

import api.BattleCardStatsReq
import api.ServerApi
import app.codec.AppInfo
import app.version.Scheduler
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.launch

object PlatformReporter {
    /** 只保留正数 id，去重并排序 */
    fun normalizeIds(list: List<Int>): List<Int> =
        list.asSequence().filter { it > 0 }.distinct().sorted().toList()

    /** 抓取当前 App 的用户与平台信息，结合 allyMainIds / equipMainIds 上报。 */
    fun reportTeamData(
        isWin: Int,
        mode: Int,
        stage: Int,
        allyMainIds: List<Int>,
        equipMainIds: List<Int>
    )  {
        // For example, [3, 0, -2, 3, 1] normalizes to [1, 3].
        val allyIds = normalizeIds(allyMainIds)
        val equipIds = normalizeIds(equipMainIds)
        // The check runs after normalization, so a list holding only zero or negative ids counts
        // as empty and nothing is sent.
        if (allyIds.isEmpty() && equipIds.isEmpty()) return
        val userId=GameApp.instance.currentUserId
        // Without a non-blank user id there is no report, while a missing user name falls back to
        // an empty string.
        if(userId.isNullOrBlank()) return
        val userName=GameApp.instance.userName?:""
        val platform = GameApp.instance.resources.getString(R.string.platform_channel)
        val server = Scheduler.instance.currentValue()
        val version = AppInfo.getVersionCode()
        val req = BattleCardStatsReq(
            userId = userId,
            userName = userName,
            platformChannel = platform,
            serverId = server,
            versionCode = version,
            mode = mode,
            stage = stage,
            win = isWin,
            allyMainIds = allyIds,
            equipMainIds = equipIds
        )
        // runCatching swallows any exception from the request, and the caller returns before it
        // finishes.
        GameApp.globalScope.launch { runCatching {  ServerApi.reportBattleCardStats(req) } }
        return
    }
}
