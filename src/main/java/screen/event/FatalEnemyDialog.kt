/*
 * Shows a modal reward dialog while `show` holds an event, and composes nothing while it is null.
 * On first composition the award list is filled from a pool whose id comes from the event's
 * `playPara2`, and the list is shuffled. If any award is non-empty, a pick-one layout shows up to
 * three titled choices, with equipment stat comparisons, and a quit button. Otherwise a message
 * chosen by the pool's type and a quit button are shown. Every exit clears `show` and marks the
 * event state done and finished. A pick also records the award. Each exit then clears temporary
 * allies and asks `EventManager` for the next event on the main dispatcher.
 */
package screen.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.toAwards
import com.pelsalio.core.util.RANDOM

import app.logic.PartyState
import app.battle.SharedHolder
import app.theme.AppDimens
import app.ui.equip.MainPropertyLine
import event.EventManager
import event.detail.EventAward3To1Layout
import language.LanguageManager
import app.quality.getAwardDescription
import screen.common.IconSize
import screen.common.TextLabel2
import ui.button.ButtonColor
import ui.button.GameButton
import ui.dialog.EmptyDialog
import ui.dialog.noOp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FatalEnemyDialog(show : MutableState<Event?>){
    // Everything remembered below lives inside this `let`. Setting `show.value` to null removes it
    // from composition, so a later event starts with a fresh award list and flag.
    show.value?.let {event ->
        val awards = remember { mutableStateListOf<Award>()}
        // Becomes true once a choice or quit happens. It makes `onIndexSelect` ignore further taps
        // and hides the star-up badge.
        val takenFlag = remember { mutableStateOf(false) }
        // Keyed on `Unit`, so it runs once per entry into composition. The `isEmpty` check means
        // the pool is only read while the list holds nothing.
        LaunchedEffect(Unit) {
            if (awards.isEmpty()){
                // The first entry of `playPara2` is parsed as a `Double` and then truncated. For
                // example, "12.0" gives pool 12.
                val poolId = event.playPara2.first().toDouble().toInt()
                // pool id 0 means there is nothing to draw: a single empty award is shown
                if (poolId == 0){
                    // Adding a placeholder keeps the list non-empty. Whether the choice layout
                    // appears then depends on `isEmpty()` below.
                    awards.add(Award())
                }else {
                    // The whole pool is added in shuffled order using the shared `RANDOM`. Only
                    // the first three slots get titles below.
                    awards.addAll(
                        SharedHolder.instance.core.getPoolById(poolId).toAwards().shuffled(RANDOM)
                    )
                }

            }
        }
        EmptyDialog(noOp) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.getDimen486())
                    .paint(
                        painterResource(R.drawable.common_window2),
                        contentScale = ContentScale.FillBounds
                    )
                    .scale(0.9f)
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(AppDimens.getDimen4()))
                TextLabel2(
                    entry = IconSize.Huge,
                    text = stringResource(R.string.battle_win_reward)
                )
                Spacer(modifier = Modifier.height(AppDimens.getDimen6()))
                // Builds one title for each of slots 0, 1 and 2 from the first equipment of that
                // award. The title is star-up if the party already holds an equipment with the
                // same `mainId`. It is replace if the item is replaceable and the party holds one
                // of the same type. Otherwise it is gain, which also covers a missing award or an
                // award with no equipment. The `mainId` test comes first. So if the party has type
                // A with `mainId` 5, an award with `mainId` 5 reads star-up, and a replaceable
                // type-A award with `mainId` 7 reads replace.
                val enhancements = listOf(0, 1, 2).map InfoBlock@{ i ->
                    awards.getOrNull(i)?.equips?.firstOrNull() ?.let {
                        when {
                            PartyState.equipments.any { it.mainId == awards[i].equips.first().mainId } ->
                                stringResource(R.string.do_star_up)
                            it.isEquipReplaceable() && PartyState.equipments.any { it.type == awards[i].equips.first().type } ->
                                stringResource(R.string.replace)
                            else -> stringResource(R.string.gain_title)
                        }
                    } ?: stringResource(R.string.gain_title)
                }
                // This is false when the pool id was 0 or every drawn award reports empty. In that
                // case the message branch below is shown instead of choices.
                if (awards.any { !it.isEmpty() }) {
                    EventAward3To1Layout(
                        awards = awards,
                        itemContent = { index ->
                            FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalArrangement = Arrangement.Center,
                                maxItemsInEachRow = 2,
                                overflow = FlowRowOverflow.Visible,
                            ) {
                                // Only a replaceable first equipment gets a property comparison.
                                // Any other award falls through to its plain text description.
                                val equipment = awards.getOrNull(index)?.equips?.firstOrNull()
                                if (equipment != null && equipment.isEquipReplaceable()) {
                                    // The old item is the first party equipment of the same type.
                                    // When none exists, an empty `Property` is compared against,
                                    // so the full new stats still display.
                                    val oldItem = PartyState.equipments.firstOrNull { it.type == (awards[index].equips.first().type) }
                                    val newItem = awards[index].equips.first()
                                    val oldProp = oldItem?.property ?: Property()

                                    // When the `mainId` matches, the comparison is between the
                                    // held item's next-level equipment and its current stats. This
                                    // shows what a star-up would add. When the `mainId` differs,
                                    // the new item is compared against the held one.
                                    val mainIdSame = oldItem?.mainId == newItem.mainId
                                    (if (mainIdSame) oldItem!!.nextLevelEquip else newItem).property.MainPropertyLine(
                                        other = oldProp,
                                        enable = true,
                                        style = MaterialTheme.typography.h4,
                                        showAll = false,
                                        negative = true,
                                        textColor = Color.White,
                                    )
                                    // The star-up badge appears only for a same-`mainId` award and
                                    // only until a choice has been made.
                                    if (mainIdSame && !takenFlag.value) {
                                        Row(
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Image(
                                                painter = painterResource(R.drawable.hero_starup),
                                                modifier = Modifier.size(AppDimens.getDimen22()),
                                                contentDescription = null
                                            )
                                            Text(
                                                text = stringResource(R.string.do_star_up),
                                                style = MaterialTheme.typography.h4
                                            )
                                        }
                                    }
                                }else{
                                    // This covers non-equipment awards and equipment that is not
                                    // replaceable.
                                    Text(
                                        text = awards[index].getAwardDescription(),
                                        style = MaterialTheme.typography.h4,
                                    )
                                }
                            }
                        },
                        titles = enhancements,
                        maxLine = LanguageManager.languageSlot,
                        minLine = LanguageManager.languageSlot,
                        onIndexSelect = { index ->
                            if (!takenFlag.value) {
                                // The flag is set and `show` is cleared before the coroutine
                                // starts. This way a second tap in the same frame is ignored and
                                // the dialog leaves composition at once. `GameApp.globalScope` is
                                // used because a scope tied to this composition would be cancelled
                                // by that removal.
                                takenFlag.value = true
                                show.value = null
                                GameApp.globalScope.launch(Dispatchers.Main) {
                                    // The steps run in this order: mark the event done and
                                    // finished, record the chosen award, drop temporary allies,
                                    // then show the next event for this event's type.
                                    EventManager.getEventState(event).done.value = true
                                    EventManager.getEventState(event).finished.value = true
                                    EventManager.getEventState(event).selectAward(awards[index])
                                    PartyState.clearTempAlly()
                                    EventManager.showEventByType(event, true)
                                }
                            }
                        }
                    )

                    // The weighted spacer takes the leftover height of the fixed-height column,
                    // which pushes the quit button to the bottom.
                    Spacer(Modifier.weight(1f))

                    GameButton(
                        text = stringResource(R.string.quit),
                        buttonColor = ButtonColor.Orange
                    ) {
                        // Quitting follows the same end-of-event path as a pick but never calls
                        // `selectAward`, so no award is granted.
                        takenFlag.value = true
                        show.value = null
                        GameApp.globalScope.launch(Dispatchers.Main) {
                            EventManager.getEventState(event).done.value = true
                            EventManager.getEventState(event).finished.value = true
                            PartyState.clearTempAlly()
                            EventManager.showEventByType(event, true)
                        }
                    }
                }else{
                    Spacer(modifier = Modifier.height(AppDimens.getDimen26()))
                    Column(
                        modifier = Modifier
                            .padding(horizontal = AppDimens.getDimen222()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The pool is looked up again from the same `playPara2` entry. A pool type
                        // of 4 selects the first message, and any other value selects the second.
                        val type =  SharedHolder.instance.core.getPoolById(event.playPara2.first().toDouble().toInt()).type.first().toInt()

                        if (type == 4){
                            Text(
                                text = stringResource(R.string.skill_not_able_to_learn1),
                                color = Color.Black ,
                                style = MaterialTheme.typography.h2,
                            )
                        }else {
                            Text(
                                text = stringResource(R.string.skill_not_able_to_learn2),
                                color = Color.Black,
                                style = MaterialTheme.typography.h2,
                            )
                        }
                    }
                    Spacer(Modifier.weight(1f))

                    // This quit button does the same as the one in the choice branch: it clears
                    // `show`, marks the event done and finished, clears temporary allies and moves
                    // on without an award.
                    GameButton(
                        text = stringResource(R.string.quit)
                    ) {
                        takenFlag.value = true
                        show.value = null
                        GameApp.globalScope.launch(Dispatchers.Main) {
                            EventManager.getEventState(event).done.value = true
                            EventManager.getEventState(event).finished.value = true
                            PartyState.clearTempAlly()
                            EventManager.showEventByType(event, true)
                        }
                    }
                    // This matches the top spacer so the message block sits with equal margins
                    // above and below.
                    Spacer(modifier = Modifier.height(AppDimens.getDimen26()))
                }
            }
        }
    }
}
