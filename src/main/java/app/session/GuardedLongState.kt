/*
 * Long variant of the guarded state: it loads from PrefsStore, keeps the value minus a random
 * offset as a shadow copy, and on each set either raises CheatBanner on a mismatch or updates the
 * value and shadow and saves.
 */
package app.session

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import app.save.PrefsStore
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure

class GuardedLongState(
    val key: String,
    private val state: MutableState<Long> = mutableLongStateOf(0L)
) : MutableState<Long> by state {
    /**
     * The offset is drawn as an Int and widened to Long, so the shadow arithmetic stays entirely
     * in Long.
     */
    private val randomOffset = RANDOM.nextIntClosure(2653, 88635).toLong()
    private var storedValue: Long

    init {
        state.value = PrefsStore.getLong(key, state.value)
        storedValue = state.value - randomOffset
    }

    override fun component2(): (Long) -> Unit = { value = it }

    override var value: Long
        get() = state.value
        set(newValue) {
            if (state.value != storedValue + randomOffset) {
                CheatBanner.show()
                return
            }

            state.value = newValue
            storedValue = newValue - randomOffset
            persist()
        }

    fun persist() {
        PrefsStore.putLong(key, state.value)
    }
}
