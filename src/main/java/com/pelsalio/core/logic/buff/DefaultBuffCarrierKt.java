package com.pelsalio.core.logic.buff;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class DefaultBuffCarrierKt {
    /**
     * IntRange is inclusive at both ends, so this holds the ten ids 5501 through 5510.
     */
    @NotNull
    private static final List<Integer> changeDamageTypeList = CollectionsKt.toList(new IntRange(5501, 5510));

    /**
     * Package-private buff id groups, checked by set membership. An id in none of these sets
     * belongs to no group.
     */
    @NotNull
    static final Set<Integer> moraleIncreaseCombinedBuffIds = SetsKt.setOf(9004, 9930, 9960);

    @NotNull
    static final Set<Integer> moraleDecreaseCombinedBuffIds = SetsKt.setOf(9005, 9917, 9937, 9952);

    @NotNull
    static final Set<Integer> luckIncreaseCombinedBuffIds = SetsKt.setOf(9002, 9922, 9948);

    @NotNull
    static final Set<Integer> luckDecreaseCombinedBuffIds = SetsKt.setOf(9003, 9934, 9959);

    @NotNull
    public static final List<Integer> getChangeDamageTypeList() {
        return changeDamageTypeList;
    }
}
