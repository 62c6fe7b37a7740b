/*
 * Defines four menu entries in a snapshot state list and renders any list of entries as an evenly
 * spaced row of MenuButtons. Each entry's label, icon and badges come from lambdas read while the
 * row composes. The badges are derived from PartyState lists, and the clicks set flags on
 * UiStateHolder.
 */
package app.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.logic.PartyState
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.login.MenuButton

/**
 * Order here is the left-to-right order when passed to SettingRow; the settings entry leaves both
 * badge lambdas at their false defaults.
 */
val items = mutableStateListOf(
    SettingItem(
        name = { heroLabel() },
        icon = { heroIcon() },
        redIcon = { hasNewEquipment() },
        action = { resetHeroCounter() },
    ),
    SettingItem(
        name = { skillsLabel() },
        icon = { skillsIcon() },
        redIcon = { hasNewSkill() },
        action = { onSkillsClicked() }
    ),
    SettingItem(
        name = { alliesLabel() },
        icon = { allyIcon() },
        redIcon = { hasNewAlly() },
        upgradeIcon = { canUpgradeAlly() },
        action = { onAllyClicked() }
    ),
    SettingItem(
        name = { settingLabel() },
        icon = { settingIcon() },
        action = { onSettingClicked() }
    )
)

@Composable
fun SettingRow(modifier: Modifier, settingItems: List<SettingItem>) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Lambdas are invoked during composition, so labels and badges are recomputed on each
        // recomposition instead of being stored in the item.
        settingItems.forEach {
            MenuButton(
                modifier = Modifier.size(AppDimens.dimen76),
                text = it.name.invoke(),
                icon = it.icon.invoke(),
                unlock = null,
                showRedDot = it.redIcon.invoke(),
                showStarUp = it.upgradeIcon.invoke(),
                onclick = { it.action.invoke() })
        }
    }
}

private fun onSkillsClicked() {
    UiStateHolder.muted.value = true
}

private fun resetHeroCounter() {
    UiStateHolder.queueIndex.intValue = 0
}

private fun skillsLabel(): String {
    return GameApp.instance.getWrapString(R.string.skills)
}

private fun skillsIcon(): Int {
    return R.drawable.icon_skills
}

private fun alliesLabel(): String {
    return GameApp.instance.getWrapString(R.string.allies)
}

private fun allyIcon(): Int {
    return R.drawable.icon_ally
}

private fun settingLabel(): String {
    return GameApp.instance.getWrapString(R.string.setting)
}

private fun settingIcon(): Int {
    return R.drawable.icon_setting
}

private fun heroLabel(): String {
    return GameApp.instance.getWrapString(R.string.hero)
}

private fun heroIcon(): Int {
    return R.drawable.icon_status
}

private fun onSettingClicked() {
    UiStateHolder.showSettings.value = true
}

private fun hasNewEquipment(): Boolean {
    val equipmentState = PartyState.equipmentState
    if (equipmentState.isEmpty()) return false
    // Returns true at the first entry flagged new; an empty list returns false.
    equipmentState.forEach { if (it.new) return true }
    return false
}

private fun hasNewSkill(): Boolean {
    val skillSheetState = PartyState.learnedSkillState
        .filter {
            // Only learned skills that are skill sheets 1 to 4 count toward the red dot; any other
            // new skill is ignored.
            it.isSkillSheet(1) ||
                    it.isSkillSheet(2) ||
                    it.isSkillSheet(3) ||
                    it.isSkillSheet(4)
        }
    if (skillSheetState.isEmpty()) return false
    skillSheetState.forEach { if (it.new) return true }
    return false
}

private fun hasNewAlly(): Boolean {
    val allyList = PartyState.nonLeadAllies
    if (allyList.isEmpty()) return false
    allyList.forEach { if (it.new) return true }
    return false
}

private fun onAllyClicked() {
    UiStateHolder.online2.value = true
}

private fun canUpgradeAlly(): Boolean {
    val allyList = PartyState.nonLeadAllies
    if (allyList.isEmpty()) return false
    // An ally qualifies once num reaches starUpNum while star is below starLimit, e.g. num 10,
    // starUpNum 10, star 2, starLimit 5 qualifies, but star 5 would not.
    allyList.forEach { if (it.num >= it.starUpNum && it.star < it.starLimit) return true }
    return false
}
