/*
 * Keeps the two sides of a one-versus-one battle in a map from slot number to Role. Slots 0–7 hold
 * the player side and slots 10–17 the enemy side, each as two rows of four: 0–3 and 10–13 are the
 * first rows, and 4–7 and 14–17 the second. Row, column and peer queries first find a role's
 * column (0–3) with getIndexOfRole, then add a fixed offset to reach the matching slot on either
 * side. Most queries drop roles whose isOver() is true, and addMinion writes into the same map
 * that every query reads.
 */
package com.pelsalio.core.logic.role

import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.logic.identifier.masterId
import com.pelsalio.core.logic.identifier.isPlayerSide

/**
 * The map passed in is written by addMinion directly, so its owner sees new minions as well.
 */
class OneVsOneRoleHolder(private val roles: MutableMap<Int, Role>) : GameRoleHolder {
    override fun getRole(roleIdentifier: RoleIdentifier): Role? {
        // Matches by playerId alone among roles that are not over, taking the first match in the
        // map's value order.
        return getAllRoles().filter { !it.isOver() }.find { it.playerId() == roleIdentifier.playerId() }
    }

    override fun getRoleMap(): Map<Int, Role> {
        // Returns a copy, so later addMinion calls do not change a map already handed out.
        return roles.toMap()
    }

    override fun getDirectPeer(role: Role): Role? {
        val index = getIndexOfRole(role)

        // A player in column 2 checks enemy slot 12 and then slot 16 (2 + 14); an enemy in column
        // 2 checks player slot 2 and then slot 6.
        val peerOpp = if (role.isPlayerSide()) roles[index + 10] else roles[index]

        val peerOppForward = if (role.isPlayerSide()) roles[index + 14] else roles[index + 4]

        // This is the fallback when both same-column opponents are missing or over: the first live
        // role of the opposing first row, else of its second row, else null.
        val peerFirstRow = if (role.isPlayerSide()) getEnemiesRow1().filterNotNull()
            .firstOrNull { !it.isOver() }
            ?: getEnemiesRow2().filterNotNull().firstOrNull {
                !it.isOver()
            }
        else getPlayersRow1().filterNotNull().firstOrNull { !it.isOver() } ?: getPlayersRow2().filterNotNull()
            .firstOrNull {
                !it.isOver()
            }

        // The directly facing opponent is preferred over the one behind it.
        val result = if (peerOpp?.isOver() == false) {
            peerOpp
        } else if (peerOppForward?.isOver() == false) {
            peerOppForward
        } else {
            // Returns early, so the fallback result skips the master lookup below.
            return peerFirstRow
        }
        // If the chosen opponent has a live master, that master is returned in its place.
        val minion = getMyMaster(result)
        return minion ?: result
    }

    /**
     * Gives the role's column 0–3 on its own side, searching row 1 before row 2, or -1 when its
     * playerId is in neither row.
     */
    private fun getIndexOfRole(role: Role): Int {

        if (role.isPlayerSide()) {
            val indexBack: Int = getPlayersRow1().indexOfFirst { role.playerId() == it?.playerId() }
            if (indexBack >= 0) {
                return indexBack
            } else {
                getPlayersRow2().forEachIndexed { index, role1 ->
                    if (role.playerId() == role1?.playerId()) {
                        return index
                    }
                }
            }
        } else {
            val indexBack: Int = getEnemiesRow1().indexOfFirst { role.playerId() == it?.playerId() }
            if (indexBack >= 0) {
                return indexBack
            } else {
                getEnemiesRow2().forEachIndexed { index, role1 ->
                    if (role.playerId() == role1?.playerId()) {
                        return index
                    }
                }
            }
        }


        return -1
    }

    override fun getMyRowRoles(role: Role): List<Role> {
        if (role.isPlayerSide()) {
            // Any role not found in row 1 is given row 2, even when it is absent from row 2 as
            // well.
            val row1: List<Role?> =
                if (getPlayersRow1().filterNotNull().any { it.playerId() == role.playerId() }) getPlayersRow1()
                else getPlayersRow2()
            return row1.filterNotNull().filter { !it.isOver() }
        } else {
            val row1: List<Role?> =
                if (getEnemiesRow1().filterNotNull().any { it.playerId() == role.playerId() }) getEnemiesRow1()
                else getEnemiesRow2()
            return row1.filterNotNull().filter { !it.isOver() }
        }
    }

    override fun getMyColumnRoles(role: Role): List<Role> {

        val index: Int = getIndexOfRole(role)

        val column = if (role.isPlayerSide()) {
            // For a player in column 1 this reads slots 1 and 5; for an enemy in column 1 it reads
            // slots 11 and 15.
            listOf(roles[index], roles[index + 4]).filterNotNull()
        } else {
            listOf(roles[index + 10], roles[index + 14]).filterNotNull()
        }

        return column.filter { !it.isOver() }
    }

    override fun getMyColumnBackRole(role: Role): List<Role> {
        val index: Int = getIndexOfRole(role)

        val column = if (role.isPlayerSide()) {
            // Only the second-row slot of the role's own column is read.
            listOf(roles[index + 4]).filterNotNull()
        } else {
            listOf(roles[index + 14]).filterNotNull()
        }

        return column.filter { !it.isOver() }
    }

    override fun getPeerColumnRoles(role: Role): List<Role> {
        val index: Int = getIndexOfRole(role)

        val column = if (role.isPlayerSide()) {
            // These are the opposing side's slots in the same column, front first.
            listOf(roles[index + 10], roles[index + 14]).filterNotNull()
        } else {
            listOf(roles[index], roles[index + 4]).filterNotNull()
        }

        return column.filter { !it.isOver() }
    }

    override fun getPeerColumnBackRole(role: Role): List<Role> {
        val index: Int = getIndexOfRole(role)

        val column = if (role.isPlayerSide()) {
            listOf(roles[index + 14]).filterNotNull()
        } else {
            listOf(roles[index + 4]).filterNotNull()
        }

        return column.filter { !it.isOver() }
    }

    override fun addMinion(role: Role) {
        if (!role.isPlayerSide()) {
            // Enemy slots are tried in ascending order, 10 to 17; a null value and a missing key
            // both count as free.
            val emptyIndex = positionListEnemy.firstOrNull { roles[it] == null }
            if (emptyIndex == null) {
                // When all eight slots are taken, the role is dropped without notice.
                return
            } else {
                roles[emptyIndex] = role
            }
        } else {
            val emptyIndex = positionListAllies.firstOrNull { roles[it] == null }
            if (emptyIndex == null) {
                return
            } else {
                roles[emptyIndex] = role
            }
        }
    }

    override fun getAllEnemies(): List<Role> {
        // Roles that are over are kept here, unlike in getEnemies.
        return roles.values.filterNotNull().filter { !it.isPlayerSide() }
    }

    override fun getAllPlayers(): List<Role> {
        return roles.values.filterNotNull().filter { it.isPlayerSide() }
    }

    override fun getAllRoles(): List<Role> {
        // Roles that are over are skipped, so the getRole, getMinion, getMyMaster and getMyMinion
        // lookups built on this method see only live roles.
        return roles.values.filterNotNull().filter { !it.isOver() }
    }

    override fun getEnemies(): List<Role> {
        return roles.values.filterNotNull().filter { !it.isOver() && !it.isPlayerSide() }
    }

    override fun getEnemiesRow1(): List<Role?> {
        // Always four entries with nulls for empty slots, so list position equals column.
        return listOf(roles[10], roles[11], roles[12], roles[13])
    }

    override fun getEnemiesRow2(): List<Role?> {
        return listOf(roles[14], roles[15], roles[16], roles[17])
    }

    override fun getPlayers(): List<Role> {
        return roles.values.filterNotNull().filter { !it.isOver() && it.isPlayerSide() }
    }

    override fun getPlayersRow1(): List<Role?> {
        return listOf(roles[0], roles[1], roles[2], roles[3])
    }

    override fun getPlayersRow2(): List<Role?> {
        return listOf(roles[4], roles[5], roles[6], roles[7])
    }

    override fun getRow1ByRole(role: Role): List<Role> {
        val row: List<Role> = if (role.isPlayerSide()) {
            getPlayersRow1().filterNotNull()
        } else {
            getEnemiesRow1().filterNotNull()
        }

        return row.filter { !it.isOver() }
    }

    override fun getRow2ByRole(role: Role): List<Role> {
        val row: List<Role> = if (role.isPlayerSide()) {
            getPlayersRow2().filterNotNull()
        } else {
            getEnemiesRow2().filterNotNull()
        }

        return row.filter { !it.isOver() }
    }

    override fun getPeerRow1ByRole(role: Role): List<Role> {
        val row: List<Role> = if (role.isPlayerSide()) {
            getEnemiesRow1().filterNotNull()
        } else {
            getPlayersRow1().filterNotNull()
        }

        return row.filter { !it.isOver() }
    }

    override fun getPeerRow2ByRole(role: Role): List<Role> {
        val row: List<Role> = if (role.isPlayerSide()) {
            getEnemiesRow2().filterNotNull()
        } else {
            getPlayersRow2().filterNotNull()
        }

        return row.filter { !it.isOver() }
    }

    override fun getMinion(role: Role): Role? {
        // A minion is any live role whose masterId equals this role's playerId.
        return getAllRoles().filter { !it.isOver() }.find { it.masterId() == role.playerId() }
    }

    override fun randomRole(): Role {
        // Draws with the RANDOM generator; first() throws NoSuchElementException when no live role
        // remains.
        return roles.values.filterNotNull().filter { !it.isOver() }.shuffled(RANDOM).first()
    }

    override fun getMyMaster(role: Role): Role? {
        // Returns null when the role has no master among the live roles.
        return getAllRoles().find { it.playerId() == role.masterId() }
    }

    override fun getMyMinion(role: Role): Role? {
        return getAllRoles().find { it.masterId() == role.playerId() }
    }
}

const val ENEMY_ROW1_FIRST = 10
const val ENEMY_ROW1_SECOND = 11
const val ENEMY_ROW1_THIRD = 12
const val ENEMY_ROW1_FOURTH = 13
const val ENEMY_ROW2_FIRST = 14
const val ENEMY_ROW2_SECOND = 15
const val ENEMY_ROW2_THIRD = 16
const val ENEMY_ROW2_FOURTH = 17

/**
 * Slot 15 is the second slot of the enemy's second row.
 */
const val ENEMY_HERO_POSITION = 15
const val ALLY_ROW1_FIRST = 0
const val ALLY_ROW1_SECOND = 1
const val ALLY_ROW1_THIRD = 2
const val ALLY_ROW1_FOURTH = 3
const val ALLY_ROW2_FIRST = 4
const val ALLY_ROW2_SECOND = 5
const val ALLY_ROW2_THIRD = 6
const val ALLY_ROW2_FOURTH = 7

/**
 * Slot 5 is the second slot of the ally's second row, mirroring slot 15 on the enemy side.
 */
const val HERO_POSITION = 5

val positionList = listOf(0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15, 16, 17)
val positionListAllies = listOf(0, 1, 2, 3, 4, 5, 6, 7)

/**
 * Holds the same slots as positionListAllies, with 1 placed before 0.
 */
val positionOrderedListAllies = listOf(1, 0, 2, 3, 4, 5, 6, 7)
val positionListEnemy = listOf(10, 11, 12, 13, 14, 15, 16, 17)

/**
 * Leaves out slot 15, ENEMY_HERO_POSITION, and alternates between first-row and second-row slots
 * instead of going in ascending order.
 */
val battleEnemyNoMasterList = listOf(10, 14, 11, 12, 16, 13, 17)
