/*
 * Shows a dialog holding a panel whose body changes with a row of tabs below it, followed by a row
 * of extra controls. The selected tab lives in one MutableIntState: the tab buttons write it, and
 * both the panel content and the extra row read it. A caller can pass its own state to preselect
 * or observe the tab.
 */
package ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.theme.dimen12
import app.theme.dimen16Alt2
import app.theme.dimen4
import app.theme.dimen41
import app.theme.w80Alt2
import screen.common.PanelLayout
import screen.common.PanelSize
import screen.common.showTag
import ui.button.EffectButton

@Composable
fun PanelSheetDialog(
    onClose: () -> Unit = noOp,
    titles: List<String>,
    flags: List<Boolean> = listOf(false, false, false, false, false, false),
    selectedIndex: MutableIntState = remember { mutableIntStateOf(0) },
    rowContent: @Composable RowScope.(Int) -> Unit = {},
    content: @Composable BoxScope.(Int) -> Unit,
) {
    // The same onClose goes to the dialog and to the panel's close button, so both ways of closing
    // call one callback.
    EmptyDialog(onClose) {
        val panelSize = PanelSize.Normal
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Reading intValue here makes the panel body recompose whenever a tab changes the
            // index.
            PanelLayout(
                size = panelSize,
                showCloseButton = true,
                onClose = onClose,
                content = {
                    this@PanelLayout.content(selectedIndex.intValue)
                }
            )
            val modifier1 = Modifier.width(panelSize.width).padding(
                horizontal = dimen12
            )
            // Lift the tab row so it overlaps the panel's bottom edge
            val modifier2 = modifier1.graphicsLayer {
                // A graphics-layer translation moves only the drawing, not the layout, so the
                // spacer below is still placed from the row's unshifted position.
                translationY = -dimen12.toPx()
            }
            val spacing = dimen4
            // With five or more titles the tabs spread evenly across the row. With fewer (say
            // three) they sit packed together with a dimen4 gap between them.
            Row(
                modifier = modifier2,
                horizontalArrangement = if (titles.size >= 5)
                    Arrangement.SpaceEvenly else Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.Top,
            ) {
                // flags is read at each title's index, so it needs at least titles.size entries;
                // the default list has six.
                titles.forEachIndexed { index, title ->
                    EffectButton(
                        onClick = remember(selectedIndex, index) {
                            {
                                // The lambda is remembered per state object and index, so each tab
                                // keeps the same callback across recompositions.
                                selectedIndex.intValue = index
                            }
                        },
                    ) {
                        showTag(
                            modifier = Modifier.size(w80Alt2, dimen41),
                            title = title,
                            selected = index == selectedIndex.intValue,
                            showBadge = flags[index],
                        )
                    }
                }
            }
            Spacer(Modifier.size(dimen16Alt2))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The extra row receives the same index, so its controls can follow the chosen
                // tab.
                rowContent(selectedIndex.intValue)
            }
        }
    }
}
