/*
 * Supplies a composable button body that draws a chest image and, when any of three holiday
 * conditions holds, lays a small red badge over its top-right corner. The three conditions are
 * checked each time this lambda composes.
 */
package holiday.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.effect.MovableImage
import app.holiday.HolidayEventManager
import app.holiday.HolidayLottery
import app.holiday.SignInManager
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import screen.common.ButtonSize

object EffectButtonHolder {
    val effectButtonContent: @Composable BoxScope.() -> Unit = {
        val size = ButtonSize.LargePlus
        MovableImage(modifier = Modifier.size(size.getSize()), resId = R.drawable.chest_1101)
        if (SignInManager.hasClaimableSign() || HolidayLottery.isFlagUnset() || HolidayEventManager.hasUnopenedQuest()) {
            Image(
                painter = painterResource(id = R.drawable.red_icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(size.getSize() / 20)
                    .size(AppDimens.getDimen16())
            )
        }
    }

}
