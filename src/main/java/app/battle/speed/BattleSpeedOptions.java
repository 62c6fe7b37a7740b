/*
 * Holds the fixed list of battle speed choices, built once when the class is first loaded and
 * exposed through a static getter.
 */
package app.battle.speed;

import com.pelsalio.chuanqirensheng.R;
import com.pelsalio.chuanqirensheng.application.GameApp;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 战斗速度选项
 */
public final class BattleSpeedOptions {
    /**
     * Four entries indexed 0 to 3. Each label is looked up through the GameApp instance during
     * class initialization, so that instance must exist before this class is first touched. The
     * float falls from 1.0 to 0.1 across the entries, and only the pause entry passes the extra
     * true argument.
     */
    @NotNull
    public static final List<Speed> SPEED_OPTIONS = CollectionsKt.listOf(
            new Speed(0, 1.0f, GameApp.Companion.getInstance().getWrapString(R.string.pause), "battle_menu_pause", true),
            new Speed(1, 1.0f, GameApp.Companion.getInstance().getWrapString(R.string.normal_speed), "battle_menu_play"),
            new Speed(2, 0.35f, GameApp.Companion.getInstance().getWrapString(R.string.triple_speed), "battle_menu_speed3"),
            new Speed(3, 0.1f, GameApp.Companion.getInstance().getWrapString(R.string.x10_speed), "battle_menu_speed10")
    );

    @NotNull
    public static final List<Speed> getSpeedOptions() {
        return SPEED_OPTIONS;
    }
}
