/*
 * Sets up a battle with a borrowed ally: prepare fills enemy positions from the pool in the first
 * playPara1 value, then adds a copy of the first ally from the pool in the second value and moves
 * it into the last ally position. Layout passes that copy's uuid to battleLayout as godUuid.
 */
package event.detail

import app.battle.SharedHolder
import app.battle2.BattleLayout.battleLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.pelsalio.core.logic.role.positionListAllies
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.role.Role
import app.logic.PartyState
import event.EnemyRoleFactory
import event.EventHandler

class GodBattlePlayHandler(
    override val enabled: Boolean = false,
    override val level: Int = 999
) : EventHandler() {
    /**
     * Set by prepare and read by Layout, which finds the added ally copy by its uuid.
     */
    val allyState = mutableStateOf<Ally?>(null)
    override fun prepare(event: Event) {
        val map = mutableMapOf<Int, Role>()
        val enemyPool = SharedHolder.instance.core.getPoolById(event.playPara1.first().toInt())
        //找到敌人
        enemyPool.pool.map { poolIndex ->
            SharedHolder.instance.core.getRaceById(poolIndex.toInt())
        }
            .map {
                EnemyRoleFactory.createEventEnemyRole(it, event)
            }.forEachIndexed { index, monster ->
                map[positionListEnemy[index]] = monster
            }
        SharedHolder.instance.setEnemies(map)
        //创建我方
        val id = event.playPara1[1].toInt()
        val pool = SharedHolder.instance.core.getPoolById(id)
        val ally = pool.pool.map { poolIndex ->
            val allyId = poolIndex.toInt()
            // Every pool entry is looked up, so any id missing from allyPool throws, though only
            // the first ally is kept.
            SharedHolder.instance.core.allyPool.first { it.id == allyId }
        }.first()
        val old = PartyState.battleAllyMap[positionListAllies.last()]
        // Whoever already holds the last ally position is saved in tempAllyState before the copy
        // takes that spot.
        if (old != null) {
            PartyState.tempAllyState.value = old
            PartyState.moveAllyToPosition(old, positionListAllies.last())
        }
        allyState.value = PartyState.addAllyCopy(ally)
        PartyState.moveAllyToPosition(allyState.value!!, positionListAllies.last())
    }

    @Composable
    override fun Layout(event: Event) {
        battleLayout(event, godUuid = allyState.value?.uuid)
    }
}
