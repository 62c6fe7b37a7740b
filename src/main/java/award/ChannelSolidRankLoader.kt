package award

import api.CommonResult
import api.ServerApi
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp

internal suspend fun fetchChannelSolidRank(season: Int): CommonResult {
    // Uses the same channel lookup as fetchChannelRank but queries the solid rank endpoint.
    val channel = GameApp.instance.resources.getString(AppResources.string.platform_channel)
    return ServerApi.fetchMelmeZoSolidRank(channel, season)
}
