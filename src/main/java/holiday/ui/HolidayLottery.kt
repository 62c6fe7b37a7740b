/*
 * Draws a lottery wheel: a rotated, enlarged background image with one award slot per turn table
 * entry placed on a circle over it. Slots listed in gainedIndex also get a marker image. Slot
 * positions come from simple trigonometry in pixels and are applied as graphics-layer
 * translations. So every slot is laid out at the centre of the Box and is only moved when drawn.
 * The two helper functions set rotation, scale and translation on the GraphicsLayerScope they
 * receive, and are called from inside graphicsLayer blocks.
 */
package holiday.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.codec.dpToPxInt
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.TurnTable
import screen.common.ButtonSize
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

const val selectedScale = 1.09f

@Composable
fun HolidayLotteryView(
    modifier: Modifier,
    awards: List<Award>,
    turnTables: List<TurnTable>,
    gainedIndex: List<Int>
) {
    // The radius is kept in pixels because the graphics-layer translations below take pixel
    // values.
    val turnTableRadius = dpToPxInt(AppDimens.dimen_120).toFloat()
    Box(modifier, contentAlignment = Alignment.Center) {
        Image(
            painterResource(R.drawable.holiday_lottery_ui), null, Modifier.fillMaxSize().graphicsLayer {
                applyHighlightLayer(this)
            }
        )

        // Eight slots laid out on a circle, starting at the top
        turnTables.forEachIndexed { i, item ->
            val rad = i * 2 * PI / 8 - PI / 2
            // Angles step by 45 degrees from minus 90. Index 0 gives cos 0 and sin −1, an offset
            // of (0, −r) at the top; index 2 gives (r, 0) on the right. Indices past 7 reuse the
            // same positions.
            val offsetX = cos(rad).toFloat() * turnTableRadius
            val offsetY = turnTableRadius * sin(rad).toFloat()
            // Layer translation moves only the drawing, not the layout, so each slot is measured
            // at the centre and shifted afterwards.
            Box(
                Modifier.graphicsLayer {
                    applyOffsetLayer(offsetX, offsetY, this)
                }.scale(1.1f), contentAlignment = Alignment.TopStart
            ) {
                // awards is read by turn table position, so it must hold at least as many entries
                // as turnTables or this indexing throws.
                showAwardList(
                    award = awards[i],
                    clickables = defaultStyle.copy(
                        itemSize = ButtonSize.MediumPlus,
                        textColor = Color.Black
                    )
                )
                // Membership is checked with a linear scan of gainedIndex; a repeated index has no
                // further effect.
                if (gainedIndex.contains(i)) {
                    Image(
                        painterResource(AppResources.drawable.common_choose),
                        null,
                        Modifier.padding(top = ButtonSize.Large.height / 2).align(Alignment.TopEnd)
                            .size(AppDimens.dimen_26)
                    )

                }
            }
        }
    }
}

fun applyHighlightLayer(graphicsLayerScope: GraphicsLayerScope) {
    // This is the same −45 degree rotation as applyOffsetLayer gives each slot, plus a scale of
    // selectedScale on both axes about the layer's default centre pivot.
    graphicsLayerScope.rotationZ = -45f
    graphicsLayerScope.scaleX = selectedScale
    graphicsLayerScope.scaleY = selectedScale
}

fun applyOffsetLayer(offsetX: Float, offsetY: Float, graphicsLayerScope: GraphicsLayerScope) {
    // Translation values are in pixels, matching the pixel radius computed in HolidayLotteryView.
    graphicsLayerScope.translationX = offsetX
    graphicsLayerScope.translationY = offsetY
    graphicsLayerScope.rotationZ = -45f
}
