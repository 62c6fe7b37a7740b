package com.pelsalio.core.logic.identifier

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.R

/**
 * Who a role (or a skill's owner) is: a unique id whose prefix tells the side ("p_" player side,
 * "e_" enemy side), a display name and, for minions, the master's id.
 */
interface RoleIdentifier {
    val roleId: String
    val name: String
    val masterId: String?
    val isMinion: Boolean
    val isPlayer: Boolean
    val isPlayerSide: Boolean

    fun playerId(): String

    /**
     * The name with its side in front, as the battle log starts its lines.
     */
    val sideName: String
        get() = AppWrapper.getString(if (isPlayerSide) R.string.our_side else R.string.enemy_side) + name
}

/**
 * Function forms of the identifier flags, for callers that use them as calls.
 */
fun RoleIdentifier.isPlayerSide(): Boolean = isPlayerSide
fun RoleIdentifier.isPlayer(): Boolean = isPlayer
fun RoleIdentifier.isMinion(): Boolean = isMinion
fun RoleIdentifier.masterId(): String? = masterId

/**
 * The identifier of nobody: matches no role on the field.
 */
val noneRoleIdentifier = Identifier("", "", null)
