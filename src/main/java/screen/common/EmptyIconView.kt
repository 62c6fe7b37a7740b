/*
 * Draws a tappable empty slot: a frame image inside EffectButton, then an optional plus icon, with
 * taps passed on to the caller's callback. The button size comes from ButtonSize.iconSize().
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.pelsalio.chuanqirensheng.AppResources

import ui.button.EffectButton

@Composable
fun showEmptyIcon(
    modifier: Modifier = Modifier,
    iconRes: Int = com.pelsalio.chuanqirensheng.R.drawable.item_frame_new,
    size: ButtonSize = ButtonSize.LargePlus,
    showPlus: Boolean = true,
    callback: () -> Unit
) {
    EffectButton(
        modifier = modifier,
        onClick = { callback() },
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(size.iconSize())
        )
        if (showPlus) {
            // The plus is half the frame size. For example, an iconSize() of 40dp gives a 20dp
            // plus. It holds the only content description, so with showPlus false the button has
            // no accessible label.
            Image(
                painter = painterResource(AppResources.drawable.common_plus),
                contentDescription = stringResource(AppResources.string.empty_slot),
                modifier = Modifier.size(size.iconSize() / 2)
            )
        }

    }
}
