/*
 * Runs one draw batch of the fixed count through MelmeZoManager when invoked.
 */
package melmezo.ui

import award.MelmeZoManager

class DrawLaunchAction(private val count: Int) {
    suspend operator fun invoke() {
        MelmeZoManager.performDrawBatch(count)
    }
}
