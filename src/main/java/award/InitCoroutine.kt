/*
 * Fetches the profile and then uploads that same result to the server as rank data.
 */
package award

import api.ServerApi

internal suspend fun initCoroutine() {
    val result = MelmeZoManager.fetchProfile()
    ServerApi.uploadMelmeZoRankData(result)
}
