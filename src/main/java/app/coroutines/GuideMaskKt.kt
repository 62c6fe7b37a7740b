/*
 * Drives a step-by-step tutorial overlay. GuideMask draws a full-screen layer only while
 * PanelState.visible is true, and picks its content from the integer step in PanelState.count.
 * Every tap on the layer goes to onGuideClick, which runs the current step's side effects and then
 * moves the step forward by one. Those side effects include starting the guide, writing the "cd"
 * preference, opening ally selection, navigating to the sell screen and hiding the mask. In step
 * 10 the player fills battle slots, and an empty slot opens ally selection whose start callback is
 * checkBattleReady, which checks the party and enemy roles before starting a battle.
 * GuidePointAndText draws the bobbing hand icon and framed text that most steps use.
 */
package app.coroutines

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Event
import com.pelsalio.core.music.SoundEffect
import app.pool.RewardManager
import app.theme.AppDimens
import app.theme.ColorPalette
import app.codec.scaleToDp
import app.battle.SharedHolder
import app.logic.PartyState
import app.panel.PanelState
import app.ads.SoundManager
import app.navigation.NavRoutes
import app.state2.UiStateHolder
import app.save.PrefsStore
import app.guide.GuideConfig
import event.EventManager
import event.EventUtils
import screen.ally.AllyCardsRow
import screen.ally.SelectAllyData
import screen.login.MenuButton
import ui.dialog.CommonAlert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import feature.draw.ui.AllyCouponItem

/**
 * 全屏引导遮罩组合，负责根据引导阶段渲染引导动画与内容。
 */
@Composable
fun GuideMask() {
    // PanelState is shared with onGuideClick and the step-20 shop button. Reading visible and
    // count here during composition means any write to them recomposes the mask.
    val state = PanelState
    if (state.visible.value) {
        // Steps with no branch in the when below, such as 3, 5 or 6, still draw the mask. Step 3
        // is not in the transparent list, so it shows a solid colour with nothing on it, and a tap
        // still advances it.
        val index = state.count.intValue
        // these steps keep the screen behind the mask visible
        val transparentBackground = index in listOf(0, 1, 2, 4, 7)
        // The whole mask is one clickable column, so a tap anywhere, not only on the control the
        // hand points at, goes through onGuideClick and advances the guide.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (transparentBackground) Color.Transparent else ColorPalette.getColorSlot03())
                .clickable(onClick = { onGuideClick() }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (state.count.intValue) {
                0 -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(AppDimens.getDimen96()))
                        val text = stringResource(id = R.string.guide1)
                        // Here offsetY of -dimen60 replaces RIGHT_HAND's default of -dimen150 for
                        // the hand. The text lands at -dimen60 minus the text shift either way,
                        // and offsetX scaleToDp(-130) moves only the drawn hand.
                        GuidePointAndText(
                            text,
                            align = GuideIcon.RIGHT_HAND,
                            offsetX = scaleToDp(-130),
                            offsetY = -AppDimens.getDimen60()
                        )
                    }
                }

                1 -> {
                    // The flag is remembered only while this branch is composed, and
                    // LaunchedEffect(Unit) starts once when the branch enters. So the hint appears
                    // 1000 ms after the step begins, and the delay starts over if the step is left
                    // and entered again.
                    val visible = remember { mutableStateOf(false) }
                    LaunchedEffect(Unit) {
                        delay(1000L)
                        visible.value = true
                    }
                    if (visible.value) {
                        Spacer(modifier = Modifier.fillMaxWidth().height(AppDimens.getDimen160()))
                        val text = R.string.guide2
                        GuidePointAndText(stringResource(id = text), offsetX = AppDimens.getDimen110(), align = GuideIcon.LEFT_HAND)
                    }
                }

                2 -> {
                    // The top spacer is the sum of two dimensions. Steps 2 and 4 share this layout
                    // and differ only in their text and in step 4's one-second delay.
                    Spacer(modifier = Modifier.height(AppDimens.getDimen160() + AppDimens.getDimen300()))
                    Column(
                        modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.getDimen16Alt2()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val text = R.string.guide3
                        // This uses the default UP_HAND icon. offsetY of -dimen26 replaces the
                        // default -dimen60 for both the hand and the text, and offsetX moves only
                        // the hand.
                        GuidePointAndText(stringResource(id = text), offsetX = AppDimens.getDimen300(), offsetY = (-AppDimens.getDimen26()))
                    }
                }

                4 -> {
                    // Same one-second delayed reveal as step 1, reset whenever this branch leaves
                    // composition.
                    val visible = remember { mutableStateOf(false) }
                    LaunchedEffect(Unit) {
                        delay(1000L)
                        visible.value = true
                    }
                    if (visible.value) {
                        Spacer(modifier = Modifier.height(AppDimens.getDimen160() + AppDimens.getDimen300()))
                        Column(
                            modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.getDimen16Alt2()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            val text = R.string.guide5
                            GuidePointAndText(stringResource(id = text), offsetX = AppDimens.getDimen300(), offsetY = (-AppDimens.getDimen26()))
                        }
                    }
                }

                7 -> {
                    // Same delayed reveal as steps 1 and 4, with the hint pinned to the bottom
                    // instead of the top.
                    val visible = remember { mutableStateOf(false) }
                    LaunchedEffect(Unit) {
                        delay(1000L)
                        visible.value = true
                    }
                    if (visible.value) {
                        Column(
                            modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.getDimen16Alt2()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // Weight inside the padded column pushes the hint to the bottom, above
                            // the guide bottom padding added after it.
                            Spacer(modifier = Modifier.weight(1f))
                            val text = R.string.guide8

                            // No offsetY is passed, so the hand uses RIGHT_HAND's default of
                            // -dimen150 and the text uses -dimen60 minus the text shift.
                            GuidePointAndText(stringResource(id = text), offsetX = AppDimens.getGuideHandOffset(), align = GuideIcon.RIGHT_HAND)
                            Spacer(modifier = Modifier.height(AppDimens.getGuideBottomPadding()))
                        }
                    }
                }

                10 -> {
                    val current = EventManager.currentEvent.value
                    // Step-10 content appears only for a current event that passes isFullPlay.
                    // Otherwise this step shows a plain opaque mask that still advances on tap.
                    if (current != null && EventUtils.isFullPlay(current)) {
                        Spacer(modifier = Modifier.weight(1f))
                        val text = R.string.guide9
                        GuidePointAndText(GameApp.instance.getWrapString(text), align = GuideIcon.DOWN_HAND)
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.SpaceEvenly,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The !! depends on the check above having just seen a non-null event
                            // in this same composition.
                            val event = EventManager.currentEvent.value!!
                            // plays 24 and 26 take a single ally
                            val allyIndex = if (event.play in listOf(24, 26)) 1 else 8
                            // Tapping a placed ally clears its position. Tapping an empty slot
                            // opens ally selection with capacity allyIndex (1 or 8), and that
                            // selection's start callback runs checkBattleReady.
                            AllyCardsRow(
                                Modifier.fillMaxWidth(),
                                PartyState.battleAllyMap,
                                allyIndex,
                                true,
                                true,
                                onAllyClick = { ally -> clearBattlePosition(ally) },
                                emptyClick = { showAllySelection(event, allyIndex) }
                            )
                        }
                        Spacer(modifier = Modifier.size(AppDimens.getCardsBottomPadding()))
                    }
                }

                20 -> {
                    // The weighted spacer pushes the text and the button row to the bottom of the
                    // mask.
                    Spacer(modifier = Modifier.weight(1f))
                    val text = R.string.guide12
                    GuidePointAndText(GameApp.instance.getWrapString(text), align = GuideIcon.NO_HAND)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Three spacers before the button and one after it put the shop button in
                        // the fourth of five evenly spaced, icon-sized slots.
                        Spacer(modifier = Modifier.size(AppDimens.getMenuIconSize()))
                        Spacer(modifier = Modifier.size(AppDimens.getMenuIconSize()))
                        Spacer(modifier = Modifier.size(AppDimens.getMenuIconSize()))
                        MenuButton(
                            Modifier.size(AppDimens.getMenuIconSize()),
                            stringResource(id = R.string.menu4),
                            R.drawable.icon_shop,
                            SharedHolder.instance.core.getUnlockById(5),
                        ) {
                            // This button navigates and advances the step inside its own lambda,
                            // without the click sound that onGuideClick plays.
                            NavRoutes.navigateToSell(0)
                            val count = PanelState.count
                            count.intValue = count.intValue + 1
                        }
                        Spacer(modifier = Modifier.size(AppDimens.getMenuIconSize()))
                    }
                    Spacer(modifier = Modifier.size(AppDimens.getMenuBottomPadding()))
                }

                21 -> {
                    Spacer(modifier = Modifier.size(AppDimens.getDimen36Alt3()))
                    AllyCouponItem()
                    Spacer(modifier = Modifier.size(AppDimens.getCouponGap()))
                    // GuideConfig chooses which of two texts explains the coupon item shown above.
                    val text = if (GuideConfig.isAlternateText()) R.string.guide13_1 else R.string.guide13
                    GuidePointAndText(GameApp.instance.getWrapString(text), align = GuideIcon.UP_HAND)
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Handles every tap on the mask. The when block runs side effects keyed by the step being left.
 * The increment at the end runs after every branch, including steps that have no branch, so each
 * call moves count forward by exactly one.
 */
private fun onGuideClick() {
    SoundManager.playSoundEffect(SoundEffect.Click)
    val state = PanelState.count
    when (state.intValue) {
        0 -> {
            // Step 0 starts the guide on the shared holder and stores 10 under the key "cd". Steps
            // 2, 4, 6 and 7 store the same value.
            SharedHolder.instance.startGuide()
            PrefsStore.putInt("cd", 10)
        }

        2 -> {
            GameApp.globalScope.launch(Dispatchers.Main) {

            }
            PrefsStore.putInt("cd", 10)
        }

        4 -> {
            GameApp.globalScope.launch(Dispatchers.Main) {

            }
            PrefsStore.putInt("cd", 10)
        }

        6 -> {
            GameApp.globalScope.launch(Dispatchers.Main) {
            }
            PrefsStore.putInt("cd", 10)
        }

        7 -> {
            GameApp.globalScope.launch(Dispatchers.Main) {
            }
            PrefsStore.putInt("cd", 10)
        }

        10 -> {
            // Step 10 opens the selection only when a current event exists.
            val eventNode = EventManager.currentEvent.value
            if (eventNode != null) {
                val alwaysInBattle = EventUtils.alwaysMatches(eventNode)
                val neverInBattle = EventUtils.neverMatches(eventNode)
                // Capacity here is fixed at 8 and the start callback only returns true. The checks
                // in checkBattleReady run only from the card row's empty-slot handler.
                UiStateHolder.selectAllyData.value = SelectAllyData(
                    capacity = 8,
                    needMaster = alwaysInBattle,
                    needGod = neverInBattle,
                    filter = { true },
                    start = { true },
                )
            }
            // This is written whether or not an event existed, so "cd" becomes 20 after step 10
            // even when no selection opened.
            PrefsStore.putInt("cd", 20)
        }

        20 -> {
            // A tap anywhere at step 20 navigates the same way as the shop button, and count then
            // becomes 21.
            NavRoutes.navigateToSell(0)
        }

        21 -> {
            val allyCoupon = RewardManager.couponAlly.value
            // Usable coupons are the held coupons plus keys converted at the core's rate. For
            // example, 4 coupons, 120 keys and a rate of 20 give 4 + 120/20 = 10. That is not
            // below 10, so no warning is published.
            val depleteCoupon = allyCoupon + RewardManager.keys.value / SharedHolder.instance.core.getAllyCouponRate()
            if (depleteCoupon < 10) {
                publishStatus(GameApp.instance.getWrapString(R.string.ally_coupon_not_enough))
            } else {
                GameApp.globalScope.launch(Dispatchers.Main) {

                }
            }
            // The mask hides after step 21 whichever branch ran, and the increment below still
            // sets count to 22.
            PanelState.visible.value = false
        }
    }
    state.intValue = state.intValue + 1
}

/**
 * Moves the tapped ally to position -1. The step-10 card row calls this for any placed ally the
 * player taps.
 */
private fun clearBattlePosition(ally: Ally) {
    PartyState.moveAllyToPosition(ally, -1)
}

/**
 * Builds the selection request for an empty slot and publishes it through UiStateHolder. Its
 * capacity is the slot count passed in, and needMaster and needGod come from the event's always
 * and never matches.
 */
private fun showAllySelection(currentEventNode: Event, index: Int) {
    SelectAllyData(
        capacity = index,
        needMaster = EventUtils.alwaysMatches(currentEventNode),
        needGod = EventUtils.neverMatches(currentEventNode),
        filter = { true },
        start = { checkBattleReady(currentEventNode, index) }
    ).also {
        UiStateHolder.selectAllyData.value = it
    }
}

/**
 * Runs as the start callback of the step-10 slot selection. Checks run in order and the first
 * failure returns early. The order is: a living ally in battleAllyMap, the lead-ally requirement,
 * the single-ally requirement when index is 1, then enemy roles. Only when all pass does it load
 * the role map for index and start a battle. Every path returns true, so the outcome shows only as
 * an alert, a status message or the battle itself.
 */
fun checkBattleReady(currentEventNode: Event, index: Int): Boolean {
    // none on an empty map is true, so an empty battle map also takes this branch. The alert's
    // confirm dismisses the current event.
    if (PartyState.battleAllyMap.values.none { !it.isDead }) {
        UiStateHolder.dialogState.value = CommonAlert(
            content = GameApp.instance.getWrapString(R.string.no_role_to_battle_tips),
            onConfirm = {
                dismissEvent(currentEventNode)
            },
        )
        return true
    }
    // These checks apply only when the event requires the master and the lead ally is alive. A
    // dead lead ally skips both of them.
    if (EventUtils.alwaysMatches(currentEventNode) && !PartyState.leadAlly.isDead) {
        if (PartyState.battleAllyMap.values.isEmpty()) {
            publishStatus(GameApp.instance.getWrapString(R.string.master_need_tips))
            return true
        }
        if (PartyState.battleAllyMap.values.none { ally -> PartyState.isLeadAlly(ally) }) {
            publishStatus(GameApp.instance.getWrapString(R.string.master_need_tips))
            return true
        }
    }
    // index 1 is the single-ally case. This check looks at all party allies, not just
    // battleAllyMap, and needs one whose battlePosition is 1.
    if (index == 1) {
        val battleAllies = PartyState.allies
        if (battleAllies.isEmpty()) {
            publishStatus(GameApp.instance.getWrapString(R.string.single_ally_need_tips))
            return true
        }
        if (battleAllies.none { it.battlePosition == 1 }) {
            publishStatus(GameApp.instance.getWrapString(R.string.single_ally_need_tips))
            return true
        }
    }

    // The enemy side is every non-null role that is not on the player side. If there are none, or
    // all of them are over, the function returns without a battle and without a message.
    val roles = SharedHolder.instance.roles.values.filterNotNull()
        .filter { !it.isPlayerSide }

    if (roles.isEmpty()) {
        return true
    }

    if (roles.all { it.isOver }) {
        return true
    }

    // The role map for this position count goes to the shared holder before startBattle is called.
    val battleRoleMap = PartyState.getRolesForPosition(index)
    SharedHolder.instance.setRoleMap(battleRoleMap)
    SharedHolder.instance.startBattle()
    return true
}

/**
 * Used as the confirm action of the no-ally alert. It passes false to showEventByType for the
 * event that was current.
 */
private fun dismissEvent(currentEventNode: Event) {
    EventManager.showEventByType(currentEventNode, false)
}

/**
 * Draws a pointing-hand image and framed black text, arranged according to align. offsetX and
 * offsetY override each variant's defaults. All offsets are applied through graphicsLayer, so they
 * move the drawing without changing layout size or shifting neighbouring elements.
 */
@Composable
fun GuidePointAndText(
    text: String,
    align: GuideIcon = GuideIcon.UP_HAND,
    offsetX: Dp? = null,
    offsetY: Dp? = null,
) {

    // One Animatable drives the bob. It goes from 0 to -20 and back, 500 ms each way, for 999
    // iterations, which is about 499.5 seconds. Its value is added in pixels to the hand's
    // translation.
    val offset = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        offset.animateTo(
            targetValue = -20f,
            animationSpec = repeatable(
                iterations = 999,
                animation = tween(durationMillis = 500, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
    }
    when (align) {
        GuideIcon.UP_HAND  -> {
            //up
            Image(
                painter = painterResource(id = R.drawable.guide_3),
                contentDescription = "",
                modifier = Modifier
                    .height(AppDimens.getDimen58())
                    .graphicsLayer {
                        // Reading offset.value inside graphicsLayer means each animation frame
                        // updates only this layer rather than recomposing the function. The up
                        // hand bobs vertically.
                        if (offsetY!= null) {
                            translationY = offsetY.toPx()+ offset.value
                        }else{
                            translationY = -AppDimens.getDimen60().toPx()+ offset.value
                        }
                        if (offsetX!= null) {
                            translationX = offsetX.toPx()
                        }else{
                            translationX = AppDimens.getDimen80().toPx()
                        }
                    }
                    ,
                contentScale = ContentScale.FillHeight
            )
            Spacer(modifier = Modifier.size(AppDimens.getDimen16Alt2()))
            Text(
                text, modifier = Modifier
                    .graphicsLayer {
                        // The text takes the same vertical offset, lifted further by the guide
                        // text shift. It does not bob and ignores offsetX.
                        if (offsetY!= null) {
                            translationY = offsetY.toPx() - AppDimens.getGuideTextShift().toPx()
                        }else{
                            translationY = -AppDimens.getDimen60().toPx() - AppDimens.getGuideTextShift().toPx()
                        }
                    }
                    .paint(
                        painter = painterResource(id = R.drawable.dialog_frame),
                        contentScale = ContentScale.FillBounds
                    )
                    .padding(
                        horizontal = AppDimens.getDimen28Alt(),
                        vertical = AppDimens.getDimen16Alt2()
                    ),
                color = Color.Black,
                style = MaterialTheme.typography.h3
            )

        }
    // Text comes first with the hand below it. offsetY is ignored here, and the hand bobs
    // vertically from its laid-out position, with a default horizontal shift of dimen16.
    GuideIcon.DOWN_HAND  -> {
            //down
            Text(
                text, modifier = Modifier
                    .paint(
                        painter = painterResource(id = R.drawable.dialog_frame),
                        contentScale = ContentScale.FillBounds
                    )
                    .padding(
                        horizontal = AppDimens.getDimen28Alt(),
                        vertical = AppDimens.getDimen16Alt2()
                    ),
                color = Color.Black,
                style = MaterialTheme.typography.h3
            )
            Image(
                painter = painterResource(id = R.drawable.guide_2),
                contentDescription = "",
                modifier = Modifier
                    .height(AppDimens.getDimen72())
                    .graphicsLayer {
                        translationY = offset.value
                        if (offsetX!= null) {
                            translationX = offsetX.toPx()
                        }else{
                            translationX = AppDimens.getDimen16Alt2().toPx()
                        }
                    }
                    ,
                contentScale = ContentScale.FillHeight
            )
        }
    GuideIcon.NO_HAND  -> {
            //no
            Spacer(modifier = Modifier.size(AppDimens.getGuideHandGap() + AppDimens.getDimen16Alt2()))
            // With no icon, a spacer of the hand gap plus dimen16 comes before the text. The text
            // moves only vertically (default -dimen80) and offsetX is ignored.
            Text(
                text, modifier = Modifier
                    .graphicsLayer {
                        if (offsetY!= null) {
                            translationY = offsetY.toPx()
                        }else{
                            translationY = -AppDimens.getDimen80().toPx()
                        }
                    }
                    .paint(
                        painter = painterResource(id = R.drawable.dialog_frame),
                        contentScale = ContentScale.FillBounds
                    )
                    .padding(
                        horizontal = AppDimens.getDimen28Alt(),
                        vertical = AppDimens.getDimen16Alt2()
                    ),
                color = Color.Black,
                style = MaterialTheme.typography.h3
            )
        }
    // The left and right variants bob horizontally: offset.value is added to translationX, not
    // translationY.
    GuideIcon.LEFT_HAND  -> {
            //Left
            Image(
                painter = painterResource(id = R.drawable.guide_4),
                contentDescription = "",
                modifier = Modifier
                    .height(AppDimens.getDimen58())
                    .graphicsLayer {
                        if (offsetY!= null) {
                            translationY = offsetY.toPx()
                        }else{
                            translationY = -AppDimens.getDimen60().toPx()
                        }
                        if (offsetX!= null) {
                            translationX = offsetX.toPx() + offset.value
                        }else{
                            translationX = AppDimens.getDimen80().toPx() + offset.value
                        }
                    }
                    ,
                contentScale = ContentScale.FillHeight
            )
            Spacer(modifier = Modifier.size(AppDimens.getDimen16Alt2()))
            Text(
                text, modifier = Modifier
                    .graphicsLayer {
                        if (offsetY!= null) {
                            translationY = offsetY.toPx() - AppDimens.getGuideTextShift().toPx()
                        }else{
                            translationY = -AppDimens.getDimen60().toPx() - AppDimens.getGuideTextShift().toPx()
                        }
                    }
                    .paint(
                        painter = painterResource(id = R.drawable.dialog_frame),
                        contentScale = ContentScale.FillBounds
                    )
                    .padding(
                        horizontal = AppDimens.getDimen28Alt(),
                        vertical = AppDimens.getDimen16Alt2()
                    ),
                color = Color.Black,
                style = MaterialTheme.typography.h3
            )

        }
        GuideIcon.RIGHT_HAND  -> {
            //Right
            Image(
                painter = painterResource(id = R.drawable.guide_1),
                contentDescription = "",
                modifier = Modifier
                    .height(AppDimens.getDimen58())
                    .graphicsLayer {
                        if (offsetY!= null) {
                            translationY = offsetY.toPx()
                        }else{
                            // The right hand's default vertical shift is -dimen150, larger than
                            // the -dimen60 its text defaults to. Without offsetY, the hand is
                            // drawn further up than the text box.
                            translationY =  -AppDimens.getDimen150().toPx()
                        }
                        if (offsetX!= null) {
                            translationX = offsetX.toPx() + offset.value
                        }else{
                            translationX =  AppDimens.getDimen80().toPx() + offset.value
                        }
                    }
                    ,
                contentScale = ContentScale.FillHeight
            )
            Spacer(modifier = Modifier.size(AppDimens.getDimen16Alt2()))
            Text(
                text, modifier = Modifier
                    .graphicsLayer {
                        if (offsetY!= null) {
                            translationY = offsetY.toPx() - AppDimens.getGuideTextShift().toPx()
                        }else{
                            translationY = -AppDimens.getDimen60().toPx() - AppDimens.getGuideTextShift().toPx()
                        }
                    }
                    .paint(
                        painter = painterResource(id = R.drawable.dialog_frame),
                        contentScale = ContentScale.FillBounds
                    )
                    .padding(
                        horizontal = AppDimens.getDimen28Alt(),
                        vertical = AppDimens.getDimen16Alt2()
                    ),
                color = Color.Black,
                style = MaterialTheme.typography.h3
            )
        }
    }
}
