/*
 * Builds pieces of the login screen as composable lambdas held in singleton objects: two square
 * tiles, each stacking a background, an icon, an optional red dot and a caption, plus a
 * full-screen layout of logo, start controls, icon columns, top bars and a debug button. Every
 * lambda has BoxScope as receiver, so the caller's Box sets the size and the children use align
 * against it. The outer object only re-exposes the nested objects' lambdas. Each nested object
 * builds its lambda once, so every read returns the same instance. Feature state is read from
 * manager objects each time a lambda is composed.
 */
package screen.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppDimens
import app.theme.ColorPalette
import app.tower.TowerBattleManager
import app.debug.DebugButton
import app.rank.RankIcon
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import feature.sign.ui.SignIcon
import lottery.LotteryManager
import pvp.PvpManager
import pvp.PvpManager2
import quest.MissionRewards
import tasks.TaskManager
import app.evlavia.EvlaViaManager

object LoginScreenSingletons {
    /**
     * Reading this property initializes the nested object and returns the lambda it built; it does
     * not create a new lambda.
     */
    val challengeButtonComposable: @Composable BoxScope.() -> Unit =
        ChallengeButtonLambda.challengeButtonLambda

    val activitiesButtonComposable: @Composable BoxScope.() -> Unit =
        ActivitiesButtonLambda.activitiesButtonLambda

    val gameBackgroundComposable: @Composable BoxScope.() -> Unit =
        GameBackgroundLambda.gameBackgroundLambda

    /**
     * Box stacks later children over earlier ones, so the order is background, icon, dot, caption.
     * FillBounds stretches the background to the tile even if that changes its aspect ratio, while
     * the icon is inset by dimen14 and fitted. translateUpward runs inside the layer scope, which
     * is a Density, so dimen6 becomes pixels there. Negating it moves the icon up without changing
     * its layout bounds. In the caption, clip comes before background so the color has rounded
     * corners, and padding comes after so it sits inside the colored area.
     */
    object ChallengeButtonLambda {
        val challengeButtonLambda: @Composable BoxScope.() -> Unit = {
            Image(
                painter = painterResource(R.drawable.blue_home_bkg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Image(
                painter = painterResource(R.drawable.pvp_icon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(AppDimens.dimen14).graphicsLayer(translateUpward),
                contentScale = ContentScale.Fit
            )
            // Red dot if any of the features below needs attention
            when {
                // A when without a subject runs only its first true branch, so at most one red dot
                // is drawn even if several features qualify. Because && short-circuits, hasRedDot
                // is not called while isPvpUnlocked is false.
                PvpManager2.isPvpUnlocked() && PvpManager2.hasRedDot() -> {
                    Image(
                        painter = painterResource(R.drawable.red_icon),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd).size(AppDimens.dimen20)
                    )
                }
                // Checked only when the first branch fails. It draws the same dot at the same
                // place, so the user cannot tell which feature raised it.
                PvpManager.isPvpUnlocked() && PvpManager.hasPendingTasks() -> {
                    Image(
                        painter = painterResource(R.drawable.red_icon),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd).size(AppDimens.dimen20)
                    )
                }
                // Last branch. If all three conditions are false, the when draws nothing and the
                // tile shows no dot.
                TowerBattleManager.isUnlockFeatureOpen() && TowerBattleManager.hasUnclaimedFreeGift() -> {
                    Image(
                        painter = painterResource(R.drawable.red_icon),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd).size(AppDimens.dimen20)
                    )
                }
            }
            Text(
                text = stringResource(R.string.challenge),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .clip(RoundedCornerShape(AppDimens.dimen4))
                    .background(ColorPalette.colorSlot04)
                    .padding(horizontal = AppDimens.dimen4, vertical = AppDimens.dimen2),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
            )
        }

        // Lifts the icon slightly
        val translateUpward: GraphicsLayerScope.() -> Unit = { translationY = -AppDimens.dimen6.toPx() }
    }

    /**
     * Built the same way as the challenge tile, with its own icon and caption. Its red dot sits at
     * TopStart instead of TopEnd.
     */
    object ActivitiesButtonLambda {
        val activitiesButtonLambda: @Composable BoxScope.() -> Unit = {
            Image(
                painter = painterResource(R.drawable.blue_home_bkg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Image(
                painter = painterResource(R.drawable.lottery_icon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(AppDimens.dimen14).graphicsLayer(translateUpward),
                contentScale = ContentScale.Fit
            )
            // Red dot if any of the features below needs attention
            when {
                // All three checks must hold. They are evaluated left to right and stop at the
                // first false one, so hasUnreadQuest runs only for an active, unlocked event.
                TaskManager.isEventActive() && TaskManager.isFeatureUnlocked() && TaskManager.hasUnreadQuest() -> {
                    Image(
                        painter = painterResource(R.drawable.red_icon),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopStart).size(AppDimens.dimen20)
                    )
                }
                // Reached only when the task branch is false. As with the other branches, it draws
                // one shared dot.
                LotteryManager.isEighteenUnlocked() && LotteryManager.isLotteryAvailable() -> {
                    Image(
                        painter = painterResource(R.drawable.red_icon),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopStart).size(AppDimens.dimen20)
                    )
                }
                MissionRewards.isSpecialUnlocked() && MissionRewards.hasClaimableReward() -> {
                    Image(
                        painter = painterResource(R.drawable.red_icon),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopStart).size(AppDimens.dimen20)
                    )
                }
                // Final branch. When none of the four conditions is true, the tile has no dot.
                EvlaViaManager.isUnlocked() && EvlaViaManager.canEnterBattle() -> {
                    Image(
                        painter = painterResource(R.drawable.red_icon),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopStart).size(AppDimens.dimen20)
                    )
                }
            }
            Text(
                text = stringResource(R.string.activities_title),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .clip(RoundedCornerShape(AppDimens.dimen4))
                    .background(ColorPalette.colorSlot04)
                    .padding(horizontal = AppDimens.dimen4, vertical = AppDimens.dimen2),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
            )
        }

        // Lifts the icon slightly
        val translateUpward: GraphicsLayerScope.() -> Unit = { translationY = -AppDimens.dimen6.toPx() }
    }

    /**
     * The Column fills the Box. The Row and DebugButton declared after it draw over it, so top
     * bars and the debug button cover whatever the Column places beneath them.
     */
    object GameBackgroundLambda {
        val gameBackgroundLambda: @Composable BoxScope.() -> Unit = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A fixed gap above the logo. Unlike the weighted spacers below, it does not
                // change with screen height.
                Spacer(Modifier.size(AppDimens.dimen72Alt))
                GameLogo(
                    Modifier.align(Alignment.CenterHorizontally)
                        .height(AppDimens.dimen200)
                )
                // The three weight(1f) spacers share the height left after fixed-size children
                // equally. For example, with 300 dp left each gets 100 dp, so the start controls
                // and icon area float evenly between the logo and the bottom items.
                Spacer(Modifier.weight(1f))
                StartAndContinueGame(
                    Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.weight(1f))
                // The Box is as wide as the screen and as tall as its taller column. Both columns
                // override the default alignment with their own align.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The right column hugs the end edge, inset by dimen6, with dimen6 between the
                    // icons it shows. It has no height cap or scrolling.
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = AppDimens.dimen6),
                        verticalArrangement = Arrangement.Absolute.spacedBy(AppDimens.dimen6),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        SignIcon()
                        LorviDorIcon()
                        LorviDor2Icon()
                        // ErrorOrderIcon is added only when this channel check returns true.
                        // Otherwise MoreIcon follows LorviDor2Icon directly with the same spacing.
                        if (GameApp.instance.isToutiaoChannelCheck()) {
                            ErrorOrderIcon()
                        }
                        MoreIcon()
                    }
                    // heightIn caps the column at dimen360, and verticalScroll comes after the
                    // cap. Icons taller than the cap therefore scroll inside a capped viewport
                    // instead of pushing the layout.
                    Column(
                        modifier = Modifier.align(Alignment.CenterStart)
                            .heightIn(min = AppDimens.dimen0, max = AppDimens.dimen360)
                            .padding(start = AppDimens.dimen6)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Absolute.spacedBy(AppDimens.dimen6),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        GiftDetailIcon()
                        VipIcon()
                        RankIcon()
                    }
                }
                Spacer(Modifier.weight(1f))
                // The bottom bar ends the column, with a fixed dimen5 gap below it.
                BottomItems()
                Spacer(Modifier.size(AppDimens.dimen5))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes all free width, so TopItemsLeft sits at the start and
                // TopItemsRight at the end, with both aligned to the top.
                TopItemsLeft()
                Spacer(Modifier.weight(1f))
                TopItemsRight()
            }
            DebugButton(Modifier.align(Alignment.BottomCenter).padding(bottom = AppDimens.dimen120))
        }
    }
}
