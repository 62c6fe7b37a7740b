package game

import app.state3.StoryState

/**
 * Mode 0 means no mode is set; hasMode is true for any other value.
 */
data class GameMode(
    val mode: Int = 0  // <0:None|1:Solo|2:Duo|3:Trio|4:Squad>
) {
    fun getModeId(): Int = mode
    fun isTeamMode(): Boolean = isSoloMode() || isDuoMode()
    fun isNoneMode(): Boolean = mode == 0
    fun hasMode(): Boolean = !isNoneMode()
    fun isSoloMode(): Boolean = mode == 1
    fun isDuoMode(): Boolean = mode == 2
    fun isTrioMode(): Boolean = mode == 3
    fun isSquadMode(): Boolean = mode == 4

    companion object {
        /** A story run has no hero: the first carried ally leads. */
        fun isFirstAllyLead(): Boolean = StoryState.hasMore()
    }
}
