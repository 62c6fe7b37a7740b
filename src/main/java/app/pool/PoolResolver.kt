/*
 * Maps a list of pool ids to the matching Pool objects, keeping the id order and any repeated ids.
 * Unknown ids are skipped when forward references are allowed; otherwise error throws an
 * IllegalStateException.
 */
package app.pool

import com.pelsalio.core.model.Pool

// 解析识别码集合
fun resolvePools(
    poolIds: List<Int>,
    availablePools: List<Pool>,
    allowForwardReference: Boolean
): List<Pool> {
    return ArrayList<Pool>().apply {
        for (id in poolIds) {
            val pool = availablePools.find { it.id == id } ?: run {
                if (allowForwardReference) {
                    null
                } else {
                    error("configItemNotFoundException " + Pool::class.java + " " + arrayOf(id).toList())
                }
            }

            if (pool != null) {
                add(pool)
            }
        }
    }
}
