/*
 * Shows the detail screen for whichever event EventManager.currentEvent holds, stacking a tinted
 * full-screen background, a column with an optional header above the event layout, and an optional
 * title overlay. EventUtils.isFullPlay decides whether the header or the title appears, so the two
 * never show together. With no current event, only the background is drawn.
 */
package screen.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.codec.getDrawableIdByName
import app.debug.EventDebugButton
import app.role.ui.MasterInfoView
import app.theme.AppDimens
import app.theme.ColorPalette
import event.EventManager
import event.EventUtils
import screen.common.IconSize
import screen.common.TextLabel2

@Composable
fun EventDetailScreen() {
    val eventManager = EventManager
    // Children draw in order: background image, then content column, then title on top. A null
    // event or null bgPic falls back to the drawable name "0". The SrcAtop tint paints colorSlot02
    // only over the image's non-transparent pixels.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(ColorPalette.colorSlot03)
    ) {
        //底图
        Image(
            painter = painterResource(id = getDrawableIdByName(eventManager.currentEvent.value?.bgPic?.takeIf { it != "0" } ?: "0")),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(
                color = ColorPalette.colorSlot02,
                blendMode = BlendMode.SrcAtop
            )
        )
        //内容
        Column(modifier = Modifier.fillMaxSize()) {
            //主角信息
            if (eventManager.currentEvent.value?.let { !EventUtils.isFullPlay(it) } == true) {
                // The header appears only for an event that is not full play; "== true" makes a
                // null event count as false. The inner Box places the debug button over the
                // header's bottom-end corner.
                Box{
                    MasterInfoView(modifier = Modifier
                        .fillMaxWidth()
                        .height(AppDimens.dimen160)
                    )
                    EventDebugButton(modifier = Modifier.align(Alignment.BottomEnd).padding(top = AppDimens.dimen36Alt2))
                }
            }

            //事件
            eventManager.currentEvent.value?.let {
                EventLayout(it){
                    // weight(1f) asks for the column height left after the header.
                    EventDetailLayout(modifier = Modifier.fillMaxWidth().weight(1f), event = it)
                }
            }
        }

        //名称
        if (eventManager.currentEvent.value?.let { EventUtils.isFullPlay(it) } == true) {
            // Title appears only in full play, where the header is hidden. Top padding equals the
            // system bar inset, and a null name shows empty text.
            TextLabel2(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()),
                entry = IconSize.Huge,
                text = eventManager.currentEvent.value?.name ?: "")
        }
    }
}
