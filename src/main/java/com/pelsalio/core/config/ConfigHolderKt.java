/*
 * Holds the names of the text resources that configuration tables are read from, one constant per
 * table, so code that loads a table can refer to its file by constant. Every name is a fixed
 * literal except the VIP file. That name is chosen once, during class initialization, from a flag
 * on AppWrapper.INSTANCE, and it is exposed through a static getter instead of a public field.
 */
package com.pelsalio.core.config;

import com.pelsalio.core.AppWrapper;

import org.jetbrains.annotations.NotNull;

public final class ConfigHolderKt {
    @NotNull
    public final static String BUFF_FILE_NAME = "buff.txt";
    @NotNull
    public final static String COMBINEDBUFF_FILE_NAME = "combinedbuff.txt";
    @NotNull
    public final static String ALLY_FILE_NAME = "ally.txt";
    @NotNull
    public final static String TASK_FILE_NAME = "task.txt";
    @NotNull
    public final static String COMMON_FILE_NAME = "common.txt";
    @NotNull
    public final static String DAY_REWARD_FILE_NAME = "dayreward.txt";
    @NotNull
    public final static String DRAW_FILE_NAME = "draw.txt";
    @NotNull
    public final static String DRAW_TYPE_FILE_NAME = "drawType.txt";
    @NotNull
    public final static String DIFFICULT_FILE_NAME = "difficult.txt";
    @NotNull
    public final static String SELL_FILE_NAME = "sell.txt";
    @NotNull
    public final static String POSITION_FILE_NAME = "position.txt";
    @NotNull
    public final static String EQUIPMENT_FILE_NAME = "equipment.txt";
    @NotNull
    public final static String EVENT_FILE_NAME = "event.txt";
    @NotNull
    public final static String LUCKY_FILE_NAME = "lucky.txt";
    @NotNull
    public final static String MAP_FILE_NAME = "map.txt";
    @NotNull
    public final static String MISSION_FILE_NAME = "mission.txt";
    @NotNull
    public final static String POOL_FILE_NAME = "pool.txt";
    @NotNull
    public final static String PVP_FILE_NAME = "pvp.txt";
    @NotNull
    public final static String RACE_FILE_NAME = "race.txt";
    @NotNull
    public final static String SCROLL_FILE_NAME = "scroll.txt";
    @NotNull
    public final static String SKILL_FILE_NAME = "skill.txt";
    @NotNull
    public final static String TALENT_FILE_NAME = "talent.txt";
    /**
     * The constant name and the file name differ here, so searching for one will not find the
     * other.
     */
    @NotNull
    public final static String ARENA_FILE_NAME = "arena2.txt";
    /**
     * The war-pass constants point to the lorvidor files, and the second one uses the numbered
     * file.
     */
    @NotNull
    public final static String WAR_PASS_FILE_NAME = "lorvidor.txt";
    @NotNull
    public final static String WAR_PASS2_FILE_NAME = "lorvidor2.txt";
    @NotNull
    public final static String MINI_BATTLE_PASS_FILE_NAME = "minibattlepass.txt";
    @NotNull
    public final static String SIGN_FILE_NAME = "sign.txt";
    @NotNull
    public final static String TOWER_FILE_NAME = "tower.txt";
    @NotNull
    public final static String UNLOCK_FILE_NAME = "unlock.txt";
    @NotNull
    public final static String GIFT_FILE_NAME = "gift.txt";
    @NotNull
    public final static String EVLAVIA_FILE_NAME = "evlavia.txt";
    @NotNull
    public final static String TURNTABLE_FILE_NAME = "turntable.txt";
    /**
     * This runs when the class is first initialized and calls AppWrapper.INSTANCE at that point.
     * That singleton must be usable by then, and later changes to its flag do not change the name
     * chosen here.
     */
    @NotNull
    private final static String VIP_FILE_NAME = AppWrapper.INSTANCE.isToutiao()? "vip_toutiao.txt": "vip.txt";
    @NotNull
    public final static String DRAW_AWARD_FILE_NAME = "drawreward.txt";
    @NotNull
    public final static String MONTHLY_DRAW_ACTIVITY_FILE_NAME = "monthlydrawactivity.txt";

    /**
     * This is the only access to the private VIP name. It returns the value fixed at class
     * initialization.
     */
    @NotNull
    public static final String getVIP_FILE_NAME() {
        return VIP_FILE_NAME;
    }
}
