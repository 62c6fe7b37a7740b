package app.battle.speed;

import com.pelsalio.core.model.GameSpeed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 战斗速度控制器
 */
public interface BattleSpeedController extends GameSpeed {
    /**
     * These are the choices offered; setSpeed takes only an int index, and cycleSpeed takes
     * nothing.
     */
    @NotNull
    List<Speed> getSpeedOptions();

    @NotNull
    Speed getCurrentSpeed();

    void setSpeed(int index);

    void cycleSpeed();

    boolean isRunning();
}
