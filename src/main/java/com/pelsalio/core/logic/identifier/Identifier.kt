/*
 * A serializable role identity: a roleId starting with "p_" puts the role on the player side, and
 * a non-null masterId makes it a minion. The companion factories prefix a random UUID with "e_" or
 * "p_" to create fresh identities.
 */
package com.pelsalio.core.logic.identifier

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Identifier(
    override val roleId: String,
    override val name: String,
    override val masterId: String?
) : RoleIdentifier {

    override val isMinion: Boolean
        get() = masterId != null
    /**
     * A player is a player-side role that is not a minion, so a "p_" roleId with a masterId set is
     * still a minion.
     */
    override val isPlayer: Boolean
        get() = roleId.startsWith("p_") && masterId == null
    override val isPlayerSide: Boolean
        get() = roleId.startsWith("p_")

    override fun playerId(): String {
        return roleId
    }

    companion object {
        fun enemy(name: String = "", masterId: String? = null) = Identifier("e_${UUID.randomUUID()}", name, masterId)
        fun player(name: String = "", masterId: String? = null) = Identifier("p_${UUID.randomUUID()}", name, masterId)
    }

    /**
     * Returns a new instance with the same three values, typed as the RoleIdentifier interface.
     */
    fun identifier(): RoleIdentifier {
        return Identifier(roleId, name, masterId)
    }
}
