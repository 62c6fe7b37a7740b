// Stand-in for com.m3839.sdk.single.UnionFcmSDK, the HYKB anti-addiction (real-name, play-time)
// SDK (portal-distributed AAR, served by no registry). The player of this machine counts as an
// adult: the check passes for the user signed in through HykbLogin.
package com.m3839.sdk.single

import android.app.Activity
import com.m3839.sdk.login.HykbLogin

object UnionFcmSDK {
    private var checkedUser: UnionFcmUser? = null

    fun init(activity: Activity, param: UnionFcmParam, listener: UnionV2FcmListener) {
        val signedIn = HykbLogin.user
        if (signedIn == null) {
            listener.onFailed(-1, "no user signed in")
            return
        }
        val user = UnionFcmUser(userId = signedIn.userId, nick = signedIn.nick)
        checkedUser = user
        listener.onSucceed(user)
    }

    /** The user whose check passed, null before one has. */
    fun getUser(): UnionFcmUser? = checkedUser
}
