package com.pelsalio.core.config

/**
 * Turns one tab-separated line of a config table into its model.
 */
interface ConfigParser<T> {
    fun parse(line: String): T
}

/**
 * The VIP table name as Kotlin reads it; the value is chosen in ConfigHolderKt.
 */
val VIP_FILE_NAME: String
    get() = ConfigHolderKt.getVIP_FILE_NAME()
