/*
 * Restores an Int list from PrefsStore under key when constructed, keeps a shadow copy of each
 * value minus a random offset chosen once per instance, and writes the whole list back after every
 * mutating override. Loading decrypts the cached string with CryptoHelper, removes the key's
 * prefix text and decodes JSON. get compares shadow plus offset with the stored value and shows
 * CheatBanner on a mismatch.
 */
package app.session

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import app.codec.CryptoHelper
import app.save.PrefsStore
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Int list that is loaded from [PrefsStore] under [key] and written back on changes.
 * A copy of the values shifted by a random offset is checked on every read.
 */
class PersistedIntList(
    val key: String,
    val mutableList: SnapshotStateList<Int> = mutableStateListOf()
) : MutableList<Int> by mutableList, StateObject by mutableList {

    private val offset = RANDOM.nextIntClosure(2653, 88635)
    private var shadowValues = ArrayList<Int>()

    init {
        val raw = PrefsStore.cache[key]
        // A missing or empty cache entry, a null decrypt result, or an empty payload after the
        // prefix is removed all give an empty list.
        val persisted = if (raw.isNullOrEmpty()) {
            emptyList()
        } else {
            val json = PrefsStore.json
            val payload = CryptoHelper.decryptContent(raw)
                ?.replace(PrefsStore.prefixKey(key), "")
                .orEmpty()
            if (payload.isEmpty()) emptyList() else json.decodeFromString<List<Int>?>(payload) ?: emptyList()
        }
        // An empty saved list leaves the contents of a caller-supplied list as they were, rather
        // than clearing them.
        if (persisted.isNotEmpty()) {
            mutableList.clear()
            mutableList.addAll(persisted)
        }
        // The shadow is rebuilt only after loading, so it matches whatever contents the list ended
        // up with.
        shadowValues.clear()
        shadowValues.addAll(mutableList.toList().map { it - offset })
    }

    override fun add(element: Int): Boolean {
        shadowValues.add(element - offset)
        val added = mutableList.add(element)
        persist()
        return added
    }

    override fun add(index: Int, element: Int) {
        shadowValues.add(index, element - offset)
        mutableList.add(index, element)
        persist()
    }

    override fun addAll(elements: Collection<Int>): Boolean {
        shadowValues.addAll(elements.map { it - offset })
        val added = mutableList.addAll(elements)
        persist()
        return added
    }

    override fun clear() {
        mutableList.clear()
        shadowValues.clear()
        persist()
    }

    override fun get(index: Int): Int {
        if (shadowValues[index] + offset != mutableList[index]) {
            CheatBanner.show()
        }
        return mutableList[index]
    }

    override fun remove(element: Int): Boolean {
        val index = mutableList.indexOf(element)
        if (index < 0) return false
        // removeAt takes care of both the shadow entry and the persist call.
        removeAt(index)
        return true
    }

    override fun removeAt(index: Int): Int {
        // The shadow entry is removed before the list entry, so an out-of-range index throws
        // before anything is persisted.
        shadowValues.removeAt(index)
        return mutableList.removeAt(index).also { persist() }
    }

    override fun set(index: Int, element: Int): Int {
        shadowValues[index] = element - offset
        return mutableList.set(index, element).also { persist() }
    }

    override val size: Int
        get() = mutableList.size

    private fun persist() {
        // The whole list is re-serialized on every change. For example, [3, 7] becomes the JSON
        // text [3,7] before encryption. A null encryption result is stored as an empty string,
        // which the init block reads back as no saved data.
        val serialized = Json.encodeToString<List<Int>>(mutableList)
        PrefsStore.putRaw(key, CryptoHelper.encryptContent(serialized).orEmpty())
    }
}
