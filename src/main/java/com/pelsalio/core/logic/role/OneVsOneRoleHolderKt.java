package com.pelsalio.core.logic.role;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class OneVsOneRoleHolderKt {
    /**
     * Enemy slots are 10..17 and ally slots 0..7. Each enemy slot is its ally counterpart plus 10,
     * and ids 8 and 9 are never used.
     */
    public static final int ENEMY_ROW1_FIRST = 10;
    public static final int ENEMY_ROW1_SECOND = 11;
    public static final int ENEMY_ROW1_THIRD = 12;
    public static final int ENEMY_ROW1_FOURTH = 13;
    public static final int ENEMY_ROW2_FIRST = 14;
    public static final int ENEMY_ROW2_SECOND = 15;
    public static final int ENEMY_ROW2_THIRD = 16;
    public static final int ENEMY_ROW2_FOURTH = 17;
    /**
     * Same id as ENEMY_ROW2_SECOND: the enemy hero occupies that slot, not a separate one.
     */
    public static final int ENEMY_HERO_POSITION = 15;
    public static final int ALLY_ROW1_FIRST = 0;
    public static final int ALLY_ROW1_SECOND = 1;
    public static final int ALLY_ROW1_THIRD = 2;
    public static final int ALLY_ROW1_FOURTH = 3;
    public static final int ALLY_ROW2_FIRST = 4;
    public static final int ALLY_ROW2_SECOND = 5;
    public static final int ALLY_ROW2_THIRD = 6;
    public static final int ALLY_ROW2_FOURTH = 7;
    /**
     * Same id as ALLY_ROW2_SECOND, mirroring ENEMY_HERO_POSITION.
     */
    public static final int HERO_POSITION = 5;
    @NotNull
    private static final List<Integer> positionList;
    @NotNull
    private static final List<Integer> positionListAllies;
    @NotNull
    private static final List<Integer> positionOrderedListAllies;
    @NotNull
    private static final List<Integer> positionListEnemy;
    @NotNull
    private static final List<Integer> battleEnemyNoMasterList;

    @NotNull
    public static final List<Integer> getPositionList() {
        return positionList;
    }

    @NotNull
    public static final List<Integer> getPositionListAllies() {
        return positionListAllies;
    }

    @NotNull
    public static final List<Integer> getPositionOrderedListAllies() {
        return positionOrderedListAllies;
    }

    @NotNull
    public static final List<Integer> getPositionListEnemy() {
        return positionListEnemy;
    }

    @NotNull
    public static final List<Integer> getBattleEnemyNoMasterList() {
        return battleEnemyNoMasterList;
    }

    static {
        // All sixteen slots in ascending order, allies first.
        positionList = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15, 16, 17});
        positionListAllies = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7});
        // Same slots as positionListAllies, but 1 comes before 0, so ALLY_ROW1_SECOND is visited
        // first.
        positionOrderedListAllies = CollectionsKt.listOf(new Integer[]{1, 0, 2, 3, 4, 5, 6, 7});
        positionListEnemy = CollectionsKt.listOf(new Integer[]{10, 11, 12, 13, 14, 15, 16, 17});
        // Leaves out 15, the enemy hero slot, and interleaves rows: 10, 14, 11, 12, 16, 13, 17.
        battleEnemyNoMasterList = CollectionsKt.listOf(new Integer[]{10, 14, 11, 12, 16, 13, 17});
    }
}
