/*
 * Draws the battle effect over a role: showStatus picks one (frame-name prefix, frame count) pair
 * from the role's current action states. It animates a frame index toward that count and shows the
 * drawable named by the prefix plus the index. Only the first state the role holds, in a fixed
 * priority order, is shown; death and environment use the fixed pairs below.
 */
package app.battle2

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.battle.speed.SpeedManager
import app.codec.getDrawableIdByName
import app.theme.AppDimens
import com.pelsalio.core.model.action.ActionStateType
import com.pelsalio.core.model.role.Role

@Composable
fun showStatus(role: Role){
    // Priority is attack, heal, buff, dispel, death, environment, summoning, skill. If a state is
    // reported present but getState returns null, the result is null and later states are not
    // tried.
    val effect = if (role.hasState(ActionStateType.BeingAttack)){
        role.getState(ActionStateType.BeingAttack)?.let {
            Pair(it.effect, it.effectNum)
        }
    } else if (role.hasState(ActionStateType.BeingHeal)){
        role.getState(ActionStateType.BeingHeal)?.let {
            Pair(it.effect, it.effectNum)
        }
    } else if(role.hasState(ActionStateType.BeingBuff)){
        role.getState(ActionStateType.BeingBuff)?.let {
            Pair(it.effect, it.effectNum)
        }
    } else if(role.hasState(ActionStateType.BeingDispel)){
        role.getState(ActionStateType.BeingDispel)?.let {
            Pair(it.effect, it.effectNum)
        }
    } else if (role.hasState(ActionStateType.Death)){
        deathEffect
    } else if(role.hasState(ActionStateType.Environment)){
        environmentEffect
    } else if(role.hasState(ActionStateType.Summoning)){
        role.getState(ActionStateType.Summoning)?.let {
            Pair(it.effect, it.effectNum)
        }
    } else if(role.hasState(ActionStateType.DoSkill)){
        role.getState(ActionStateType.DoSkill)?.let {
            Pair(it.effect, it.effectNum)
        }
    } else null
    // This is checked apart from the chain above, so it pins whichever effect was chosen to its
    // first frame.
    val doAttack = role.hasState(ActionStateType.DoAttack)
    // The frame index animates from its last value up to the effect's frame count over the
    // speed-scaled duration. With no effect, or one of no frames, it snaps to 1 at once, so the
    // next effect starts at frame 1.
    val index by androidx.compose.animation.core.animateIntAsState(
        targetValue = effect?.second?.coerceAtLeast(1) ?: 1,
        animationSpec = tween(
            durationMillis =  if (effect == null) 0 else (SpeedManager.animDuration()).toInt(),
            delayMillis = 0,
            easing = FastOutLinearInEasing
        ),
        label = ""
    )
    effect?.let {
        // A prefix of "0" draws nothing. Otherwise, for deathEffect with no attack, the drawable
        // names climb from the current index to dead_8 as the index rises toward 8.
        if (it.first != "0") {
            Image(
                painterResource(getDrawableIdByName(it.first + if (doAttack) 1 else index)),
                null,
                modifier = Modifier.size(AppDimens.dimen220Alt2, AppDimens.dimen300Alt),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

val deathEffect = Pair("dead_", 8)

val environmentEffect = Pair("area_", 23)
