package event

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.toAward

/**
 * One event's play, cached per event id by [EventManager.getEventState]: [handle] sets it up when
 * the event is entered, [Layout] draws it on event_detail, and the states tell the dialogs and
 * the battle layout how it went.
 */
abstract class EventHandler {
    /** True for plays that need no battle (award, pick, upgrade). */
    open val enabled: Boolean = false

    /** The play value this handler was made for. */
    open val level: Int = 0

    /** True once the play has been started through [EventManager.startEvent]. */
    val isRunning = mutableStateOf(false)

    /** The result of the play: a win or a loss. */
    val isSuccess = mutableStateOf(false)

    /** True once the play is over (an award picked, or the battle won). */
    val done = mutableStateOf(false)

    /** True once the battle of this play is closed. */
    val finished = mutableStateOf(false)

    /** The award picked during the play, added to the win award. */
    val selectedAward = mutableStateOf<Award?>(null)

    open fun isEnabled(): Boolean = enabled

    open fun getPoolSize(): Int = level

    /** Resets the states and sets the play up for [event]. */
    fun handle(event: Event) {
        isRunning.value = false
        isSuccess.value = false
        done.value = false
        finished.value = false
        selectedAward.value = null
        prepare(event)
    }

    open fun prepare(event: Event) {}

    @Composable
    abstract fun Layout(event: Event)

    fun selectAward(award: Award) {
        selectedAward.value = award
    }

    /** The win award: the pools of winReward plus the award picked during the play. */
    fun buildAward(event: Event): Award =
        poolsToAward(event.winReward) + (selectedAward.value ?: Award())

    /** The lose award: the pools of loseReward. */
    fun getAward(event: Event): Award = poolsToAward(event.loseReward)

    private fun poolsToAward(poolIds: List<Int>): Award =
        poolIds.filter { it != 0 }.map { GameCore.instance.getPoolById(it).toAward() }.toAward()
}
