/*
 * Tracks the current environment and notifies GameCore on every change; clearing the environment
 * is just a change back to normal.
 */
package com.pelsalio.core.model.environment

import com.pelsalio.core.GameCore

class DefaultEnvironment : EnvironmentHolder {
    override var environment: Environment = normal
        private set

    override fun changeEnvironment(environment: Environment) {
        // GameCore is notified before the assignment, so during that callback this holder still
        // reports the previous environment.
        GameCore.instance.onEnvironmentUpdate(environment)
        this.environment = environment
    }

    override fun clearEnvironment() {
        changeEnvironment(normal)
    }
}
