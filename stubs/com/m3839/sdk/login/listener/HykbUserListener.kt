// Stand-in for com.m3839.sdk.login.listener.HykbUserListener of the HYKB login SDK (portal AAR):
// the login result callbacks.
package com.m3839.sdk.login.listener

import com.m3839.sdk.login.bean.HykbUser

interface HykbUserListener {
    fun onLoginFailed(code: Int, msg: String)
    fun onLoginSucceed(user: HykbUser)
    fun onSwitchUser(user: HykbUser)
}
