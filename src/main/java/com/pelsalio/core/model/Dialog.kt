/*
 * Dialog config entry that classifies itself by fixed ids, type and mainId; mainId 1 counts as
 * movie, never as dungeon.
 */
package com.pelsalio.core.model

data class Dialog(
    override val id: Int = 0,
    val mainId: Int = 0,
    val type: Int = 0,
    val desc: String = "",
    val answer1: String = "",
    val answer2: String = "",
    val answer3: String = "",
    val correct: Int = 0,
    val npcPic: String = "",
    val npcName: String = "",
    val condition: List<Int> = emptyList()
) : ConfigData {

    fun isAnswerBegin(): Boolean = this.id == 10000

    fun isAnswerCorrect(): Boolean = this.id == 19999

    fun isAnswerWrong(): Boolean = this.id == 20000

    fun isDungeonDialog(): Boolean {
        return this.type == 1 && this.mainId != 1
    }

    fun isMovieDialog(): Boolean {
        return this.mainId == 1
    }

    fun isQuestionDialog(): Boolean = this.type == 3

    /**
     * Uses the last three digits: id 2105 gives 105, so true; id 2100 gives 100, so false.
     */
    fun isAfter(): Boolean {
        return this.id % 1000 > 100
    }
}
