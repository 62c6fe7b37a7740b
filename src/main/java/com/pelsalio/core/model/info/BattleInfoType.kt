package com.pelsalio.core.model.info

enum class BattleInfoType {
    Battle,
    ExtraSkill,
    TriggerSkill,
    Dungeon,
    Damage,
    Heal,
    Buff,
}

/**
 * Verbosity of a battle log line; the app keeps only lines above DEBUG.
 */
enum class BattleInfoLevel(val value: Int) {
    DEBUG(0),
    NORMAL(1),
}
