// Stand-in for com.m3839.sdk.login.HykbLogin, the HYKB login SDK (portal-distributed AAR, served
// by no registry). There is no HYKB account service here: a login signs in the user of this
// machine, whose id is the machine's host name and whose nickname is the system user name.
package com.m3839.sdk.login

import android.app.Activity
import com.m3839.sdk.login.bean.HykbUser
import com.m3839.sdk.login.listener.HykbUserListener
import com.m3839.sdk.login.listener.HykbV2InitListener
import java.net.InetAddress

object HykbLogin {
    private var userListener: HykbUserListener? = null

    /** The user currently signed in, null before a login. */
    var user: HykbUser? = null
        private set

    fun init(activity: Activity, gameId: String, orientation: Int, listener: HykbV2InitListener) {
        listener.onSucceed()
    }

    fun setUserListener(listener: HykbUserListener) {
        userListener = listener
    }

    fun login(activity: Activity) {
        val listener = userListener ?: return
        val hostName = System.getenv("HOSTNAME")?.takeIf { it.isNotBlank() }
            ?: InetAddress.getLocalHost().hostName
        val signedIn = HykbUser(userId = hostName, nick = System.getProperty("user.name") ?: hostName)
        val previous = user
        user = signedIn
        if (previous != null && previous != signedIn) listener.onSwitchUser(signedIn) else listener.onLoginSucceed(signedIn)
    }
}
