package com.pelsalio.core.model.environment

/**
 * The battle field's current environment (weather-like effect), changed by skills.
 */
interface EnvironmentHolder {
    val environment: Environment
    fun changeEnvironment(environment: Environment)
    fun clearEnvironment()
}

/**
 * The environment with no effect (id 0).
 */
val normal = Environment("", 0)
