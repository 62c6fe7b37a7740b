package com.pelsalio.core.logic.skill

/**
 * Skill.triggerType values. The battle runs 1 and 2 on every event and 3 and 4 on the owner's turn.
 */
enum class TriggerType(val value: Int) {
    PASSIVE(1),
    TRIGGER(2),
    ACTIVE(3),
    NORMAL_ATTACK(4),
}
