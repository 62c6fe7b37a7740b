package com.pelsalio.core.model

/**
 * A row of a config table, known by its id.
 */
interface ConfigData {
    val id: Int
}
