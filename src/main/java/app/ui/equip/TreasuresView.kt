/*
 * Lays out the party's non-replaceable equipment as a wrapping grid of same-width cards inside a
 * horizontally centered column. The list is read from PartyState and filtered again on every
 * recomposition, keeping the order that PartyState returns. When nothing passes the filter, one
 * left-aligned empty-state text takes the grid's place.
 */
package app.ui.equip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.logic.PartyState
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Equipment
import screen.common.ButtonSize
import screen.skill.SingleEquipView

/**
 * The opt-in is required because FlowRow and FlowRowOverflow are marked ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showTreasures() {
    // The same size sets both the slot width and the card's buttonSize, so each card fills its
    // slot exactly.
    val cardSize: ButtonSize = ButtonSize.Large
    // Treasures are the equipment pieces that cannot be swapped out
    val equipList = PartyState.getEquipmentList().filter { item: Equipment -> !item.isEquipReplaceable() }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty check decides between the placeholder text and the grid, so the grid is never
        // built with no items.
        if (equipList.isEmpty()) {
            Text(
                text = stringResource(id = R.string.empty_dialog),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = DesignTokens.AppDimens.getDimen30Alt2()),
                color = Color.Black,
                style = MaterialTheme.typography.h3
            )
        }else{
            // At most four cards go in each row, so nine items give rows of 4, 4 and 1. Visible
            // overflow keeps every row instead of cutting off extra rows, and gaps between cards
            // use the same spacing in both directions.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(DesignTokens.AppDimens.getDimen4()),
                verticalArrangement = Arrangement.spacedBy(DesignTokens.AppDimens.getDimen4()),
                maxItemsInEachRow = 4,
                overflow = FlowRowOverflow.Visible
            ) {
                // A fixed-width Box around each card keeps every grid slot the same width, so the
                // columns line up whatever the card's content width.
                equipList.forEach { item: Equipment ->
                    Box(
                        modifier = Modifier.width(cardSize.width),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                contentAlignment = androidx.compose.ui.Alignment.Center
                            ) {
                                SingleEquipView(
                                    item,
                                    true,
                                    color = Color.Black,
                                    buttonSize = cardSize
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
