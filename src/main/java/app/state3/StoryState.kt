/*
 * Holds one Compose snapshot list of stories that getStories hands out as the same mutable
 * instance; the other members return constants or the selected map's time.
 */
package app.state3

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.clock.DifficultySelectionStore
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.Story

object StoryState {
    private val stories = mutableStateListOf<Story>()

    fun currentTime() = DifficultySelectionStore.selectedMap.time

    fun accepts(event: Event) = true

    fun noIds() : List<Int> { return listOf() }

    fun hasMore() = false

    fun getStories(): SnapshotStateList<Story> {
        return stories
    }
}
