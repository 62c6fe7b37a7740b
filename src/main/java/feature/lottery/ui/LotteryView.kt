/*
 * Draws a lottery wheel as a tilted, scaled background image with each turn-table slot placed on a
 * circle around the centre. Each slot shows the award at the same index and adds a marker image
 * when that index appears in gainedIndex. Slot positions come from the slot index alone, with a
 * fixed step of one eighth of a turn.
 */
package feature.lottery.ui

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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.codec.dpToPxInt
import app.theme.dimen120
import app.theme.dimen26
import app.theme.dimen3
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.TurnTable
import kotlin.math.cos
import kotlin.math.sin
import screen.common.ButtonSize

/**
 * Applied to both axes of the wheel background image, slightly enlarging it beyond the Box bounds.
 */
const val selectedScale = 1.09f

/**
 * 抽奖转盘
 *
 * @param modifier 修饰符
 * @param awards 抽奖项列表
 * @param turnTables 转盘项列表
 * @param gainedIndex 已获得的抽奖项列表
 */
@Composable
fun LotteryView(modifier: Modifier, awards: List<Award>, turnTables: List<TurnTable>, gainedIndex: List<Int>) {
    // Converted to pixels because graphicsLayer translations below are in pixels, not dp.
    val radius = dpToPxInt(dimen120)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // 转盘底图
        Image(
            modifier =
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Slots are also rotated by -45f below, so the background image and its
                        // award tiles share the same tilt.
                        rotationZ = -45f
                        scaleY = selectedScale
                        scaleX = selectedScale
                    },
            painter = painterResource(R.drawable.lottery_ui),
            contentDescription = null,
        )

        // 8个奖项 - 按圆形布局排列
        turnTables.forEachIndexed { index, turnTable ->
            // 计算角度：从顶部开始，顺时针排列
            // -90度让第一个在顶部 (12点位置)
            val angle = (2 * Math.PI * index) / 8 - Math.PI / 2
            // Example: index 0 gives angle -π/2, so offsetX 0 and offsetY -radius (top, since
            // screen y grows downward); index 2 gives angle 0, so offsetX radius and offsetY 0
            // (right). Index 8 would land on index 0's spot.
            val offsetX = cos(angle).toFloat() * radius
            val offsetY = radius * sin(angle).toFloat()
            Box(
                modifier =
                    Modifier
                        .graphicsLayer {
                            // Every slot is first laid out at the Box centre, then moved in the
                            // draw layer, so these offsets do not change layout size; dimen3
                            // nudges each slot right and down.
                            translationX = offsetX + dimen3.toPx()
                            translationY = offsetY + dimen3.toPx()
                            rotationZ = -45f
                        }
                        .scale(1.1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // Awards are matched to slots by position, so awards needs at least as many
                // entries as turnTables or this index throws.
                showAwardList(
                    award = awards[index],
                    clickables = defaultStyle.copy(itemSize = ButtonSize.MediumPlus, textColor = Color.White),
                )
                // A duplicated index in gainedIndex still draws only one marker, since contains
                // returns a single boolean.
                gainedIndex.contains(index).let {
                    if (it) {
                        // The marker sits at the slot's top-end corner, pushed down by half a
                        // Large button height.
                        Image(
                            modifier =
                                Modifier
                                    .padding(top = ButtonSize.Large.height / 2)
                                    .align(Alignment.TopEnd)
                                    .size(dimen26),
                            painter = painterResource(R.drawable.talent_learned),
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}
