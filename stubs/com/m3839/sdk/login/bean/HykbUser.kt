// Stand-in for com.m3839.sdk.login.bean.HykbUser of the HYKB login SDK (portal-distributed AAR,
// served by no registry): the user that a login hands back.
package com.m3839.sdk.login.bean

data class HykbUser(val userId: String, val nick: String)
