/*
 * Builds enemy roles for events and towers by handing a race, a difficulty property, an empty list
 * and an enemy identifier built from the race name to DefaultRoleCreator. Event enemies add the
 * event's own property to the globally selected difficulty, while tower enemies use the tower's
 * property alone.
 */
package event

import app.clock.DifficultySelectionStore
import com.pelsalio.core.logic.enemy.DefaultRoleCreator
import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.Tower
import com.pelsalio.core.model.role.Role

fun createEventEnemyRole(
    race: Race,
    event: Event
): Role {
    // Read when each role is created, so the current selection applies.
    val selectedDifficulty = DifficultySelectionStore.selectedDifficulty
    val difficultyProperty = selectedDifficulty.toProperty()
    val eventDifficultyProperty = event.getDiffProperty()
    return DefaultRoleCreator.create(
        race,
        eventDifficultyProperty + difficultyProperty,
        emptyList(),
        Identifier.enemy(race.name)
    )
}

fun createTowerEnemyRole(
    race: Race,
    tower: Tower
): Role {
    // The selected difficulty is not added here.
    val eventDifficultyProperty = tower.getDiffProperty()
    return DefaultRoleCreator.create(
        race,
        eventDifficultyProperty,
        emptyList(),
        Identifier.enemy(race.name)
    )
}

/** The callers' name for the enemy factories above. */
object EnemyRoleFactory {
    /**
     * Qualified with the package, because an unqualified call would resolve to this member and
     * recurse.
     */
    fun createEventEnemyRole(race: Race, e: Event): Role = event.createEventEnemyRole(race, e)
    fun createTowerEnemyRole(race: Race, t: Tower): Role = event.createTowerEnemyRole(race, t)
}
