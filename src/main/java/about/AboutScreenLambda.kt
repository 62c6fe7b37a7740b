/*
 * Copies contact details to the clipboard and draws the about screen. The two top-level helpers
 * each put a fixed plain-text string on the system clipboard and publish a status message ending
 * with the localized "copied" word. drawContent lays out a top-aligned column: a heading, then two
 * tappable rows whose clicks call those helpers, then localized about-us and about-game text. The
 * link and address shown in the rows are separate literals from the ones copied, so each pair has
 * to be edited together.
 */
package about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import app.theme.bodyTextColor
import app.theme.defaultPadding
import app.theme.linkColor
import app.theme.titleColor

/**
 * 复制Discord链接到剪贴板，并给出提示
 */
fun copyDiscordLink(){
    // The clipboard service comes from the application singleton, so the helper needs no Context
    // argument and can be called straight from a click lambda.
    val clipboard = GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val dataStr = "https://community.example/invite"
    // setPrimaryClip replaces whatever the clipboard held before, and "text" is only the clip's
    // label, not its content.
    clipboard.setPrimaryClip(ClipData.newPlainText("text",dataStr))
    // The message is the label, the copied value and the localized copied word, joined by spaces.
    publishStatus("Discord Link：${dataStr} ${GameApp.instance.getWrapString(R.string.copied)}")

}

/**
 * 复制联系邮箱到剪贴板，并给出提示
 */
fun copyEmailAddress(){
    val clipboard = GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // This literal is copied, and the row in drawContent shows its own copy of the same address.
    val dataStr = "contact@mail.example"
    clipboard.setPrimaryClip(ClipData.newPlainText("text",dataStr))
    publishStatus("gmail：${dataStr} ${GameApp.instance.getWrapString(R.string.copied)}")
}

// ==================== 关于 ==================== //

/**
 * 关于页面的内容
 */
class AboutScreenLambda {
    @Composable
    fun BoxScope.drawContent() {
        // The column fills the whole box inside the default padding, and children stack from the
        // top-left unless one overrides its alignment.
        Column(
                modifier = Modifier.fillMaxSize().padding(defaultPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            Text(
                    text = stringResource(R.string.produce), style = MaterialTheme.typography.h3
            )
            // 联系信息
            Row(
                    modifier = Modifier.clickable {
                        copyDiscordLink()
                    }, // end modifier
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
            ) {
                Text(
                        text = "${stringResource(R.string.contact1)}(Discord)：", style = MaterialTheme . typography . h3
                )
                // This is only display text, and it must match the string in copyDiscordLink to
                // show what actually gets copied.
                Text(
                        text = "https://community.example/invite",
                        color = linkColor, // 字的颜色
                        textDecoration = TextDecoration . Underline,
                        style = MaterialTheme.typography.h3

                )
            }
            Row(
                    modifier = Modifier.clickable {
                        copyEmailAddress()
                    }, // end modifier
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
            ) {
                Text(
                        text = "${stringResource(R.string.contact1)}(email)：", style = MaterialTheme . typography . h3
                )

                Text(
                        text = "contact@mail.example",
                        color = linkColor, // 字的颜色
                        textDecoration = TextDecoration . Underline,
                        style = MaterialTheme.typography.h3
                )
            }

            Spacer(Modifier.size(defaultPadding))
            // trimIndent strips the common leading indentation from a multi-line resource string
            // before it is shown.
            Text(
                    text = stringResource(R.string.about_us).trimIndent(),
                    style = MaterialTheme.typography.h4
            )
            Spacer(Modifier.size(defaultPadding))

            // Modifier.align centers this title alone, overriding the column's Start alignment,
            // and wraps the app name in book-title brackets.
            Text(
                    text = "${stringResource(R.string.about)}《${stringResource(R.string.app_name)}》",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = titleColor,
                    style = MaterialTheme.typography.h3
            )
            Text(
                    text = stringResource(R.string.about_game).trimIndent(),
                    color = bodyTextColor,
                    style = MaterialTheme.typography.h4
            )
        }
    }
}
