/*
 * Tracks whether the review prompt has been answered and persists that flag under "rsiks2" in
 * PrefsStore. `reviewState` starts false, so `loadReviewState` must run before `checkReviewPrompt`
 * or an earlier answer would be ignored. The prompt shows when the trigger is 25. Finishing sets
 * the flag, then either opens the main page or shows a toast, and hides the dialog.
 */
package app.review

import androidx.compose.runtime.mutableStateOf
import app.save.PrefsStore
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus

object ReviewManager {
    val reviewState = mutableStateOf(false)

    fun checkReviewPrompt(trigger: Int) {
        if (!reviewState.value && trigger == 25) {
            UiStateHolder.showReviewDialog.value = true
            PrefsStore.putBoolean("rsiks2", true)
        }
    }

    fun onReviewFinished(result: Int) {
        reviewState.value = true
        PrefsStore.putBoolean("rsiks2", true)
        // Only a result of exactly 5 opens the page; any other value, such as 4, shows the toast
        // instead.
        if (result == 5) {
            MainPageLauncher.openMainPage()
        } else {
            publishStatus(GameApp.instance.getWrapString(R.string.review_result_toast))
        }
        UiStateHolder.showReviewDialog.value = false
    }

    /** The star picker of the review prompt reports its pick here. */
    fun onStarsSelected(stars: Int) = onReviewFinished(stars)

    fun loadReviewState() {
        reviewState.value = PrefsStore.getBoolean("rsiks2")
    }
}
