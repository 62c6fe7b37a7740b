/*
 * Shows each nonzero battle stat of a Property as an award item. Each item gets a label made of
 * the "master" string plus the stat name, a drawable and a signed value. Stats are checked in a
 * fixed order: attack, the five defenses, hp, the three real rates, then speed. A zero stat is
 * skipped, so the items keep this order with gaps. Whole-number stats print through toString and
 * the rate stats through percentValueToDotWithNoDigits.
 */
package app.ui.equip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.award.ui.AwardUIParam
import app.award.ui.showSingleAwardItem
import app.award.ui.defaultStyle
import com.pelsalio.chuanqirensheng.R as AppResources
import com.pelsalio.core.R as ResourceIds
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.util.percentValueToDotWithNoDigits

/**
 * Extension on Property, so attack, defenses, hp and the rates are read from the receiver on every
 * composition; style defaults to defaultStyle.
 */
@Composable
fun Property.DropBattlePropertyLine(style: AwardUIParam = defaultStyle) {
    // takeIf turns a zero into null, so no item is shown; the "+" is added only for positive
    // values, while negatives keep the minus from toString, e.g. 5 gives "+5" and -3 gives "-3".
    attack.takeIf { it != 0 }?.let {
        // This first item is passed style.copy(), while every later item in this function is
        // passed the style instance itself.
        showSingleAwardItem(
            stringResource(AppResources.string.master) + stringResource(ResourceIds.string.attack),
            AppResources.drawable.battle_attribute_1,
            (if (it > 0) "+" else "") + it.toString(),
            clickables = style.copy(),
        )
    }
    // defenses is read by index 0 to 4, paired with DamageType1 to DamageType5 and drawables
    // battle_attribute_2 to battle_attribute_6, so it must hold at least five entries; the label
    // uses the type's defenseName instead of a string resource.
    defenses[0].takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.master) + DamageType.DamageType1.defenseName,
            AppResources.drawable.battle_attribute_2,
            (if (it > 0) "+" else "") + it.toString(),
            clickables = style,
        )
    }
    defenses[1].takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.master) + DamageType.DamageType2.defenseName,
            AppResources.drawable.battle_attribute_3,
            (if (it > 0) "+" else "") + it.toString(),
            clickables = style,
        )
    }
    defenses[2].takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.master) + DamageType.DamageType3.defenseName,
            AppResources.drawable.battle_attribute_4,
            (if (it > 0) "+" else "") + it.toString(),
            clickables = style,
        )
    }
    defenses[3].takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.master) + DamageType.DamageType4.defenseName,
            AppResources.drawable.battle_attribute_5,
            (if (it > 0) "+" else "") + it.toString(),
            clickables = style,
        )
    }
    defenses[4].takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.master) + DamageType.DamageType5.defenseName,
            AppResources.drawable.battle_attribute_6,
            (if (it > 0) "+" else "") + it.toString(),
            clickables = style,
        )
    }
    // hp follows the defenses and uses the same whole-number sign and format rule as attack.
    hp.takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.master) + stringResource(ResourceIds.string.hp),
            AppResources.drawable.battle_attribute_7,
            (if (it > 0) "+" else "") + it.toString(),
            clickables = style,
        )
    }
    // The three real rates are Doubles compared exactly with 0.0, so any nonzero value, however
    // small, still shows an item; the sign test uses > 0.0 before formatting.
    realFatalRate.takeIf { it != 0.0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.master) + stringResource(ResourceIds.string.fatal_rate),
            AppResources.drawable.battle_attribute_8,
            (if (it > 0.0) "+" else "") + it.percentValueToDotWithNoDigits(),
            clickables = style,
        )
    }
    realFatalDamage.takeIf { it != 0.0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.master) + stringResource(ResourceIds.string.fatal_damage),
            AppResources.drawable.battle_attribute_9,
            (if (it > 0.0) "+" else "") + it.percentValueToDotWithNoDigits(),
            clickables = style,
        )
    }
    realDodgeRate.takeIf { it != 0.0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.master) + stringResource(ResourceIds.string.dodge),
            AppResources.drawable.battle_attribute_10,
            (if (it > 0.0) "+" else "") + it.percentValueToDotWithNoDigits(),
            clickables = style,
        )
    }
    // speed is the last stat and uses the whole-number format again.
    speed.takeIf { it != 0 }?.let {
        showSingleAwardItem(
            stringResource(AppResources.string.master) + stringResource(ResourceIds.string.speed),
            AppResources.drawable.battle_attribute_11,
            (if (it > 0) "+" else "") + it.toString(),
            clickables = style,
        )
    }
}
