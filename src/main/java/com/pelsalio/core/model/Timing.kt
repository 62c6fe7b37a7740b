package com.pelsalio.core.model

/**
 * When a buff takes effect or a skill grave is cleared.
 */
enum class Timing {
    TurnBegin,
    Immediate,
}
