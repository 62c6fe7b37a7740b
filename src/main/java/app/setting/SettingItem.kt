/*
 * Menu entry whose label, icon and badge flags are lambdas, re-evaluated on each read.
 */
package app.setting

import com.pelsalio.chuanqirensheng.R

data class SettingItem(
    val name: () -> String,
    val icon: () -> Int = { R.drawable.menu_info },
    val redIcon: () -> Boolean = { false },
    val upgradeIcon: () -> Boolean = { false },
    val action: () -> Unit,
)
