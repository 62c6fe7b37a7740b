/*
 * Shows the feedback screen on the game background, titled from the feed_back string, with content
 * from FeedbackComposables; feedbackState is top-level integer state starting at 0.
 */
package feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import screen.common.GameBackground

val feedbackState = mutableStateOf(0)
@Composable
fun FeedBackScreen() {
    GameBackground(
        title = stringResource(R.string.feed_back),
        content = FeedbackComposables.contentLambda
    )
}
