/*
 * Compose UI for the MelmeZo monthly draw screen: a tabbed pager, the large preview visual, draw
 * buttons with their cost line, the top-three rank cards, rank reward rows and pass reward cards.
 * Most values are read directly from MelmeZoManager, LorviDorManager and RewardManager during
 * composition. User actions mostly write into UiStateHolder: dialogState for alerts and award for
 * the pool preview. MelmeZoAllScreen refreshes both managers once when it enters composition. It
 * then shows only the tabs the managers report content for, and marks a tab when it has something
 * to claim.
 */
package melmezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.effect.StrokedText
import app.state2.UiStateHolder
import app.theme.DesignTokens
import app.ui.resource.InfoIcon
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Award
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.CommonAlert
import screen.common.ItemSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import app.award.ui.defaultStyle
import app.codec.getDrawableIdByName
import app.effect.MovableImage
import rank.RankData
import androidx.compose.runtime.LaunchedEffect
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.LorviDor
import app.theme.AppDimens
import app.ui.resource.VipLevel
import award.MelmeZoManager
import ui.button.EffectButton
import androidx.compose.foundation.layout.BoxScope
import award.LorviDorManager
import com.pelsalio.core.model.toAward
import screen.common.CommonBar
import com.pelsalio.chuanqirensheng.application.publishStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.remember
import app.pool.RewardManager
import app.theme.ColorPalette
import screen.common.GameBackground
import screen.common.NavigationTab

/**
 * Draws one rank reward row: the rank label in a small frame on the left, and the award icons
 * filling the rest of the row. MonthlyRankRewardBlock passes dimmed = true for every row except
 * the player's current quest, and that row stays at full opacity.
 */
@Composable
private fun MonthlyRankRewardRow(
    rankText: String,
    award: Award,
    dimmed: Boolean
) {
    Box(
        modifier = Modifier
            .width(320.dp)
            .height(78.dp)
            .graphicsLayer {
                // A dimmed row is drawn semi-transparent
                alpha = if (dimmed) 0.58f else 1f
            },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(AppResources.drawable.common_frame_long),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = DesignTokens.AppDimens.dimen16Alt2,
                    end = DesignTokens.AppDimens.dimen10
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .width(58.dp)
                    .height(44.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(AppResources.drawable.common_name_frame2),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The style depends only on the label length. A label of one or two characters,
                // such as "1" or "10", uses the larger h3. A five-character label uses h5 so it
                // fits the 58dp frame.
                Text(
                    text = rankText,
                    color = Color.White,
                    style = if (rankText.length <= 2) {
                        MaterialTheme.typography.h3
                    } else {
                        MaterialTheme.typography.h5
                    },
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.size(DesignTokens.AppDimens.dimen10))
            // weight(1f) gives the award list whatever width is left after the 58dp label box and
            // the spacer. Arrangement.End then pushes the icons against the right edge of the row.
            showAwardList(
                modifier = Modifier.weight(1f),
                award = award,
                horizontalArr = Arrangement.End,
                clickables = defaultStyle.copy(
                    showName = false,
                    itemSize = ItemSize.LargeMinus,
                    peek = true,
                    showColumn = false
                ),
            )
        }
    }
}

/**
 * The info icon opens a confirm-only dialog showing the detail text. The preview button is
 * disabled for an empty award, and otherwise publishes the award through selectAward.
 */
@Composable
fun MelmeZoInfoRow(
    award: Award,
    detail: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            InfoIcon {
                showProbabilityDetail(detail)
            }
            Spacer(modifier = Modifier.size(DesignTokens.AppDimens.dimen4))
            StrokedText(
                text = stringResource(AppResources.string.monthly_draw_featured),
                color = Color.White,
                style = MaterialTheme.typography.h3
            )
        }
        GameButton(
            text = stringResource(AppResources.string.monthly_draw_pool_preview),
            size = ButtonSize.MediumMinus,
            enabled = !award.isEmpty(),
            buttonColor = ButtonColor.Orange,
            onClick = {
                selectAward(award)
            }
        )
    }
}


private fun showProbabilityDetail(detail: String) {
    // Assigning dialogState replaces any dialog already held there, because the holder keeps only
    // one dialog value at a time.
    UiStateHolder.dialogState.value = CommonAlert(
        title = GameApp.instance.getWrapString(AppResources.string.monthly_draw_probability_detail_title),
        content = detail,
        onlyConfirm = true
    )
}

private fun selectAward(award: Award) {
    // This check repeats the button's enabled condition, so an empty award never overwrites the
    // award currently held in UiStateHolder.
    if (!award.isEmpty()) {
        UiStateHolder.award.value = award
    }
}

@Composable
fun MonthlyRankRewardTitle() {
    Box(
        modifier = Modifier
            .width(188.dp)
            .height(64.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(AppResources.drawable.common_tab1),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        StrokedText(
            text = stringResource(AppResources.string.monthly_draw_rank_reward),
            color = Color.White,
            style = MaterialTheme.typography.h2
        )
    }
}

/**
 * Picks one of three layouts. If the award has at least one outAllies entry, the first ally is
 * shown as a portrait card with a badge and its name. A null or empty award shows the empty hint.
 * Anything else is shown as a large award list with names. The ally case is tested first, so an
 * award that holds an ally and other items is drawn as the ally card alone.
 */
@Composable
fun MelmeZoLargeVisualContent(award: Award?) {
    val ally = award?.outAllies?.firstOrNull()
    if (ally != null) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.size(232.dp), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(AppResources.drawable.monthly_card_frame_long),
                    contentDescription = null,
                    modifier = Modifier.size(166.dp, 249.dp),
                    contentScale = ContentScale.FillBounds
                )
                MovableImage(
                    modifier = Modifier
                        .size(196.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    resId = getDrawableIdByName(ally.race.pic),
                    cornerRadius = 10.dp
                )
                // The badge is scaled by 1.2 and raised 18dp so it overhangs the portrait's
                // top-right corner. graphicsLayer moves only the drawing, so the box's layout is
                // not affected.
                upIcon(
                    Modifier
                        .align(Alignment.TopEnd)
                        .size(72.dp)
                        .scale(1.2f)
                        .graphicsLayer {
                            translationY = -18.dp.toPx()
                        }
                )
            }
            Spacer(Modifier.size(DesignTokens.AppDimens.dimen8))
            StrokedText(
                text = ally.getName(),
                style = MaterialTheme.typography.h2,
            )
        }
    } else if (award == null || award.isEmpty()) {
        MelmeZoEmptyHint()
    } else {
        showAwardList(
            award = award,
            clickables = defaultStyle.copy(
                itemSize = ButtonSize.Large,
                showName = true,
                textColor = Color.White
            ),
        )
    }
}

/**
 * Builds one podium card: a crown, the card with the avatar and name, a "#rank" label, and the
 * player's melmeZoNum below it. isFirst switches every size and text style to a larger set, for
 * example a 122x110dp card instead of 108x98dp. Null data still draws a full card, using
 * placeholder values.
 */
@Composable
fun MonthlyRankTopCard(
    rank: Int,
    data: RankData?,
    isFirst: Boolean,
    backgroundRes: Int
) {
    val cardWidth = if (isFirst) 122.dp else 108.dp
    val cardHeight = if (isFirst) 110.dp else 98.dp
    val topIconSize = if (isFirst) 66.dp else 56.dp
    val avatarSize = if (isFirst) 48.dp else 42.dp
    val labelParam = if (isFirst) 84.dp else 74.dp
    val labelHeight = if (isFirst) 30.dp else 26.dp
    val fontStyle = if (isFirst) MaterialTheme.typography.h1 else MaterialTheme.typography.h2
    val textStyle = if (isFirst) MaterialTheme.typography.h4 else MaterialTheme.typography.h5
    val tagStyle = if (isFirst) MaterialTheme.typography.h4 else MaterialTheme.typography.h6
    val rankColor = Color.White

    Column(
        modifier = Modifier.width(cardWidth),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // zIndex(1f) draws the crown above the card that follows it in the Column. The translation
        // moves the crown 8dp down for first place or 12dp for the others, so it overlaps the
        // card's top edge without changing the Column's layout.
        Image(
            painter = painterResource(backgroundRes),
            contentDescription = null,
            modifier = Modifier
                .size(topIconSize)
                .zIndex(1f)
                .graphicsLayer {
                    translationY = (if (isFirst) 8 else 12).dp.toPx()
                }
        )
        Box(modifier = Modifier.size(cardWidth, cardHeight), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(AppResources.drawable.monthly_rank_top_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            MonthlyRankAvatar(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = if (isFirst) 22.dp else 20.dp),
                avatar = data?.userPic.orEmpty(),
                size = avatarSize
            )
            // A missing or blank user name is shown as "----", so an empty podium slot still fills
            // the card.
            Text(
                text = data?.userName?.takeIf { it.isNotBlank() } ?: "----",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(0.88f)
                    .padding(
                        start = DesignTokens.AppDimens.dimen6,
                        end = DesignTokens.AppDimens.dimen6,
                        bottom = if (isFirst) 18.dp else 16.dp
                    ),
                color = rankColor,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = textStyle
            )
        }
        Box(modifier = Modifier.size(width = labelParam, height = labelHeight), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(AppResources.drawable.monthly_rank_top_label),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            StrokedText(
                modifier = Modifier.align(Alignment.Center),
                text = "#$rank",
                color = rankColor,
                style = tagStyle
            )
        }
        Spacer(Modifier.size(DesignTokens.AppDimens.dimen4))
        // If there is no data for this slot, the count shows 0.
        StrokedText(
            text = (data?.melmeZoNum ?: 0).toString(),
            color = rankColor,
            style = fontStyle
        )
    }
}

/* ---------------- Main Visual ---------------- */

@Composable
fun MelmeZoMainVisual(
    previewList: List<Award>,
    selectedIndex: Int,
    onSelectPreviewTab: (Int) -> Unit,
) {
    // getOrNull turns an out-of-range index into null, for example -1, or 5 with three previews.
    // MelmeZoLargeVisualContent then shows the empty hint instead of crashing.
    val selected = previewList.getOrNull(selectedIndex)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(320.dp),
        contentAlignment = Alignment.Center
    ) {
        MelmeZoLargeVisualContent(selected)

        if (previewList.isNotEmpty()) {
            Column(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalArrangement = Arrangement.spacedBy(AppDimens.dimen8),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the first three previews get side cards. take keeps the start of the list,
                // so each card's index equals its position in previewList. If selectedIndex is 3
                // or more, the main content still shows that award, but no card is highlighted.
                previewList.take( 3)
                    .forEachIndexed { index, award ->
                        MelmeZoPreviewCard(
                            award = award,
                            highlighted = index == selectedIndex,
                            onClick = { onSelectPreviewTab(index) }
                        )
                    }
            }
        }
    }
}

/* ---------------- Rank ---------------- */

@Composable
fun MonthlyRankTopThreeSection(rankList: List<RankData>) {
    // Second place on the left, first in the middle, third on the right
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom
    ) {
        // rankList is read by position: index 0 is first place, 1 is second and 2 is third. A
        // shorter list leaves the missing slots as placeholder cards.
        MonthlyRankTopCard(
            rank = 2,
            data = rankList.getOrNull(1),
            isFirst = false,
            backgroundRes = R.drawable.monthly_rank_crown_2
        )
        MonthlyRankTopCard(
            rank = 1,
            data = rankList.getOrNull(0),
            isFirst = true,
            backgroundRes = R.drawable.monthly_rank_crown_1
        )
        MonthlyRankTopCard(
            rank = 3,
            data = rankList.getOrNull(2),
            isFirst = false,
            backgroundRes = R.drawable.monthly_rank_crown_3
        )
    }
}

/* ---------------- Package Page ---------------- */

@Composable
fun OneMonthlyPassItem(
    pass: LorviDor,
    canUnLock: Boolean,
    onClick: () -> Unit,
) {
    // Every pass card has the same fixed size. Whether it is enabled changes only how it is drawn
    // and whether the click goes through runIfEnabled.
    val sizeModifier = Modifier.size(
        width = AppDimens.dimen136,
        height = AppDimens.dimen145
    )

    EffectButton(
        modifier = sizeModifier.applyEnabledAlpha(canUnLock),
        onClick = { runIfEnabled(canUnLock, onClick) }
    ) {
        // The BoxScope is passed explicitly because MonthlyPassAwards is not an extension
        // function, yet it needs align. The same onClick is also passed as the award list's
        // callback.
        MonthlyPassAwards(this, pass, canUnLock, onClick)

        VipLevel(
            modifier = Modifier
                .align(Alignment.TopStart)
                .graphicsLayer {
                    // The level badge is raised by dimen10 so it sits on the card's top-left
                    // corner. The translation does not move the other children.
                    translationY = -AppDimens.dimen10.toPx()
                },
            level = pass.level
        )
    }

}

@Composable
fun MelmeZoPackagePage() {
    // The effect is keyed on the season, so it runs on first composition and again whenever the
    // season value changes, including a change to or from null. Each run forces a full refresh.
    val activity = MelmeZoManager.activity
    val curSeason = activity?.season
    // Refresh again whenever the season changes
    LaunchedEffect(curSeason) {
        MelmeZoManager.refreshAll(isForce = true)
    }

    Column {
        Spacer(Modifier.size(AppDimens.dimen10))
        ResourceBar()
        frameList(
            frameRes = R.drawable.common_big_frame,
        ) {
            buildMelmeZoList()
        }
    }
}

@Composable
fun MonthlyPassAwards(scope: BoxScope, value: LorviDor, clickable: Boolean, onClick: () -> Unit) = with(scope) {
    // This compares pass ids, not levels. With a current pass of id 5, the passes with ids 1 to 5
    // count as reached. With no current pass, the default of 0 means only ids of 0 or below count.
    val isCurrent = (LorviDorManager.getCurrentPass()?.id ?: 0) >= value.id
    // unlockType 1 unlocks a pass without the season purchase. Any other value needs
    // isSeasonPurchased().
    val isUnlocked = value.unlockType == 1 || LorviDorManager.isSeasonPurchased()
    val finalOnClick = if (clickable) onClick else {
        { }
    }
    val award = value.toAward()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Reached passes use the normal equipment frame. Passes not yet reached use the alternate
        // frame.
        Image(
            painter = painterResource(
                if (isCurrent) R.drawable.equipment_frame else R.drawable.equipment_frame_unlock
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().padding(DesignTokens.AppDimens.dimen2),
            contentScale = ContentScale.FillBounds
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.size(DesignTokens.AppDimens.dimen10))
            showAwardList(award = award, clickables = defaultStyle.copy(
                textFrameDrawableYPadding = DesignTokens.AppDimens.dimen2,  showEffect = true, textFrameDrawable = AppResources.drawable.shop_name_frame,
                textColor = Color.White,
                callback = finalOnClick
            ))
        }

        if (!isUnlocked) {
            Image(
                painter = painterResource(AppResources.drawable.common_lock),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd).size(DesignTokens.AppDimens.dimen44),
            )
        }

        // The check mark and the red dot below exclude each other through isPassClaimed. A reached
        // pass that is still locked shows only the lock, with no dot.
        if (isCurrent && LorviDorManager.isPassClaimed(value)) {
            Image(
                painter = painterResource(AppResources.drawable.common_choose),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd).padding(DesignTokens.AppDimens.dimen6).size(DesignTokens.AppDimens.dimen44),
                contentScale = ContentScale.FillWidth
            )
        }
        // 有奖励可领时在卡片右上角显示红点
        if (isCurrent && !LorviDorManager.isPassClaimed(value) && isUnlocked) {
            Image(
                painter = painterResource(AppResources.drawable.red_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).padding(DesignTokens.AppDimens.dimen6).size(DesignTokens.AppDimens.dimen16)
            )
        }
    }
}

@Composable
fun MonthlyCurrentPassPoint(modifier: Modifier = Modifier) {
    // 获取当前状态
    val points = LorviDorManager.getRemainingExp()
    val currentPass = LorviDorManager.getCurrentPass()
    val currentLevel = currentPass?.level ?: 0
    val nextPass = LorviDorManager.getSeasonPasses().firstOrNull { it.level == currentLevel + 1 }
    val targetPoint = nextPass?.exp ?: 1000

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 1. 图标 (浮空效果)
        Box(
            modifier = Modifier
                .size(DesignTokens.AppDimens.dimen44)
                .zIndex(10f) // 层级最高，浮在进度条上方
                // 使用 graphicsLayer 实现水平偏移
                .graphicsLayer {
                    translationX = DesignTokens.AppDimens.dimen10.toPx()
                },
            contentAlignment = Alignment.Center
        ) {
            VipLevel(level = currentLevel)
        }

        // 2. 进度条
        CommonBar(
            modifier = Modifier
                .size(DesignTokens.AppDimens.dimen188, DesignTokens.AppDimens.dimen22Alt)
                .zIndex(0f), // 层级较低
            current = points,
            max = targetPoint,
            textColor = Color.White,
            textStyle = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.size(DesignTokens.AppDimens.dimen4)) // 进度条和帮助之间留点空隙

        // 3. 帮助按钮
        Box(
            modifier = Modifier.zIndex(10f),
            contentAlignment = Alignment.TopStart
        ) {
            // The function reference gives the icon showLorviDorTips as its click handler.
            InfoIcon(::showLorviDorTips)
        }
    }
}

/**
 * 1、检查活动已结束
 * 2、检查活动卷是否足够
 * 3、通用：抽奖中不可点击
 */
@Composable
fun MelmeZoActionButton(
    drawCount: Int,
    buttonSize: ButtonSize,
    buttonStyle: ButtonColor,
    drawPoint: Boolean = false,
    drawAction: () -> Unit = {}
) {
    // drawPoint decides whether the cost line sits above the button or below it. Either way a
    // dimen123 spacer separates the two. The button is enabled only while the draw is active, the
    // player has enough coupons for drawCount, and no draw is in progress.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        if (drawPoint) {
            MelmeZoCostPoint(drawCount)
            Spacer(Modifier.height(AppDimens.dimen123))
        }
        val text = stringResource(R.string.monthly_draw_draw_times, drawCount)
        val enabled =
            MelmeZoManager.isDrawActive() && MelmeZoManager.hasEnoughCoupons(drawCount) && !MelmeZoManager.drawingState.value
        GameButton(text = text, size = buttonSize, enabled = enabled, buttonColor = buttonStyle) {
            //再次判断
            if (!MelmeZoManager.hasEnoughCoupons(drawCount)) {
                publishStatus(GameApp.instance.getWrapString(R.string.ally_coupon_not_enough))
                return@GameButton
            }
            // drawAction runs first and synchronously. The draw itself is launched on
            // GameApp.globalScope on the Main dispatcher, so it keeps running even if this button
            // leaves composition.
            drawAction.invoke()
            GameApp.globalScope.launch(Dispatchers.Main) {
                DrawLaunchAction(drawCount).invoke()
            }
        }
        if (!drawPoint) {
            Spacer(Modifier.height(AppDimens.dimen123))
            MelmeZoCostPoint(drawCount)
        }
    }
}

fun showRankDialog() {
    // Opens a confirm-only alert with the rank rules, replacing any dialog currently in
    // dialogState.
    UiStateHolder.dialogState.value = CommonAlert(
        title = GameApp.instance.getWrapString(R.string.monthly_draw_rank_title),
        content = GameApp.instance.getWrapString(R.string.monthly_draw_rank_tips),
        onlyConfirm = true
    )
}

@Composable
fun MonthlyRankRewardBlock(
    currentQuestId: Int?,
) {
    // If there are no rank tasks, only the "no activity" text is shown and the function returns
    // early. Otherwise the rows are sorted by order. When currentQuestId is null, no row is
    // dimmed, because the dim condition needs a non-null id.
    val rankTaskList = MelmeZoManager.getRankTaskList()
    if (rankTaskList.isEmpty()) {
        Text(stringResource(R.string.monthly_draw_no_activity), style = MaterialTheme.typography.h2)
        return
    }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        rankTaskList.sortedBy { it.order }
            .forEach {
                val rankHeadText = questNumberText(it)
                MonthlyRankRewardRow(rankHeadText, it.toAward(), currentQuestId != null && it.id != currentQuestId)
                Spacer(Modifier.size(AppDimens.dimen40Alt2))
            }
    }
}

/**
 * 月度抽奖详情页
 *
 */
@Composable
fun MelmeZoAllScreen() {
    // These three flags are the keys for visibleTabs, so the tab list is rebuilt only when one of
    // them changes. Draw and Task are always present. Package, Rank and Pass are added in that
    // fixed order when the manager reports content for them.
    val hasSellItems = MelmeZoManager.hasSellItems()
    val hasRankReward = MelmeZoManager.hasRankReward()
    val hasPendingRewards = MelmeZoManager.hasPendingRewards()
    val visibleTabs = remember(hasSellItems, hasRankReward, hasPendingRewards) {
        buildList {
            add(MelmeZoTab.Draw)
            add(MelmeZoTab.Task)
            if (MelmeZoManager.hasSellItems()) add(MelmeZoTab.Package)
            if (MelmeZoManager.hasRankReward()) add(MelmeZoTab.Rank)
            if (MelmeZoManager.hasPendingRewards()) add(MelmeZoTab.Pass)
        }
    }
    // Titles are built in the same order as visibleTabs, so title i matches pager page i. The when
    // is used as a value, so it must cover every MelmeZoTab.
    val tabNames = remember(visibleTabs) {
        visibleTabs.map { tab ->
            when (tab) {
                MelmeZoTab.Draw -> GameApp.instance
                    .getWrapString(R.string.monthly_draw_tab_draw)

                MelmeZoTab.Task -> GameApp.instance
                    .getWrapString(R.string.monthly_draw_tab_task)

                MelmeZoTab.Package -> GameApp.instance
                    .getWrapString(R.string.monthly_draw_tab_package)

                MelmeZoTab.Rank -> GameApp.instance
                    .getWrapString(R.string.monthly_draw_tab_rank)

                MelmeZoTab.Pass -> GameApp.instance
                    .getWrapString(R.string.monthly_draw_tab_pass)
            }
        }
    }
    // The page count is read through a lambda, so the pager follows visibleTabs.size when tabs are
    // added or removed.
    val pagerState = rememberPagerState(pageCount = { visibleTabs.size })

    // Keyed on Unit, this runs once each time the screen enters composition. It forces a refresh
    // of the draw manager, then initializes the pass states, in that order.
    LaunchedEffect(Unit) {
        MelmeZoManager.refreshAll(true)
        LorviDorManager.initStates()
    }
    val defaultTitle = stringResource(R.string.monthly_draw_title)
    val activity = MelmeZoManager.getCurrentActivity()
    // A missing or blank activity title falls back to the default string resource.
    val title = activity?.title?.takeIf { it.isNotBlank() } ?: defaultTitle

    GameBackground(
        imageRes = R.drawable.bg_1,
        title = title
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f).fillMaxWidth(),
            ) { page ->
                TabPagerContent(visibleTabs, pagerState).drawPage(this, page)
            }
            // This list is recomputed on every recomposition rather than remembered, so tab
            // markers follow the managers' current claimable state. Its order matches tabNames.
            // The Draw tab is never marked.
            val hasClaimableTabs = visibleTabs.map { tab ->
                when (tab) {
                    MelmeZoTab.Draw -> false
                    MelmeZoTab.Task -> MelmeZoManager.hasClaimableTask()
                    MelmeZoTab.Package -> MelmeZoManager.hasFreeGiftSell()
                    MelmeZoTab.Rank -> MelmeZoManager.hasClaimableRankTask()
                    MelmeZoTab.Pass -> LorviDorManager.hasClaimableReward()
                }
            }
            NavigationTab(
                pageState = pagerState,
                titles = tabNames,
                selections = hasClaimableTabs
            )
        }
    }
}

/**
 * 月度排行奖励按钮。
 * - [hasRedDot] 为 true 时在按钮右上角叠加红色小圆点。
 */
@Composable
fun MonthlyRankRewardButton(hasRedDot: Boolean, onClick: () -> Unit) {
    Box {
        EffectButton(onClick = onClick) {
            Image(
                painter = painterResource(R.drawable.corn_normal),
                contentDescription = null
            )
        }
        // The red dot is a sibling of the button inside the Box, drawn above it at the top-end
        // corner, not part of the button's content.
        if (hasRedDot) {
            Image(
                painter = painterResource(R.drawable.red_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd)
                    .padding(end = AppDimens.dimen4, top = AppDimens.dimen4)
                    .size(16.dp)
            )
        }
    }
}

@Composable
fun MelmeZoCostPoint(num: Int) {
    // The cost line shows the coupon cost when the player has enough coupons. Otherwise it shows
    // the coupons the player owns, followed by the key cost. For example, with 4 coupons, a need
    // of 10, a key cost of 6 and 3 keys, it shows "4" and "6", both in ColorSlot12.
    val drawCount = MelmeZoManager.toDrawCount(num)
    val allyEnough = RewardManager.couponAlly.value >= drawCount

    val costKeyS = MelmeZoManager.calcAllyCouponCost(num)
    val keyEnough = RewardManager.keys.value >= costKeyS

    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // 伙伴券
        Image(
            painter = painterResource(R.drawable.coupon_ally_icon),
            contentDescription = stringResource(R.string.ally_coupon),
            modifier = Modifier.size(AppDimens.dimen30)
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen6))
        // The coupon count turns ColorSlot12 only when both coupons and keys fall short. If
        // coupons are short but keys cover the cost, it stays white.
        Text(
            text = if (allyEnough) drawCount.toString() else RewardManager.couponAlly.value.toString(),
            color = if (!allyEnough && !keyEnough) ColorPalette.ColorSlot12 else Color.White,
            style = MaterialTheme.typography.h2,
        )
        // The key part appears only when coupons are short and the key cost is positive. With
        // enough coupons, no key cost is shown.
        if (!allyEnough && costKeyS > 0) {
            // 钥匙
            Image(
                painter = painterResource(R.drawable.common_key),
                contentDescription = stringResource(R.string.key_title),
                modifier = Modifier.size(AppDimens.dimen30)
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen4))
            Text(
                text = costKeyS.toString(),
                color = if (keyEnough) Color.White else ColorPalette.ColorSlot12,
                style = MaterialTheme.typography.h2,
                overflow = TextOverflow.Visible,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}
