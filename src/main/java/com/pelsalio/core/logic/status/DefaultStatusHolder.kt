/*
 * Keeps a role's three status flags as plain fields, all false at creation. Each setter overwrites
 * its flag without checks, so a flag stays set until a caller writes false.
 */
package com.pelsalio.core.logic.status

class DefaultStatusHolder : StatusHolder {
    private var over = false
    private var deathChecked = false
    private var actioned = false

    override fun isOver(): Boolean = over

    override fun setOver(over: Boolean) {
        this.over = over
    }

    override fun isDeathChecked(): Boolean = deathChecked

    override fun setDeathChecked(deathChecked: Boolean) {
        this.deathChecked = deathChecked
    }

    override fun isActioned(): Boolean = actioned

    override fun setActioned(actioned: Boolean) {
        this.actioned = actioned
    }
}
