package event

import app.logic.PartyState
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Event
import com.pelsalio.core.GameCore

val FULL_PLAY_IDS = listOf(
    21,
    22,
    23,
    24,
    25,
    26,
    27,
    28,
    29,
    30,
    31,
    32
)

val TRIPLE_PLAY_IDS = listOf(
    27,
    28,
    29
)

/**
 * Both ids here also lie in FULL_PLAY_IDS, as do TRIPLE_PLAY_IDS and LEADING_PLAY_IDS; 26 appears
 * in this list and in LEADING_PLAY_IDS, so the groups overlap.
 */
val PAIR_PLAY_IDS = listOf(
    24,
    26
)

val LEADING_PLAY_IDS = listOf(
    21,
    22,
    23,
    26
)

const val DEFAULT_PLAY_ID = 0
const val THREE_PLAY_ID = 3

fun Event.isFullPlay(): Boolean = play in FULL_PLAY_IDS
fun Event.isTriplePlay(): Boolean = play in TRIPLE_PLAY_IDS
fun Event.isPlayOne(): Boolean = play == 1

/** One-on-one battles (slot 1 only). */
fun Event.isSpecialEvent(): Boolean = play in PAIR_PLAY_IDS

/** Plays that the lead ally must be able to join. */
fun Event.requiresLead(): Boolean = play in LEADING_PLAY_IDS

/** An event offered on the first turn (age range starting at 0). */
fun Event.isFirstAgeZero(): Boolean = matchesAgeZero()

fun Event.neverMatches(): Boolean = false

fun Event.alwaysMatches(): Boolean = true

/**
 * Throws if age is empty.
 */
fun Event.matchesAgeZero(): Boolean = age.first() == 0

fun Event.neverMatchesAge(): Boolean = false

/**
 * The thousands pick the difficulty entry and the rest is progress: 2045 gives difficultPool[2]
 * and progress 45, shown as month 2, day 15. An index beyond the pool throws.
 */
fun describeDifficulty(code: Int): String =
    GameCore.instance.difficultPool[code / 1000].name + " " +
        formatProgressText(code % 1000)

fun formatProgressText(progress: Int): String =
    when (progress) {
        0 -> GameApp.instance.getWrapString(R.string.select_zhenying)
        else -> {
            // 360 days per year, 30 days per month
            val total = progress - 1
            val year = total / 360
            val remainder = total % 360
            val month = remainder / 30 + 1
            val day = remainder % 30 + 1
            // Years 0 and -1 use the text without a year. Otherwise the year is shown one-based:
            // progress 400 gives year 1, month 2, day 10, displayed as year 2.
            if (year != -1 && year != 0) {
                GameApp.instance.getWrapString(R.string.age_to_progress_text_with_year, year + 1, month, day)
            } else {
                GameApp.instance.getWrapString(R.string.age_to_progress_text, month, day)
            }
        }
    }

// Removes this event's play id, or else the wildcard id 0, from the pending fail ids.
fun Event.consumeFailEvent(): Boolean {
    val state = PartyState.advProps
    return when {
        // An exact play id is consumed before the wildcard. remove drops only one occurrence, so a
        // duplicated id takes one call per copy.
        play in state.value.failEventPlayIds -> {
            // The list is copied and the whole value is reassigned rather than edited in place.
            state.value = state.value.copy(
                failEventPlayIds = state.value.failEventPlayIds.toMutableList().apply { remove(play) }
            )
            true
        }

        DEFAULT_PLAY_ID in state.value.failEventPlayIds -> {
            state.value = state.value.copy(
                failEventPlayIds = state.value.failEventPlayIds.toMutableList().apply { remove(DEFAULT_PLAY_ID) }
            )
            true
        }

        else -> false
    }
}

// Removes this event's play id, or else the wildcard id 0, from the pending win ids.
fun Event.consumeWinEvent(): Boolean {
    val state = PartyState.advProps
    return when {
        // Same order as consumeFailEvent: the exact id first, then one wildcard occurrence.
        play in state.value.winEventPlayIds -> {
            state.value = state.value.copy(
                winEventPlayIds = state.value.winEventPlayIds.toMutableList().apply { remove(play) }
            )
            true
        }

        DEFAULT_PLAY_ID in state.value.winEventPlayIds -> {
            state.value = state.value.copy(
                winEventPlayIds = state.value.winEventPlayIds.toMutableList().apply { remove(DEFAULT_PLAY_ID) }
            )
            true
        }

        else -> false
    }
}

/** The callers' name for the event checks above. */
object EventUtils {
    fun isFullPlay(event: Event): Boolean = event.isFullPlay()
    fun isFirstAgeZero(event: Event): Boolean = event.isFirstAgeZero()
    fun isPlayOne(event: Event): Boolean = event.isPlayOne()
    fun alwaysMatches(event: Event): Boolean = event.alwaysMatches()
    fun neverMatches(event: Event): Boolean = event.neverMatches()
    fun consumeFailEvent(event: Event): Boolean = event.consumeFailEvent()
    fun describeDifficulty(code: Int): String = event.describeDifficulty(code)
}

/** Battle plays whose win ends the event at once (no fatal-enemy award pick). */
object SpecialEventIds {
    fun getPlayTypes(): List<Int> = TRIPLE_PLAY_IDS
}
