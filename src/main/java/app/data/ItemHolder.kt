package app.data

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.serialization.KSerializer

/**
 * 统一管理“物品/记录”的数据容器接口。
 *
 * 条目保存在响应式 [SnapshotStateList] 中，按 [sameGroup] 合并同类条目，并可持久化。
 *
 * @param T 条目类型。
 * @property saveKey 持久化时使用的键名。
 * @property elementSerializer 与 [T] 类型对应的 [KSerializer]，用于持久化读写。
 * @property data 响应式集合，Compose 可以监听其变化并触发重组。
 * @property sameGroup 判定两个条目是否属于同一“合并组”的比较函数。
 * @property increase 合并两个同组条目时的更新策略。
 */
interface ItemHolder<T> {
    /**
     * recreateAll reads back what save() wrote under this key, so the key must stay stable.
     */
    val saveKey: String
    val elementSerializer: KSerializer<T>
    /**
     * Direct edits to this list are not persisted until save() is called.
     */
    val data: SnapshotStateList<T>
    val sameGroup: (T, T) -> Boolean
    /**
     * The result replaces the existing entry in place, keeping its position.
     */
    val increase: (T, T) -> T

    /**
     * 新增或合并单条数据并立即持久化。
     */
    fun add2(value: T)

    /**
     * 逐条新增或合并数据，全部处理后持久化一次。
     *
     * @param value 要加入的条目。
     */
    fun setAll(value: List<T>)

    /**
     * 按照 [saveKey] 读取持久化数据，重新创建各条目后加入集合。
     */
    suspend fun recreateAll()

    /**
     * 将满足条件的条目标记为已读（取消 NEW 角标）。
     *
     * @param function 自定义筛选条件，默认全部条目都视为已读。
     */
    fun setUnNew(function: (T) -> Boolean = { true })

    /**
     * 判断是否存在未查看的“新”条目。
     *
     * @return 若集合内任意条目被标记为新则返回 true。
     */
    fun hasNew(): Boolean

    /**
     * 删除指定条目，并在成功删除后持久化。
     */
    fun remove(value: T)

    /**
     * 用各条目重新创建的新实例替换当前集合，不做持久化。
     */
    fun reset()

    /**
     * 将当前内存中的集合写回持久化层。
     */
    fun save()
}
