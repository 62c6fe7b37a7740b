/*
 * Fetches a season's rank from the server for the platform channel string read from the app
 * resources.
 */
package award

import api.CommonResult
import api.ServerApi
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp

internal suspend fun fetchChannelRank(season: Int): CommonResult {
    val channel = GameApp.instance.resources.getString(AppResources.string.platform_channel)
    return ServerApi.fetchMelmeZoRank(channel, season)
}
