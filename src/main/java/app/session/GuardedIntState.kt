/*
 * Wraps a Compose Int state loaded from PrefsStore, defaulting to 0, and keeps a shadow copy equal
 * to the value minus a random offset. A set whose live value no longer matches the shadow calls
 * CheatBanner.show and is dropped. Otherwise the value and shadow are updated together and saved.
 */
package app.session

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import app.save.PrefsStore
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure

class GuardedIntState(
    val key: String,
    private val state: MutableState<Int> = mutableIntStateOf(0)
) : MutableState<Int> by state {
    private val randomOffset = RANDOM.nextIntClosure(2653, 88635)
    private var storedValue: Int

    init {
        state.value = PrefsStore.getInt(key, state.value)
        storedValue = state.value - randomOffset
    }

    /**
     * A destructured setter goes through the guarded value setter rather than the inner state's
     * own setter.
     */
    override fun component2(): (Int) -> Unit = { value = it }

    override var value: Int
        get() = state.value
        set(newValue) {
            // Example: value 50 with offset 4000 stores -3950, and adding 4000 back gives 50. A
            // value changed outside this setter fails the check.
            if (state.value != storedValue + randomOffset) {
                CheatBanner.show()
                return
            }

            state.value = newValue
            storedValue = newValue - randomOffset
            persist()
        }

    fun persist() {
        PrefsStore.putInt(key, state.value)
    }
}
