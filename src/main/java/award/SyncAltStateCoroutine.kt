/*
 * Parses the result's message text as a rank list and stores it in specialRankState.
 */
package award

import api.CommonResult

internal suspend fun syncAltState(result: CommonResult) {
    MelmeZoManager.specialRankState.value = MelmeZoManager.parseRankList(result.messageText)
}
