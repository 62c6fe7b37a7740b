/*
 * Wraps a snapshot-state Int list and keeps a parallel shadow list holding each value minus a
 * random offset chosen once per instance. Every mutating override changes both lists at the same
 * index, so shadowValues[i] + offset equals mutableList[i] as long as changes go through this
 * class. get checks that equality, shows CheatBanner on a mismatch and still returns the stored
 * value. Members that are not overridden, such as iteration, go straight to the delegate with no
 * check.
 */
package app.session

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure

/**
 * Int list with a copy of its values shifted by a random offset that is checked on every read.
 */
class GuardedIntList(
    val mutableList: SnapshotStateList<Int> = mutableStateListOf()
) : MutableList<Int> by mutableList, StateObject by mutableList {

    private val offset = RANDOM.nextIntClosure(2653, 88635)
    /**
     * The shadow list starts from whatever the passed list already holds, so a pre-filled list
     * begins consistent.
     */
    private var shadowValues = mutableList.toList().map { it - offset }.toMutableList()

    override fun add(element: Int): Boolean = mutableList.add(element).also { shadowValues.add(element - offset) }

    override fun add(index: Int, element: Int) {
        mutableList.add(index, element)
        shadowValues.add(index, element - offset)
    }

    override fun addAll(elements: Collection<Int>): Boolean {
        shadowValues.addAll(elements.map { it - offset })
        return mutableList.addAll(elements)
    }

    override fun clear() {
        mutableList.clear()
        shadowValues.clear()
    }

    override fun get(index: Int): Int {
        // An empty list returns 0 for any index instead of throwing.
        if (mutableList.isEmpty()) return 0
        // With offset 5000, a stored 7 has shadow -4993, and -4993 + 5000 = 7 passes.
        if (shadowValues[index] + offset != mutableList[index]) {
            CheatBanner.show()
        }
        return mutableList[index]
    }

    override fun remove(element: Int): Boolean {
        val index = mutableList.indexOf(element)
        if (index < 0) return false
        // Routed through removeAt so the shadow entry at the same index is dropped too.
        removeAt(index)
        return true
    }

    override fun removeAt(index: Int): Int = mutableList.removeAt(index).also { shadowValues.removeAt(index) }

    override fun set(index: Int, element: Int): Int {
        shadowValues[index] = element - offset
        return mutableList.set(index, element)
    }

    override val size: Int
        get() = mutableList.size
}
