/*
 * Holds the chosen difficulty and map as Compose state, saves each choice through PrefsStore, and
 * tracks the highest ids reached in two guarded counters. restoreSelection reads the saved ids
 * back into the states, and selectDifficulty and selectMap write them out. saveUnlockProgress
 * raises the counters from the current selection, which widens availableDifficulties,
 * availableMaps and the lock checks.
 */
package app.clock

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.battle.SharedHolder
import app.save.PrefsStore
import app.session.GuardedIntState
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Difficult
import com.pelsalio.core.model.GameMap

object DifficultySelectionStore {

    val difficultPool: List<Difficult> = SharedHolder.instance.core.difficultPool
    val mapPool: List<GameMap> = SharedHolder.instance.core.mapPool

    // Highest difficulty / map id the player has played so far.
    val unlockedDifficultyPref = GuardedIntState("xxx1dsa")
    val unlockedMapPref = GuardedIntState("xxx1oit")

    /**
     * Both pools must be non-empty, since first() throws on an empty list.
     */
    val selectedDifficultyState: MutableState<Difficult> = mutableStateOf(difficultPool.first())
    val selectedMapState: MutableState<GameMap> = mutableStateOf(mapPool.first())

    val selectedDifficulty: Difficult get() = selectedDifficultyState.value
    val selectedMap: GameMap get() = selectedMapState.value

    /**
     * Lists one id past the playable range: with the counter at 1, ids 1 to 3 appear, but
     * isDifficultyLocked(3) is true.
     */
    val availableDifficulties: List<Difficult>
        get() = difficultPool.filter { it.id <= unlockedDifficultyPref.value + 2 }

    val availableMaps: List<GameMap>
        get() = mapPool.filter { it.id <= unlockedMapPref.value + 2 }

    fun restoreSelection() {
        // first { } throws if the saved id, or the default 1, is missing from the pool.
        selectedDifficultyState.value = difficultPool.first { it.id == PrefsStore.getInt("kp08", 1) }
        selectedMapState.value = mapPool.first { it.id == PrefsStore.getInt("k2p08", 1) }
    }

    fun isDifficultyLocked(id: Int): Boolean = id > unlockedDifficultyPref.value + 1

    fun hasReachedMap(id: Int): Boolean = unlockedMapPref.value >= id

    fun isMapLocked(id: Int): Boolean = id > unlockedMapPref.value + 1

    /**
     * Any id outside 1 to 5 gets the first icon.
     */
    fun getDifficultyIcon(id: Int): Int = when (id) {
        1 -> R.drawable.difficult1
        2 -> R.drawable.difficult2
        3 -> R.drawable.difficult3
        4 -> R.drawable.difficult4
        5 -> R.drawable.difficult5
        else -> R.drawable.difficult1
    }

    /**
     * Only raises the counters, so replaying a lower id never reduces progress.
     */
    fun saveUnlockProgress() {
        if (selectedDifficulty.id > unlockedDifficultyPref.value) {
            unlockedDifficultyPref.value = selectedDifficulty.id
        }
        if (selectedMap.id > unlockedMapPref.value) {
            unlockedMapPref.value = selectedMap.id
        }
    }

    fun selectDifficulty(difficulty: Difficult) {
        selectedDifficultyState.value = difficulty
        PrefsStore.putInt("kp08", difficulty.id)

        // Map availability depends only on the map counter. If the current map is not listed, the
        // last listed map replaces it and is saved.
        val maps = availableMaps
        if (selectedMap !in maps) {
            selectedMapState.value = maps.last()
            PrefsStore.putInt("k2p08", selectedMap.id)
        }
    }

    fun selectMap(map: GameMap) {
        selectedMapState.value = map
        PrefsStore.putInt("k2p08", map.id)
    }
}
