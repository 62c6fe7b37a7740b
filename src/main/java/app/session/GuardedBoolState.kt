/*
 * Wraps a Compose boolean state loaded from PrefsStore and keeps a shadow copy stored as 0 or 1
 * minus a random offset. Each write first checks that the live state still matches the shadow. On
 * a mismatch it calls CheatBanner.show and drops the write; otherwise it updates both the state
 * and the shadow, then saves.
 */
package app.session

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.save.PrefsStore
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure

class GuardedBoolState(
    val key: String,
    private val state: MutableState<Boolean> = mutableStateOf(false)
) : MutableState<Boolean> by state {
    private val randomOffset = RANDOM.nextIntClosure(2653, 88635)
    private var storedValue: Int

    init {
        state.value = PrefsStore.getBoolean(key)
        storedValue = (if (state.value) 1 else 0) - randomOffset
    }

    override fun component2(): (Boolean) -> Unit = { value = it }

    override var value: Boolean
        get() = state.value
        set(newValue) {
            updateFlag(newValue)
        }

    fun persist() {
        PrefsStore.putBoolean(key, state.value)
    }

    fun updateFlag(flag: Boolean) {
        // Example: with offset 3000 and value true, storedValue is -2999, and -2999 + 3000 = 1
        // matches, so the write goes ahead.
        if ((if (state.value) 1 else 0) != storedValue + randomOffset) {
            CheatBanner.show()
            return
        }

        state.value = flag
        storedValue = (if (state.value) 1 else 0) - randomOffset
        persist()
    }
}
