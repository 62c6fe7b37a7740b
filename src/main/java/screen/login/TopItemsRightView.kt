package screen.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import holiday.ui.HolidayIcon
import language.LanguageManager

/**
 * Top-right of the main menu (Kotlin form of the decompiled TopItemsRightKt.java): the language
 * selector when the build has Google services, then the holiday icon.
 */
@Composable
fun TopItemsRight() {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            if (GameApp.instance.resources.getBoolean(R.bool.has_google_service)) {
                LanguageManager.LanguageSelectorView()
            }
        }
        HolidayIcon()
    }
}
