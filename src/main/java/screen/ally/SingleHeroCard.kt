/*
 * Draws one ally as a large card without its name. When showSelectButton is true, it also draws a
 * select button beneath the card that passes the ally to allyManager.toggleSelect.
 */
package screen.ally

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.theme.AppDimens
import screen.common.CardSize
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Ally
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton

@Composable
fun SingleHeroCard(
    modifier: Modifier = Modifier,
    ally: Ally,
    showSelectButton: Boolean = false
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Box(
            // 卡片整体下移
            modifier = Modifier.graphicsLayer {
                // graphicsLayer moves only the drawn pixels, so the Column still measures the card
                // at its original spot and the shifted card can overlap the button below it.
                translationY = AppDimens.dimen12.toPx()
            },
            contentAlignment = Alignment.TopStart
        ) {
            SingleAllyView(
                ally,
                showName = false,
                nameColor = Color.White,
                size = ButtonSize.Huge,
                onAllyClick = {}
            )
        }

        // Without the button the column holds only the card, so SpaceBetween has nothing to
        // spread.
        if (showSelectButton) {
            GameButton(
                text = stringResource(R.string.do_select),
                color = Color.White,
                size = ButtonSize.MediumMinus,
                buttonColor = ButtonColor.Blue,
                onClick = {
                    SharedHolder.instance.allyManager.toggleSelect(ally)
                }
            )
        }
    }
}
