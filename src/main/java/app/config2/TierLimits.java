/*
 * Exposes a fixed, read-only list of two tier limits, 5 then 10, through a static getter.
 */
package app.config2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TierLimits {
    @NotNull
    public static final List<Integer> TIER_LIMITS = CollectionsKt.listOf(5, 10);

    @NotNull
    public static final List<Integer> getTierLimits() {
        return TIER_LIMITS;
    }
}
