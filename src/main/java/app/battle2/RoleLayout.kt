/*
 * Renders one battle role with animated HP and a graphics-layer transform driven by its action
 * states. RoleHpWithAnim tweens hp and total shield into HpBar. SingleRoleInBattleLayout turns the
 * role's states into a jump offset, two lunge offsets and a hit shake, then applies them as
 * translation and rotation around SingleRoleView. Every tween reads SpeedManager.animDuration() on
 * each recomposition, and jump and lunge use half of it. Lunge targets come from shared
 * coordinates in PartyState.dpPairCache, and a missing entry falls back to 0.dp.
 */
package app.battle2

import android.annotation.SuppressLint
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.battle.SharedHolder
import app.battle.speed.SpeedManager
import app.logic.PartyState
import app.role.ui.SingleRoleView
import app.theme.AppDimens
import com.pelsalio.core.model.action.ActionStateType
import com.pelsalio.core.model.role.Role
import screen.common.ButtonSize
import screen.common.HpBar
import com.pelsalio.core.logic.identifier.isPlayerSide

@Composable
fun RoleHpWithAnim(role: Role) {
    // Tweens over the full animDuration, and a new hp target restarts the tween from the value
    // currently shown.
    val hpState = animateIntAsState(
        role.currentProperty.hp,
        animationSpec = TweenSpec(
        SpeedManager.animDuration().toInt()
    ), label = "")

    val shieldState = animateIntAsState(
        role.totalShield(),
        animationSpec = TweenSpec(
        SpeedManager.animDuration().toInt()
    ), label = "")

    HpBar(
        currentHp = if (role.hasState(ActionStateType.Normal)) role.currentProperty.hp else hpState.currentHpValue(),
        maxHp = role.defaultProperty.hp,
        shield = shieldState.shieldValue()
    )
}

@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun SingleRoleInBattleLayout(modifier: Modifier = Modifier, color: Color = Color.White, role: Role) {
    // Shaking lasts as long as BeingAttack is present, and it drives both the shake transition and
    // the rotation terms below.
    val shaking = role.hasState(ActionStateType.BeingAttack)
    val roleState = role.getState(ActionStateType.DoAttack)
    val jumpState = animateDpAsState(
        when {
            // DoAttack is checked first, so an attacking role that also has Jump or BeingHeal
            // stays at 0.dp.
            role.hasState(ActionStateType.DoAttack) -> 0.dp
            role.hasState(ActionStateType.Jump) -> -AppDimens.getDimen123()
            role.hasState(ActionStateType.BeingHeal) -> -AppDimens.getDimen123()
            else -> 0.dp
        },
        animationSpec = TweenSpec(durationMillis = SpeedManager.animDuration().toInt() / 2),
        label = ""
    )

    // 目標坐标自适应移动
    val lungeDistanceState = animateDpAsState(
        when  {
            // In squad mode, non-player roles never lunge, and this case wins over any attack
            // state.
            SharedHolder.getInstance().gameMode.value.isSquadMode() && !role.isPlayerSide() -> {
                AppDimens.getDimen0()
            }

            roleState != null && roleState.targets.size == 1 -> {
                // Only a melee skill used by a melee race moves toward the target. The offset is
                // half of getDimen132 (positive for the player side, negative otherwise) plus the
                // gap between the cached second coordinates. Example: player side, getDimen132 =
                // 100dp, target second = 300dp, own second = 600dp gives 50 + 300 - 600 = -250dp.
                if (roleState.skill?.isMeleeAttack() == true && role.race.isMelee()) {
                    (if (role.isPlayerSide()) {
                        (AppDimens.getDimen132() * 0.5f)
                    } else {
                        -(AppDimens.getDimen132() * 0.5f)
                    }) + PartyState.dpPairCache[roleState.targets[0]]?.second.orDefaultDp() -
                    PartyState.dpPairCache[role.playerId()]?.second.orDefaultDp()
                } else {
                    -(AppDimens.getDimen123())
                }
            }

            // Attacks with zero or several targets use the same fixed offset as a non-melee
            // single-target attack.
            roleState != null && roleState.targets.size != 1 -> {
                -AppDimens.getDimen123()
            }

            else -> {
                0.dp
            }
        },
        animationSpec = TweenSpec(durationMillis = SpeedManager.animDuration().toInt() / 2),
        label = ""
    )

    val lungeDistance2State = animateDpAsState(
        when  {
            SharedHolder.getInstance().gameMode.value.isSquadMode() && !role.isPlayerSide() -> {
                AppDimens.getDimen0()
            }

            roleState != null && roleState.targets.size == 1 -> {
                if (roleState.skill?.isMeleeAttack() == true && role.race.isMelee()) {
                    // This is the horizontal counterpart of the vertical lunge: only the
                    // difference of the cached first coordinates, with no half-size bias.
                    PartyState.dpPairCache[roleState.targets[0]]?.first.orDefaultDp() -
                    PartyState.dpPairCache[role.playerId()]?.first.orDefaultDp()
                } else {
                    -(AppDimens.getDimen123())
                }
            }

            roleState != null && roleState.targets.size != 1 -> {
                -AppDimens.getDimen123()
            }

            else -> {
                0.dp
            }
        },
        animationSpec = TweenSpec(durationMillis = SpeedManager.animDuration().toInt() / 2),
        label = ""
    )

    // The child animation always targets 0.dp, and the keyframe spec supplies the swing while the
    // transition runs.
    val transition = updateTransition(shaking, label = "shake")
    val shakeAmount by transition.animateDp(
        label = "shakeOffset",
        transitionSpec = { ShakeAnimationSpec.shakeSpec(this) },
    ) { 0.dp }

    // Column用于构造单个角色的显示
    Column(
        modifier = modifier.graphicsLayer {
            // 地震式抖动
            val realTranslationX = (if (shaking) {
                shakeAmount.toPx()
            } else {
                0f
            }) + lungeDistance2State.value.toPx()

            // 头剁式跳动
            val realTranslationY = if (role.isPlayerSide()) {
                // The jump is scaled by nine and mirrored for the non-player side, and then the
                // vertical lunge is added.
                jumpState.value.toPx() * 9 + lungeDistanceState.value.toPx()
            } else {
                -jumpState.value.toPx() * 9 + lungeDistanceState.value.toPx()
            }
            // NaN values are not written, so the layer keeps its previous translation.
            if (!realTranslationX.isNaN()) {
                translationX = realTranslationX
            }
            if (!realTranslationY.isNaN()) {
                translationY = realTranslationY
            }
            
            // 眩晕式晕头转向
            val realRotationY = if (shaking) (shakeAmount.toPx()/3) else 0f
            val realRotationZ = if (shaking) shakeAmount.toPx()/9 else 0f
            // The tilt follows the jump at a third of its pixel value, with its sign flipped
            // relative to the vertical offset.
            val realRotationX = (if (role.isPlayerSide()) {
                -(jumpState.value.toPx())
            } else {
                jumpState.value.toPx()
            })/3f
            if (!realRotationY.isNaN()) {
                rotationY = realRotationY
            }
            if (!realRotationZ.isNaN()) {
                rotationZ = realRotationZ
            }
            if (!realRotationX.isNaN()) {
                rotationX = realRotationX
            }
            
        },
        verticalArrangement = Arrangement.Top,
        // 水平居中
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SingleRoleView(
            role,
            size = ButtonSize.LargePlus,
        )
    }
}

/**
 * Turns a missing cache coordinate into 0.dp so the lunge arithmetic still yields a value.
 */
private fun Dp?.orDefaultDp(): Dp {
    return this ?: 0.dp
}

private fun State<Int>.currentHpValue(): Int = this.value

private fun State<Int>.shieldValue(): Int = this.value
