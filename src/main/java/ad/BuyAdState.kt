/*
 * Holds the shared flag that blocks overlapping reward requests.
 */
package ad

import androidx.compose.runtime.mutableStateOf

object BuyAdState {
    const val buyAdItemKey = "KEY_BUY_AD_ITEM"
    val buyingState = mutableStateOf(false)
}
