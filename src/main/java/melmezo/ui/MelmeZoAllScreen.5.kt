package melmezo.ui

import app.theme.AppDimens
import award.MelmeZoManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.toAward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.GameDialogAction
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.CommonAlert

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
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // drawPoint puts the cost line above the button; otherwise it goes below.
        if (drawPoint) {
            melmeZoCostPoint(drawCount)
            Spacer(Modifier.height(AppDimens.dimen123))
        }
        val text = stringResource(R.string.monthly_draw_draw_times, drawCount)
        // Also off while a draw is in progress, so a second draw cannot start on top of one.
        val enabled =
            MelmeZoManager.isDrawActive() && MelmeZoManager.hasEnoughCoupons(drawCount) && !MelmeZoManager.drawingState.value
        GameButton(text = text, size = buttonSize, enabled = enabled, buttonType = buttonStyle) {
            //再次判断
            if (!MelmeZoManager.hasEnoughCoupons(drawCount)) {
                // The button's enabled state is computed at composition and can be stale by click
                // time, so coupons are checked again here.
                publishStatus(GameApp.instance.getWrapString(R.string.ally_coupon_not_enough))
                return@GameButton
            }
            // Runs only after the coupon check passes, and before the draw is launched.
            drawAction.invoke()
            // Runs on the global scope rather than a composition scope, so the draw is not
            // cancelled if this button leaves composition.
            GameApp.globalScope.launch(Dispatchers.Main) {
                DrawLaunchAction(drawCount)
            }
        }
        if (!drawPoint) {
            Spacer(Modifier.height(AppDimens.dimen123))
            melmeZoCostPoint(drawCount)
        }
    }
}

private fun showRankDialog() {
    GameDialogAction.getDialogState().value = CommonAlert(
        title = GameApp.instance.getWrapString(R.string.monthly_draw_rank_title),
        content = GameApp.instance.getWrapString(R.string.monthly_draw_rank_tips),
        onlyConfirm = true
    )
}

@Composable
fun MonthlyRankRewardBlock(
    currentQuestId: Int?,
) {
    val rankTaskList = MelmeZoManager.getRankTaskList()
    if (rankTaskList.isEmpty()) {
        Text(stringResource(R.string.monthly_draw_no_activity), style = MaterialTheme.typography.h2)
        return
    }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Rows follow order, not list order.
        rankTaskList.sortedBy { it.order }
            .forEach {
                val rankHeadText = it.extractQuestNumber()
                // With a null currentQuestId, every row gets false.
                MonthlyRankRewardRow(rankHeadText, toAward(it), currentQuestId != null && it.id != currentQuestId)
                Spacer(Modifier.size(AppDimens.dimen40Alt2))
            }
    }
}
