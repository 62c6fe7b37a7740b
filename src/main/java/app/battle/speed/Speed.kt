package app.battle.speed

/**
 * Each option's index must equal its position in the option list.
 */
data class Speed @JvmOverloads constructor(
    val index: Int, // 索引
    val animationDurationFactor: Float, // 动画持续时间系数
    val description: String, // 描述
    val icon: String, // 图标
    val stop: Boolean = false, // 是否禁止
)
