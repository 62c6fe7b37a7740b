/*
 * Reads and writes one integer preference through PrefsStore's sex accessors. currentValue reads
 * it right away, and setValueSuspend saves it as a Kotlin suspend call.
 */
package app.version;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.save.PrefsStore;

@StabilityInferred(parameters = 1)
public final class Scheduler {

    public static final int $stable = 0;
    @NotNull
    public static final Scheduler instance = new Scheduler();

    public final int currentValue() {
        return PrefsStore.getSex();
    }

    @Nullable
    public final Object setValueSuspend(int value, @NotNull Continuation<? super Unit> continuation) {
        Object result = PrefsStore.saveSex(value, continuation);
        // If the save suspended, the marker is passed up so the caller suspends too. Any other
        // result means it finished, and Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
