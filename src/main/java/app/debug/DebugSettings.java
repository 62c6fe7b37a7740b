/*
 * Holds one process-wide on/off switch in a static field. The switch starts false and is read and
 * written through the INSTANCE accessors or the public field.
 */
package app.debug;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * 全局调试开关
 */
@StabilityInferred(parameters = 0)
public final class DebugSettings {
    @NotNull
    public static final DebugSettings INSTANCE = new DebugSettings();

    public static final int $stable = 8;
    public static boolean enabled;

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }
}
