/*
 * Renders the sign-in reward page as a four-column grid of daily awards inside the shared game
 * background. The entries come from SignInManager.getSignPage, and each one is compared with the
 * value from StatsTracker.readStoredValue to decide whether its day is reached. A reached day
 * shows a white label and a clickable award that passes the entry to SignInManager.claimAward.
 * SignInManager.isSigned then decides whether a checkmark overlay or a red dot is drawn.
 */
package feature.sign.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.quest.StatsTracker
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.toAward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import screen.common.ButtonSize
import screen.common.GameBackground
import sign.SignInManager

@Composable
fun SignScreen() {
    // Fetched directly on each composition of SignScreen rather than held with remember.
    val list = SignInManager.getSignPage()

    GameBackground(title = stringResource(R.string.sign_title)) {
        // The Box has no children; it only paints the frame drawable, stretched with FillBounds to
        // fill the whole area.
        Box(modifier = Modifier.fillMaxSize().paint(painterResource(R.drawable.common_big_frame), contentScale = ContentScale.FillBounds))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(Modifier.size(AppDimens.dimen6))
            // With four fixed columns, seven entries would give one row of four and one row of
            // three. The second padding adds another dimen10 at the bottom only, so the bottom
            // inset is twice the other sides.
            LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = Modifier.fillMaxSize()
                    .padding(AppDimens.dimen10).padding(bottom = AppDimens.dimen10),
                verticalArrangement = Arrangement.spacedBy(AppDimens.dimen10),
            ) {
                // The item content receives the index, which is used to look up the entry in the
                // list.
                items(list.size) {
                    val sign = list[it]
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // A day counts as reached when the stored value is at least sign.day; with
                        // a stored value of 3, days 1 to 3 are white and day 4 is gray.
                        Text(stringResource(R.string.day_of, sign.day), color = if (StatsTracker.readStoredValue() >= sign.day) Color.White else Color.Gray, style = MaterialTheme.typography.h3)
                        Box(contentAlignment = Alignment.Center) {
                            // Both branches use a large item with no effect and no name. Only the
                            // reached branch installs a claim callback.
                            showAwardList(
                                award = sign.toAward(),
                                clickables = if (StatsTracker.readStoredValue() >= sign.day) defaultStyle.copy(
                                    itemSize = ButtonSize.Large,
                                    showEffect = false,
                                    showName = false,
                                    callback = {
                                        GameApp.globalScope.launch(Dispatchers.Main) {
                                            // The claim is launched in GameApp.globalScope on the Main
                                            // dispatcher rather than a composition scope, so it is
                                            // not tied to this grid item staying on screen.
                                            SignInManager.claimAward(sign)
                                        }
                                    }
                                ) else defaultStyle.copy(itemSize = ButtonSize.Large,showEffect = false, showName = false),
                                hPadding = AppDimens.awardPadding,
                                vPadding = AppDimens.awardPadding,
                            )
                            // Because the Box uses contentAlignment Center, the checkmark is drawn
                            // over the middle of the award.
                            if (SignInManager.isSigned(sign)) Image(painterResource(R.drawable.common_choose), null, modifier = Modifier.size(AppDimens.dimen44))
                            // Red dot marks a reached day whose award has not been claimed yet
                            if (StatsTracker.readStoredValue() >= sign.day && !SignInManager.isSigned(sign)) Image(painterResource(R.drawable.red_icon), null, modifier = Modifier.align(Alignment.TopEnd).size(AppDimens.dimen20))
                        }
                    }
                }
            }
        }
    }
}
