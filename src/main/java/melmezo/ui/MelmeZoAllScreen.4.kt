package melmezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.theme.DesignTokens
import app.ui.resource.VipLevel
import app.ui.resource.infoIcon
import award.LorviDorManager
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.toAward
import screen.common.CommonBar

@Composable
fun MonthlyPassAwards(scope: BoxScope, value: LorviDor, clickable: Boolean, onClick: () -> Unit) = with(scope) {
    // A card counts as reached when the current pass id is at least this card's id. With no
    // current pass the id is taken as 0.
    val isCurrent = (LorviDorManager.findCurrentPass()?.id ?: 0) >= value.id
    // A card is unlocked when its unlockType equals 1, or for any card once the season is
    // purchased.
    val isUnlocked = value.unlockType == 1 || LorviDorManager.isSeasonPurchased()
    // A no-op handler is passed when the card is not clickable, so showAwardList always receives a
    // lambda.
    val finalOnClick = if (clickable) onClick else {
        { }
    }
    val award = value.toAward()
    val uiS = defaultStyle

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(
                if (isCurrent) AppResources.drawable.equipment_frame else AppResources.drawable.equipment_frame_unlock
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
            award.showAwardList(uiS.copy(
                awardFrameSize = DesignTokens.AppDimens.dimen2,  isGlow = true, nameBg = AppResources.drawable.shop_name_frame,
                countTextColor = Color.White,
                onClick = finalOnClick
            ))
        }

        if (!isUnlocked) {
            Image(
                painter = painterResource(AppResources.drawable.common_lock),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd).size(DesignTokens.AppDimens.dimen44),
            )
        }

        // The check mark is shown only for reached cards. An unreached card never shows it,
        // whatever isPassClaimed returns.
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
    val points = LorviDorManager.remainingExp
    val currentPass = LorviDorManager.findCurrentPass()
    val currentLevel = currentPass?.level ?: 0
    // The target is the exp of the pass one level above the current one. At level 0 it is the
    // level-1 pass.
    val nextPass = LorviDorManager.seasonPasses.firstOrNull { it.level == currentLevel + 1 }
    // With no next-level pass, for example at the top level, the bar's maximum falls back to 1000.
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
                    // The shift is done in the draw layer, so the icon overlaps the bar without
                    // changing the Row layout. zIndex 10 keeps it drawn above the bar.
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
            value = points,
            maxValue = targetPoint,
            countTextColor = Color.White,
            countText = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.size(DesignTokens.AppDimens.dimen4)) // 进度条和帮助之间留点空隙

        // 3. 帮助按钮
        Box(
            modifier = Modifier.zIndex(10f),
            contentAlignment = Alignment.TopStart
        ) {
            infoIcon(::showLorviDorTips)
        }
    }
}
