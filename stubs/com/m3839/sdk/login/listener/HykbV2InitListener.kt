// Stand-in for com.m3839.sdk.login.listener.HykbV2InitListener of the HYKB login SDK (portal AAR):
// the SDK start-up callbacks.
package com.m3839.sdk.login.listener

interface HykbV2InitListener {
    fun onFailed(code: Int, msg: String)
    fun onSucceed()
}
