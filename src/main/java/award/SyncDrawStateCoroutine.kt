/*
 * Parses the result's message text as a rank list and stores it in rankListState.
 */
package award

import api.CommonResult

internal suspend fun syncDrawState(result: CommonResult) {
    MelmeZoManager.rankListState.value = MelmeZoManager.parseRankList(result.messageText)
}
