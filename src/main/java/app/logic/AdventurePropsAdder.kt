/*
 * Invoking adds props into PartyState.adventurePropsState, then stores the sum's ensureNonNegative
 * result back into the same state.
 */
package app.logic

import com.pelsalio.core.model.property.AdventureProps

/**
 * 将冒险属性叠加到当前状态，并保证数值非负
 */
class AdventurePropsAdder(private val props: AdventureProps) {
    operator fun invoke() {
        PartyState.adventurePropsState.value += props
        PartyState.adventurePropsState.value = PartyState.adventurePropsState.value.ensureNonNegative()
    }
}
