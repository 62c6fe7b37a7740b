/*
 * Offers the player up to three random awards drawn from a pool whose ID is the event's first
 * parameter, and records the one they pick. prepare resets the shared done and isSuccess flags and
 * refills the snapshot award list. Layout reads that list to build a title and a card body for
 * each slot, then passes the chosen award to the event state in EventManager and shows the event
 * again. The done flag ties the two together: it starts false after prepare, the first pick sets
 * it, and later picks and the star-up badge both check it.
 */
package event.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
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
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.battle.SharedHolder
import app.logic.PartyState
import app.quality.GameUiHelper
import language.LanguageManager
import app.theme.AppDimens
import app.ui.equip.MainPropertyLine
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.toAwards
import com.pelsalio.core.util.RANDOM
import event.EventHandler
import event.EventManager
import ui.button.GameButton

/**
 * 选择奖励
 * @param selectedIndex 选择奖励索引Index
 * @param enabled 是否启用事件
 */

class SelectAwardHandler(
    override val enabled: Boolean = true,
    private val selectedIndex: Int = -1
) : EventHandler() {
    /**
     * This is a snapshot list, so Layout redraws when prepare swaps the offer.
     */
    private val awards = mutableStateListOf<Award>()

    override fun isEnabled() = this.enabled

    /**
     * This returns the selectedIndex given to the constructor, which defaults to -1. It is not
     * derived from the awards.
     */
    override fun getPoolSize() = this.selectedIndex

    /**
     * This must run before Layout, because Layout only reads the awards that this step stores.
     */
    override fun prepare(event: Event) {
        // Resetting done here re-enables onIndexSelect and the star-up badge for the new offer.
        done.value = false
        isSuccess.value = true
        // The list is cleared before refilling so that offers from a previous event never remain.
        awards.clear()
        awards.addAll(
            event.playPara1.first().toInt().run { //ID
                // take(3) keeps at most three awards. For example, a pool that converts to 5
                // awards gives 3, and a pool that converts to 2 gives 2, leaving slot 2 with no
                // award.
                SharedHolder.instance.core
                    .getPoolById(this) //根据 ID 从奖池管理器中获取对应的奖池
                    .toAwards().shuffled(RANDOM).take(3) //toAwards() 方法将其转换为 Award 对象, shuffled(RANDOM)	随机打乱列表顺序, take(3)	从打乱后的列表中取前 3 个元素
            }
        )
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Layout(event: Event) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 每个奖励按钮的标题：升星、替换或获得
            val titles = listOf(0, 1, 2).map { index ->
                val equip = awards.getOrNull(index)?.equips?.firstOrNull()
                // Branch order matters here. If the party already holds an equipment with the same
                // mainId, the slot reads as star-up even when the equipment is also replaceable.
                // Only a different mainId of an owned type reads as replace.
                when {
                    // This covers a missing slot as well as an award that has no equips.
                    equip == null -> {
                        stringResource(R.string.gain_title)
                    }
                    PartyState.equipments.any { it.mainId == awards[index].equips.first().mainId } -> {
                        stringResource(R.string.do_star_up)
                    }
                    equip.isEquipReplaceable() && PartyState.equipments.any { it.type == awards[index].equips.first().type } -> {
                        stringResource(R.string.replace)
                    }
                    else -> {
                        stringResource(R.string.gain_title)
                    }
                }
            }

            EventAward3To1Layout(
                awards,
                itemContent = { index ->
                    FlowRow(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalArrangement = Arrangement.Center,
                        maxItemsInEachRow = 2,
                        overflow = FlowRowOverflow.Visible
                    ) {
                        // Only replaceable equips show a comparison against what the party owns.
                        // Every other award, including ones without equips, falls through to the
                        // plain description.
                        val equip = awards.getOrNull(index)?.equips?.firstOrNull()
                        if (equip?.isEquipReplaceable() == true) {
                            val haveEquip =
                                PartyState.equipments.firstOrNull { it.type == awards[index].equips.first().type }
                            val show = awards[index].equips.first()
                            // With nothing of this type owned, the new stats are compared against
                            // an empty Property.
                            val old = haveEquip?.property ?: Property()
                            val isStarUp = (haveEquip != null && haveEquip.mainId == show.mainId)
                            // For a star-up, the comparison shows the owned item's next level
                            // against its current stats. Otherwise it shows the offered item
                            // against the owned one.
                            val new = if (haveEquip != null && haveEquip.mainId == show.mainId) {
                                haveEquip.nextLevelEquip
                            } else {
                                show
                            }.property
                            new.MainPropertyLine(
                                other = old,
                                enable = true,
                                style = MaterialTheme.typography.h4,
                                showAll = false,
                                negative = true,
                                textColor = Color.White,
                            )
                            // Once an award is picked, the star-up badge is hidden.
                            if (isStarUp && !done.value) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    Image(
                                        painterResource(R.drawable.hero_starup),
                                        null,
                                        Modifier.size(AppDimens.dimen22Alt)
                                    )
                                    Text(
                                        stringResource(R.string.do_star_up),
                                        style = MaterialTheme.typography.h4
                                    )
                                }
                            }
                        } else {
                            Text(
                                text = GameUiHelper.getAwardDescription(awards[index]),
                                modifier = Modifier.verticalScroll(rememberScrollState()),
                                style = MaterialTheme.typography.h4
                            )
                        }
                    }
                },
                titles = titles,
                minLine = LanguageManager.languageSlot,
                maxLine = LanguageManager.languageSlot,
                onIndexSelect = { index ->
                    if (!done.value) {
                        // done is set before the award is applied, so a second tap before
                        // recomposition is ignored.
                        done.value = true
                        with(EventManager) {
                            // The award is taken by the tapped slot index from the same list the
                            // titles were built from.
                            getEventState(event).selectAward(awards[index])
                            showEventByType(event, true)
                        }
                    }
                }
            )

            // The spacer appears only when at least one award is non-empty. An empty offer, or one
            // made only of empty awards, shows a notice instead.
            if (awards.isNotEmpty() && awards.any { !it.isEmpty() }) {
                Spacer(Modifier.size(AppDimens.dimen30Alt2))
            } else {
                Column(
                    Modifier.padding(horizontal = AppDimens.dimen36Alt2),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This looks up the same pool ID as prepare and picks the notice by the
                    // first entry of the pool's type.
                    if ((SharedHolder.instance.core.getPoolById(event.playPara1.first().toInt())).type.first() == 4) {
                        Text(
                            stringResource(R.string.skill_not_able_to_learn1),
                            style = MaterialTheme.typography.h2
                        )
                    } else {
                        Text(
                            stringResource(R.string.skill_not_able_to_learn2),
                            style = MaterialTheme.typography.h2
                        )
                    }
                }
            }
            GameButton(
                text = stringResource(R.string.quit)
            ) {
                // Quitting shows the event again without selecting any award and without setting
                // done.
                EventManager.showEventByType(event, true)
            }
        }
    }
}
