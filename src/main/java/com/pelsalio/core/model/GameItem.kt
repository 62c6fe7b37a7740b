package com.pelsalio.core.model

/**
 * Something the player owns and that is saved (skills, allies, equipment): a uuid per copy, a
 * "new" mark until seen, and create() to rebuild the full item from its saved fields and config.
 */
interface GameItem {
    val uuid: String
    val new: Boolean

    fun create(): GameItem
    fun setUnNew(): GameItem
}
