/*
 * Records the events the player has gone through and decides which events may appear next.
 * addEvent adds each accepted event to usedEvents and to either successEvents or failedEvents.
 * clear empties all three lists, and restore replaces them from saved lists. The four filter
 * lambdas read usedEvents to accept or reject a candidate event by its repeat flag and its front,
 * front2 and disappear id lists. The lists are Compose snapshot state, so composables that read
 * them recompose when they change.
 */
package event

import androidx.compose.runtime.mutableStateListOf
import app.battle.SharedHolder
import app.logic.BattleCardStats
import app.pool.RewardManager
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.toAward

class EventTracker {
    val successEvents = mutableStateListOf<Event>()
    val failedEvents = mutableStateListOf<Event>()
    val usedEvents = mutableStateListOf<Event>()

    /**
     * A repeatable event (isRepeat == 1) always passes; any other event passes only while no used
     * event has its id.
     */
    val repeatFilter: (Event) -> Boolean = { e ->
        if (e.isRepeat == 1) true
        else !usedEvents.map { it.id }.contains(e.id)
    }

    /**
     * A first entry of 0 in front, front2 or disappear means that list sets no requirement; if all
     * three are empty this way, the event passes.
     */
    val conditionFilter: (Event) -> Boolean = { e ->
        var allowed = true
        if (e.front.first() == 0 && e.front2.first() == 0 && e.disappear.first() == 0) {
            allowed = true
        } else {
            //未指定前置事件时默认允许
            allowed = e.front.first() == 0
            //第一阶段排除是否出现
            var disappear = false
            // Walks used events from newest to oldest, and the first one found in disappear or
            // front decides the result; older events are then skipped. Example: with used [A, B],
            // front [B], disappear [A] and front2 [0], B is seen first and allows the event, so A
            // is never tested.
            for (i in usedEvents.indices.reversed()) {
                val pre = usedEvents[i]
                if (!disappear) {
                    //排除特定事件
                    if (e.disappear.first() != 0 && e.disappear.contains(pre.id)) {
                        allowed = false
                        disappear = true
                        break
                    }
                    //出现指定事件
                    if (e.front.first() != 0 && e.front.contains(pre.id)) {
                        //有指定的条件事件
                        if (e.front2.first() != 0) {
                            val needFulfillCondition = e.front2.all {
                                // An entry of 999 is met when the award of pool 999 is affordable;
                                // every other entry must be the id of a used event.
                                if (it == 999) {
                                    val p = SharedHolder.instance.core.getPoolById(it)
                                    RewardManager.canAffordAward(p.toAward())
                                } else {
                                    usedEvents.map { it.id }.contains(it)
                                }
                            }
                            if (!needFulfillCondition) {
                                allowed = false
                                disappear = true
                            } else {
                                allowed = true
                                disappear = true
                            }
                        } else {
                            //没有指定的条件事件，直接允许
                            allowed = true
                            disappear = true
                        }
                    }
                }
            }
        }
        allowed
    }

    /**
     * Passes when front sets no requirement or at least one front id is among the used events.
     */
    val frontFilter: (Event) -> Boolean = { e->
        var startFinished = true
        if (e.front.first() != 0) {
            val startLimit = e.front
            if (startLimit.intersect(usedEvents.map { it.id }.toSet()).isEmpty()) {
                startFinished = false
            }
        }
        startFinished
    }

    /**
     * Fails as soon as any disappear id is among the used events.
     */
    val disappearFilter: (Event) -> Boolean = { e->
        var finalCheck = true
        if (e.disappear.first() != 0) {
            val startLimit = e.disappear
            if (startLimit.intersect(usedEvents.map { it.id }.toSet()).isNotEmpty()) {
                finalCheck = false
            }
        }
        finalCheck
    }
    /**
     * Returns true without recording when an event with the same uuid is already used, or when any
     * used event has the current BattleCardStats.age2, so at most one event is recorded per age.
     * Returns false once the event is recorded.
     */
    fun addEvent(e: Event, battleSuccess: Boolean) : Boolean {
        if (usedEvents.any { it.uuid == e.uuid }) {
            return true
        }
        if (usedEvents.any { it.selectAge == BattleCardStats.age2 }) {
            return true
        }
        val newEvent = e.copy(
            selectAge = BattleCardStats.age2,
        )
        usedEvents.add(newEvent.simple())
        if (battleSuccess) {
            successEvents.add(newEvent.simple())
        } else {
            failedEvents.add(newEvent.simple())
        }
        return false
    }

    fun clear() {
        successEvents.clear()
        failedEvents.clear()
        usedEvents.clear()
    }
    fun restore(used: List<Event>, success: List<Event>, failed: List<Event>) {
        usedEvents.clear()
        usedEvents.addAll(used)
        successEvents.clear()
        successEvents.addAll(success)
        failedEvents.clear()
        failedEvents.addAll(failed)
    }
}
