/*
 * Composables that draw the player's currencies, resources and progress bars. Cost widgets compare
 * a required amount with a holding read from RewardManager or PartyState and tint the number when
 * the holding is short. Counter widgets put a fixed-size Box around an optional resource_frame
 * image and a Row of icon, animated number and trailing spacer; the number takes the remaining
 * width through weight(1f). Progress widgets overlap a VipLevel badge, shifted right and raised by
 * zIndex, on a CommonBar and end with an InfoIcon. CurrentDiamondPoint stores its number's screen
 * position in diamondPointsPosition, and the point and key buttons set and clear
 * UiStateHolder.tracking.
 */
package app.ui.resource

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import app.codec.createContentTransform
import app.pool.RewardManager
import app.theme.AppDimens
import app.theme.ColorPalette
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.logic.PartyState
import app.navigation.NavRoutes
import app.quality.GameUiHelper
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.AppResources
import ui.button.EffectButton
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.zIndex
import app.battle.SharedHolder
import lorvidor.LorviDorManager
import lorvidor.LorviDorManager2
import screen.common.CommonBar
import androidx.compose.ui.draw.paint
import androidx.compose.ui.text.style.TextOverflow
import pvp.PvpManager2
import androidx.compose.foundation.text.BasicText
import app.codec.LinkOpener
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import app.reward.VipManager
import app.quality.getResourceDesc
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.reward.DrawManager
import app.theme.AppDimens.dimen10
import app.theme.AppDimens.dimen188
import app.theme.AppDimens.dimen2
import app.theme.AppDimens.dimen22Alt
import app.theme.AppDimens.dimen28
import app.theme.AppDimens.dimen3
import app.theme.AppDimens.dimen30
import app.theme.AppDimens.dimen44

/**
 * Shows a price in pvp diamonds: the number is the price itself, not the holding, and whiteColor
 * becomes insufficientColor when the holding is smaller.
 */
@Composable
fun pvpPoint(pvpDiamond: Int = 0, whiteColor: Color = Color.White) {
    // Example: holding 50 against a price of 80 gives false, so the text uses insufficientColor;
    // holding exactly 80 counts as enough.
    val currentPvpDiamond = RewardManager.pvpDiamonds.value >= pvpDiamond
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //显示积分
        Image(
            painter = painterResource(R.drawable.pvp_diamond_icon),
            contentDescription = stringResource(R.string.pvp_diamond),
            modifier = Modifier.size(AppDimens.dimen30)
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen6))
        Text(
            text = pvpDiamond.toString(),
            color = if (currentPvpDiamond) whiteColor else ColorPalette.insufficientColor,
            style = MaterialTheme.typography.h2,
        )
    }
}
/**
 * Lottery-ticket price with a smaller icon, gap and h4 text than pvpPoint; the shortage color is
 * plain red, not a palette color.
 */
@Composable
fun lotteryPoint(coupon: Int) {
    // Example: 3 tickets held against a coupon price of 5 gives false, and the number is drawn in
    // Color.Red.
    val currentCoupon = RewardManager.lotteryMoney.value >= coupon
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //显示积分
        Image(
            painter = painterResource(R.drawable.lottery_money),
            contentDescription = null,
            modifier = Modifier.size(AppDimens.dimen28)
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen2))
        Text(
            text = coupon.toString(),
            color = if (currentCoupon) Color.White else Color.Red,
            style = MaterialTheme.typography.h4,
        )
    }
}
/**
 * Holiday-money counter in the shared 101×32 resource box; isCover adds the frame image, and
 * needAnim is accepted but not read here.
 */
@Composable
fun currentHolidayMoney(
    modifier: Modifier = Modifier,
    needAnim: Boolean = false,
    isCover: Boolean = false
) {

    // A raw read of the current amount; AnimatedContent below animates from the amount shown last
    // time to this one when the two differ.
    val currentCoupon = RewardManager.holidayMoney.value

    Box(
        modifier = modifier.size(width = AppDimens.dimen101, height = AppDimens.dimen32),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the frame over the whole box, ignoring its aspect ratio, so it
        // matches the fixed box size.
        if (isCover) {
            Image(
                painter = painterResource(R.drawable.resource_frame),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier,

            ) {
            Spacer(modifier = Modifier.size(AppDimens.dimen4))
            Image(
                painter = painterResource(R.drawable.holiday_money),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.dimen28)
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen4))
            // createContentTransform gets 1200 as its duration in milliseconds, twice the 600 used
            // by the other counters; clip = true keeps the old and new numbers inside the slot
            // while its size animates.
            AnimatedContent(
                targetState = currentCoupon,
                transitionSpec = {
                    createContentTransform(1200).using(sizeTransform = SizeTransform(clip = true))
                },
                content = { amount ->
                    Text(text = amount.toString())
                },
                modifier = Modifier.weight(1f)
            )
            // The trailing gap keeps the number off the frame's right edge.
            Spacer(modifier = Modifier.size(AppDimens.dimen10))
        }
    }
}
fun showCouponContent() {
    // getWrapString takes the coupon help text from resources, and publishStatus shows it as a
    // status message.
    publishStatus(GameApp.instance.getWrapString(R.string.coupon_content))
}

/**
 * Key counter; isShowFrame draws the frame behind it and isShowButton puts a "+" button at the
 * right end that opens the sell screen.
 */
@Composable
fun CurrentKeyPoint(modifier: Modifier = Modifier, isShowButton: Boolean = false, isShowFrame: Boolean = false) {
    val keys = RewardManager.keys.value
    // AnimatedContent keys on this Int, so the transition runs only when the whole-number value
    // changes.
    val formattedKeys = keys.toInt()

    Box(
        modifier = modifier.size(width = AppDimens.dimen101, height = AppDimens.dimen32),
        contentAlignment = Alignment.Center
    ) {
        if (isShowFrame) {
            Image(
                painter = painterResource(AppResources.drawable.resource_frame),
                contentDescription = stringResource(AppResources.string.key_title),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(AppResources.drawable.common_key),
                contentDescription = null,
                modifier = Modifier
                    .size(AppDimens.dimen30)
                    .graphicsLayer {
                        // graphicsLayer moves only the drawing, not the layout, so the icon shifts
                        // left by dimen2 while the spacer and number stay where layout put them.
                        translationX = -AppDimens.dimen2.toPx()
                    }
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen2))
            // Because label is empty, the animation has no name in tooling; the 600 ms transform
            // clips to the animating size.
            AnimatedContent(
                targetState = formattedKeys,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    createContentTransform(durationMillis = 600).using(
                        SizeTransform(clip = true)
                    )
                },
                label = ""
            ) { keyAmount ->
                Text(
                    text = keyAmount.toString(),
                    color = ColorPalette.colorSlot11,
                    style = TextStyle(
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.W900,
                        fontSize = 16.sp
                    )
                )
            }
            // The dimen26 gap leaves the right end of the Row free, which is where the "+" button
            // sits when isShowButton is set.
            Spacer(modifier = Modifier.size(AppDimens.dimen26))
        }
        if (isShowButton) {
            // Aligned CenterEnd inside the Box, the button draws on top of the Row's trailing gap.
            // hideDialog runs on click.
            EffectButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = { hideDialog() }
            ) {
                Text(
                    text = "+",
                    style = MaterialTheme.typography.h2
                )
            }
        }
    }
}

@Composable
fun RealMoneyPoint(amount: Int, normalColor: Color = Color.White) {
    val realMoney = RewardManager.realMoney.value
    val isAvailable = realMoney >= amount
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(AppResources.drawable.real_money_icon),
            contentDescription = stringResource(AppResources.string.real_money_title),
            modifier = Modifier.size(AppDimens.dimen30)
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen6))
        Text(
            text = amount.toString(),
            color = if (isAvailable) normalColor else ColorPalette.colorSlot12,
            style = MaterialTheme.typography.h2
        )
    }
}

@Composable
fun ResourcesPoint(resourceId: Int, amount: Int) {
    val normalColor = Color.White
    // resourceId is used directly as the index into PartyState.resourceList and as the key for the
    // GameUiHelper icon and name lookups, so it must be valid for both.
    val isAvailable = PartyState.resourceList[resourceId] >= amount
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(GameUiHelper.getElementFrame(resourceId)),
            contentDescription = GameUiHelper.getResourceName(resourceId),
            modifier = Modifier.size(AppDimens.dimen30)
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen3))
        Text(
            text = amount.toString(),
            color = if (isAvailable) normalColor else ColorPalette.colorSlot12,
            style = MaterialTheme.typography.h2
        )
    }
}

// Opens the sell screen at tab 4 and resets the shared flag.
private fun hideDialog() {
    NavRoutes.navigateToSell(tabIndex = 4)
    // This clears the flag that showPointDialog sets, so it closes whatever view watches
    // UiStateHolder.tracking.
    UiStateHolder.tracking.value = false
}

/**
 * Level badge: the number is drawn centered over a 44-dp frame. The default painter is resolved
 * during composition, which painterResource requires.
 */
@Composable
fun VipLevel(
    modifier: Modifier = Modifier,
    level: Int,
    painter: Painter = painterResource(R.drawable.level_frame),
) {
    Box(modifier.size(AppDimens.dimen44), contentAlignment = Alignment.Center) {
        Image(painter, null, Modifier.size(AppDimens.dimen44))
        Text("$level", style = MaterialTheme.typography.h3)
    }
}

@Composable
fun CurrentLotteryMoney(
    modifier: Modifier = Modifier, overShadow: Boolean = false, stroke: Boolean = false,
) {
    // Delegating with `by` reads the State, so a change to lotteryMoney recomposes this counter
    // and starts the number animation.
    val value by RewardManager.lotteryMoney
    Box(
        modifier.size(AppDimens.dimen101, AppDimens.dimen32),
        contentAlignment = Alignment.Center
    ) {
        // stroke picks the frame image; overShadow is accepted but not read here.
        if (stroke) {
            Image(
                painterResource(AppResources.drawable.resource_frame),
                null,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        // The positional arguments are modifier, horizontalArrangement and verticalAlignment.
        Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
            Spacer(Modifier.size(AppDimens.dimen4))
            Image(painterResource(R.drawable.lottery_money), null, Modifier.size(AppDimens.dimen28))
            Spacer(Modifier.size(AppDimens.dimen4))
            // lotteryMoneyTransform supplies the 1200 ms clipped transition, the same one
            // currentHolidayMoney builds inline.
            AnimatedContent(value, Modifier.weight(1f), transitionSpec = { lotteryMoneyTransform() }) {
                // With maxLines and minLines both 1, a long amount stays on one line inside the
                // weighted slot instead of wrapping.
                Text("$it", maxLines = 1, minLines = 1)
            }
            Spacer(Modifier.size(AppDimens.dimen12))
        }
    }
}

/**
 * An extension on the Int transition scope, so transitionSpec lambdas for Int state can call it on
 * their receiver; `using` is the infix form of attaching the SizeTransform.
 */
fun AnimatedContentTransitionScope<Int>.lotteryMoneyTransform(): ContentTransform =
    createContentTransform(1200) using SizeTransform(clip = true)

@Composable
fun CurrentPass2Point(modifier: Modifier = Modifier) {
    // This widget uses LorviDorManager and lorviDor2Pool; CurrentPassPoint below uses
    // LorviDorManager2 and lorviDorPool.
    val exp = LorviDorManager.getRemainingExp()
    val curPass = LorviDorManager.findCurrentPass()
    // With no current pass the level counts as 0, so the next-level lookup searches for level 1.
    val passLevel = if (curPass != null) curPass.level else 0
    val curPassSeason = LorviDorManager.getCurrentSeason()
    val maxExpList = SharedHolder.instance.core.lorviDor2Pool
        .filter {
            it.level == passLevel + 1 && it.season == curPassSeason
        }.toList()
    // The bar's max is the exp of the first pool row for the next level in the current season.
    // Example: level 3 in season 2 takes the row with level 4 and season 2. If no row matches, for
    // instance past the last level, the max falls back to 1000.
    val maxExp = if (maxExpList.isNotEmpty()) maxExpList.first().exp else 1000
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge is pushed right by dimen10 so it overlaps the start of the bar, and zIndex 10
        // draws it above the bar.
        Box(
            Modifier
                .size(AppDimens.getDimen44())
                .graphicsLayer {
                    translationX = AppDimens.getDimen10().toPx()
                }
                .zIndex(10f),
            contentAlignment = Alignment.Center
        ) {
            VipLevel(level = passLevel)
        }
        // The bar shows the remaining exp against the next level's requirement.
        CommonBar(
            modifier = Modifier.size(
                width = AppDimens.getDimen188(),
                height = AppDimens.getDimen22Alt()
            ),
            current = exp,
            max = maxExp,
            textColor = Color.White,
            textStyle = MaterialTheme.typography.h6
        )
        Spacer(Modifier.size(AppDimens.getDimen4()))
        // Tapping the info icon shows the help text for this pass as a status message.
        InfoIcon {
            publishStatus(GameApp.instance.getWrapString(R.string.battle_pass2_content))
        }
    }
}


@Composable
fun CurrentPassPoint(modifier: Modifier = Modifier) {
    // Built like CurrentPass2Point, but the exp, pass and season here all come from
    // LorviDorManager2.
    val exp = LorviDorManager2.getExpRemaining()
    val curPass = LorviDorManager2.findCurrentPass()
    val passLevel = if (curPass != null) curPass.level else 0
    val curPassSeason = LorviDorManager2.getCurrentSeason()
    // Same lookup as above, but against lorviDorPool and LorviDorManager2's season.
    val maxExpList = SharedHolder.instance.core.lorviDorPool
        .filter {
            it.level == passLevel + 1 && it.season == curPassSeason
        }.toList()
    // If no row matches the next level and season, the max falls back to 1000 here as well.
    val maxExp = if (maxExpList.isNotEmpty()) maxExpList.first().exp else 1000
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .size(AppDimens.getDimen44())
                .graphicsLayer {
                    translationX = AppDimens.getDimen10().toPx()
                }
                .zIndex(10f),
            contentAlignment = Alignment.Center
        ) {
            VipLevel(level = passLevel)
        }
        CommonBar(
            modifier = Modifier.size(
                width = AppDimens.getDimen188(),
                height = AppDimens.getDimen22Alt()
            ),
            current = exp,
            max = maxExp,
            textColor = Color.White,
            textStyle = MaterialTheme.typography.h6
        )
        Spacer(Modifier.size(AppDimens.getDimen4()))
        InfoIcon {
            // This pass shows battle_pass_content; the other bar shows battle_pass2_content.
            publishStatus(GameApp.instance.getWrapString(R.string.battle_pass_content))
        }
    }
}

/**
 * PVP rating counter in the 101×32 box; hasFrame draws the frame, and isOnlyNumber is accepted but
 * not read here.
 */
@Composable
fun CurrentPvpScore(modifier: Modifier = Modifier, isOnlyNumber: Boolean = false, hasFrame: Boolean = false) {
    val pvpScore = PvpManager2.baseRating.value

    Box(
        modifier =
            modifier.size(
                AppDimens.getDimen101(),
                AppDimens.getDimen32()
            ),
        contentAlignment = Alignment.Center
    ) {
        if (hasFrame) {
            Image(
                painter = painterResource(R.drawable.resource_frame),
                contentDescription = stringResource(R.string.pvp_score),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.pvp_score_icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(
                            AppDimens.getDimen30()
                        )
                        .graphicsLayer { translationX = -AppDimens.getDimen2().toPx() }
            )
            Spacer(modifier = Modifier.size(AppDimens.getDimen2()))
            AnimatedContent(
                targetState = pvpScore,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    (createContentTransform(600)).using(
                        SizeTransform(clip = true)
                    )
                },
                label = ""
            ) { pvpScores ->
                Text(
                    pvpScores.toString(),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h2
                )
            }
            Spacer(modifier = Modifier.size(AppDimens.getDimen26()))
        }
    }
}



@Composable
fun AllyCouponPoint(cost: Int = 10, textColor: Color = Color.White) {
    val couponAlly = RewardManager.couponAlly.value
    val hasCoupon = couponAlly >= cost
    // The keys needed to make up the missing coupons. Example: cost 10, 4 coupons held, rate 5
    // gives (10 − 4) × 5 = 30 keys. When coupons already cover the cost this is zero or negative,
    // but it is shown only when coupons fall short.
    val leftCouponCost = (cost - couponAlly) * SharedHolder.instance.core.getAllyCouponRate()
    val hasKeys = RewardManager.keys.value >= leftCouponCost
    // Example, continued: with 40 keys, hasKeys is true and hasCoupon is false, so the shown
    // number is the 4 coupons held, followed by a key icon and 30. With 20 keys, the full cost of
    // 10 is shown instead.
    val couponNum = if (hasCoupon || !hasKeys) cost else couponAlly
    Row(
        modifier = Modifier.paint(painter = painterResource(R.drawable.common_line2)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.coupon_ally_icon),
            contentDescription = stringResource(R.string.ally_coupon),
            modifier = Modifier.size(AppDimens.getDimen30())
        )
        Spacer(modifier = Modifier.size(AppDimens.getDimen6()))
        Text(
            "${couponNum}",
            color = if (!hasCoupon && !hasKeys) ColorPalette.getColorSlot12() else textColor,
            style = MaterialTheme.typography.h2
        )

        // 联盟券不足时显示补足所需的钥匙数量
        if (!hasCoupon && hasKeys) {
            Image(
                painter = painterResource(R.drawable.common_key),
                contentDescription = stringResource(R.string.key_title),
                modifier = Modifier.size(AppDimens.getDimen30())
            )
            Spacer(modifier = Modifier.size(AppDimens.getDimen4()))
            // With softWrap off and overflow Visible, a wide key count draws past the Row bounds
            // instead of wrapping or being cut off.
            Text(
                "${leftCouponCost}",
                color = textColor,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Visible,
                style = MaterialTheme.typography.h2
            )
        }
    }
}

// CurrentDiamondPoint composables: the ally coupon and real money points, their icon layers
// and transitions, and the support page opener.

@Composable
fun CurrentAllyCouponPoint(modifier: Modifier = Modifier, showFrame: Boolean = false) {
    val num = RewardManager.couponAlly.value

    Box(
        modifier.size(AppDimens.resourceWidth, AppDimens.resourceHeight),
        contentAlignment = Alignment.Center
    ) {
        if (showFrame) {
            Image(
                painterResource(R.drawable.resource_frame),
                stringResource(R.string.ally_coupon),
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.coupon_ally_icon),
                null,
                Modifier
                    .size(AppDimens.resourceIconSize)
                    .graphicsLayer {
                        // The icon is drawn smallGap to the left; layout does not move.
                        this.translationX = -AppDimens.smallGap.toPx()
                    }
            )

            Spacer(Modifier.size(AppDimens.iconGap))

            AnimatedContent(
                num,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    createContentTransform(600).using(SizeTransform(clip = true))
                },
                label = ""
            ) { count ->
                BasicText(text = count.toString())
            }

            Spacer(Modifier.size(AppDimens.trailingGap))
        }
    }
}

/**
 * Real-money counter; showButton adds a button at the right end that runs openSupportPage.
 */
@Composable
fun CurrentRealMoneyPoint(modifier: Modifier = Modifier, showButton: Boolean = false, showFrame: Boolean = false) {
    val num = RewardManager.realMoney.value

    Box(
        modifier.size(AppDimens.resourceWidth, AppDimens.resourceHeight),
        contentAlignment = Alignment.Center
    ) {
        if (showFrame) {
            Image(
                painterResource(R.drawable.resource_frame),
                stringResource(R.string.real_money_title),
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.real_money_icon),
                null,
                Modifier
                    .size(AppDimens.resourceIconSize)
                    .graphicsLayer {
                        this.translationX = -AppDimens.smallGap.toPx()
                    }
            )

            // The gap after the icon here is smallGap, while the ally coupon counter uses iconGap.
            Spacer(Modifier.size(AppDimens.smallGap))

            AnimatedContent(
                num,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    createContentTransform(600).using(SizeTransform(clip = true))
                },
                label = ""
            ) { count ->
                BasicText(text = count.toString())
            }

            Spacer(Modifier.size(AppDimens.trailingGap))
        }

        if (showButton) {
            // The button has empty content, so only its click area at the right end is added over
            // the trailing gap.
            EffectButton(
                Modifier.align(Alignment.CenterEnd),
                onClick = {
                    openSupportPage()
                },
            ) {
            }
        }
    }
}

private fun openSupportPage() {
    // When links can be opened, LinkOpener gets a fixed external page. Otherwise, a cant_get_yet
    // status message is shown.
    if (GameApp.instance.canOpenLinks()) {
        LinkOpener.openUrl(
            "https://afdian.com/a/example_creator"
        )
    } else {
        publishStatus(GameApp.instance.getWrapString(R.string.cant_get_yet))
    }
}

/**
 * Diamond counter. It also records where its number sits on screen, and showButton adds a button
 * that sets UiStateHolder.tracking.
 */
@Composable
fun CurrentDiamondPoint(
    modifier: Modifier = Modifier,
    showButton:Boolean= false,
    showFrame:Boolean = false
) {
    val currentPoint = RewardManager.diamonds.value
    Box(
        modifier = modifier.size(AppDimens.getDimen101(), AppDimens.getDimen32()),
        contentAlignment = Alignment.Center
    ) {
        if (showFrame) {
            Image(
                painter = painterResource(R.drawable.resource_frame),
                contentScale = ContentScale.FillBounds,
                contentDescription = stringResource(R.string.diamond_title),
                modifier = Modifier.fillMaxSize()
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // common_medal is the icon here, drawn dimen2 to the left like the other counters'
            // icons.
            Image(
                painter = painterResource(R.drawable.common_medal),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.getDimen30())
                    .graphicsLayer { translationX = -AppDimens.getDimen2().toPx() }
            )

            Spacer(modifier = Modifier.size(AppDimens.getDimen2()))

            // The lambda parameter named color is the diamond count being shown, not a color.
            AnimatedContent(
                targetState = currentPoint,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    createContentTransform(600)
                        .using(SizeTransform(clip = true))
                }, label = ""
            ) { color ->
                Text(
                    text = color.toString(),
                    style = getTextStyle(AppDimens.getDimen14()),
                    modifier = Modifier.padding(AppDimens.getDimensVertical2()).onGloballyPositioned {
                        //点数坐标（点数出口坐标）
                        val pointX = it.positionInRoot().x + it.size.width
                        val pointY = it.positionInRoot().y
                        // Example: a number placed at root x 120 with width 40 and top y 30 gives
                        // (160, 30), the right edge at the top. This runs whenever the text's
                        // position is reported, so the stored point follows layout changes.
                        RewardManager.setPointsPosition(pointX, pointY)
                    },
                )
            }

            Spacer(modifier = Modifier.size(AppDimens.getDimen26()))
        }

        if (showButton){
            // On click, showPointDialog sets UiStateHolder.tracking to true; the button's content
            // is empty.
            EffectButton(
                onClick = {
                    showPointDialog()
                },
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {

            }
        }

    }

}

/**
 * Resource chip: the whole chip is a button, and a tap shows the description for resourceIndex.
 */
@Composable
fun CurrentResourcesPoint(
    modifier: Modifier = Modifier,
    resourceIndex:Int
) {
    EffectButton(
        onClick = {
            showMessage(resourceIndex)
        },
        modifier = modifier.size(AppDimens.getDimen90(),AppDimens.getDimen30Alt())
    ) {
        Image(
            painter = painterResource(R.drawable.resource_frame),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.size(AppDimens.getDimen8()))

            Image(
                painter = painterResource(GameUiHelper.getElementFrame(resourceIndex)),
                contentDescription = GameUiHelper.getResourceName(resourceIndex),
                modifier = Modifier.size(AppDimens.getDimen28())
            )

            AnimatedContent(
                targetState = PartyState.resources[resourceIndex],
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    createContentTransform(600)
                        .using(SizeTransform(clip = true))
                }, label = ""
            ) { color ->
                Text(
                    text = color.toString(),
                    style = getTextStyle(AppDimens.getDimen14()),
                    modifier = Modifier.padding(AppDimens.getDimensVertical2()),
                )
            }
            // The trailing gap keeps the number off the frame's right edge.
            Spacer(Modifier.size(AppDimens.getDimen16Alt2()))
        }
    }
}

@Composable
fun currentResourcesPoint(
    modifier: Modifier = Modifier,
) {
    // Lays out resource indices 0 to 7 as rows of three, three and two. The first two rows have a
    // dimen2 gap between chips; the last row has none.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen2),
            verticalAlignment = Alignment.Top
        ) {
            CurrentResourcesPoint(resourceIndex = 0)
            CurrentResourcesPoint(resourceIndex = 1)
            CurrentResourcesPoint(resourceIndex = 2)
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen2),
            verticalAlignment = Alignment.Top
        ) {
            CurrentResourcesPoint(resourceIndex = 3)
            CurrentResourcesPoint(resourceIndex = 4)
            CurrentResourcesPoint(resourceIndex = 5)
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CurrentResourcesPoint(resourceIndex = 6)
            CurrentResourcesPoint(resourceIndex = 7)
        }
    }
}

@Composable
fun currentElectricPoint(
    modifier: Modifier = Modifier,
) {
    val shared = RewardManager.shareCount.value
    // The current VIP entry; its level is one above the level used for the next threshold lookup.
    val maxVip = VipManager.currentVip
    // Next VIP level (or the last one when already at the top); the first one when nothing is shared yet
    val nextShared = if (shared != 0) {
        SharedHolder.instance.core.vipPool.find { it.level == maxVip.level + 1 }
            ?: SharedHolder.instance.core.vipPool.last()
    } else {
        SharedHolder.instance.core.vipPool.first()
    }
    // Progress inside the current step. Example: a target entry with num 30 and currentNum 20, and
    // 25 shares, gives 25 − (30 − 20) = 15 of a max of 20. This assumes vipPool is not empty,
    // since first() and last() throw on an empty list.
    val current = shared - (nextShared.num - nextShared.currentNum)
    // 展示Vip和等级
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(AppDimens.dimen44)
                .graphicsLayer {
                    translationX = AppDimens.dimen10.toPx()
                }
                .zIndex(10f),
            contentAlignment = Alignment.Center
        ) {
            // With no shares the badge shows level 0 to match the first-entry target; otherwise it
            // shows the current VIP level.
            VipLevel(level = if (shared == 0) 0 else maxVip.level)
        }
        // The bar's max is the target entry's currentNum, the same number subtracted from num
        // above.
        CommonBar(
            modifier = Modifier.size(width = AppDimens.dimen188, height = AppDimens.dimen22),
            current = current,
            max = nextShared.currentNum,
            textColor = Color.White,
            textStyle = MaterialTheme.typography.h6
        )

        InfoIcon {
            // The info icon shows the help text for this bar.
            onElectricClick()
        }
    }
}

private fun onElectricClick() {
    publishStatus(GameApp.instance.getWrapString(R.string.electric_content))
}

/** Bold white numbers of the given height, for the counters. */
private fun getTextStyle(size: Dp): TextStyle = TextStyle(color = Color.White, fontWeight = FontWeight.Bold, fontSize = size.value.sp)

/** Where the diamond count sits on screen: the exit point of points flying from it. */
val diamondPointsPosition = mutableStateOf(Offset.Zero)

fun RewardManager.setPointsPosition(x: Float, y: Float) {
    // A state write, so composables that read diamondPointsPosition recompose with the new point.
    // The RewardManager receiver only scopes where this can be called.
    diamondPointsPosition.value = Offset(x, y)
}

private fun showPointDialog() {
    // hideDialog sets this flag back to false.
    UiStateHolder.tracking.value = true
}

private fun showMessage(description: Int) {
    // description is a resource index, turned into text by getResourceDesc and shown as a status
    // message.
    publishStatus(getResourceDesc(description))
}

// Composables that draw the holiday, key and history-coupon points and the info icon.

@Composable
public fun CurrentHistoryCouponPoint(modifier: Modifier = Modifier): Unit {
  // The bar shows couponPack against a max of (drawCount + 1) × 100. Example: 2 draws gives a max
  // of 300.
  val currentCoupon = RewardManager.couponPack.value
  val couponCount = DrawManager.drawCount
  val couponTotal = (couponCount + 1) * 100
  Row(
      modifier = Modifier.then(modifier),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    // VIP图标
    Box(
        modifier = Modifier.size(dimen44).graphicsLayer(GraphicsLayerScope::setPositiveTranslation).zIndex(10f),
        contentAlignment = Alignment.Center,
    ) {
      // The badge shows 0 while couponPack is 0; otherwise it shows the draw count.
      VipLevel(level = if (currentCoupon == 0) 0 else couponCount)
    }
    // 进度条
    CommonBar(
      modifier = Modifier.size(dimen188, dimen22Alt),
      current = currentCoupon,
      max = couponTotal,
      textColor = Color.White,
      textStyle = MaterialTheme.typography.h6,
    )
    // The info icon here has an empty callback, so a tap runs nothing.
    InfoIcon(callback = {})
  }
}

@Composable
public fun KeyPoint(counts: Int, isRewardedTicket: Boolean = false): Unit {
  // A rewarded ticket counts as enough even when keys are short, so the number stays white in that
  // case.
  var isFull = false
  if (RewardManager.keys.value >= counts || isRewardedTicket) {
    isFull = true
  }
  Row(verticalAlignment = Alignment.CenterVertically) {
    Image(
      painter = painterResource(R.drawable.common_key),
      contentDescription = stringResource(id = R.string.key_title),
      modifier = Modifier.size(dimen30),
    )
    Spacer(modifier = Modifier.size(dimen3))
    Text(
        text = counts.toString(),
        color = if (isFull) Color.White else ColorPalette.COLOR_SLOT12,
        style = MaterialTheme.typography.h2,
    )
  }
}

@Composable
public fun HolidayPoint(counts: Int) {
  // Same check as lotteryPoint: red when the holiday money held is below counts.
  val enough = RewardManager.holidayMoney.value >= counts
  Row(verticalAlignment = Alignment.CenterVertically) {
    Image(
        painter = painterResource(R.drawable.holiday_money),
        contentDescription = null,
        modifier = Modifier.size(dimen28),
    )
    Spacer(modifier = Modifier.size(dimen2))
    Text(
        text = counts.toString(),
        color = if (enough) Color.White else Color.Red,
        style = MaterialTheme.typography.h4,
    )
  }
}

@Composable
public fun InfoIcon(callback: Function0<Unit>): Unit {
  // The click goes straight to callback; the icon has no content description.
  EffectButton(onClick = callback, content = {
    Icon(imageVector = Icons.Default.Info, contentDescription = null)
  })
}

/**
 * A star-projected scope, so it works for any state type; it gives the 600 ms clipped transition
 * written inline in the counters above.
 */
fun AnimatedContentTransitionScope<*>.animatedContentTransform(): ContentTransform {
  return createContentTransform(600) using SizeTransform(clip = true)
}

/**
 * The same leftward dimen2 shift that the counters' icons apply in inline graphicsLayer lambdas.
 */
fun GraphicsLayerScope.setNegativeTranslation() {
  translationX = -dimen2.toPx()
}

/**
 * The rightward dimen10 badge shift, passed by reference to graphicsLayer in
 * CurrentHistoryCouponPoint.
 */
private fun GraphicsLayerScope.setPositiveTranslation() {
  translationX = dimen10.toPx()
}
