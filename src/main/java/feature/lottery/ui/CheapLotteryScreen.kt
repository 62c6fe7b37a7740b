package feature.lottery.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import screen.common.GameBackground

/** The cheap (key) lottery route; the Kotlin form of the decompiled CheapLotteryScreen.java. */
@Composable
fun CheapLotteryScreen() {
    GameBackground(title = stringResource(R.string.lottery_title1), content = CheapLotteryLambdas.backgroundContent)
}
