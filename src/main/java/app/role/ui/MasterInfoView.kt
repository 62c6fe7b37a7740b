/*
 * Builds the top status strip: a framed row with the player's race portrait, level and experience
 * bar, and beside them the resource readout. MasterView derives the bar values from the shared
 * party title and experience state.
 */
package app.role.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.codec.getDrawableIdByName
import app.device.RaceInfo
import app.logic.PartyState
import app.theme.AppDimens
import app.ui.resource.currentResourcesPoint
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Title
import kotlin.ranges.coerceAtLeast
import screen.common.ButtonSize
import screen.common.CommonBar

/**
 * The frame stretches over the row's full bounds because paint comes before padding, so it also
 * draws behind the system bar inset that pushes the content down.
 */
@Composable
fun MasterInfoView(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.paint(
            painterResource(R.drawable.common_frame_long),
            contentScale = ContentScale.FillBounds
        )
            .padding(top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding())
            .padding(
                horizontal = AppDimens.getDimen14(),
                vertical = 0.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 头像和等级
        MasterView(Modifier)
        // 间距
        Spacer(Modifier.size(AppDimens.getDimen6()))
        // weight(1f) gives the resources all width left after the portrait column and spacer.
        currentResourcesPoint(Modifier.weight(1f))
    }
}

@Composable
fun MasterView(modifier: Modifier) {
    val title = PartyState.titleState.value
    val level = title.level
    val upExp = Title.getLevelExp(level)
    // A requirement of zero or less switches the bar to a full 1 of 1 with hidden text, and it
    // keeps the modulo below from running with that divisor.
    val canLevetUp = upExp <= 0
    // Total experience minus the pre-level amount, floored at zero, wrapped by the requirement:
    // 250 total, 200 before, 100 needed gives 50 of 100.
    val exp = if (canLevetUp) 1 else (
        (PartyState.expState.value - Title.getPreLevelExt(
            level
        )).coerceAtLeast(0)
    ) % upExp
    // Lifts the column by dimen10 only at draw time, so its layout space in the row is unchanged.
    Column(modifier.graphicsLayer {
        shiftUpByOffset(this)
    }, Arrangement.Top, Alignment.CenterHorizontally) {
        Box(contentAlignment = Alignment.Center) {
            // Size before padding draws the portrait dimen8 inside its square, and a 50 percent
            // corner radius clips it to a circle.
            Image(
                painterResource(getDrawableIdByName(RaceInfo.instance.racePic)),
                null,
                Modifier.size(AppDimens.getDimen90Alt()).padding(AppDimens.getDimen8())
                    .clip(RoundedCornerShape(50)),
                contentScale = ContentScale.FillHeight
            )
        }
        // The stored level is shown one higher, so level 0 reads as Lv1.
        Text(RaceInfo.instance.raceName + "Lv" + (level + 1), style = MaterialTheme.typography.h3)
        CommonBar(
            Modifier.size(ButtonSize.LargePlus.width, AppDimens.getDimen18()),
            exp,
            if (canLevetUp) 1 else upExp,
            textStyle = MaterialTheme.typography.body1,
            showText = !canLevetUp,
            textColor = Color.White,
        )
    }
}

/**
 * A negative Y translation, converted to pixels with the layer's density, moves content upward.
 */
private fun shiftUpByOffset(scope: GraphicsLayerScope) {
    scope.translationY = -with(scope) { AppDimens.dimen10.toPx() }
}
