/*
 * Shows the player's avatar and name in the top-left corner. A tap on them leads either to login
 * or to profile editing, depending on the current login state.
 */
package screen.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.login.AccountManager
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.UserImageView

@Composable
fun TopItemsLeft(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(start = AppDimens.dimen4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val url = GameApp.instance.getAvatarUrl(false)
        // A null user name falls back to the localized not-logged-in text, so the view always gets
        // a non-null label.
        val name = GameApp.instance.userName ?: stringResource(R.string.not_login)
        val loggedIn = GameApp.instance.isLoggedIn()
        UserImageView(
            modifier = Modifier.size(
                width = AppDimens.dimen198, height = AppDimens.dimen86
            ), image = url,
            name = name,
            onClick = { onLoginClick() },
            showSetting = loggedIn
        )
    }
}

/**
 * A tap while logged out starts GameApp's login with its stored activity. A tap while logged in
 * only sets the shared editing flag to true and does not log in again.
 */
fun onLoginClick() {
    val isLogin = GameApp.instance.isLoggedIn()
    if (!isLogin) {
        GameApp.instance.login(GameApp.instance.activity)
    } else {
        UiStateHolder.editing.value = true
    }
}
