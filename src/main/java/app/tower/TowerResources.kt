/*
 * Maps a tower's type to its drawable icon and its localized type name, choosing by the first
 * element of type. Values 1 to 3 each get their own resource, and any other value uses the fourth.
 */
package app.tower

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Tower

fun Tower.towerIconRes(): Int {
    // first() throws if type is empty.
    return when (type.first()) {
        1 -> R.drawable.tower_battle1
        2 -> R.drawable.tower_battle2
        3 -> R.drawable.tower_battle3
        else -> R.drawable.tower_battle4
    }
}

fun Tower.towerTypeName(): String {
    return when (type.first()) {
        1 -> GameApp.instance.getWrapString(R.string.tower_type1)
        2 -> GameApp.instance.getWrapString(R.string.tower_type2)
        3 -> GameApp.instance.getWrapString(R.string.tower_type3)
        else -> GameApp.instance.getWrapString(R.string.tower_type4)
    }
}
