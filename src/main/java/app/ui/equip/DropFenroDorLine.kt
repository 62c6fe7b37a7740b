package app.ui.equip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.award.ui.AwardUiParam
import app.award.ui.DropPropertyElement
import app.award.ui.defaultStyle
import app.logic.PartyState
import com.pelsalio.chuanqirensheng.R as AppResources
import com.pelsalio.core.model.property.AdventureProps

/**
 * Emits one drop element per nonzero adventure property, always in the order science, politics,
 * military, religion, commerce. An all-zero set emits nothing.
 */
@Composable
fun AdventureProps.DropPropertyLine(style: AwardUiParam = defaultStyle) {
    // Only positive values get a "+" prefix, since negatives already carry "-" from toString. So 3
    // shows "+3" and -2 shows "-2".
    science.takeIf { it != 0 }?.let {
        // The condition lambda reads the party's current value each time it runs. It is met when
        // that value is at least the drop amount.
        DropPropertyElement(
            stringResource(AppResources.string.role_prop1),
            AppResources.drawable.adv_prop1,
            (if (it > 0) "+" else "") + it.toString(),
            condition = { PartyState.adventurePropsState.value.science >= it },
            style = style.copy()
        )
    }
    politics.takeIf { it != 0 }?.let {
        DropPropertyElement(
            stringResource(AppResources.string.role_prop2),
            AppResources.drawable.adv_prop2,
            (if (it > 0) "+" else "") + it.toString(),
            condition = { PartyState.adventurePropsState.value.politics >= it },
            style = style
        )
    }
    military.takeIf { it != 0 }?.let {
        DropPropertyElement(
            stringResource(AppResources.string.role_prop3),
            AppResources.drawable.adv_prop3,
            (if (it > 0) "+" else "") + it.toString(),
            condition = { PartyState.adventurePropsState.value.military >= it },
            style = style
        )
    }
    religion.takeIf { it != 0 }?.let {
        DropPropertyElement(
            stringResource(AppResources.string.role_prop4),
            AppResources.drawable.adv_prop4,
            (if (it > 0) "+" else "") + it.toString(),
            condition = { PartyState.adventurePropsState.value.religion >= it },
            style = style
        )
    }
    commerce.takeIf { it != 0 }?.let {
        DropPropertyElement(
            stringResource(AppResources.string.role_prop5),
            AppResources.drawable.adv_prop5,
            (if (it > 0) "+" else "") + it.toString(),
            condition = { PartyState.adventurePropsState.value.commerce >= it },
            style = style
        )
    }
}
