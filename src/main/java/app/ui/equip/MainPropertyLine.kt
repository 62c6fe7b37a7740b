/*
 * Draws one stat row per Property field, comparing this Property with other, which defaults to
 * Property(). A stat with index n is drawn only when minLevel <= n < maxLevel. The indices are 1
 * attack, 2 to 6 the five defenses, 7 hp, 8 to 10 fatal rate, fatal damage and dodge, and 11
 * speed. Each row hands propertyItem two lambdas: the signed difference this minus other, and that
 * difference floored at minimum. When showAll is false, a row whose difference is exactly 0.0 is
 * left out.
 */
package app.ui.equip

import fenrodor.PropertyItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.property.Property
import kotlin.math.max

/**
 * The receiver is the value shown and other is the baseline it is measured against. With the
 * default minLevel 0 and maxLevel 100, all eleven rows pass the level check; maxLevel 8 keeps only
 * rows 1 to 7. A null style reaches propertyItem, which falls back to h3.
 */
@Composable
fun Property.MainPropertyLine(
    other: Property = Property(),
    enable: Boolean = false,
    minLevel: Int = 0,
    maxLevel: Int = 100,
    style: TextStyle? = MaterialTheme.typography.h3,
    showAll: Boolean = true,
    negative: Boolean = false,
    textColor: Color = Color.Black,
    showBar: Boolean = true,
) {
    // Lower bound of the bar delta; when negative is set, decreases are shown as well
    val minimum = if (negative) -999999.0 else 0.0
    if (minLevel <= 1 && 1 < maxLevel && (showAll || attack.toDouble() - other.attack != 0.0)) {
        // The values are passed as lambdas, so PropertyItem computes the differences and tips text
        // only when it calls them. The name, by contrast, is resolved with stringResource during
        // composition. Example: attack 120 against 100 gives delta 20 and max delta 20; attack 80
        // against 100 gives delta -20 and max delta 0, unless negative is set.
        propertyItem(
            R.drawable.battle_attribute_1,
            getMaxDeltaFunc = { max(minimum, this.attack.toDouble() - other.attack) },
            getDeltaFunc = { this.attack.toDouble() - other.attack },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.attack_tips) },
            name = stringResource(com.pelsalio.core.R.string.attack),
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
    // Rows 2 to 6 read defenses entries 0 to 4, so the list must hold at least five entries
    // whenever any of these rows is in range. first() throws on an empty list.
    if (minLevel <= 2 && 2 < maxLevel && (showAll || this.defenses.first().toInt() - other.defenses.first().toDouble() != 0.0)) {
        // The row's name comes from DamageType1.defenseName rather than from a string resource,
        // and the same holds for each defense row below with its own DamageType.
        propertyItem(
            R.drawable.battle_attribute_2,
            getMaxDeltaFunc = {
                max(
                    minimum,
                    this.defenses.first().toDouble() - other.defenses.first().toDouble()
                )
            },
            getDeltaFunc = { this.defenses.first().toInt() - other.defenses.first().toDouble() },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.defense1_tips) },
            name = DamageType.DamageType1.defenseName,
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
    // Second defense entry, index 1. The visibility check and both lambdas read the same entry, so
    // any change to the index must be made in all three places.
    if (minLevel <= 3 && 3 < maxLevel && (showAll || this.defenses[1].toInt() - other.defenses[1].toDouble() != 0.0)) {
        propertyItem(
            R.drawable.battle_attribute_3,
            getMaxDeltaFunc = {
                max(
                    minimum,
                    this.defenses[1].toDouble() - other.defenses[1].toDouble()
                )
            },
            getDeltaFunc = { this.defenses[1].toInt() - other.defenses[1].toDouble() },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.defense2_tips) },
            name = DamageType.DamageType2.defenseName,
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
    // Third defense entry, index 2, labelled with DamageType3 and its own tips string.
    if (minLevel <= 4 && 4 < maxLevel && (showAll || this.defenses[2].toInt() - other.defenses[2].toDouble() != 0.0)) {
        propertyItem(
            R.drawable.battle_attribute_4,
            getMaxDeltaFunc = {
                max(
                    minimum,
                    this.defenses[2].toDouble() - other.defenses[2].toDouble()
                )
            },
            getDeltaFunc = { this.defenses[2].toInt() - other.defenses[2].toDouble() },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.defense3_tips) },
            name = DamageType.DamageType3.defenseName,
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
    // Fourth defense entry, index 3, following the same pattern as the defense rows above.
    if (minLevel <= 5 && 5 < maxLevel && (showAll || this.defenses[3].toInt() - other.defenses[3].toDouble() != 0.0)) {
        propertyItem(
            R.drawable.battle_attribute_5,
            getMaxDeltaFunc = {
                max(
                    minimum,
                    this.defenses[3].toDouble() - other.defenses[3].toDouble()
                )
            },
            getDeltaFunc = { this.defenses[3].toInt() - other.defenses[3].toDouble() },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.defense4_tips) },
            name = DamageType.DamageType4.defenseName,
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
    // Fifth defense entry, index 4. It is the last row that indexes defenses, so a list of exactly
    // five entries is enough for every row.
    if (minLevel <= 6 && 6 < maxLevel && (showAll || this.defenses[4].toInt() - other.defenses[4].toDouble() != 0.0)) {
        propertyItem(
            R.drawable.battle_attribute_6,
            getMaxDeltaFunc = {
                max(
                    minimum,
                    this.defenses[4].toDouble() - other.defenses[4].toDouble()
                )
            },
            getDeltaFunc = { this.defenses[4].toInt() - other.defenses[4].toDouble() },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.defense5_tips) },
            name = DamageType.DamageType5.defenseName,
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
    // Here getMaxDeltaFunc is passed through minimum as well, so a drop in hp reaches the bar
    // delta only when negative is set.
    if (minLevel <= 7 && 7 < maxLevel && (showAll || hp.toDouble() - other.hp != 0.0)) {
        // The hp difference converts this.hp to Double before subtracting other.hp. The visibility
        // test uses the same expression as getDeltaFunc, so a row is hidden exactly when its shown
        // delta would be 0.0.
        propertyItem(
            R.drawable.battle_attribute_7,
            getMaxDeltaFunc = { max(minimum, this.hp.toDouble() - other.hp) },
            getDeltaFunc = { this.hp.toDouble() - other.hp },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.hp_tips) },
            name = stringResource(com.pelsalio.core.R.string.hp),
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
    // realFatalRate is used without conversion on either side. isPercent marks this row and the
    // next two for percentage display in PropertyItem; the other rows keep the default false.
    if (minLevel <= 8 && 8 < maxLevel && (showAll || realFatalRate - other.realFatalRate != 0.0)) {
        // Example: a rate of 0.15 against 0.10 yields a delta of about 0.05, and PropertyItem
        // receives it with showPercent true.
        propertyItem(
            R.drawable.battle_attribute_8,
            getMaxDeltaFunc = {
                max(
                    minimum,
                    this.realFatalRate - other.realFatalRate
                )
            },
            getDeltaFunc = { this.realFatalRate - other.realFatalRate },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.fatal_rate_tips) },
            name = stringResource(com.pelsalio.core.R.string.fatal_rate),
            isPercent = true,
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
    // Fatal damage follows the same pattern as fatal rate: a direct Double difference, clamped at
    // minimum, shown as a percentage.
    if (minLevel <= 9 && 9 < maxLevel && (showAll || realFatalDamage - other.realFatalDamage != 0.0)) {
        propertyItem(
            R.drawable.battle_attribute_9,
            getMaxDeltaFunc = {
                max(
                    minimum,
                    this.realFatalDamage - other.realFatalDamage
                )
            },
            getDeltaFunc = { this.realFatalDamage - other.realFatalDamage },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.fatal_damage_tips) },
            name = stringResource(com.pelsalio.core.R.string.fatal_damage),
            isPercent = true,
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
    // Dodge is the third and last percentage row. Its visibility test and delta both subtract
    // realDodgeRate values.
    if (minLevel <= 10 && 10 < maxLevel && (showAll || realDodgeRate - other.realDodgeRate != 0.0)) {
        propertyItem(
            R.drawable.battle_attribute_10,
            getMaxDeltaFunc = {
                max(
                    minimum,
                    this.realDodgeRate - other.realDodgeRate
                )
            },
            getDeltaFunc = { this.realDodgeRate - other.realDodgeRate },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.dodge_tips) },
            name = stringResource(com.pelsalio.core.R.string.dodge),
            isPercent = true,
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
    // Speed has index 11, the highest, so the strict 11 < maxLevel check hides it for any maxLevel
    // of 11 or less. Unlike the other rows, its lambdas read speed through the implicit receiver
    // rather than through this.
    if (minLevel <= 11 && 11 < maxLevel && (showAll || speed.toDouble() - other.speed != 0.0)) {
        // As with attack and hp, only the receiver's speed is converted to Double before
        // other.speed is subtracted.
        propertyItem(
            R.drawable.battle_attribute_11,
            getMaxDeltaFunc = { max(minimum, speed.toDouble() - other.speed) },
            getDeltaFunc = { speed.toDouble() - other.speed },
            getTips = { GameApp.instance.getWrapString(com.pelsalio.core.R.string.speed_tips) },
            name = stringResource(com.pelsalio.core.R.string.speed),
            enable = enable,
            showBar = showBar,
            textColor = textColor,
            style = style
        )
    }
}

/**
 * One stat row of [MainPropertyLine]: the signed delta is the shown value and the clamped delta
 * the bonus, drawn by [PropertyItem].
 */
@Composable
private fun propertyItem(
    icon: Int,
    getMaxDeltaFunc: () -> Double,
    getDeltaFunc: () -> Double,
    getTips: () -> String,
    name: String,
    isPercent: Boolean = false,
    enable: Boolean = false,
    showBar: Boolean = true,
    textColor: Color = Color.Black,
    style: TextStyle? = null,
) = PropertyItem(
    icon, getDeltaFunc, getMaxDeltaFunc, getTips, name,
    showPercent = isPercent, showBonus = enable, showIcon = showBar, color = textColor,
    textStyle = style ?: MaterialTheme.typography.h3,
)
