/*
 * Draws one row of the pass list and handles a click on it. Each click runs in the app-wide
 * coroutine scope on the main dispatcher. The handler compares the clicked pass with the current
 * pass, then either claims its award, reports a code requirement, or stores the pass in
 * UiStateHolder.
 */
package lorvidor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.pool.RewardManager
import app.state2.UiStateHolder
import app.theme.AppDimens
import lorvidor.LorviDorManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.LorviDor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PassItemContent(private val list: List<LorviDor>) {
    companion object {
        /**
         * If the current pass id is 5, clicking pass 3 tries to claim it and clicking pass 7
         * stores pass 7 in UiStateHolder. With no current pass the id counts as 0, so any pass
         * with a positive id goes to the else branch.
         */
        private fun onPassClick(list: List<LorviDor>, i: Int) =
            GameApp.globalScope.launch(Dispatchers.Main) {
                if ((LorviDorManager.findCurrentPass()?.id ?: 0) >= list[i].id) {
                    // An unlockType 2 pass cannot be claimed while the season's secondary code
                    // state is false; a status message naming the season is shown instead.
                    if (list[i].unlockType == 2 &&
                        !RewardManager.secondaryCodeStates[LorviDorManager.getCurrentSeason()]!!.value) {
                        publishStatus(
                            GameApp.instance.getWrapString(R.string.lorvidor_unlock1) +
                                    LorviDorManager.getCurrentSeason() +
                                    GameApp.instance.getWrapString(R.string.lorvidor2_unlock2),
                        )
                        return@launch
                    }
                    LorviDorManager.claimAward(list[i])
                } else UiStateHolder.lorviDor.value = list[i]
            }
    }

    @Composable
    fun LazyItemScope.PassItem(i: Int) {
        // Only the first row gets this extra top gap, on top of the gap that every row gets inside
        // the Column.
        if (i == 0) Spacer(Modifier.size(AppDimens.dimen10))
        val pass = list[i]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.size(AppDimens.dimen10))
            OnePass2Item(pass) { onPassClick(list, i) }
        }
    }
}
