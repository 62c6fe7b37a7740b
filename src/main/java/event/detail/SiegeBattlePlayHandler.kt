/*
 * Runs a siege-type battle event with the shared battle layout. prepare fills SharedHolder's
 * enemies from the pool named in the event.
 */
package event.detail

import androidx.compose.runtime.Composable
import app.battle.SharedHolder
import app.battle2.BattleLayout.battleLayout
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.role.Role
import event.EnemyRoleFactory
import event.EventHandler

class SiegeBattlePlayHandler(
    override val enabled: Boolean = false,
    override val level: Int = 28
) : EventHandler() {

    @Composable
    override fun Layout(event: Event) {
        battleLayout(event)
    }

    override fun prepare(event: Event) {
        val enemies = mutableMapOf<Int, Role>()
        val enemyPool = SharedHolder.instance.core.getPoolById(event.playPara1.first().toInt())
        val enemyRaces = enemyPool.pool.map { SharedHolder.instance.core.getRaceById(it) }
        // Enemy i goes to slot positionListEnemy[i] in pool order; a pool longer than that list
        // throws an index error.
        enemyRaces.map { EnemyRoleFactory.createEventEnemyRole(it, event) }.forEachIndexed { index, role ->
            enemies[positionListEnemy[index]] = role
        }
        SharedHolder.instance.setEnemies(enemies)
    }
}
