// Stand-in for com.m3839.sdk.single.UnionFcmUser of the HYKB anti-addiction SDK (portal AAR): the
// user whose age check passed.
package com.m3839.sdk.single

data class UnionFcmUser(val userId: String, val nick: String)
