/*
 * Drives the turn loop of a run. selectTurnEvents draws up to three offers from the core event
 * pool. tryTriggerEvent checks a chosen event and hands it to a cached per-event EventHandler.
 * startEvent or finishEvent then reports the result through showEventByType and launchEvent to
 * eventPool.addEvent. When addEvent accepts it, runEvent fires skills, checks the ending
 * conditions, advances the age, and draws and saves the next offers. Handlers are cached per event
 * id, and offers stay cached in selectedEvents until runEvent or reset clears them.
 */
package event

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.battle.SharedHolder
import app.clock.DifficultySelectionStore
import app.continuegame.SaveManager
import app.debug.DebugFlagStore
import app.quality.getPlayName
import app.ending.EndingRecords
import app.guide.GuideManager
import app.logic.PartyState
import app.navigation.NavRoutes
import app.panel.PanelState
import app.quest.StatsTracker
import report.EventTracker as DayReportTracker
import app.review.ReviewManager
import app.skill.SpecialSkills
import app.skill.withPlay
import app.state2.UiStateHolder
import app.state3.StoryState
import app.tower.TowerBattleManager
import app.ads.SceneRouter
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.Timing
import com.pelsalio.core.model.info.BattleInfoType
import com.pelsalio.core.model.property.AdventureProps
import com.pelsalio.core.util.RANDOM
import event.detail.DirectAwardHandler
import event.detail.HaloBattlePlayHandler
import event.detail.NonePlayHandler
import event.detail.ProtectBattlePlayHandler
import event.detail.SelectAwardHandler
import event.detail.SiegeBattlePlayHandler
import event.detail.UpgradeAllyHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EventManager {
    /**
     * Holds a copy of the triggered event with selectAge overwritten by PartyState.age2;
     * tryTriggerEvent compares it with age2 to refuse a second trigger in the same age.
     */
    val currentEvent = mutableStateOf<Event?>(null)
    /**
     * Offers for the current turn; while non-empty, selectTurnEvents returns them instead of
     * drawing again, and runEvent clears them before drawing the next turn.
     */
    val selectedEvents = mutableStateListOf<Event>()
    val eventPool = EventTracker()
    /**
     * One handler per event id, so the isRunning and isSuccess flags that startEvent sets persist
     * across calls for that event until reset.
     */
    private val stateCache = HashMap<Int, EventHandler>()

    fun reset() {
        stateCache.clear()
        eventPool.clear()
        currentEvent.value = null
        selectedEvents.clear()
        GuideManager.resetHistory()
    }

    /**
     * Maps an event's play value to its handler; plays 12 to 20 and any unlisted value fall
     * through to NonePlayHandler in getEventState.
     */
    private val eventFactories = hashMapOf<Int, () -> EventHandler>(
        1 to { DirectAwardHandler(level = 1) },
        2 to { DirectAwardHandler(level = 2) },
        3 to { SelectAwardHandler(selectedIndex = 3) },
        4 to { DirectAwardHandler(level = 4) },
        5 to { UpgradeAllyHandler() },
        6 to { DirectAwardHandler(level = 6) },
        7 to { SelectAwardHandler(selectedIndex = 7) },
        8 to { DirectAwardHandler(level = 8) },
        9 to { DirectAwardHandler(level = 9) },
        10 to { SelectAwardHandler(selectedIndex = 10) },
        11 to { DirectAwardHandler(level = 11) },
        21 to { HaloBattlePlayHandler(level = 21) },
        22 to { HaloBattlePlayHandler(level = 22) },
        23 to { HaloBattlePlayHandler(level = 23) },
        24 to { HaloBattlePlayHandler(level = 24) },
        25 to { HaloBattlePlayHandler(level = 25) },
        26 to { HaloBattlePlayHandler(level = 26) },
        27 to { HaloBattlePlayHandler(level = 27) },
        28 to { SiegeBattlePlayHandler() },
        29 to { ProtectBattlePlayHandler() },
        30 to { HaloBattlePlayHandler(level = 30) },
        31 to { HaloBattlePlayHandler(level = 31) },
        32 to { HaloBattlePlayHandler(level = 32) },
    )

    /**
     * Keyed by event.id, not play, so events sharing a play get separate handlers, and a later
     * call for the same id returns the existing handler.
     */
    fun getEventState(event: Event): EventHandler {
        return stateCache.getOrPut(event.id) {
            eventFactories[event.play]?.invoke() ?: NonePlayHandler()
        }
    }

    /**
     * Reads eventPool.failedEvents; with an age, keeps those whose selectAge is at or after it,
     * e.g. age 5 keeps selectAge 5 and 7 but drops 4.
     */
    fun getCurrentEventsFromAge(age: Int? = null): List<Event> {
        return if (age != null) eventPool.failedEvents.filter { it.selectAge >= age }
        else eventPool.failedEvents
    }

    /**
     * Reads usedEvents; runEvent, tryTriggerEvent and selectTurnEvents treat an empty result as
     * the run's opening turn.
     */
    fun getPoolEventsFromAge(age: Int? = null): List<Event> {
        return if (age != null) eventPool.usedEvents.filter { it.selectAge >= age }
        else eventPool.usedEvents
    }

    /**
     * Reads successEvents, with the same age filter as above.
     */
    fun getAllEventsFromAge(age: Int? = null): List<Event> {
        return if (age != null) eventPool.successEvents.filter { it.selectAge >= age }
        else eventPool.successEvents
    }

    fun restoreEvents(used: List<Event>, success: List<Event>, failed: List<Event>) {
        eventPool.restore(used, success, failed)
    }

    /**
     * Closes a turn after an event result. Each ending check that matches finishes the game and
     * returns before any aging or new offers. ageSkip is both added to age and used as the number
     * of advanceYear calls, and finalize forces the ending once the earlier checks pass.
     */
    suspend fun runEvent(
        event: Event?,
        win: Boolean,
        ageSkip: Int = 1,
        finalize: Boolean = false
    ) {
        PartyState.resetDeadLeader()
        selectedEvents.clear()

        // Success and failure skills fire only once some event has been used; on an empty pool
        // they are skipped.
        if (getPoolEventsFromAge().isNotEmpty()) {
            if (win) triggerAdventureSkills(SpecialSkills.eventSuccessSkill.withPlay(event?.play ?: 0))
            else triggerAdventureSkills(SpecialSkills.eventFailSkill.withPlay(event?.play ?: 0))
        }

        // Recorded before the checks so every finishGame branch below receives it.
        val endingInfo = EndingRecords.recordEnding(PartyState.playerRole.value, eventPool.usedEvents, win)

        if (win && event != null) StatsTracker.recordDoneEvent(event)
        if (event != null) StatsTracker.recordEndingEvent(event, win)
        if (!win && ((event?.isMainLine == 1) || StoryState.hasMore())) {
            EndingRecords.finishGame(endingInfo)
            return
        }
        // endType 1 ends the run only on a win and endType 2 only on a loss; other endTypes never
        // end it here.
        if (event?.isEnd == true && ((win && event.endType == 1) || (!win && event.endType == 2))) {
            EndingRecords.finishGame(endingInfo)
            return
        }
        // Not checked at age 0, so a fully dead party at the very start does not end the run.
        if (PartyState.adventurePropsState.value.age > 0 && PartyState.sortedAllies.all { it.isDead }) {
            EndingRecords.finishGame(endingInfo)
            return
        }
        if (PartyState.age2 == StoryState.currentTime()) {
            DifficultySelectionStore.saveUnlockProgress()
            EndingRecords.finishGame(endingInfo)
            return
        }
        if (finalize) {
            EndingRecords.finishGame(endingInfo)
            return
        }

        // An empty used pool fires only the game-start skill and leaves the age unchanged;
        // otherwise ageSkip 2, for example, adds 2 to age and calls advanceYear twice.
        if (getPoolEventsFromAge().isEmpty()) {
            triggerAdventureSkills(SpecialSkills.gameStartSkill)
        } else {
            triggerAdventureSkills(SpecialSkills.ageUpSkill)
            PartyState.applyAdventureProps(AdventureProps(age = ageSkip))
            repeat(ageSkip) { PartyState.advanceYear() }

            StatsTracker.resetGameProgress(PartyState.adventurePropsState.value.age)
            PartyState.playerRole.value.markSkillNewTurn(PartyState.playerRole.value)
            PartyState.playerRole.value.clearGrave(Timing.TurnBegin)

            DayReportTracker.reportDayEvent(PartyState.age2)
        }

        PartyState.bumpRoleUpdateId()

        if (GameApp.instance.resources.getBoolean(R.bool.has_google_service)) ReviewManager.checkReviewPrompt(PartyState.age2)

        // Drawn after aging, so the age-range and fixed-day filters see the new age; nothing is
        // saved at age 0.
        val events = selectTurnEvents()
        if (PartyState.adventurePropsState.value.age > 0) SaveManager.saveGame(events)
        NavRoutes.navigateTo("event_select")
        SceneRouter.routeToScreen()
    }

    /**
     * Resets turnCount to 0, giving startEvent's keep-fight retries a fresh count for each event,
     * before the play's handler takes over.
     */
    private suspend fun applyEvent(event: Event) {
        StatsTracker.recordEnterEvent(event)
        PartyState.turnCount = 0
        GameApp.instance.getWrapString(R.string.choose_event1, PartyState.adventurePropsState.value.age, event.name).let {
            SharedHolder.instance.showBattleInfo(
                "\n$it",
                BattleInfoType.ExtraSkill
            )
        }

        triggerAdventureSkills(SpecialSkills.enterEventSkill.withPlay(event.play))

        PartyState.removeTemporaryAllies()

        getEventState(event).handle(event)

    }

    /**
     * Returns false on the first failing check: one trigger per age unless forceWin, one
     * first-age-zero event per run, non-repeatable events only once unless fastForward, and
     * PartyState.canTriggerEvent, which also posts a status tip.
     */
    suspend fun tryTriggerEvent(event: Event): Boolean {
        if (getPoolEventsFromAge().any { it.selectAge == PartyState.age2 } && !DebugFlagStore.forceWin) return false
        if (event.isFirstAgeZero()) {
            if (getPoolEventsFromAge().any { it.isFirstAgeZero() }) return false
        }
        if (!DebugFlagStore.fastForward) {
            if (event.isRepeat == 0) {
                if (getPoolEventsFromAge().any { it.id == event.id }) return false
            }
        }
        if (currentEvent.value?.selectAge == PartyState.age2 && !DebugFlagStore.forceWin) return false
        if (!PartyState.canTriggerEvent(event)) {
            publishStatus(GameApp.instance.getWrapString(R.string.event_not_ready))
            return false
        }

        // The stored copy carries the trigger age, while the unmodified event is saved and
        // applied.
        currentEvent.value = event.copy(selectAge = PartyState.age2)
        SaveManager.saveEvent(event)

        applyEvent(event)

        NavRoutes.navigateTo("event_detail")
        SceneRouter.routeToScreen()

        return true
    }

    /**
     * The isRunning check makes a second result for an event already resolving a no-op.
     * skipReandHp defaults to true, so by default each living battle player gets
     * updateAllyHpPercent(role, 0) before dead allies are revived.
     */
    fun startEvent(event: Event?, won: Boolean, skipKeepFight: Boolean = false, skipReandHp: Boolean = true) {
        if (event == null) return
        if (getEventState(event).isRunning.value) return

        PartyState.clearTempAlly()
        SceneRouter.routeToScreen()
        GameApp.globalScope.launch(Dispatchers.Main) {
            if (skipReandHp) {
                SharedHolder.instance.battleHolder.value.getAllPlayers().filter { !it.isDeath }.forEach { role ->
                    PartyState.updateAllyHpPercent(role, 0)
                }
            }
            PartyState.reviveDeadAllies()
            // A main-line loss shows the keep-fight tip instead of resolving, at most twice per
            // event: turnCount 0 and 1 show it and increment, and at 2 the loss goes through.
            // finishEvent bypasses this.
            if (!skipKeepFight && event.isMainLine == 1 && !won && PartyState.canTriggerEvent(event) && PartyState.turnCount < 2) {
                publishStatus(GameApp.instance.getWrapString(R.string.keep_fight_tips))
                PartyState.turnCount += 1
                return@launch
            } else {
                val isRunning = getEventState(event)
                // Set before showEventByType so later startEvent calls for this event return
                // early.
                isRunning.isRunning.value = true
                isRunning.isSuccess.value = won
                showEventByType(event, won)
            }
        }
    }

    /** Ends the event with a set result (no battle), without the keep-fight prompt. */
    fun finishEvent(event: Event, won: Boolean) = startEvent(event, won, skipKeepFight = true)

    /**
     * dialogType 2 resolves only on a loss and 3 only on a win; 1 and any other value always
     * resolve. The panel flag is set in every case.
     */
    fun showEventByType(event: Event, won: Boolean) {
        PanelState.panel.value = true
        if (event.dialogType == 1) launchEvent(event, won)
        else if (event.dialogType == 2 && won) return
        else if (event.dialogType == 3 && !won) return
        else launchEvent(event, won)
    }

    fun launchEvent(event: Event, won: Boolean) {
        // If addEvent returns true the turn advances via runEvent; otherwise only a result line is
        // shown and the event is kept as featuredEvent on a win or dailyEvent on a loss, with no
        // aging.
        if (eventPool.addEvent(event, won)) GameApp.globalScope.launch(Dispatchers.Main) { runEvent(event, won) }
        else GameApp.globalScope.launch(Dispatchers.Main) {
            ("【${event.name}】${GameApp.instance.getWrapString(R.string.events)}${GameApp.instance.getWrapString(if (won) R.string.win else R.string.lose)}").let {
                SharedHolder.instance.showBattleInfo(
                    it,
                    BattleInfoType.ExtraSkill
                )
            }
            if (won) UiStateHolder.featuredEvent.value = event
            else UiStateHolder.dailyEvent.value = event
        }
    }

    fun isTowerEventReady(): Boolean {
        // True only in trio mode when the tower's first type is 4 and the battle turn exceeds its
        // first playPara1 value, e.g. turn 6 against 5.
        if (SharedHolder.instance.gameMode.value.isTrioMode()) {
            val tower = TowerBattleManager.currentTower.value
            if (tower.type.first() == 4) {
                if (SharedHolder.instance.battleTurn.intValue > tower.playPara1.first()) return true
            }
        }
        return false
    }

    fun isLocked(): Boolean {
        return false
    }

    private fun isInAgeRange(age: Int, event: Event): Boolean {
        // Inclusive on both ends: age [3, 5] accepts 3, 4 and 5.
        return age in event.age[0]..event.age[1]
    }

    private fun isEventAvailable(event: Event): Boolean {
        return StoryState.accepts(event)
    }

    private fun isFixedForAge(age: Int, event: Event): Boolean {
        return event.appear.any { it == age }
    }

    private fun isFixedAtStart(event: Event): Boolean {
        return isFixedForAge(0, event)
    }

    private fun replaceWithNewInstance(event: Event): Event {
        return event.createUUID()
    }

    private fun cloneEventWithNewInstance(event: Event): Event {
        return event.createUUID()
    }

    /**
     * True for events whose play differs from the picked one; removing these leaves only the
     * picked play.
     */
    private fun sameFamily(event: Event, it: Event) = it.play != event.play

    /**
     * True for events with the picked play or with same == 1.
     */
    private fun mutuallyExclusive(event: Event, it: Event) = it.play == event.play || it.same == 1

    private fun alreadyPicked(event: Event, it: Event) = it.uuid == event.uuid

    /**
     * Returns the cached offers while any exist; otherwise draws, caches and returns fresh ones.
     * Only the fresh path passes the result through createUUID again, so the cached path hands
     * back selectedEvents itself.
     */
    fun selectTurnEvents(): List<Event> {
        if (selectedEvents.isNotEmpty()) return selectedEvents
        if (DebugFlagStore.skipIntro) {
            return SharedHolder.instance.core.eventPool.filter(StoryState::accepts).map(Event::createUUID)
        }
        // At a run's start, candidates are accepted events whose age range begins at 0, shuffled
        // unless the debug bypass keeps pool order.
        val events = if (getPoolEventsFromAge().isEmpty()) {
            if (GameApp.isDebugBypassed()) SharedHolder.instance.core.eventPool.filter { it.age.first() == 0 }
                .filter(StoryState::accepts).map(Event::createUUID)
            else SharedHolder.instance.core.eventPool
                .filter { it.age.first() == 0 }
                .filter(StoryState::accepts).map(Event::createUUID).shuffled(RANDOM)
        } else {
            val age = PartyState.adventurePropsState.value.age
            // position of the age within a 30-age cycle, starting at 1
            val dayAge = ((age - 1) % 30) + 1
            val availableEvents = SharedHolder.instance.core.eventPool
                .asSequence()
                .filter { isInAgeRange(age, it) }
                .filter { isEventAvailable(it) }
                .filter(eventPool.repeatFilter)
                .filter(eventPool.conditionFilter)

            // Events fixed for this day take priority. The first of them after shuffling sets the
            // count: same 3 allows 1, same 2 allows 2 and other values allow 3.
            val dayEvents = if (availableEvents.any { isFixedForAge(dayAge, it) }) {
                val fixed = availableEvents.filter {
                    isFixedForAge(
                        dayAge,
                        it
                    )
                }
                    .map(::replaceWithNewInstance).toList()
                    .shuffled(RANDOM)
                val count = if (DebugFlagStore.invincible) 999
                else if (fixed.first().same == 3) 1
                else if (fixed.first().same == 2) 2
                else 3
                fixed.take(count)
            } else emptyList()

            (dayEvents.ifEmpty {
                // With no fixed-day event, candidates are those that also appear at age 0,
                // narrowed by pickEvents unless invincible.
                val mapped = availableEvents.filter { isFixedAtStart(it) }.map(::cloneEventWithNewInstance).toList()
                    .shuffled(RANDOM)
                if (!DebugFlagStore.invincible) pickEvents(mapped.toMutableList())
                else mapped
            })
        }.take(if (!DebugFlagStore.invincible) 3 else 999)
        selectedEvents.clear()
        selectedEvents.addAll(events)
        return events.map { it.createUUID() }
    }

    /**
     * Draws until the limit is reached or the pool empties. same -1 removes only the picked
     * instance; same 0 also removes its play and every same 1 event; any other value keeps only
     * the picked play. A same 3 or 2 pick lowers the limit to 1 or 2. Example: picking A1 (play 1,
     * same 0) from A1, A2 (play 1), B (play 2, same 1) and C (play 3) removes A2 and B, then C is
     * picked, giving [A1, C].
     */
    fun pickEvents(pool: MutableList<Event>, maxCount: Int = 3): List<Event> {
        var limit = maxCount
        val selected = mutableListOf<Event>()

        while (selected.size < limit && pool.isNotEmpty()) {
            val picked = pickWeighted(pool)
            selected += picked

            if (picked.same != 0) {
                if (picked.same != -1) pool.removeAll { sameFamily(picked, it) }
            } else pool.removeAll { mutuallyExclusive(picked, it) }

            pool.removeAll { alreadyPicked(picked, it) }
            when (picked.same) {
                3 -> limit = 1
                2 -> limit = 2
            }
        }

        return selected
    }

    /**
     * Weights each play once, by its first event's weight, so a play with more events is not
     * favoured. Example: play 1 at weight 2 and play 2 at weight 3 give total 5; targets 1–2
     * choose play 1 and 3–5 play 2, then a random member of that play is returned. A zero total
     * picks an unweighted event using the default random source.
     */
    fun pickWeighted(pool: List<Event>): Event {
        val grouped = pool.groupBy { it.play }
        val totalWeight = grouped.entries.sumOf { (_, list) -> list.first().weight }
        if (totalWeight == 0) return pool.shuffled().first()
        val target = RANDOM.nextInt(totalWeight) + 1
        var acc = 0

        grouped.entries.forEach { entry ->
            acc += entry.value.first().weight
            if (target <= acc) {
                val group = pool.filter { it.play == entry.key }
                return group.shuffled(RANDOM).first()
            }
        }
        throw IllegalStateException("Should never reach here if the list is not empty")
    }

    /**
     * Progress text for the current age, followed by the play name of the first offer when offers
     * exist.
     */
    val eventTitle: String
        get() {
            val display = formatProgressText(PartyState.adventurePropsState.value.age)
            val currentName = selectedEvents.firstOrNull()?.getPlayName()
            return display + (if (currentName != null) " $currentName" else "")
        }
}
