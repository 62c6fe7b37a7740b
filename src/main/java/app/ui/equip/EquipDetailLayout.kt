/*
 * Builds a scrollable equipment screen for a role: a wrapped row of the role's current property
 * values, then a heading over the worn slots and a heading over the bag contents. A single scroll
 * state is created here and shared by the content column and an overlaid scrollbar, so the two
 * stay in step.
 */
package app.ui.equip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import screen.common.VerticalScrollbar

/**
 * 装备详情
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EquipDetailLayout(
    youRole: Role
) {
    // Remembered so the scroll position survives recomposition; the same instance must reach both
    // the column and the scrollbar, or the bar would not track the content.
    val scrollState = rememberScrollState()
    // The Box lets the scrollbar sit over the column's right edge instead of taking layout width
    // from it.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Items wrap after three per row, and visible overflow keeps every item shown rather
            // than clipping extra rows.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen4),
                verticalArrangement = Arrangement.Center,
                maxItemsInEachRow = 3,
                overflow = FlowRowOverflow.Visible
            ) {
                youRole.getCurrentProperty().MainPropertyLine(Property(), false,
                    style = MaterialTheme.typography.h4)
            }
            Spacer(modifier = Modifier.size(AppDimens.dimen8))
            Text(
                text = stringResource(R.string.wear_equips),
                modifier = Modifier.align(Alignment.Start).padding(start = AppDimens.dimen30Alt2),
                color = Color.Black,
                style = MaterialTheme.typography.h2
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen8))
            EquipSlots()
            Spacer(modifier = Modifier.size(AppDimens.dimen8))
            Text(
                text = stringResource(R.string.bag_equips),
                modifier = Modifier.align(Alignment.Start).padding(start = AppDimens.dimen30Alt2),
                color = Color.Black,
                style = MaterialTheme.typography.h2
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen8))
            showTreasures()
        }
        // Declared after the column, so it draws on top; filling the Box height gives it the full
        // visible track.
        VerticalScrollbar(
            modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight().width(AppDimens.dimen16Alt2),
            scrollState = scrollState
        )
    }
}
