/*
 * Keeps the chosen battle speed in Compose state and derives animation timings from its factor.
 * cycleSpeed advances the choice on the main thread and saves its index; setSpeedIndex replaces it
 * without saving. Timings scale the 400 ms base, tripled for long and divided by three for short.
 * They become zero under the verbose debug flag, except fixedLongDuration.
 */
package app.battle.speed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.debug.DebugFlagStore
import app.panel.PanelState
import app.reward.VipManager
import app.save.PrefsStore
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SpeedManager: BattleSpeedController {
    /**
     * 基础动画持续时间（毫秒）
     */
    const val ANIM_BASE_DURATION = 400


    /**
     * 长/短持续时间的倍数
     */
    const val FIXED_DURATION_FACTOR = 3

    /**
     * 当前选中的战斗速度
     */
    private val selectedSpeedState: MutableState<Speed> =
        mutableStateOf(BattleSpeedOptions.getSpeedOptions()[0])

    /**
     * 循环切换到下一档速度，到达可用的最高档后回到第一档
     */
    override fun cycleSpeed() {
        GameApp.globalScope.launch(Dispatchers.Main) {
            // Highest reachable Speed.index: with 5 options, 4 when VIP effect 33 is maxed, else
            // 3; matched against the index field, not the list position.
            val index =
                if (VipManager.isEffect33Maxed) {
                    // 倍速至最大
                    BattleSpeedOptions.getSpeedOptions().count() - 1
                } else {
                    // 倍速至最大之前
                    BattleSpeedOptions.getSpeedOptions().count() - 2
                }

            selectedSpeed =
                if (currentSpeed.index == index) {
                    BattleSpeedOptions.getSpeedOptions().first()
                } else {
                    BattleSpeedOptions.getSpeedOptions()[BattleSpeedOptions.getSpeedOptions().indexOf(selectedSpeed) + 1]
                }

            // Saves the new index under the preference key "ae" after the state write.
            PrefsStore.putInt("ae", currentSpeed.index)
        }
    }

    /**
     * 获取当前速度设置
     *
     * @return 当前选中的速度设置对象
     */
    override val currentSpeed: Speed get() = selectedSpeed

    /**
     * @return 当前速度为停止档或面板可见时返回 true，否则返回 false
     */
    override val isRunning: Boolean
        get() {
            val applied = currentSpeed.stop

            return applied || PanelState.isVisible()
        }

    /**
     * 获取动画的持续时间
     *
     * @return 动画的持续时间，根据配置和速度因子计算
     */
    override fun animDuration(): Long = if (DebugFlagStore.verboseLog) {
        // Zero while verbose debug logging is on; otherwise factor 0.5 gives 400 * 0.5 = 200 ms.
        0L
    } else {
        (ANIM_BASE_DURATION * currentSpeed.animationDurationFactor).toLong()
    }
    /**
     * 获取长持续时间的值
     *
     * @return 返回长持续时间的毫秒数
     */
    override fun longDuration(): Long = if (DebugFlagStore.verboseLog) {
        0L
    } else {
        ( ANIM_BASE_DURATION *  currentSpeed.animationDurationFactor * FIXED_DURATION_FACTOR).toLong()
    }
    /**
     * 获取短持续时间
     *
     * @return 返回短持续时间的长整型值
     */
    override fun shortDuration(): Long = if (DebugFlagStore.verboseLog) {
        // The float result is truncated: factor 1.0 gives 400 / 3 = 133.33, returned as 133.
        0L
    } else {
        ( ANIM_BASE_DURATION *  currentSpeed.animationDurationFactor / FIXED_DURATION_FACTOR).toLong()
    }
    /**
     * Scales ANIM_BASE_DURATION and ignores verboseLog. Factor 1.0 gives 1200.
     */
    override fun fixedLongDuration(): Long =  (ANIM_BASE_DURATION * currentSpeed.animationDurationFactor * FIXED_DURATION_FACTOR).toLong()

    /**
     * 是否禁止运行
     *
     * @return 如果选中的速度已经停止，则为 true，否则为 false
     */
    override fun stop(): Boolean = currentSpeed.stop

    private var selectedSpeed: Speed
        get() = selectedSpeedState.value
        set(value) {
            selectedSpeedState.value = value
        }

    override fun setSpeedIndex(index: Int) {
        // An out-of-range index throws from the list lookup, and the choice is not saved to
        // preferences here.
        selectedSpeed = BattleSpeedOptions.getSpeedOptions()[index]
    }

    override val speed: List<Speed>
        get() = BattleSpeedOptions.getSpeedOptions()
}
