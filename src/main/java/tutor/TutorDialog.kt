/*
 * Shows a tutorial dialog with one tab button per tutorial title and a scrollable body showing the
 * text of the selected tab. The caller's boolean state decides whether the dialog is drawn, and
 * dismissing sets that state back to false. The selected tab index lives in remembered int state.
 * Each button's click writes it through selectTab, and both the tab images and the body text read
 * it, so titles and texts must line up by index.
 */
package tutor

import app.playtext.TutorStrings
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import ui.dialog.PanelDialog
import ui.button.EffectButton
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TutorDialog(tutorDialog: MutableState<Boolean>) {
    // Remembered outside the visibility check, so the chosen tab persists across closing and
    // reopening while TutorDialog stays composed. It starts at 0, the first tab.
    val selectedTab = remember { mutableIntStateOf(0) }
if (tutorDialog.value) {
    PanelDialog(
        onDismiss = remember(tutorDialog) { { tutorDialog.dismiss() } },
        buttons = {
            FlowRow(
                horizontalArrangement = Arrangement.Start,
                overflow = FlowRowOverflow.Visible
            ) {
                // Each index produced here is later used to index getTutorTexts(), so that list
                // needs an entry for every title.
                TutorStrings.getTutorTitles().forEachIndexed { index, title ->
                    EffectButton(
                        onClick = remember(index) { { selectTab(selectedTab, index) } }
                    ) {
                        Box(
                            modifier = Modifier.size(AppDimens.getTabWidth(), AppDimens.getDimen36Alt3()),
                            contentAlignment = Alignment.Center
                        ) {
                            // Box stacks children in order, so this image fills the tab and the
                            // title text is drawn over it. With selectedTab at 2, only the third
                            // button gets common_tab1.
                            Image(
                                painter = painterResource(
                                    if (selectedTab.intValue == index) 
                                        R.drawable.common_tab1 
                                    else 
                                        R.drawable.common_tab2
                                ),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillBounds
                            )
                            Text(
                                text = title,
                                style = MaterialTheme.typography.h4
                            )
                        }
                    }
                }
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Reading intValue here makes the body recompose when the tab changes. Index 1
                // shows the second text.
                Text(
                    text = TutorStrings.getTutorTexts()[selectedTab.intValue],
                    modifier = Modifier
                        .padding(horizontal = AppDimens.getDimen8(), vertical = 0.dp)
                        .padding(top = AppDimens.getDimen6()),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3
                )
            }
        }
    )
}
}
/**
 * 关闭教程弹窗
 */
private fun MutableState<Boolean>.dismiss() {
    // On the next recomposition the visibility check fails and PanelDialog is no longer emitted.
    value = false
}

private fun selectTab(state: MutableIntState, index: Int) {
    // This write recomposes both readers: the tab images and the body text.
    state.intValue = index
}
