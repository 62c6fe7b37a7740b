package app.ending2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.AppResources
import screen.common.GameBackground

/** The "ending" route: past lives, in the common background (replaces EndingScreenKt.java). */
@Composable
fun EndingScreen() {
    GameBackground(title = stringResource(AppResources.string.life_record), content = EndingComposables.contentLambda)
}
