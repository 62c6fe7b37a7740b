/*
 * Sets up an event battle: prepare reads the enemy pool named by the first playPara1 value, builds
 * one enemy per race in that pool, places them in order on enemy positions, then moves the lead
 * ally to position 1; Layout draws battleLayout with 1.
 */
package event.detail

import app.battle.SharedHolder
import app.battle2.BattleLayout.battleLayout
import androidx.compose.runtime.Composable
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.role.Role
import app.logic.PartyState
import event.EnemyRoleFactory
import event.EventHandler

class ExamBattlePlayHandler(
    override val enabled: Boolean = false,
    override val level: Int = 26
) : EventHandler() {
    override fun prepare(event: Event) {
        val map = mutableMapOf<Int, Role>()
        val enemyPool = SharedHolder.instance.core.getPoolById(event.playPara1.first().toInt())
        //找到敌人
        enemyPool.pool.map { poolIndex ->
            SharedHolder.instance.core.getRaceById(poolIndex.toInt())
        }
            .map {
                // The i-th enemy goes to positionListEnemy[i], so the pool must not hold more
                // races than there are enemy positions.
                EnemyRoleFactory.createEventEnemyRole(it, event)
            }.forEachIndexed { index, monster ->
                map[positionListEnemy[index]] = monster
            }
        SharedHolder.instance.setEnemies(map)
        if (PartyState.isInBattle(PartyState.leadAlly)){
            PartyState.moveAllyToPosition(PartyState.leadAlly, 1)
        }
        PartyState.moveAllyToPosition(PartyState.leadAlly, 1)
    }

    @Composable
    override fun Layout(event: Event) {
        battleLayout(event, 1)
    }
}
