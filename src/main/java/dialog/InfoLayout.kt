/*
 * Shows a scrolling log of battle entries, picks a row layout for each entry type, and scrolls to
 * the newest entry. InfoLayout remembers two states, a dialog flag and the chosen entry, and
 * passes them through buildInfoItems to damage rows. A click on a damage row sets both states, so
 * GameDamageDetailAlertDialog gets that entry. Skill rows write the entry's skill into
 * UiStateHolder.selectedSkill instead.
 */
package dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration

import app.battle2.GameDamageDetailAlertDialog
import app.codec.getDrawableIdByName
import app.skill.SkillHelper
import app.state2.UiStateHolder
import app.theme.dimen10
import app.theme.dimen4
import com.pelsalio.core.model.info.BattleInfo
import com.pelsalio.core.model.info.BattleInfoType
import screen.common.ButtonSize
import screen.common.IconView
import ui.button.EffectButton

@Composable
fun DamageInfoLayout(info: BattleInfo, alertDialog: MutableState<Boolean>, battleInfoState: MutableState<BattleInfo>) {
    EffectButton(onClick = { showDamageDialog(alertDialog, battleInfoState, info) }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val style = MaterialTheme.typography.h4.copy(textDecoration = TextDecoration.Underline)
            Text(info.content, color = Color.Black, style = style)
        }
    }
}

/**
 * Both writes go to InfoLayout's remembered states, and the dialog reads the entry from
 * battleInfoState.
 */
private fun showDamageDialog(alertDialog: MutableState<Boolean>, battleInfoState: MutableState<BattleInfo>, info: BattleInfo) {
    alertDialog.value = true
    battleInfoState.value = info
}

@Composable
fun ExtraSkillInfoLayout(info: BattleInfo) {
    EffectButton(onClick = { showSkillDetail(info) }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With no skill, only the spacer and text are drawn. The icon's own click writes the
            // same skill that a click on the row writes.
            info.skill?.let {
                IconView(
                    icon = getDrawableIdByName(it.icon),
                    frame = SkillHelper.getFrameDrawable(),
                    size = ButtonSize.Small,
                ) {
                    UiStateHolder.selectedSkill.value = it
                }
            }
            Spacer(Modifier.size(dimen4))
            Text(info.content, color = Color.Black, style = MaterialTheme.typography.h4)
        }
    }
}

/**
 * Writes null into the shared selection when the entry carries no skill.
 */
private fun showSkillDetail(info: BattleInfo) {
    UiStateHolder.selectedSkill.value = info.skill
}

@Composable
fun InfoLayout(modifier: Modifier = Modifier, info: SnapshotStateList<BattleInfo>) {
    val alertDialog = remember { mutableStateOf(false) }
    // Starts from an entry built with BattleInfo(""), so the dialog has a non-null entry before
    // any row is clicked.
    val battleInfoState = remember { mutableStateOf(BattleInfo("")) }
    Box(
        modifier
            .fillMaxSize()
            .padding(horizontal = dimen10, vertical = dimen4)
    ) {
        val listState = rememberLazyListState()
        LazyColumn(state = listState) { buildInfoItems(info, alertDialog, battleInfoState) }
        // Keep the newest entry in view
        LaunchedEffect(info.size) {
            // The effect is keyed on size, so adding or removing entries restarts it, but changing
            // an entry in place does not. The check avoids index -1, and with 5 entries it scrolls
            // to index 4.
            if (info.isNotEmpty()) {
                listState.animateScrollToItem(info.size - 1)
            }
        }
    }
    GameDamageDetailAlertDialog(alertDialog, battleInfoState.value)
}

private fun LazyListScope.buildInfoItems(
    list: SnapshotStateList<BattleInfo>,
    alertDialog: MutableState<Boolean>,
    battleInfoState: MutableState<BattleInfo>
) {
    // The item count comes from list.size when the list is built. getOrNull skips a slot whose
    // index no longer exists after the list shrinks, instead of throwing.
    items(list.size) { index ->
        val info = list.getOrNull(index) ?: return@items
        // Any other type gets plain h3 text with no click action.
        when (info.type) {
            BattleInfoType.Damage -> DamageInfoLayout(info, alertDialog, battleInfoState)
            BattleInfoType.ExtraSkill -> ExtraSkillInfoLayout(info)
            else -> Text(info.content, color = Color.Black, style = MaterialTheme.typography.h3)
        }
    }
}
