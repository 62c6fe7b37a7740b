/*
 * Suspends while passing a changed ally to AllyStateStore.onAllyChanged.
 */
package app.award.ui

import app.ally.state.AllyStateStore
import com.pelsalio.core.model.Ally

suspend fun allyTaskThree(ally: Ally) {
    AllyStateStore.onAllyChanged(ally)
}
