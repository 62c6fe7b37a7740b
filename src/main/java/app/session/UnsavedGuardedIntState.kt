package app.session

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure

/**
 * Int state that keeps a copy shifted by a random offset and refuses writes
 * when the stored value no longer matches that copy.
 */
class UnsavedGuardedIntState(
    private val mutableState: MutableState<Int> = mutableIntStateOf(0)
) : MutableState<Int> {

    private val offset = RANDOM.nextIntClosure(2653, 88635)
    /**
     * This is taken from the initial value, so the first write passes the check.
     */
    private var encodedValue = mutableState.value - offset

    override fun component1(): Int = mutableState.component1()

    override fun component2(): (Int) -> Unit = { value = it }

    override var value: Int
        get() = mutableState.value
        set(value) {
            // A mismatch means the value changed outside this setter. The write is then dropped
            // and the old value kept.
            if (mutableState.value != encodedValue + offset) {
                CheatBanner.show()
                return
            }
            mutableState.value = value
            encodedValue = value - offset
        }
}
