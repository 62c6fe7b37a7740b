/*
 * Suspends until the award runner's waitForAward returns.
 */
package app.coroutines

import app.ally.BattleAwardRunner

object RunAfterDelay {

    suspend fun run() {
        BattleAwardRunner.waitForAward()
    }
}
