// Stand-in for com.m3839.sdk.single.UnionV2FcmListener of the HYKB anti-addiction SDK (portal
// AAR): the result of the real-name / age check.
package com.m3839.sdk.single

interface UnionV2FcmListener {
    fun onFailed(code: Int, msg: String)
    fun onSucceed(user: UnionFcmUser)
}
