package fortune

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import screen.common.GameBackground

/**
 * Route "out_hero": the Kotlin form of the decompiled OutHeroScreenKt.java (left out of the build).
 */
@Composable
fun OutHeroScreen() {
    GameBackground(title = stringResource(R.string.out_hero), content = OutHeroScreenSingletons.composableLambda)
}
