/*
 * A plain enum of action states with no values or behavior attached.
 */
package com.pelsalio.core.model.action

enum class ActionStateType {
    Normal,
    DoAttack,
    DoSkill,
    BeingAttack,
    BeingHeal,
    BeingBuff,
    BeingDispel,
    Summoning,
    Environment,
    Death,
    Jump,
}
