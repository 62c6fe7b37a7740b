package fortune

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import screen.common.GameBackground

/**
 * Route "out_ally": the Kotlin form of the decompiled OutAllyScreenKt.java (left out of the build).
 */
@Composable
fun OutAllyScreen() {
    GameBackground(title = stringResource(R.string.out_ally), content = OutAllyScreenSingletons.backgroundContent)
}
