/*
 * Renders the holiday sign-in calendar as a four-column grid with one cell per special sign from
 * SignInManager. Each cell compares the days since launch with the sign's day. Reached days get a
 * white label, a clickable award and a red badge until they are claimed, while later days stay
 * gray and cannot be clicked. A click starts a claim on the app-wide scope, and a claimed sign
 * shows an overlay image on its cell.
 */
package holiday.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.codec.TimeUtils
import app.holiday.SignInManager
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Sign
import com.pelsalio.core.model.toAward
import screen.common.ButtonSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object HolidaySignPage {
    @Composable
    fun Page() {
        // The sign list is read on each composition of Page, and an empty list gives an empty
        // grid.
        val signs = SignInManager.getSpecialSigns()
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // With four fixed columns, seven signs fill two rows, and the second row holds three
            // cells.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimens.getDimen10())
                    .padding(bottom = AppDimens.getDimen10()),
                content = {
                    addSignItems(signs, this)
                }
            )
        }
    }

    private fun addSignItems(
        signs: List<Sign>,
        scope: LazyGridScope
    ) {
        // Items are addressed by index only, so each sign's place in the grid follows its order in
        // the list.
        scope.items(signs.size) {
            val s = signs[it]
            Box(
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(R.string.day_of, s.day),
                    modifier = Modifier.align(Alignment.TopCenter).graphicsLayer {
                        // The label is lifted by two dimen units, converted to pixels inside the
                        // graphics layer, so the drawing moves without changing the layout.
                        translationY = -AppDimens.getDimen2().toPx()
                    },
                    color = if (TimeUtils.getDaysSinceLaunch() >= s.day) Color.White else Color.Gray,
                    style = MaterialTheme.typography.h3
                )
                showAwardList(
                    award = s.toAward(),
                    clickables = if (TimeUtils.getDaysSinceLaunch() >= s.day) {
                        // Only reached days get a click callback, and unreached days use the same
                        // style without one.
                        defaultStyle.copy(showName = false, itemSize = ButtonSize.Large, showNum = false, callback = {
                            onSignClick(s)
                        })
                    } else {
                        defaultStyle.copy(showName = false, itemSize = ButtonSize.Large, showNum = false)
                    }
                )
                if (SignInManager.isSignClaimed(s)) {
                    Image(
                        painter = painterResource(R.drawable.common_choose),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimens.getDimen44())
                    )
                }
                // Red dot for a reached day that is not claimed yet
                if (TimeUtils.getDaysSinceLaunch() >= s.day && !SignInManager.isSignClaimed(s)) {
                    Image(
                        painter = painterResource(R.drawable.red_icon),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd).size(AppDimens.getDimen20())
                    )
                }
            }

        }

    }

    private fun onSignClick(s: Sign) {
        // The claim runs in a coroutine on GameApp.globalScope rather than a composition scope, so
        // leaving this page does not cancel it, and it runs on the main dispatcher.
        GameApp.globalScope.launch(Dispatchers.Main) {
            SignInManager.claimSign(s)
        }

    }

}
