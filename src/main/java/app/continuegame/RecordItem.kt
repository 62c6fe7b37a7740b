/*
 * One history entry: an event type code, the party age when it was made, and a count that defaults
 * to 1. The fixed @SerialName keeps the saved type name the same even if the class is moved.
 */
package app.continuegame

import app.logic.PartyState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 进度记录项 */
@Serializable
@SerialName("com.pelsalio.chuanqirensheng.feature.continuegame.RecordItem")
data class RecordItem(
    val type: Int,
    val addAge: Int,
    val number: Int = 1,
) {
    companion object {
        fun create (type: Int): RecordItem {
            // addAge is read from PartyState when the entry is created and never changes
            // afterwards.
            return RecordItem(type = type, addAge = PartyState.currentAge())
        }

        fun createWithNumber (type: Int, number: Int): RecordItem {
            return RecordItem(type = type, addAge = PartyState.currentAge(), number = number,)
        }
    }
}
