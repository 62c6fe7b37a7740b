/*
 * Sets up a single enemy battle for an event. prepare reads a pool id from the event, turns each
 * race in that pool into an enemy role and places it at an enemy slot in a map. It then hands the
 * map to SharedHolder before Layout draws the battle.
 */
package event.detail

import androidx.compose.runtime.Composable
import app.battle.SharedHolder
import app.battle2.BattleLayout.battleLayout
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.role.Role
import event.EventHandler
import event.createEventEnemyRole

class SingleBattlePlayHandler(
    override val enabled: Boolean = false,
    override val level: Int = 24,
) : EventHandler() {

    @Composable
    override fun Layout(event: Event) {
        battleLayout(event, 1)
    }

    override fun getPoolSize(): Int {
        return level
    }

    override fun isEnabled(): Boolean {
        return enabled
    }


    override fun prepare(event: Event) {
        val enemies = mutableMapOf<Int, Role>()
        // The first entry of playPara1 is parsed as the pool id. Each race id in that pool is
        // resolved to a race and then built into a Role through createEventEnemyRole.
        val raceRandom = SharedHolder.instance.core
            .getPoolById(event.playPara1.first().toInt()).pool.map { SharedHolder.instance.core.getRaceById(it) }
            .map { createEventEnemyRole(it, event) }
        for (enemy in raceRandom) {
            enemies[positionListEnemy[1]] = enemy
        }
        SharedHolder.instance.setEnemies(enemies)
    }
}
