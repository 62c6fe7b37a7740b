/*
 * Picks at most one soft guide to show at an idle moment and remembers which guides were already
 * shown so they are not repeated. Guide definitions are parsed once, lazily, from a tab-separated
 * guide.txt. Each resolveIdleGuide call first moves the shown history forward to the current age.
 * It then gathers block reasons from game and UI state, evaluates every guide's timing and trigger
 * logic against the selected events, sorts the matches by priority and id, and drops those shown
 * this age or in the age just before. The shown-id sets and the age they belong to are the only
 * mutable state, and saveState and restoreState copy them out and in.
 */
package app.guide

import app.ally.BattleAwardRunner
import app.battle.SharedHolder
import app.logic.PartyState
import app.pool.RewardManager
import app.resource.UncompressedFiles
import app.state2.UiStateHolder
import com.pelsalio.core.model.Event
import event.EventManager
import event.EventUtils

/**
 * 软引导在已选事件之后的 Idle 时机触发，只负责判断候选与去重。
 */
internal object GuideManager {
    /**
     * Ids of guides returned by resolveIdleGuide during shownCandidateAge; cleared whenever the
     * age changes.
     */
    private val shownIds = mutableSetOf<Int>()
    /**
     * Ids shown during the age immediately before shownCandidateAge. It stays empty when the age
     * jumped by more than one or went backwards, so suppression lasts at most one following age.
     */
    private val previousAgeShownIds = mutableSetOf<Int>()
    /**
     * Age that shownIds belongs to. It is null after resetHistory or before the first reset, which
     * makes the next resetForAge carry nothing over.
     */
    private var shownCandidateAge: Int? = null
    /**
     * Parsed on first access and cached for the object's lifetime. A failed read caches the empty
     * list, so guide.txt is not read again.
     */
    private val allGuidesLazy = lazy { loadGuides() }

    /**
     * Replaces both sets wholesale instead of merging. It does not align them with the current
     * age; the next resolveIdleGuide or refreshAge does that through resetForAge.
     */
    fun restoreState(state: SoftGuideState) {
        shownCandidateAge = state.shownCandidateAge
        shownIds.clear()
        shownIds.addAll(state.shownCandidateIds)
        previousAgeShownIds.clear()
        previousAgeShownIds.addAll(state.previousAgeShownGuideIds)
        GuideConfig.logMessage("restoreState ${describeState(currentAge())}")
    }

    /**
     * Copies with toSet, so the returned state does not change when the live sets are mutated
     * later.
     */
    fun saveState(): SoftGuideState {
        return SoftGuideState(
            shownCandidateAge = shownCandidateAge,
            shownCandidateIds = shownIds.toSet(),
            previousAgeShownGuideIds = previousAgeShownIds.toSet(),
        )
    }

    fun getGuides(): List<SoftGuide> = getAllGuides()

    private fun getAllGuides(): List<SoftGuide> = allGuidesLazy.value

    /**
     * Read fresh on each call, so every method sees the age at the moment it runs.
     */
    fun currentAge(): Int {
        return PartyState.age2
    }

    /**
     * “第几日”为 age 对 30 取模后的 1~30。
     */
    fun dayOfMonth(age: Int): Int {
        // Age 30 gives 29 % 30 + 1 = 30, and ages 31 and 61 both give 1. Kotlin's remainder keeps
        // the dividend's sign, so age 0 gives 0.
        return (age - 1) % 30 + 1
    }

    /**
     * Moves the history forward to the current age without selecting a guide; it does nothing if
     * the history is already on that age.
     */
    fun refreshAge() {
        resetForAge(currentAge())
    }

    /**
     * 取当前 age 第一个未展示过的候选引导，并记为本 age 已展示。
     */
    fun resolveIdleGuide(): SoftGuide? {
        val age = currentAge()
        // Must run before filtering so that shownIds refers to this age; otherwise ids from an
        // earlier age would still suppress guides here.
        resetForAge(age)
        GuideConfig.logMessage("resolveEventSelectIdleGuide start ${describeState(age)}")
        val candidates = getCandidates(age)
        val filtered = filterUnseen(candidates, shownIds, previousAgeShownIds)
        val selected = filtered.firstOrNull()
        if (selected != null) {
            // Recording the pick makes a second call in the same age return the next unseen
            // candidate or null. The pick also stays suppressed through the next consecutive age
            // via previousAgeShownIds.
            shownIds += selected.id
            GuideConfig.logMessage(
                "resolveEventSelectIdleGuide selected id=${selected.id} priority=${selected.priority} candidateIds=${candidates.map { it.id }}",
            )
        } else {
            GuideConfig.logMessage("resolveEventSelectIdleGuide selected none")
        }
        return selected
    }

    private fun getCandidates(age: Int): List<SoftGuide> {
        // 存在任一阻断原因时不产生候选。
        val blockReasons = getBlockReasons(age)
        if (blockReasons.isNotEmpty()) {
            GuideConfig.logMessage("canShowEventSelectIdleGuide=false reasons=${blockReasons.joinToString("|")}")
            return emptyList()
        }
        // Snapshot, so every guide is evaluated against the same list even if the selection
        // changes during evaluation.
        val selectedEvents = EventManager.selectedEvents.toList()
        // Every guide is evaluated and logged, not only up to the first match, so the log shows
        // why each one passed or failed.
        return sortGuides(
            getAllGuides()
                .asSequence()
                .mapNotNull { guide ->
                    val evaluation = evaluateGuide(guide, age, selectedEvents)
                    GuideConfig.logMessage(evaluation.describeEvaluation())
                    if (evaluation.matched) guide else null
                }
                .toList(),
        )
    }

    /**
     * 按优先级升序排序，优先级相同时按 ID 升序。
     */
    fun sortGuides(guides: List<SoftGuide>): List<SoftGuide> {
        // Priority 5 with id 9 sorts before priority 10 with id 1; two priority-10 guides with ids
        // 4 and 2 come out as 2, then 4.
        return guides.sortedWith(compareBy<SoftGuide> { it.priority }.thenBy { it.id })
    }

    /**
     * 收集阻止 Idle 引导显示的原因，例如不在游戏中、正在战斗或有弹窗打开。
     */
    private fun getBlockReasons(age: Int): List<String> {
        // All checks run and every failing one is listed instead of returning at the first, so the
        // log shows the full set. The caller only tests whether the list is empty.
        val reasons = mutableListOf<String>()
        if (!SharedHolder.instance.inGame.value) {
            reasons += "notInGame"
        }
        if (SharedHolder.getInstance().battleRunning.value) {
            reasons += "inBattle"
        }
        val selectedEvent = EventManager.currentEvent.value
        // A null current event never matches, so this blocks only when an event exists and its
        // selectAge equals the age.
        if (selectedEvent?.selectAge == age) {
            reasons += "eventSelectedThisAge"
        }
        if (EventManager.selectedEvents.isEmpty()) {
            reasons += "selectionEventsEmpty"
        }
        // The range is inclusive, so ages 1 and 100 pass.
        if (age !in 1..100) {
            reasons += "ageOutOfRange=$age"
        }
        // Each non-null or set UI state below adds its own label, and any one of them suppresses
        // all guides.
        if (UiStateHolder.bonusAward.value != null) reasons += "awardDialog"
        if (UiStateHolder.extraAward.value != null) reasons += "drawResultDialog"
        if (UiStateHolder.luckyAward.value != null) reasons += "melmeZoResultDialog"
        if (UiStateHolder.rewardAward.value != null) reasons += "levelResultDialog"
        if (UiStateHolder.featuredEvent.value != null) reasons += "eventPassDialog"
        if (UiStateHolder.dailyEvent.value != null) reasons += "eventFailDialog"
        if (UiStateHolder.selectedEvent.value != null) reasons += "eventDetailDialog"
        if (UiStateHolder.specialEvent.value != null) reasons += "fatalEnemyDialog"
        if (UiStateHolder.completedOrder.value != null) reasons += "endingDialog"
        if (UiStateHolder.dialogState.value != null) reasons += "alertDialog"
        if (UiStateHolder.showSettings.value) reasons += "settingDialog"
        if (UiStateHolder.online2.value) reasons += "gameAllyDialog"
        if (UiStateHolder.muted.value) reasons += "gameSkillDialog"
        // -1 is the only value that does not block; any other index, including other negatives,
        // adds a reason that carries the value.
        if (UiStateHolder.queueIndex.intValue != -1) reasons += "gameMasterDialog=${UiStateHolder.queueIndex.intValue}"
        if (UiStateHolder.selectAllyData.value != null) reasons += "selectAllyToBattleDialog"
        return reasons
    }

    /**
     * 过滤掉本 age 已展示与上一个 age 已展示过的引导。
     */
    fun filterUnseen(
        guides: List<SoftGuide>,
        seenIds: Set<Int>,
        previousAgeSeenIds: Set<Int> = emptySet(),
    ): List<SoftGuide> {
        // A guide is kept only if its id is in neither set, so duplicate ids in the list are
        // either all kept or all removed.
        return guides.filter { guide -> guide.id !in seenIds && guide.id !in previousAgeSeenIds }
    }

    /**
     * 文本为空直接不匹配；否则需要时机与逻辑条件同时满足。
     */
    private fun evaluateGuide(guide: SoftGuide, age: Int, selectedEvents: List<Event>): EventSelectGuideEvaluation {
        // Blank text returns early, so timing and logic are neither evaluated nor logged for such
        // a guide.
        if (guide.text.isBlank()) {
            return EventSelectGuideEvaluation(
                guide = guide,
                matched = false,
                reason = "text=false(blank)",
            )
        }
        // Both are computed without short-circuiting, so the reason string reports each result
        // even when timing has already failed.
        val timingMatched = isTimingMatch(guide, age)
        val logicEvaluation = evaluateLogic(guide, age, selectedEvents)
        return EventSelectGuideEvaluation(
            guide = guide,
            matched = timingMatched && logicEvaluation.matched,
            reason = "text=true timing=$timingMatched logic=${logicEvaluation.matched}(${logicEvaluation.reason})",
        )
    }

    /**
     * timingType=0 总是匹配；1 按当月第几日匹配；2 按 age 区间或单个 age 匹配。
     */
    fun isTimingMatch(guide: SoftGuide, age: Int): Boolean {
        val triggerTurns = guide.triggerTurns
        // Any triggerTiming other than 0, 1 or 2 never matches.
        return when (guide.triggerTiming) {
            0 -> true
            // An empty triggerTurns matches every day.
            1 -> triggerTurns.isEmpty() || dayOfMonth(age) in triggerTurns
            2 -> when {
                triggerTurns.isEmpty() -> true
                // Only the first two values are used, as an inclusive range: [10,20] matches ages
                // 10 through 20, and any further values are ignored.
                triggerTurns.size >= 2 -> age in triggerTurns[0]..triggerTurns[1]
                else -> age == triggerTurns[0]
            }
            else -> false
        }
    }

    private fun evaluateLogic(
        guide: SoftGuide,
        age: Int,
        selectedEvents: List<Event>,
    ): TriggerLogicEvaluation {
        // Missing params become 0. Most branches below swap a non-positive value for a default via
        // takeIf, but logic 13 compares against it directly.
        val firstParam = guide.triggerParams.firstOrNull() ?: 0
        return when (guide.triggerLogic) {
            0 -> TriggerLogicEvaluation(
                matched = true,
                reason = "always",
            )
            1 -> TriggerLogicEvaluation(
                matched = selectedEvents.isNotEmpty(),
                reason = "eventsAvailable=${selectedEvents.isNotEmpty()} events=${selectedEvents.size}",
            )
            2 -> {
                val eventType = guide.triggerParams.firstOrNull()
                // With no params, eventType is null and nothing matches, unlike logic 3, which
                // falls back to a default list.
                val hasEventType = eventType != null && selectedEvents.any { it.play == eventType }
                TriggerLogicEvaluation(
                    matched = hasEventType,
                    reason = "events=${selectedEvents.size} eventType=$eventType hasEventType=$hasEventType",
                )
            }
            3 -> {
                // Empty params fall back to the fixed list shown, and any params given replace it
                // entirely.
                val expectedPlayIds = guide.triggerParams.ifEmpty { listOf(28, 29) }
                val matched = selectedEvents.any {
                    it.play in expectedPlayIds || (EventUtils.isFullPlay(it) && it.play in expectedPlayIds)
                }
                TriggerLogicEvaluation(
                    matched = matched,
                    reason = "playIds=$expectedPlayIds eventPlays=${selectedEvents.map { it.play }}",
                )
            }
            11 -> {
                // Params [0] or [] give a threshold of 10, while [3] gives 3. Population 3 then
                // matches but 4 does not, and only when isBattleSoon holds.
                val populationThreshold = firstParam.takeIf { it > 0 } ?: 10
                val population = PartyState.adventurePropsState.value.population
                val battleSoon = isBattleSoon(selectedEvents)
                val matched = battleSoon && population <= populationThreshold
                TriggerLogicEvaluation(
                    matched = matched,
                    reason = "battleSoon=$battleSoon population=$population threshold=$populationThreshold",
                )
            }
            12 -> {
                // The comparison is strict: with the default of 5, four battle allies match and
                // five do not.
                val targetSize = firstParam.takeIf { it > 0 } ?: 5
                val battleSoon = isBattleSoon(selectedEvents)
                val allyCount = PartyState.battleAllyMap.size
                val matched = battleSoon && allyCount < targetSize
                TriggerLogicEvaluation(
                    matched = matched,
                    reason = "battleSoon=$battleSoon battleAllies=$allyCount targetSize=$targetSize",
                )
            }
            13 -> {
                val gold = PartyState.resourceList.getOrNull(0) ?: 0
                // A missing index 0 counts as 0, and with no params the threshold is 0. Day 25
                // with value 40 and params [50] matches; day 24 never does.
                val matched = dayOfMonth(age) >= 25 && gold < firstParam
                TriggerLogicEvaluation(
                    matched = matched,
                    reason = "dayOfMonth=${dayOfMonth(age)} gold=$gold threshold=$firstParam",
                )
            }
            15 -> {
                val resource1 = PartyState.resourceList.getOrNull(1) ?: 0
                // With no positive param the threshold is 1, so any positive value at index 1
                // matches.
                val threshold = firstParam.takeIf { it > 0 } ?: 1
                TriggerLogicEvaluation(
                    matched = resource1 >= threshold,
                    reason = "resource1=$resource1 threshold=$threshold",
                )
            }
            14, 105 -> {
                // Same check as logic 101.
                val matched = selectedEvents.any(EventUtils::isPlayOne)
                TriggerLogicEvaluation(
                    matched = matched,
                    reason = "hasBuildingEvent=$matched",
                )
            }
            16, 103 -> {
                // A null current event yields false.
                val matched = EventManager.currentEvent.value?.selectAge == age
                TriggerLogicEvaluation(
                    matched = matched,
                    reason = "eventSelectedThisAge=$matched",
                )
            }
            101 -> {
                val matched = selectedEvents.any(EventUtils::isPlayOne)
                TriggerLogicEvaluation(
                    matched = matched,
                    reason = "hasBuildingEvent=$matched",
                )
            }
            102 -> {
                val matched = selectedEvents.any(EventUtils::isFullPlay)
                TriggerLogicEvaluation(
                    matched = matched,
                    reason = "hasBattleEvent=$matched",
                )
            }
            104 -> {
                val handAllies = PartyState.nonLeadAllies.size
                TriggerLogicEvaluation(
                    matched = handAllies > 0,
                    reason = "handAllies=$handAllies",
                )
            }
            106 -> {
                val canDraw = hasEnoughResources()
                TriggerLogicEvaluation(
                    matched = canDraw,
                    reason = "canDrawAnyPack=$canDraw",
                )
            }
            107 -> {
                // True when either of these two UI states is non-null.
                val visible = UiStateHolder.featuredEvent.value != null || UiStateHolder.dailyEvent.value != null
                TriggerLogicEvaluation(
                    matched = visible,
                    reason = "eventResultDialog=$visible",
                )
            }
            // Always false, whatever the state.
            108 -> TriggerLogicEvaluation(
                matched = false,
                reason = "unsupportedInEventSystem",
            )
            109 -> {
                // Matches when no selected event satisfies isPlayOne, including when the list is
                // empty.
                val noBuildingEvent = selectedEvents.none(EventUtils::isPlayOne)
                TriggerLogicEvaluation(
                    matched = noBuildingEvent,
                    reason = "hasBuildingEvent=${selectedEvents.any(EventUtils::isPlayOne)}",
                )
            }
            110 -> {
                val noAlly = PartyState.nonLeadAllies.isEmpty()
                TriggerLogicEvaluation(
                    matched = noAlly,
                    reason = "handAllies=${PartyState.nonLeadAllies.size}",
                )
            }
            else -> TriggerLogicEvaluation(
                matched = false,
                reason = "unsupportedLogic=${guide.triggerLogic}",
            )
        }
    }

    /**
     * 已选事件中有战斗事件，或处于当月第 15~30 日时，视为即将进入战斗。
     */
    private fun isBattleSoon(selectedEvents: List<Event>): Boolean {
        // Day 14 with no such event gives false, and day 15 gives true. The age is read here
        // through currentAge rather than taken from the caller.
        if (selectedEvents.any(EventUtils::isFullPlay)) {
            return true
        }
        val day = dayOfMonth(currentAge())
        return day in 15..30
    }

    private fun hasEnoughResources(): Boolean {
        // Returning early skips the coupon arithmetic.
        if (BattleAwardRunner.hasAllyDrawAvailable()) {
            return true
        }
        val rewards = RewardManager
        // Keys convert through integer division, so remainders are dropped. With 7 ally coupons, 9
        // keys and a rate of 3, the sum is 7 + 3 = 10 and passes. With 8 keys it is 7 + 2 = 9,
        // which fails unless the hero side reaches 10.
        return rewards.couponAlly.value + rewards.keys.value / SharedHolder.instance.core.allyCouponRate >= 10 ||
            rewards.couponHero.value + rewards.keys.value / SharedHolder.instance.core.heroCouponRate >= 10
    }

    private fun resetForAge(age: Int) {
        // Calling this on every resolve keeps shownIds intact until the age changes.
        if (shownCandidateAge == age) return
        val previousAge = shownCandidateAge
        // Copied before shownIds is cleared below, because previousAgeShownIds is filled from this
        // snapshot.
        val previousShown = shownIds.toSet()
        previousAgeShownIds.clear()
        // Only a step of exactly one carries over. From age 5 with shown {3}, moving to 6 gives
        // previous {3}, while moving to 7 or back to 4 leaves previous empty.
        if (previousAge != null && age == previousAge + 1) {
            previousAgeShownIds.addAll(previousShown)
        }
        shownCandidateAge = age
        shownIds.clear()
        GuideConfig.logMessage("resetShownCandidatesForAge age=$age")
    }

    fun resetHistory() {
        // A null age makes the next resetForAge treat the change as a jump and carry nothing over.
        shownCandidateAge = null
        shownIds.clear()
        previousAgeShownIds.clear()
        GuideConfig.logMessage("resetShownHistory")
    }

    /**
     * Used only to build log text; it reads global state but changes nothing.
     */
    private fun describeState(age: Int): String {
        val dayOfMonth = dayOfMonth(age)
        val selectedEvents = EventManager.selectedEvents
        val currentEvent = EventManager.currentEvent.value
        val selectedAge = currentEvent?.selectAge
        val inGame = SharedHolder.instance.inGame.value
        val inBattle = SharedHolder.getInstance().battleRunning.value
        return "age=$age dayOfMonth=$dayOfMonth shownCandidateAge=$shownCandidateAge shownCandidateIds=${shownIds.joinToString(prefix = "[", postfix = "]")} previousAgeShownGuideIds=${previousAgeShownIds.joinToString(prefix = "[", postfix = "]")} selectionEvents=${selectedEvents.map { it.play }} selectedAge=$selectedAge inGame=$inGame inBattle=$inBattle"
    }

    /**
     * 从 guide.txt 逐行解析引导，读取失败时返回空列表。
     */
    private fun loadGuides(): List<SoftGuide> {
        return runCatching {
            // Any exception from reading is caught and logged, leaving no guides. Lines that fail
            // to parse are skipped one by one in parseGuide.
            UncompressedFiles.readFile("guide.txt")
                .lineSequence()
                .mapNotNull { line -> parseGuide(line) }
                .toList()
        }.onFailure { error ->
            GuideConfig.logMessage("loadGuides failed ${error.message}")
        }.getOrElse {
            emptyList()
        }
    }

    private fun parseIntList(value: String): List<Int> {
        // Non-numeric pieces are dropped silently: "3, x,5" gives [3, 5], and an empty field gives
        // [].
        return value.split(",").mapNotNull { it.trim().toIntOrNull() }
    }

    private fun parseGuide(line: String): SoftGuide? {
        if (line.isBlank()) {
            return null
        }
        // Fields come in the order id, timing, turns, logic, params, text, priority, duration.
        // Extra fields are ignored, and a line with fewer than eight is dropped.
        val fields = line.split("\t")
        if (fields.size < 8) {
            return null
        }
        // A leading byte-order mark is removed so the file's first line still parses, and a
        // non-numeric id drops the line.
        val guideId = fields[0].trim().removePrefix("\uFEFF").toIntOrNull() ?: return null
        // Missing or malformed numbers fall back to timing 1, logic 0 and duration 0. Priority
        // falls back to 10, which also replaces zero or negative values.
        return runCatching {
            SoftGuide(
                id = guideId,
                triggerTiming = fields[1].trim().toIntOrNull() ?: 1,
                triggerTurns = parseIntList(fields[2]),
                triggerLogic = fields[3].trim().toIntOrNull() ?: 0,
                triggerParams = parseIntList(fields[4]),
                text = fields[5].trim(),
                priority = fields[6].trim().toIntOrNull()?.takeIf { it > 0 } ?: 10,
                visibleDurationSeconds = fields[7].trim().toIntOrNull() ?: 0,
            )
        }.onFailure { error ->
            GuideConfig.logMessage("parseGuide failed line=$line error=${error.message}")
        }.getOrNull()
    }
}
