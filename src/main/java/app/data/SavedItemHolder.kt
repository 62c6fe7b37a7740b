/*
 * Keeps a Compose-observable list of game items, merges each incoming item into the first entry of
 * its group, and mirrors the list to PrefsStore under saveKey. A single add saves at once, while
 * batch adds, recreateAll and setUnNew write once after all their changes.
 */
package app.data

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.save.PrefsStore
import com.pelsalio.core.model.GameItem
import kotlinx.serialization.KSerializer

/**
 * 带持久化能力的 ItemHolder 实现。
 *
 * @param T 条目类型，需实现 [GameItem]。
 * @property saveKey 保存列表时使用的键名。
 * @property elementSerializer 负责写入存储的序列化器。
 * @property data 响应式列表，Compose 会在内容变化时触发重组。
 * @property sameGroup 判定两个条目是否应该合并计数。
 * @property increase 合并时如何更新既有条目的逻辑。
 */
@Suppress("UNCHECKED_CAST")
class SavedItemHolder<T : GameItem>(
    override val saveKey: String,
    override val elementSerializer: KSerializer<T>,
    override val data: SnapshotStateList<T>,
    override val sameGroup: (T, T) -> Boolean,
    override val increase: (T, T) -> T,
) : ItemHolder<T> {

    override fun add2(value: T) {
        upsert(value, writeToPrefs = true)
    }

    override fun setAll(value: List<T>) {
        value.forEach { element -> upsert(element, writeToPrefs = false) }
        save()
    }

    override suspend fun recreateAll() {
        val prototypes = PrefsStore.getListWith(saveKey, elementSerializer)
        // Stored items are merged into the current list rather than replacing it, so entries
        // already present in a group are combined through increase.
        setAll(prototypes.map { it.create() as T })
    }

    override fun setUnNew(function: (T) -> Boolean) {
        val target = data.filter(function)
        data.removeAll(function)
        // Matching entries move to the end of the list and keep their original relative order.
        data.addAll(target.map { it.setUnNew() as T })
        save()
    }

    override fun hasNew(): Boolean = data.any { it.new }

    /**
     * 与同组条目合并，没有同组条目时追加到末尾；[writeToPrefs] 为 true 时立即保存。
     */
    private fun upsert(item: T, writeToPrefs: Boolean) {
        val existingIdx = data.indexOfFirst { sameGroup(item, it) }
        if (existingIdx >= 0) {
            // The existing entry is passed first and the incoming item second.
            data[existingIdx] = increase(data[existingIdx], item)
        } else {
            data.add(item)
        }
        if (writeToPrefs) {
            save()
        }
    }

    override fun remove(value: T) {
        val idx = data.indexOfFirst { sameGroup(value, it) }
        // Only the first entry in the same group as value is removed, and with no match nothing is
        // saved.
        if (idx == -1) return
        data.removeAt(idx)
        save()
    }

    override fun reset() {
        val old = data.toList()
        data.clear()
        data.addAll(old.map { it.create() as T })
    }

    override fun save() {
        PrefsStore.putListWith(saveKey, data, elementSerializer)
    }
}
