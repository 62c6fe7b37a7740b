/*
 * Generic callback contract that runs setup against a non-null Android Context of type T.
 */
package app.android.init;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ContextInitializer<T extends Context> {
    void initialize(@NotNull T context);
}
