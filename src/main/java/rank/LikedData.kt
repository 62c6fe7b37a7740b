/*
 * A serializable record of up to five user ids tied to one server, with an empty id marking a free
 * slot. Adding returns a copy rather than changing the receiver, and counting reports how often an
 * id appears.
 */
package rank

import kotlinx.serialization.Serializable

@Serializable
data class LikedData (
    val userId1: String = "",
    val userId2: String = "",
    val userId3: String = "",
    val userId4: String = "",
    val userId5: String = "",
    val serverId: Int = 0,
) {
    fun hasUserId1(): Boolean {
        return userId1.isNotEmpty()
    }

    // Fills the first empty slot with the given user id.
    fun addUserId(userId: String): LikedData {
        return if (userId1 == "") {
            copy(userId1 = userId)
        } else if (userId2 == "") {
            copy(userId2 = userId)
        } else if (userId3 == "") {
            copy(userId3 = userId)
        } else if (userId4 == "") {
            copy(userId4 = userId)
        } else if (userId5 == "") {
            copy(userId5 = userId)
        } else {
            // With all five slots taken, adding fails instead of overwriting an existing id.
            throw IllegalStateException("LikedData is full!")
        }
    }

    fun countUserId(userId: String): Int {
        // addUserId does not reject duplicates, so an id added twice yields 2 here.
        var count = 0
        if (userId1 == userId) {
            count++
        }
        if (userId2 == userId) {
            count++
        }
        if (userId3 == userId) {
            count++
        }
        if (userId4 == userId) {
            count++
        }
        if (userId5 == userId) {
            count++
        }
        return count
    }
}
