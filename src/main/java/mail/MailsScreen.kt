/*
 * Shows the mail list screen: it starts with an empty list, fills it from MailRepository once, and
 * draws each mail inside a framed column that scrolls.
 */
package mail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.paddingHuge
import app.theme.paddingLarge
import app.theme.paddingMedium
import com.pelsalio.chuanqirensheng.R
import screen.common.GameBackground

@Composable
fun MailsScreen(){
    // The state list is kept across recompositions, so adding to it redraws the screen without
    // loading again.
    val mailList = remember { mutableStateListOf<EmailData>() }
    // Load the mails once when the screen is first shown
    LaunchedEffect(Unit) {
        // The list is empty on the first frame and fills in once addAll runs.
        mailList.addAll(MailRepository.fetchMails())
    }
    GameBackground(title = stringResource(R.string.mails)){
        // Modifier order matters here: the frame is painted over the full bounds before padding,
        // so the padding only insets the content that scrolls.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
                .paint(
                    painterResource(R.drawable.common_big_frame),
                    contentScale = ContentScale.FillBounds
                )
                .padding(horizontal = paddingMedium, vertical = paddingMedium)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.size(paddingHuge))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.align(Alignment.Start).padding(horizontal = paddingLarge)
            ) {
                // Each mail gets its own spacer after it, so an empty list draws nothing here.
                mailList.forEach { mail ->
                    SingleMail(mail)
                    Spacer(modifier = Modifier.size(paddingMedium))
                }
            }
            Spacer(modifier = Modifier.size(paddingMedium))
        }
    }
}
