/*
 * Lays out a row holding the current history coupon point readout and a list icon button, and the
 * button opens the navigation route named "draw".
 */
package feature.draw.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ui.button.EffectButton
import com.pelsalio.chuanqirensheng.R
import app.navigation.NavRoutes
import app.ui.resource.CurrentHistoryCouponPoint

@Composable
fun HistoryCouponItem(){
    Row (modifier= Modifier
        .fillMaxWidth(),horizontalArrangement= Arrangement.SpaceEvenly, verticalAlignment= Alignment.CenterVertically) {
        CurrentHistoryCouponPoint()
        Column(horizontalAlignment= Alignment.CenterHorizontally) {
            // EffectButton wraps a list icon whose content description is the history coupon
            // string, so screen readers announce it.
            EffectButton(onClick = { onHistoryClick() }){
                Icon(Icons.Default.List,stringResource(R.string.history_coupon))
            }
        }
    }
}
/**
 * Passes the fixed route name "draw" to NavRoutes.navigateTo, with no arguments.
 */
private fun onHistoryClick() {
    NavRoutes.navigateTo("draw")
}
