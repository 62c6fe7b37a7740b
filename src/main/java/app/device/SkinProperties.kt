/*
 * Combines a skin's effects into one Property by pairing types with amounts and summing them.
 */
package app.device

import com.pelsalio.core.model.Skin
import com.pelsalio.core.model.property.Property

fun Skin.toProperty(): Property {
    val skin = this
    val propertyList = mutableListOf<Property>()
    skin.effectType.zip(skin.effectNum).forEach { (type, num) ->
        val property = Property.getPropertyByEnum(type.toInt(), num.toDouble())
        propertyList.add(property)
    }
    // zip stops at the shorter list, so unmatched types or amounts are dropped; a skin with no
    // effects yields Property().
    return propertyList.fold(Property()) { acc, property -> acc + property }
}
