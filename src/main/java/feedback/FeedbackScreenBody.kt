/*
 * Draws a scrollable feedback form on a framed background and sends the typed text to the server.
 * Typed text passes through updateFeedbackText, which caps it at 300 characters, into a remembered
 * state. That state also drives the character counter and whether the send button is enabled.
 * Pressing the button calls submitFeedback, which launches a coroutine on the main dispatcher,
 * makes the request on the IO dispatcher and reports the result through publishStatus. Tapping a
 * contact row copies that contact to the clipboard and publishes a confirmation.
 */
package feedback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.feedback.FeedbackReq
import app.theme.AppDimens
import api.ServerApi
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import screen.common.DecorateTextField
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FeedbackScreenBody {
    /**
     * Truncates rather than rejects, so pasting 350 characters keeps the first 300 and the counter
     * below reads 300 / 300.
     */
    private fun updateFeedbackText(feedbackText: MutableState<String>, text: String) {
        feedbackText.value = text.take(300)
    }

    @Composable
    fun BoxScope.Content() {
        Column(Modifier.fillMaxSize().paint(painterResource(R.drawable.common_big_frame), contentScale = ContentScale.FillBounds).padding(horizontal = AppDimens.dimen10, vertical = AppDimens.dimen10).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.size(AppDimens.dimen36Alt2))
            // Held with remember, so the draft survives recomposition but is reset to empty
            // whenever Content leaves and re-enters composition; submitFeedback gets this same
            // state object so it can clear it.
            val feedbackText = remember { mutableStateOf("") }
            Spacer(Modifier.size(AppDimens.dimen19))
            Column(Modifier.align(Alignment.Start).padding(horizontal = AppDimens.dimen26), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                DecorateTextField(Modifier.fillMaxWidth().height(AppDimens.dimen200), feedbackText.value, backgroundResId = R.drawable.common_input_large) { updateFeedbackText(feedbackText, it) }
                Spacer(Modifier.size(AppDimens.dimen2))
                Text(text = "${feedbackText.value.length} / 300", modifier = Modifier.align(Alignment.End).padding(end = AppDimens.dimen10), style = MaterialTheme.typography.h3)
                Spacer(Modifier.size(AppDimens.dimen10))
                // Disabled while the draft is empty; submitFeedback still rechecks emptiness
                // itself, reading the state at the moment it is called.
                GameButton(modifier = Modifier.align(Alignment.CenterHorizontally), text = stringResource(R.string.feed_back), color = Color.White, size = ButtonSize.Medium, enabled = feedbackText.value.isNotEmpty(), maxIntervalMs = 1000, buttonColor = ButtonColor.Blue) {
                    submitFeedback(feedbackText)
                }
                Spacer(Modifier.size(AppDimens.dimen10))
                Text(text = stringResource(R.string.contact1), style = MaterialTheme.typography.h3)
                Row(modifier = Modifier.clickable { copyEmailAddress() }, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    Text(text = "email：", style = MaterialTheme.typography.h3)
                    Text(text = "support@mail.example", style = MaterialTheme.typography.h3)
                }
                // The has_google_service boolean resource picks which second contact row is shown;
                // each row copies its own value when tapped.
                if (GameApp.instance.resources.getBoolean(R.bool.has_google_service)) {
                    Row(modifier = Modifier.clickable { copyQqEmailAddress() }, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        Text(text = "email：", style = MaterialTheme.typography.h3)
                        Text(text = "feedback@mail.example", style = MaterialTheme.typography.h3)
                    }
                } else {
                    Row(modifier = Modifier.clickable { copyWechatId() }, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        Text(text = "微信: ", style = MaterialTheme.typography.h3)
                        Text(text = "T00000000000", style = MaterialTheme.typography.h3)
                    }
                }
                Spacer(Modifier.size(AppDimens.dimen10))
            }
            Spacer(Modifier.size(AppDimens.dimen10))
        }
    }

    /**
     * Each copy helper writes its literal to the system clipboard under the label "text", then
     * publishes that value followed by the localized copied string; the clipboard service is
     * looked up from the current activity on every tap.
     */
    private fun copyWechatId() {
        val clipboard = GameApp.instance.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "T00000000000"))
        publishStatus("微信: T00000000000" + GameApp.instance.getWrapString(R.string.copied))
    }

    private fun copyEmailAddress() {
        val clipboard = GameApp.instance.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "support@mail.example"))
        publishStatus("gmail：support@mail.example " + GameApp.instance.getWrapString(R.string.copied))
    }

    private fun copyQqEmailAddress() {
        val clipboard = GameApp.instance.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "feedback@mail.example"))
        publishStatus("email：feedback@mail.example " + GameApp.instance.getWrapString(R.string.copied))
    }

    /**
     * Does nothing for an empty draft; otherwise the attempt runs in GameApp.globalScope rather
     * than a scope tied to this composition.
     */
    private fun submitFeedback(feedbackText: MutableState<String>) {
        if (feedbackText.value.isNotEmpty()) {
            GameApp.globalScope.launch(Dispatchers.Main) {
                // Allow at most four submissions
                if (++feedbackState.value < 5) {
                    // feedbackState is incremented before the request, so failed attempts also use
                    // up the limit.
                    try {
                        // Read on the main thread before switching dispatchers, so the text sent
                        // is the draft as it was at that moment.
                        val content = feedbackText.value
                        // A missing user id or name is sent as the literal "none" rather than
                        // null.
                        val userId = GameApp.instance.currentUserId ?: "none"
                        val userName = GameApp.instance.userName ?: "none"
                        // Only the server call runs on the IO dispatcher; execution then returns
                        // to Main, where publishStatus and the state write happen.
                        withContext(Dispatchers.IO) {
                            ServerApi.addFeedback(FeedbackReq(userId, userName, content))
                        }
                        publishStatus(GameApp.instance.getWrapString(R.string.feed_back_ok))
                        // Cleared only after a successful call, which also disables the button; an
                        // exception skips this line and keeps the draft for another attempt.
                        feedbackText.value = ""
                    } catch (e: Exception) {
                        publishStatus(GameApp.instance.getWrapString(R.string.network_error))
                    }
                } else {
                    // Reached once the count reaches 5; nothing is sent, and the same
                    // network_error string as a failed request is shown.
                    publishStatus(GameApp.instance.getWrapString(R.string.network_error))
                }
            }
        }
    }
}
