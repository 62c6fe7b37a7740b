package pvp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import screen.common.GameBackground

/**
 * Kotlin form of PvpSellScreenKt.java (decompiled Compose, left out of the build): the PvP shop.
 */
@Composable
fun PvpSellScreen() {
    GameBackground(
        imageRes = R.drawable.pvp_sell_bg,
        title = stringResource(R.string.pvp_shop),
        tint = ColorPalette.colorSlot03,
        content = PvpSellComposables.sellBackgroundComposable,
    )
}
