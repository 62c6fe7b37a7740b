/*
 * Carries ally-selection settings: a capacity, two requirement flags, an ally filter and a
 * required start callback.
 */
package screen.ally

import com.pelsalio.core.model.Ally

data class SelectAllyData(
    val capacity: Int = 6,
    val needMaster: Boolean = false,
    val needGod: Boolean = false,
    val filter: (Ally) -> Boolean = { true },
    val start: () -> Boolean
)
