package app.session

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure

/**
 * Float state that keeps a copy shifted by a random offset and refuses writes
 * when the stored value no longer matches that copy.
 */
class GuardedFloatState(
    private val mutableState: MutableState<Float> = mutableFloatStateOf(0.0f)
) : MutableState<Float> {

    /**
     * The integer offset is converted to Float so it can be combined with the state's Float value.
     */
    private val offset = RANDOM.nextIntClosure(2653, 88635).toFloat()
    private var encodedValue = mutableState.value - offset

    override fun component1(): Float = mutableState.component1()

    override fun component2(): (Float) -> Unit = { value = it }

    override var value: Float
        get() = mutableState.value
        set(value) {
            // On a mismatch the new value is discarded after reporting, and the previous value
            // stays in place.
            if (mutableState.value - offset != encodedValue) {
                CheatBanner.show()
                return
            }
            mutableState.value = value
            encodedValue = value - offset
        }
}
