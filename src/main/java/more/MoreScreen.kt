/*
 * Defines the entries of the "more" page and draws each as an icon with a label beneath it. Each
 * MoreItem in moreItems bundles a label, a route lambda, an icon drawable name and predicates for
 * unlock, visibility and a red dot. A route either navigates to a named destination or sets a flag
 * on UiStateHolder. OneItem draws one entry; a click runs the caller's onClick first, then the
 * item's route. MoreScreen passes the page content from MoreScreenComposables to GameBackground.
 */
package more

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.battle.SharedHolder
import app.navigation.NavRoutes.navigateTo
import app.state2.UiStateHolder
import app.theme.itemIconLift
import app.theme.itemLabelOffset
import app.theme.redDotSize
import app.codec.getDrawableIdByName
import screen.common.ButtonSize
import screen.common.GameBackground
import screen.common.IconView
import screen.common.getTextStyle

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp

import unlock.UnlockManager

/**
 * As a top-level val, the list and its getWrapString labels are built once, at first
 * initialization; the unlock, visible and red lambdas are evaluated each time they are called.
 */
val moreItems = listOf(
    // 0生平录 静态显示
    MoreItem(GameApp.instance.getWrapString(R.string.life_record), {
        onLifeRecordClick()
    }, "ending_icon"),
    // 1分享码 看解锁条件
    MoreItem(GameApp.instance.getWrapString(R.string.share_code), {
        // The fourth positional argument fills unlock, so this entry gets a condition while
        // visible and red keep their defaults.
        onShareCodeClick()
    }, "share_code_icon", { isShareCodeUnlocked() }),
    // 2 邮箱 看开关是否显示
    MoreItem(GameApp.instance.getWrapString(R.string.mails), {
        // visible takes a function reference, and the mail and feedback entries both depend on the
        // same online switch.
        onMailsClick()
    }, "mail_icon", visible = ::isMailsEnabled),
    // 3 反馈 看开关是否显示
    MoreItem(GameApp.instance.getWrapString(R.string.feed_back), {
        onFeedbackClick()
    }, "feedback_icon", visible = ::isFeedbackEnabled),
    // 4 系统设置 静态显示
    MoreItem(GameApp.instance.getWrapString(R.string.setting), {
        onSettingClick()
    }, "setting_icon"),
    // 5 进阶教程
    MoreItem(GameApp.instance.getWrapString(R.string.advanced_tutor), {
        navigateTo("advanced_tutor")
    }, "tutor_icon")
)

private fun isFeedbackEnabled(): Boolean {
    return GameApp.instance.isOnlineEnabled()
}

/**
 * Settings and the share code set a UiStateHolder flag to true instead of navigating to a route.
 */
private fun onSettingClick() {
    UiStateHolder.showSettings.value = true
}

private fun onMailsClick() {
    navigateTo("mails")
}

private fun onFeedbackClick() {
    navigateTo("feedback")
}

private fun isMailsEnabled(): Boolean {
    return GameApp.instance.isOnlineEnabled()
}

private fun onLifeRecordClick() {
    navigateTo("ending")
}

private fun onShareCodeClick() {
    UiStateHolder.showShareCodeDialog.value = true
}

private fun isShareCodeUnlocked(): Boolean {
    // The unlock with id 9 is fetched from the shared core and checked by UnlockManager each time
    // the entry's unlock lambda runs.
    val unlock = SharedHolder.instance.core.getUnlockById(9)
    return UnlockManager.isUnlockMet(unlock)
}

@Composable
fun MoreScreen() {
    // The full page: the item row, the redeem field, contacts and the server choice.
    GameBackground(
        title = stringResource(R.string.more),
        content = MoreScreenComposables.moreScreenContent,
    )
}

/**
 * size only picks the label's text style, and null falls back to LargePlus; the icon is always
 * drawn at Huge.
 */
@Composable
fun OneItem(
    modifier: Modifier,
    moreItem: MoreItem,
    size: ButtonSize? = ButtonSize.LargePlus,
    onClick: () -> Unit = ::noOp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            val id = getDrawableIdByName(moreItem.icon)
            // One channel check drives three choices: with it, the icon gets the hero frame, a
            // fully rounded shape and Crop scaling; without it, no frame, square corners and Fit.
            val heroFrame = if (GameApp.instance.isToutiaoChannelCheck()) R.drawable.hero_frame else null
            IconView(
                icon = id, frame = heroFrame, size = ButtonSize.Huge,
                text = moreItem.name,
                shape = if (GameApp.instance.isToutiaoChannelCheck()) RoundedCornerShape(50) else RoundedCornerShape(0),
                contentScale = if (GameApp.instance.isToutiaoChannelCheck()) ContentScale.Crop else ContentScale.Fit
            ) { onItemClick(onClick, moreItem) }
            // 是否需要红点
            if (moreItem.red()) {
                // The dot overrides the box's TopStart alignment to sit at the icon's top-right
                // corner, and appears only while red returns true during composition.
                Image(
                    modifier = Modifier.size(redDotSize).align(Alignment.TopEnd),
                    painter = painterResource(R.drawable.red_icon),
                    contentDescription = null
                )
            }
        }
        // The label box rises by itemIconLift and its text drops by itemLabelOffset, both
        // converted to pixels; with a lift of 8dp, an offset of 4dp and density 2, that is −16px
        // and +8px, a net rise of 8px. The layer translation moves only the drawing, so the layout
        // space stays the same.
        Box(Modifier.graphicsLayer { offsetTopBadge(this) }, Alignment.Center) {
            Text(
                modifier = Modifier.graphicsLayer { offsetBottomBadge(this) },
                text = moreItem.name, textAlign = TextAlign.Center, style = (size ?: ButtonSize.LargePlus).getTextStyle()
            )
        }
    }
}

/**
 * The caller's onClick runs before the item's route, so it acts before any navigation or dialog
 * flag.
 */
private fun onItemClick(onClick: () -> Unit, item: MoreItem) {
    onClick()
    // 此处处理路由
    item.route()
}

private fun offsetTopBadge(graphicsLayerScope: GraphicsLayerScope) {
    graphicsLayerScope.translationY = -with(graphicsLayerScope) { itemIconLift.toPx() }
}

private fun offsetBottomBadge(graphicsLayerScope: GraphicsLayerScope) {
    graphicsLayerScope.translationY = with(graphicsLayerScope) { itemLabelOffset.toPx() }
}

/**
 * Default onClick for OneItem, so the item's route is the only action on a click.
 */
private fun noOp() {
}
