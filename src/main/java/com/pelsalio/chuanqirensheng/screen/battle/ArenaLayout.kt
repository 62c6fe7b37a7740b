/*
 * Draws the battle field in Compose: enemy rows on top, then an arena slot, then the turn label
 * with the new-turn banner over it, then the player rows at the bottom. Roles arrive in one map
 * keyed by slot number. Player slots 0–7 fill two rows of four. Enemy slots 10–17 fill two rows,
 * except in squad mode, which shows only slot 11. Each role cell fades out on death, can show a
 * buff strip, a status overlay and floating damage or skill text. Each time a cell is placed, it
 * writes its on-screen position into PartyState.dpPairCache under the role's playerId.
 */
package com.pelsalio.chuanqirensheng.screen.battle

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.battle.SharedHolder
import app.battle2.OneBuffGrid
import app.battle2.RoleDamageOrSkillText
import app.battle2.SingleRoleInBattleLayout
import app.battle2.showStatus
import app.battle.speed.SpeedManager
import app.codec.pxToDp
import app.debug.DebugFlagStore
import app.effect.FullScreenEffect
import app.dispatch.dispatcherOne
import app.logic.PartyState
import app.save.PrefsStore
import app.state2.UiStateHolder
import app.theme.AppDimens

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.action.ActionStateType
import com.pelsalio.core.model.role.Role

import kotlinx.coroutines.launch

/**
 * Emits two Rows with no wrapper of its own, so they stack inside the caller's Column. The first
 * row holds slots 0–3 and the second holds slots 4–7.
 */
@Composable
fun PlayersRow(roles:Map<Int,Role?>){
    Row(
        Modifier
            .fillMaxWidth()
            .height(AppDimens.dimen132),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        for (i in 0..3) {
            val role=roles[i]
            // A missing or null slot becomes an empty Box of the same size, so SpaceEvenly keeps
            // every other role in its fixed column.
            role?.let {
                OneRoleInBattle(
                    Modifier
                        .size(AppDimens.dimen100, AppDimens.dimen132),
                    it
                )
            }?:Box(Modifier.size(AppDimens.dimen100, AppDimens.dimen132))
        }
    }
    Row(
        Modifier
            .fillMaxWidth()
            .height(AppDimens.dimen132),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        for (i in 0..3) {
            // The offset of 4 maps this row to slots 4–7.
            val role=roles[i+4]
            role?.let { OneRoleInBattle(Modifier.size(AppDimens.dimen100, AppDimens.dimen132),it) }?:Box(Modifier.size(AppDimens.dimen100, AppDimens.dimen132))
        }
    }
}


@Composable
fun TurnView(modifier: Modifier = Modifier) {
    // Reading intValue here ties this composable to the turn counter, so the label is redrawn when
    // the turn changes.
    val round = SharedHolder.instance.battleTurn.intValue

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.common_frame4),
                    contentDescription = null,
                    modifier = Modifier.height(AppDimens.dimen54),
                    contentScale = ContentScale.FillHeight
                )
                Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                    // An environment with an empty name adds nothing. Any other name is appended
                    // after a dash, so round text "R" with environment "Rain" gives "R-Rain".
                    val env= if ((SharedHolder.instance.battleEnvironment.value).name.isEmpty()) "" else "-" + (SharedHolder.instance.battleEnvironment.value).name
                    val texts =
                        stringResource(R.string.round_tips, round) + env
                    Text(text = texts, color = Color.Black, style = MaterialTheme.typography.h3)
                    // In single-step debug mode, an extra clickable label advances the battle by
                    // one step per tap.
                    if (DebugFlagStore.singleStep) {
                        Text(
                            text = "下一步",
                            modifier = Modifier.clickable { launchNextStep() },
                            style = MaterialTheme.typography.h3
                        )
                    }
                }
            }
}

/**
 * Runs nextStep on the global scope with dispatcherOne, outside composition. The battle holder is
 * read when the coroutine runs, not when the tap happens.
 */
private fun launchNextStep() {
    GameApp.globalScope.launch(dispatcherOne) {
        val bh = SharedHolder.instance.battleHolder.value
        bh.nextStep()
    }
}

/**
 * Player and enemy slots share one roles map, so the caller must keep their slot numbers apart.
 * The arena content is drawn between the enemy rows and the turn label.
 */
@Composable
fun BattleFieldLayout(
    roles: Map<Int, Role?>,
    arena: @Composable (ColumnScope.() -> Unit) = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = AppDimens.dimen19),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        /*对方角色位置*/
        EnemiesRow(roles)
        // An 80dp column aligned to the end and pushed right by dimen46. graphicsLayer translation
        // moves only the drawing, so neighbouring layout does not shift.
        Column(
            modifier = Modifier
                .height(AppDimens.dimen80)
                .align(
                    Alignment.End
                )
                .graphicsLayer { translationX = AppDimens.dimen46.toPx() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weighted spacer takes the free height, which pins the arena content to the
            // bottom of the 80dp column.
            Spacer(modifier = Modifier.weight(1f))
            arena()
        }

        Box(contentAlignment = Alignment.Center) {
            TurnView(modifier = Modifier)
            // The new-turn banner (flashed by BattleCallbacks.onTurnBegin) over the turn label,
            // drawn past the label's bounds without moving the rows around it.
            Box(Modifier.matchParentSize().wrapContentSize(unbounded = true)) {
                FullScreenEffect.NewTurnEffect()
            }
        }

        //我方角色位置
		Spacer(modifier = Modifier.size(AppDimens.dimen80))
        // The player rows come last, below an 80dp gap.
        PlayersRow(roles)
    }
}

/**
 * The enemy counterpart of PlayersRow, and it likewise emits its rows straight into the caller's
 * Column.
 */
@Composable
fun EnemiesRow(roles:Map<Int,Role?>){
    // In squad mode only slot 11 is drawn, at double scale. Scaling does not grow the 132dp box,
    // so the enlarged role overflows it visually. Slots 10 and 12–17 are ignored in this mode.
    if ((SharedHolder.instance.gameMode.value).isSquadMode()) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(AppDimens.dimen132),
                            contentAlignment = Alignment.Center
        ){
            roles[11]?.let { OneRoleInBattle(Modifier.size(AppDimens.dimen100, AppDimens.dimen132).scale(2f), it) }
        }
    } else {
        Row(
            Modifier
                .fillMaxWidth()
                .height(AppDimens.dimen132),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            for (i in 0..3) {
                // Slots 14–17 go in the upper row, so slots 10–13, drawn next, sit nearer the
                // arena and the players.
                val role=roles[i+14]
                role?.let { OneRoleInBattle(Modifier.size(AppDimens.dimen100, AppDimens.dimen132),it) }?:Box(Modifier.size(AppDimens.dimen100, AppDimens.dimen132))
            }
        }
        Row(
            Modifier
                .fillMaxWidth()
                .height(AppDimens.dimen132),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            for (i in 0..3) {
                val role=roles[i+10]
                role?.let { OneRoleInBattle(Modifier.size(AppDimens.dimen100, AppDimens.dimen132),it) }?:Box(Modifier.size(AppDimens.dimen100, AppDimens.dimen132))
            }
        }
    }
}



/**
 * Lifts the role's state texts by dimen24 while the role is being attacked, being healed or
 * casting a skill. Otherwise they rest at 0. The move is animated over one SpeedManager animation
 * duration.
 */
@Composable
fun DamageTextLayout(role: Role){
    val damageMargin by animateDpAsState(
        targetValue = if (role.hasState(ActionStateType.BeingAttack)){
            -AppDimens.dimen24
        } else {
            if (role.hasState(ActionStateType.BeingHeal)){
                -AppDimens.dimen24
            } else {
                if (role.hasState(ActionStateType.DoSkill)){
                    -AppDimens.dimen24
                }else{
                    0.dp
                }
            }
        },
        animationSpec = TweenSpec((SpeedManager.animDuration()).toInt()),
        label = ""
    )

    Column(
        Modifier
            .fillMaxWidth()
            .graphicsLayer {
                val v = damageMargin.toPx()
                // The translation is set only when the animated value is a real number. On NaN,
                // translationY keeps its default.
                if (v.isNaN()) return@graphicsLayer
                translationY = v
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Draws one text per entry in stateList, stacked from the top.
        role.stateList.forEach {
            RoleDamageOrSkillText(Modifier,it)
        }
    }
}



@Composable
fun OneRoleInBattle(modifier: Modifier = Modifier, role: Role) {
    // After death the cell fades to invisible over four animation durations. Only alpha changes,
    // so the cell keeps its space and neighbours do not move.
    val alpha by animateFloatAsState(
        targetValue = if (role.isDeath) 0f else 1f,
        animationSpec = TweenSpec(SpeedManager.animDuration().toInt() * 4),
        label = ""
    )
    val boxModifier = modifier.graphicsLayer { this.alpha = alpha }
            .onGloballyPositioned {
                // Runs on every placement, so the cache follows scrolling or relayout. The x value
                // has dimen68 subtracted. If the conversion throws, (dimen1, dimen1) is stored in
                // its place.
                val root = it.positionInRoot()
                PartyState.dpPairCache[role.playerId()] = try {
                    Pair(
                        root.x.toInt().pxToDp() - AppDimens.dimen68,
                        root.y.toInt().pxToDp()
                    )
                } catch (e: Exception) {
                    Pair(AppDimens.dimen1, AppDimens.dimen1)
                }

            }
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center){
            // The buff strip is 16dp tall and scrolls sideways when it overflows. Tapping a buff
            // puts the pair (buff, role) into UiStateHolder.buffPair.
            if (SharedHolder.instance.showBuff.value) {
                Row(
                    Modifier
                        .height(AppDimens.dimen16)
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    for (buff in (role).showBothBuff) {
                        OneBuffGrid(buff) { UiStateHolder.buffPair.value = Pair(it, role) }
                    }
                }
            }
            Box(contentAlignment = Alignment.Center){
                SingleRoleInBattleLayout(role = role)
            }
        }

        // The status overlay is skipped when the "rbe1" preference is true.
        if (!PrefsStore.getBoolean("rbe1")) {
            Box(
                modifier = Modifier.padding(bottom = AppDimens.dimen16_2),
                contentAlignment = Alignment.TopStart
            ) {
                showStatus(role)
            }
        }

        // This is placed last in the Box, so the floating texts draw above the role and its
        // status.
        DamageTextLayout(role)
    }
}
