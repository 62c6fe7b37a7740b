/*
 * Shows a list of toggleable filter buttons over a tappable backdrop, driven by the caller's show
 * flag. The caller owns both states: show decides visibility and is set to false by a tap on the
 * backdrop, while filter holds the chosen entries from filterList and is edited in place. Each
 * button click runs selectHandler, which updates filter. Because filter is snapshot state read
 * during composition, the buttons then redraw with their selected image.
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import app.theme.buttonWidth
import app.theme.dimen2
import app.theme.dimen32R
import com.pelsalio.chuanqirensheng.R
import ui.button.EffectButton

@Composable
fun <T> FilterLayout(
    modifier: Modifier,
    show: MutableState<Boolean>,
    filter: SnapshotStateList<ItemFilter<T>>,
    filterList: List<ItemFilter<T>>
) {
    fun dismiss() {
        show.value = false
    }

    // Two filters conflict when their requiredItemSize collections share any element; for example,
    // [1, 2] and [2, 3] share 2. A filter with an empty collection conflicts with none, so it can
    // stay selected alongside any other.
    fun hasOverlap(index: Int, it: ItemFilter<T>): Boolean {
        return filterList[index].requiredItemSize.intersect(it.requiredItemSize.toSet())
            .isNotEmpty()
    }

    // Toggles a filter; selecting one drops the selected filters that share an exclude type with it.
    fun selectHandler(index: Int) {
        // Membership goes by equals on the entries, so equal entries count as the same selection.
        if (filter.contains(filterList[index])) {
            filter.remove(filterList[index])
        } else {
            filter.removeAll { hasOverlap(index, it) }
            filter.add(filterList[index])
        }
    }

    // Emitted before the animated panel, so in a stacking parent it lies under the buttons. It
    // appears and vanishes at once, without the panel's animation.
    if (show.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { dismiss() }
                .background(ColorPalette.colorSlot04)
        )
    }

    AnimatedVisibility(show.value, modifier) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Iterating by index gives selectHandler the position it uses to look up the filter.
            repeat(filterList.size) {
                val selected = filter.contains(filterList[it])
                EffectButton(onClick = { selectHandler(it) }, maxIntervalMs = 200) {
                    Box(
                        modifier = Modifier.padding(bottom = dimen2),
                        contentAlignment = Alignment.Center
                    ) {
                        // The background switches with the selection state and is stretched by
                        // FillBounds to the fixed button size. The name is centered on top in the
                        // filter's own color.
                        Image(
                            painter = painterResource(
                                if (selected) {
                                    R.drawable.common_button1
                                } else {
                                    R.drawable.common_button2
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(buttonWidth, dimen32R),
                            contentScale = ContentScale.FillBounds
                        )

                        Text(
                            text = filterList[it].displayName,
                            color = filterList[it].color,
                            style = MaterialTheme.typography.h3
                        )
                    }
                }
            }
        }
    }
}
