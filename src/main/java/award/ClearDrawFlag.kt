/*
 * Resets the shared drawing flag to false, which lets tryStartDraw start a draw again.
 */
package award

internal suspend fun clearDrawFlag() { MelmeZoManager.drawingState.value = false }
