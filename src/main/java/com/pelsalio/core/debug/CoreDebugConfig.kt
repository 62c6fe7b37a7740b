package com.pelsalio.core.debug

/**
 * Debug switches the battle engine reads (the app's DebugFlagStore implements them).
 */
interface CoreDebugConfig {
    /** Stop after the passive skills; each turn is then driven by BattleHolder.nextStep. */
    var singleStep: Boolean
    /** Skill chance rolls and hp thresholds always pass. */
    var easySkill: Boolean
    /** Damage is always 0. */
    var unbreakable: Boolean
    var hp100: Boolean
    var attack100: Boolean
    var defense100: Boolean
    var dodge100: Boolean
    var fatal100: Boolean
}
