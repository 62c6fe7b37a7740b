package com.pelsalio.core.model

/**
 * Pacing of the battle: the durations (ms) the engine waits between UI updates, and a pause switch.
 */
interface GameSpeed {
    fun animDuration(): Long
    fun longDuration(): Long
    fun shortDuration(): Long
    fun fixedLongDuration(): Long
    /** While true the battle waits before its next UI update. */
    fun stop(): Boolean
}
