/*
 * Tracks and claims the sign-in rewards of type 2 in the sign pool. initSignStates must run before
 * any claim, because it creates one guarded boolean per sign. For a sign without one, claimSign
 * returns silently and isSignClaimed reports false. A claim is refused with a status message if
 * the reward was already taken or if fewer days have passed since launch than the sign's day.
 * Otherwise the state is marked, a separate prefs flag is stored and the award is granted, doubled
 * on request.
 */
package app.holiday

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import app.battle.SharedHolder
import app.codec.TimeUtils
import app.pool.RewardManager
import app.save.PrefsStore
import app.session.GuardedBoolState
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Sign
import com.pelsalio.core.model.toAward

object SignInManager {
    private val signStates = mutableStateMapOf<Int, MutableState<Boolean>>()

    fun initSignStates() {
        val specialSigns = getSpecialSigns()
        specialSigns.forEach { sign ->
            signStates[sign.id] = GuardedBoolState("dukl23" + sign.id)
        }
    }

    /** Claim sign-in reward; if [double] is true, award is doubled */
    suspend fun claimSign(mission: Sign, double: Boolean = false) {
        val signState = signStates[mission.id] ?: return

        if (signState.value) {
            publishStatus(GameApp.instance.getWrapString(R.string.already_got))
            return
        }
        if (TimeUtils.getDaysSinceLaunch() < mission.day) {
            publishStatus(GameApp.instance.getWrapString(R.string.not_enough_day))
            return
        }

        signState.value = true
        PrefsStore.putBoolean("x9n22jd" + mission.id, true)
        var award = mission.toAward()
        if (double) {
            award = award.plus(award)
        }

        UiStateHolder.bonusAward.value = award
        RewardManager.grantAward(award)
    }

    fun hasClaimableSign(): Boolean = getSpecialSigns().any { mission ->
        TimeUtils.getDaysSinceLaunch() >= mission.day && !isSignClaimed(mission)
    }

    fun isSignClaimed(mission: Sign): Boolean = signStates[mission.id]?.value ?: false

    fun getSpecialSigns(): List<Sign> =
        SharedHolder.instance.core.signPool.filter { it.type == 2 }
}
