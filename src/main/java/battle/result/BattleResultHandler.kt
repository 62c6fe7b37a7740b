/*
 * Reacts to battle results reported through GameOverListener. onRolesUpdated plays the win sound
 * and onRolesChanged the failure sound. Both copy ally HP back into the party, clear
 * battleRunning, show a full-screen flash and send a tracking event. onReset and onGameOver
 * re-enable and hide the dialog state, then go to the login route. Only onGameOver saves an empty
 * event, and only onReset publishes a status message.
 */
package battle.result

import app.ads.SceneRouter
import app.battle.SharedHolder
import app.continuegame.SaveManager
import app.dispatch.dispatcherTwo
import app.effect.FullScreenEffect
import app.ending.Ending
import app.logic.PartyState
import app.navigation.NavRoutes
import app.save.PrefsStore
import app.quest.StatsTracker
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.music.SoundEffect
import report.EventTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

class BattleResultHandler : GameOverListener {

    override val visibleState: MutableState<Boolean> = mutableStateOf(false)
    override val enabledState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Kill stats, the role list and the reward flash are updated on dispatcherTwo. They may finish
     * after the tracking call below has run.
     */
    override fun onRolesUpdated(allies: List<Role>, enemies: List<Role>) {
        syncRoleHp(allies)
        SharedHolder.instance.battleRunning.value = false
        GameCore.instance.onBattleEffect(SoundEffect.BattleWin)
        GameApp.globalScope.launch(dispatcherTwo) {
            StatsTracker.recordKills(enemies)
            UiStateHolder.roles.value = allies + enemies
            FullScreenEffect.flashEffect(
                FullScreenEffect.dialogUpgradeState,
                FullScreenEffect.rewardEffect
            )
        }
        EventTracker.trackThreeArgs(
            1,
            0,
            PartyState.age2
        )
    }

    /**
     * Unlike onRolesUpdated, the role list and flash are set on the calling thread. A PrefsStore
     * counter is also incremented.
     */
    override fun onRolesChanged(allies: List<Role>, enemies: List<Role>) {
        syncRoleHp(allies)
        SharedHolder.instance.battleRunning.value = false
        GameCore.instance.onBattleEffect(SoundEffect.BattleFailed)
        UiStateHolder.recommendedRoles.value = allies + enemies
        FullScreenEffect.flashEffect(
            FullScreenEffect.dialogUpgradeState,
            FullScreenEffect.effect11Effect
        )
        EventTracker.trackThreeArgs(
            0,
            0,
            PartyState.age2
        )
        PrefsStore.increaseInt("x98ip")
    }

    override fun onReset() {
        enabledState.value = true
        visibleState.value = false
        publishStatus(GameApp.instance.getWrapString(R.string.congratulations))
        NavRoutes.navigateTo("login")
        SceneRouter.routeToScreen()
    }

    override fun onGameOver(ending: Ending?) {
        enabledState.value = true
        visibleState.value = false
        SaveManager.saveEmptyEvent()
        NavRoutes.navigateTo("login")
        SceneRouter.routeToScreen()
    }

    private fun syncRoleHp(list: List<Role>) {
        // HP is capped at the original value. For example, current 120 with origin 100 records
        // 100. Dead allies are revived only after every role in the list is updated. This work
        // runs later on Main, not before the caller returns.
        GameApp.globalScope.launch(Dispatchers.Main) {
            list.forEach { role ->
                PartyState.updateAllyHpPercent(
                    role,
                    min(role.originProperty.hp, role.currentProperty.hp)
                )
            }
            PartyState.reviveDeadAllies()
        }
    }
}
