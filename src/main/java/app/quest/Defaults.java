/*
 * Exposes a single non-null string constant named label.
 */
package app.quest;

import org.jetbrains.annotations.NotNull;

public final class Defaults {
    @NotNull
    public static final String label = "k_)";
}
