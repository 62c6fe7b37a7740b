/*
 * Shows each nonzero AdventureProps field (science, politics, military, religion, commerce) as an
 * award item with a role_prop label, an adv_prop drawable and a signed value. Each item also gets
 * an enabled check against the party's current values in PartyState.adventurePropsState, so the
 * field's value here is treated as a threshold.
 */
package app.ui.equip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.award.ui.AwardUIParam
import app.award.ui.showSingleAwardItem
import app.award.ui.defaultStyle
import app.logic.PartyState
import com.pelsalio.chuanqirensheng.R as AppResources
import com.pelsalio.core.model.property.AdventureProps

/**
 * Zero fields are skipped, and the items follow the fixed field order below.
 */
@Composable
fun AdventureProps.DropPropertyLine(style: AwardUIParam = defaultStyle) {
    // enabled is a lambda, so it reads adventurePropsState.value when it is invoked, not when the
    // item is built; with a science of 10, a party science of 12 gives true and 8 gives false.
    science.takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.role_prop1),
            AppResources.drawable.adv_prop1,
            (if (it > 0) "+" else "") + it.toString(),
            enabled = { PartyState.adventurePropsState.value.science >= it },
            clickables = style.copy()
        )
    }
    politics.takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.role_prop2),
            AppResources.drawable.adv_prop2,
            (if (it > 0) "+" else "") + it.toString(),
            enabled = { PartyState.adventurePropsState.value.politics >= it },
            clickables = style
        )
    }
    military.takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.role_prop3),
            AppResources.drawable.adv_prop3,
            (if (it > 0) "+" else "") + it.toString(),
            enabled = { PartyState.adventurePropsState.value.military >= it },
            clickables = style
        )
    }
    religion.takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.role_prop4),
            AppResources.drawable.adv_prop4,
            (if (it > 0) "+" else "") + it.toString(),
            enabled = { PartyState.adventurePropsState.value.religion >= it },
            clickables = style
        )
    }
    // commerce follows the same pattern: the threshold compares the party's commerce with this
    // value using >=.
    commerce.takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.role_prop5),
            AppResources.drawable.adv_prop5,
            (if (it > 0) "+" else "") + it.toString(),
            enabled = { PartyState.adventurePropsState.value.commerce >= it },
            clickables = style
        )
    }
}
