/*
 * Mutable box around one int. The constructor sets it, and setValue or the public field changes
 * it.
 */
package app.init;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ValueHolder {
    public static final int $stable = 8;
    public int value;

    public ValueHolder(int initial) {
        this.value = initial;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
