/*
 * Config data record with an id, day, reward and type, all defaulting to zero.
 */
package com.pelsalio.core.model

data class Sign(override val id: Int = 0, val day: Int = 0, val reward: Int = 0, val type: Int = 0) : ConfigData
