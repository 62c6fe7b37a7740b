/*
 * Draws one tappable buff icon: a frame picked by the buff's good or bad flag, with the buff's
 * skill icon stacked on top of it and a small gap below. The whole column sits inside an
 * EffectButton, so tapping the icon or the gap hands the same Buff object back through the
 * callback, and the caller decides what happens next.
 */
package app.battle2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.codec.getDrawableIdByName
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Buff
import ui.button.EffectButton

@Composable
fun OneBuffGrid(buff: Buff, callback: (Buff) -> Unit) {
    // Frame and icon share this one size; the icon's padding insets it inside the same box, so a
    // rim of the frame stays visible around it.
    val buffSize = DesignTokens.AppDimens.getDimen16Alt()

    EffectButton(
        onClick = {
            callback(buff)
        },
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Children of a Box are drawn in order, so the frame is painted first and the icon is
            // painted over it.
            Box(contentAlignment = Alignment.TopStart) {
                // Frame depends on whether the buff is positive or negative
                Image(
                    painter = painterResource(
                        if (buff.isGood) {
                            R.drawable.battle_buff_frame
                        } else {
                            R.drawable.battle_debuff_frame
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(buffSize),
                    contentScale = ContentScale.FillBounds
                )
                // A buff with no skill falls back to an empty name for the drawable lookup, and it
                // gets no content description.
                Image(
                    painter = painterResource(getDrawableIdByName(buff.skill?.icon ?: "")),
                    contentDescription = buff.skill?.name,
                    modifier = Modifier
                        .size(buffSize)
                        .padding(DesignTokens.AppDimens.getDimen1()),
                    contentScale = ContentScale.FillBounds
                )
            }
            // This gap is inside the button's content, so it is part of the tappable area.
            Spacer(modifier = Modifier.size(DesignTokens.AppDimens.getDimen2()))
        }
    }
    return
}
