package app.battle2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.pelsalio.chuanqirensheng.screen.battle.BattleFieldLayout
import com.pelsalio.chuanqirensheng.screen.battle.EnemiesRow
import com.pelsalio.core.model.role.Role

/**
 * The battle arena as the battle screens place it (event, pvp, pvp2, tower, world boss): the whole
 * field while a battle runs, or the enemy rows while the player prepares.
 */
object BattleArenaLayout {

    @Composable
    fun battleFieldLayout(
        battleRoles: Map<Int, Role?>,
        content: @Composable ColumnScope.() -> Unit = ArenaLayoutSingletons.arenaLayoutContent,
    ) = BattleFieldLayout(battleRoles, content)

    @Composable
    fun enemiesRow(enemies: Map<Int, Role?>) = EnemiesRow(enemies)
}
