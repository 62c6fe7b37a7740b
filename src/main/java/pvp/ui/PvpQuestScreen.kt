/*
 * Builds the PVP quest screen: a header with a refresh countdown, above a scrolling list of
 * quests. Two launched effects share a reload counter. The countdown increments it at midnight,
 * and each quest's callback increments it too. Any change to the counter or to the search keyword
 * restarts the loader, which refills the shared list.
 */
package pvp.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.codec.TimeUtils
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Quest
import feature.quest.ui.SingleQuest
import pvp.ui.PvpQuestEffects.QuestCountdown
import pvp.ui.PvpQuestEffects.QuestListLoader
import screen.common.GameBackground
import screen.common.SearchView

@Composable
fun Screen() {
    val curTime = remember { mutableStateOf(0L) }
    GameBackground(title = stringResource(R.string.pvp_quest), imageRes = R.drawable.pvp_quest_bg, tint = ColorPalette.colorSlot03) {
        val list = remember { mutableStateListOf<Quest>() }
        val key = remember { mutableIntStateOf(0) }
        val keyword = remember { mutableStateOf("") }
        // Keyed on the counter's value joined with the keyword, so changing either one cancels the
        // running load and starts a fresh one.
        LaunchedEffect("${key.intValue}${keyword.value}") {
            val loader = QuestListLoader(list, keyword)
            loader()
        }
        // Keyed on the state object rather than its value, so incrementing the counter doesn't
        // restart the countdown; it runs for as long as this composable stays in the composition.
        LaunchedEffect(key) {
            val timerLefter = QuestCountdown(curTime, key)
            timerLefter()
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.size(AppDimens.dimen4))
            if ("hykbProductChina".contains("Lite")) {
                SearchView(filterName = keyword)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.last_pvp_rank_tips),
                    modifier = Modifier.padding(start = AppDimens.dimen12),
                    style = MaterialTheme.typography.h3,
                )
                Spacer(modifier = Modifier.weight(1f))
                // Reads the countdown state, so this text recomposes each time the loop writes a
                // new value, roughly every half second.
                Text(
                    text = stringResource(R.string.task_refresh_left_time) + TimeUtils.formatDuration(curTime.value),
                    modifier = Modifier.padding(end = AppDimens.dimen12),
                    style = MaterialTheme.typography.h3,
                )
            }
            Spacer(Modifier.size(AppDimens.dimen16))
            // A plain scrolling Column composes every quest at once rather than lazily.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start
            ) {
                list.forEach { quest ->
                    SingleQuest(quest = quest) {
                        // Bumping the counter changes the loader's effect key and reloads the
                        // list; for example, with an empty keyword, going from 0 to 1 turns the
                        // key "0" into "1".
                        key.intValue++
                    }
                    Spacer(Modifier.size(AppDimens.dimen10))
                }
            }
        }
    }
}
