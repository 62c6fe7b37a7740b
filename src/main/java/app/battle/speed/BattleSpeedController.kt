package app.battle.speed

import com.pelsalio.core.model.GameSpeed

/**
 * 战斗速度控制器
 */
interface BattleSpeedController : GameSpeed {
    /**
     * These are the choices offered; setSpeedIndex takes only an int index, and cycleSpeed takes
     * nothing.
     */
    val speed: List<Speed>

    val currentSpeed: Speed

    fun setSpeedIndex(index: Int)

    fun cycleSpeed()

    val isRunning: Boolean
}
