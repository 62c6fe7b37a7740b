/*
 * Shows a pop-up list of sort choices and writes the tapped one into a shared state. While show is
 * true, a full-screen dimmed Box closes the menu on any tap, and an animated scrolling column
 * shows one button per entry of filterList. The selected button is found by comparing filter.value
 * with each entry. Picking an entry leaves show unchanged, so the menu stays open.
 */
package app.filter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme.getCardWidth
import app.theme.getColorSlot04
import app.theme.getDimen2
import app.theme.getDimen32Alt2
import com.pelsalio.chuanqirensheng.R
import ui.button.EffectButton

@Composable
fun <T> OrderLayout(
    modifier: Modifier,
    show: MutableState<Boolean>,
    filter: MutableState<ItemOrder<T, Int>>,
    filterList: List<ItemOrder<T, Int>>,
) {
    // The scrim has no animation, so it disappears at once when show turns false while the menu
    // below is still animating out.
    if (show.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    // A tap on the scrim is the only thing here that hides the menu.
                    show.value = false
                }
                .background(getColorSlot04()),
        )
    }
    // The caller's modifier places only the menu; the scrim always fills its parent.
    AnimatedVisibility(visible = show.value, modifier = modifier) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty filterList gives an empty column, but the scrim still appears and still
            // closes the menu on tap.
            for (i in filterList.indices) {
                EffectButton(
                    onClick = {
                        filter.value = filterList[i]
                    },
                    maxIntervalMs = 200
                ) {
                    Box(
                        modifier = Modifier.padding(bottom = getDimen2()),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(
                                if (filter.value == filterList[i]) {
                                    R.drawable.common_button1
                                } else {
                                    R.drawable.common_button2
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(getCardWidth(), getDimen32Alt2()),
                            contentScale = ContentScale.FillBounds
                        )
                        Text(
                            text = filterList[i].displayName,
                            color = filterList[i].color,
                            style = MaterialTheme.typography.h3
                        )
                    }
                }
            }

        }
    }
}
