/*
 * Draws the rows of a pass list and turns a click on a row into an unlock attempt. drawPassItem
 * decides for each row whether it is active. A click on an active row launches
 * LorviDorUnlockAction on the main dispatcher in GameApp.globalScope, passing along the list, the
 * index and the centre flag.
 */
package melmezo.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.DesignTokens.AppDimens
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.LorviDor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LorviDorItems(
    private val passes: List<LorviDor>,
    private val level: Int,
    private val premium: Boolean,
    private val onCenter: Boolean
) {
    @Composable
    fun drawPassItem(scope: LazyItemScope, index: Int) {
        val pass = passes[index]
        // A pass is reached when the level is high enough and the pass is type 1 or premium is
        // owned. For example, level 5 with a level 3, type 2 pass and no premium gives false.
        val isReached = level >= pass.level && (pass.unlockType == 1 || premium)
        // The first row gets an extra leading spacer, so it has twice the top gap.
        if (index == 0) Spacer(Modifier.size(AppDimens.getDimen10()))
        Spacer(Modifier.size(AppDimens.getDimen10()))
        OneMonthlyPassItem(pass, onCenter || isReached) {
            onPassClick(onCenter, isReached, passes, index)
        }
    }

    private fun onPassClick(
        onCenter: Boolean,
        isReached: Boolean,
        passes: List<LorviDor>,
        index: Int
    ) {
        // Clicks on inactive rows are ignored. The action itself checks the level again, this time
        // against LorviDorManager.
        if (onCenter || isReached) {
            GameApp.globalScope.launch(Dispatchers.Main) {
                LorviDorUnlockAction(passes, index, onCenter).invoke()
            }
        }
    }
}
