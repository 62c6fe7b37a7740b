package app.ui.resource

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import app.pool.RewardManager
import app.theme.AppDimens
import app.state2.UiStateHolder
import app.reward.VipManager
import app.battle.SharedHolder
import app.resource.getResourceDesc
import com.pelsalio.chuanqirensheng.application.publishStatus
import screen.common.CommonBar

@Composable
fun currentResourcesPoint(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen2),
            verticalAlignment = Alignment.Top
        ) {
            // Resource slots 0 to 7 are laid out in fixed rows of three, three and two.
            CurrentResourcesPoint(index = 0)
            CurrentResourcesPoint(index = 1)
            CurrentResourcesPoint(index = 2)
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen2),
            verticalAlignment = Alignment.Top
        ) {
            CurrentResourcesPoint(index = 3)
            CurrentResourcesPoint(index = 4)
            CurrentResourcesPoint(index = 5)
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CurrentResourcesPoint(index = 6)
            CurrentResourcesPoint(index = 7)
        }
    }
}

@Composable
fun currentElectricPoint(
    modifier: Modifier = Modifier,
) {
    val shared = RewardManager.shareCount.value
    val maxVip = VipManager.currentVip
    // Next VIP level (or the last one when already at the top); the first one when nothing is shared yet
    val nextShared = if (shared != 0) {
        // vipPool must not be empty, because last() and first() throw on an empty list.
        SharedHolder.instance.core.vipPool.find { it.level == maxVip.level + 1 }
            ?: SharedHolder.instance.core.vipPool.last()
    } else {
        SharedHolder.instance.core.vipPool.first()
    }
    // Progress within the current level. With shared = 8, num = 10 and currentNum = 4, the bar
    // shows 8 - (10 - 4) = 2 out of max 4.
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
                    // Moves the badge right by dimen10 so it overlaps the start of the bar;
                    // zIndex(10f) draws it above the bar that follows it in the row.
                    translationX = AppDimens.dimen10.toPx()
                }
                .zIndex(10f),
            contentAlignment = Alignment.Center
        ) {
            // Shows level 0 until something has been shared, matching the first pool entry picked
            // above.
            VipLevel(level = if (shared == 0) 0 else maxVip.level)
        }
        CommonBar(
            modifier = Modifier.size(width = AppDimens.dimen188, height = AppDimens.dimen22),
            current = current,
            max = nextShared.currentNum,
            textColor = Color.White,
            textStyle = MaterialTheme.typography.h6
        )

        icon {
            onElectricClick()
        }
    }
}

private fun showPointDialog() {
    UiStateHolder.tracking.value = true
}

private fun showMessage(description: Int) {
    // The Int is looked up as a description before being published as a status.
    publishStatus(getResourceDesc(description))
}
