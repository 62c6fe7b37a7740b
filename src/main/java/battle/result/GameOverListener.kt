/*
 * Declares callbacks for role lists moving from old to new, for a reset and for game over (ending
 * defaults to null), plus visible and enabled flags held as Compose MutableState.
 */
package battle.result

import androidx.compose.runtime.MutableState
import app.ending.Ending
import com.pelsalio.core.model.role.Role

interface GameOverListener {
    fun onRolesChanged(oldRoles: List<Role>, newRoles: List<Role>)

    fun onRolesUpdated(oldRoles: List<Role>, newRoles: List<Role>)

    fun onReset()

    fun onGameOver(ending: Ending? = null)

    val visibleState: MutableState<Boolean>

    val enabledState: MutableState<Boolean>
}
