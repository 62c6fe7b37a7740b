/*
 * Registers an executor under a task type string, as a suspending function that returns Unit.
 */
package ad;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface TaskRegistrar {
    void register(@NotNull String taskType, @NotNull Function1<? super Continuation<? super Unit>, ? extends Object> executor);
}
