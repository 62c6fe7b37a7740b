/*
 * Draws the settings panel as a column of labelled checkboxes. The music and sound switches read
 * SoundManager's flags directly, while the other switches read a remembered copy of a boolean from
 * PrefsStore. Every tap starts a coroutine on GameApp.globalScope that runs the switch's
 * collector, so the store write and any sound change happen outside the click handler and outlive
 * the dialog.
 */
package app.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ads.SoundManager
import app.save.PrefsStore
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.launch
import ui.dialog.PanelDialog
import kotlin.jvm.internal.Ref

/** Shared by every FlagOnceCollector, so the ending upload runs once per session. */
private val anonymousReported = Ref.BooleanRef()

/**
 * The settings dialog (opened by UiStateHolder.showSettings from the menu and the more page): one
 * switch per stored setting; each tap hands the inverse of the current value to the setting's
 * collector, which stores it and applies it.
 */
@Composable
fun SettingDialog(show: MutableState<Boolean>) {
    // Nothing is composed while the dialog is hidden, so PrefSwitch's remembered copies are
    // dropped and read again from PrefsStore each time the dialog opens.
    if (!show.value) return
    PanelDialog({ show.value = false }) {
        Column(
            modifier = Modifier.fillMaxSize().padding(AppDimens.dimen16Alt2),
            verticalArrangement = Arrangement.spacedBy(AppDimens.dimen10),
        ) {
            Text(stringResource(R.string.setting), style = MaterialTheme.typography.h2, color = Color.Black)
            SettingSwitch(R.string.turn_off_music, { SoundManager.musicEnabled }, MusicToggleCollector())
            SettingSwitch(R.string.turn_off_sound, { SoundManager.effectsEnabled }, SoundToggleCollector())
            // The key given here must be the one the collector writes, as "rbe1" is for
            // ReduceBattleEffectsCollector; otherwise the checkbox would show a key that nothing
            // updates.
            PrefSwitch(R.string.reduce_battle_effects, "rbe1", ReduceBattleEffectsCollector())
            PrefSwitch(R.string.setting_text_color, "xijd", TextColorCollector())
            PrefSwitch(R.string.setting_hide_electric, "dda", FlagOnceCollector(anonymousReported))
        }
    }
}

@Composable
private fun PrefSwitch(label: Int, key: String, collector: suspend (Boolean) -> Unit) {
    val value = remember { mutableStateOf(PrefsStore.getBoolean(key)) }
    SettingSwitch(label, { value.value }) {
        // The shown state changes only after the collector returns; if the collector throws, the
        // checkbox keeps its old value.
        collector(it)
        value.value = it
    }
}

@Composable
private fun SettingSwitch(label: Int, current: () -> Boolean, collector: suspend (Boolean) -> Unit) {
    // current() is read when the tap happens, not when the row was composed, so the collector
    // starts from the value shown at that moment.
    val onToggle = {
        val flag = current()
        GameApp.globalScope.launch { InvertingCollector(collector, flag).invoke(this) }
        Unit
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(label), modifier = Modifier.weight(1f), style = MaterialTheme.typography.h3, color = Color.Black)
        // The checkbox's proposed new value is ignored; the flip comes from current() through
        // onToggle.
        Checkbox(checked = current(), onCheckedChange = { onToggle() })
    }
}
