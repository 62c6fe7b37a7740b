package about

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import screen.common.GameBackground

/** Kotlin form of AboutScreen.java (decompiled Compose, left out of the build): the about page. */
@Composable
fun showAboutScreen() {
    GameBackground(title = stringResource(R.string.about), content = AboutSingletons.contentLambda)
}
