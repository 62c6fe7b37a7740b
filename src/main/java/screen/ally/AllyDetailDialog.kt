/*
 * Shows a detail dialog for the ally held in a MutableState, where null means nothing is shown.
 * The dialog turns the ally into a Role through PartyState.toRole and hands it to a
 * header-and-skills panel, a property panel and a star-up button. Paging works off the ally's
 * position in UiStateHolder.allies: horizontal swipes and arrow buttons call
 * UiStateHolder.moveSelection with a step of -1 or 1, and closing calls
 * UiStateHolder.clearSelection. The star-up button checks the core ally pool for the next star of
 * the same ally, then stores the current ally in dragAlly or hoveredAlly depending on whether a
 * game is running.
 */
package screen.ally

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ally.state.AllyStateStore
import app.battle.SharedHolder
import app.battle2.RoleHpWithAnim
import app.codec.getDrawableIdByName
import app.effect.MovableImage
import app.logic.PartyState
import app.pool.RewardManager
import app.quality.GameUiHelper
import app.skill.getRealDescColorful
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.ui.equip.MainPropertyLine
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.getRaceTreeTypeName
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.isAdvForAlly
import com.pelsalio.core.model.skill.isBattleForAlly
import com.pelsalio.core.model.skill.isHalo
import screen.common.CommonBar
import screen.common.ButtonSize
import screen.common.PanelSize
import screen.common.VerticalScrollbar
import screen.common.PanelLayout
import screen.common.TitleLabel
import screen.skill.SingleSkillView
import ui.button.GameButton
import ui.button.EffectButton
import ui.dialog.EmptyDialog

/**
 * Draws a 40dp arrow. When enabled, it is a clickable EffectButton wrapping the icon. When
 * disabled, it is a bare image at 35% opacity, so onClick is never attached.
 */
@Composable
private fun AllyDetailArrow(
    modifier: Modifier = Modifier,
    icon: Int,
    enabled: Boolean,
    onClick: () -> Unit
) {
    if (enabled) {
        EffectButton(
            modifier = modifier
                .size(40.dp),
            onClick = onClick,
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    } else {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = modifier
                .size(40.dp)
                .alpha(0.35f)
        )
    }
}

/**
 * Compares by uuid only when both uuids are non-empty; if either is empty it falls back to id, so
 * any two allies sharing an id then count as the same.
 */
private fun isSameAlly(a: Ally, b: Ally): Boolean {
    return if (a.uuid.isNotEmpty() && b.uuid.isNotEmpty())
        a.uuid == b.uuid
    else
        a.id == b.id
}

/**
 * Dismissing does not write to the show state here; it clears the selection held in UiStateHolder.
 */
private fun closeDialog() {
    UiStateHolder.clearSelection()
}

@Composable
fun AllyDetailDialog(show: MutableState<Ally?>) {
    // Returns before drawing anything while the state holds null.
    val ally = show.value ?: return
    // toList copies the list on every recomposition, but remember compares keys with equals, which
    // for lists is by content, so the index lookup reruns only when the ally or the list contents
    // change.
    val currentList = UiStateHolder.allies.toList()
    val currentIndex = remember(ally, currentList) {
        // Gives -1 when the shown ally is not in the list, which disables swiping and hides both
        // arrows.
        currentList.indexOfFirst { isSameAlly(it, ally) }
    }
    val hasGalleryRef = currentIndex != -1
    // With three allies, index 0 gives prev false and next true, index 2 gives prev true and next
    // false, and a one-element list gives canSwipe false.
    val canSwipe = hasGalleryRef && currentList.size > 1
    val canGoPrev = currentIndex > 0
    val canGoNext = currentIndex >= 0 && currentIndex < currentList.lastIndex

    // Keyed on uuid, id and peek, so the refresh runs once per shown ally or peek change rather
    // than on every recomposition.
    LaunchedEffect(ally.uuid, ally.id, ally.peek) {
        PartyState.refreshAllyState(ally)
        AllyStateStore.onAllyChanged(ally)
    }
    EmptyDialog({ closeDialog() }) {
        Box(
            Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.dimen19)
                .pointerInput(canSwipe, currentIndex) {
                    if (!canSwipe) return@pointerInput
                    // Sums the whole horizontal drag of one gesture, reset at each drag start, and
                    // acts only at drag end.
                    var drag = 0f
                    detectHorizontalDragGestures(
                        onDragStart = { drag = 0f },
                        onDragEnd = {
                            when {
                                // A rightward drag beyond 80 pixels moves to the previous ally and
                                // a leftward one to the next; for example +120 gives step -1,
                                // while -50 does nothing.
                                drag > 80f -> UiStateHolder.moveSelection(step = -1)
                                drag < -80f -> UiStateHolder.moveSelection(step = 1)
                            }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            drag += dragAmount
                            change.consume()
                        }
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            // One Role is built here and shared by the panel and the property view, so both show
            // the same stats.
            val role = PartyState.toRole(ally)
            Column(
                Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AllyPanel(ally = ally, role = role) { closeDialog() }
                Spacer(Modifier.size(AppDimens.dimen19))
                AllyPropView(newRole = role)
                // Peeked allies get no star-up section, and heroes get it only when SharedHolder
                // reports no game in progress.
                if (!ally.peek) {
                    Spacer(Modifier.size(AppDimens.dimen14))
                    if (!ally.isHero || !SharedHolder.instance.inGame.value) {
                        AllyStarUpView(ally)
                    }
                }
            }
            // The arrows are drawn over the content, pinned to the Box's left and right edges, and
            // exist only when swiping is possible.
            if (canSwipe) {
                AllyDetailArrow(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = AppDimens.dimen4),
                    icon = AppResources.drawable.common_arrow_left,
                    enabled = canGoPrev,
                    onClick = { UiStateHolder.moveSelection(step = -1) }
                )
                AllyDetailArrow(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = AppDimens.dimen4),
                    icon = AppResources.drawable.common_arrow_right,
                    enabled = canGoNext,
                    onClick = { UiStateHolder.moveSelection(step = 1) }
                )
            }
        }
    }
}

@Composable
fun AllyDetailLayout(
    ally: Ally,
    role: Role
) {
    // Lays out a header (portrait with HP bar, name, card progress, star badge, race type, tags or
    // quality) above a scrollable skill list that fills the remaining height.
    val race = ally.race
    Column(
        Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 顶部头像、名字、星级
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            Box(contentAlignment = Alignment.Center) {
                MovableImage(
                    modifier = Modifier.size(AppDimens.dimen150),
                    resId = getDrawableIdByName(race.pic),
                )
                // Overlays an 80 by 16 HP bar on the bottom of the portrait; its Role comes from
                // PartyState.toRole(ally), not from the role parameter.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = AppDimens.dimen6)
                        .size(width = AppDimens.dimen80, height = AppDimens.dimen16),
                    contentAlignment = Alignment.TopStart
                ) {
                    RoleHpWithAnim(PartyState.toRole(ally))
                }
            }
            Column(
                modifier = Modifier.height(AppDimens.dimen150),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = ally.getName(), color = Color.Black, style = MaterialTheme.typography.h1)
                Box(contentAlignment = Alignment.Center) {
                    // The bar shows cards owned (num) against the count needed for the next star
                    // (starUpNum).
                    CommonBar(
                        modifier = Modifier
                            .size(width = ButtonSize.LargePlus.width(), height = AppDimens.dimen18),
                        current = ally.num,
                        max = ally.starUpNum,
                        backgroundRes = AppResources.drawable.common_card_empty,
                        foregroundRes = AppResources.drawable.common_card_line,
                        textColor = Color.Black,
                        textStyle = MaterialTheme.typography.body1
                    )
                    // The star frame is centred on the bar's left edge. graphicsLayer then shifts
                    // it left by dimen16 at draw time, which leaves the layout of its neighbours
                    // unchanged.
                    Box(
                        Modifier
                            .size(AppDimens.dimen342)
                            .align(Alignment.CenterStart)
                            .graphicsLayer {
                                translationX = -AppDimens.dimen16.toPx()
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(GameUiHelper.getLevelFrame(ally)),
                            contentDescription = null,
                        )
                        Text(
                            ally.star.toString(),
                            style = MaterialTheme.typography.h3,
                        )
                    }

                }
                Text(
                    text = getRaceTreeTypeName(ally.race.raceType),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3
                )
                // Heroes show the tag labels of their first advanced skill, or failing that their
                // first battle skill; with neither, no label is drawn. Non-heroes show a quality
                // label instead.
                if (ally.isHero) {
                    val advSkill =
                        role.skills.firstOrNull { it.isAdvForAlly }
                            ?: role.skills.firstOrNull { it.isBattleForAlly }
                    advSkill?.skillTagIds?.forEach {
                        TitleLabel(
                            modifier = Modifier
                                .size(
                                    width = AppDimens.dimen130,
                                    height = AppDimens.dimen48
                                ),
                            text = GameUiHelper.getSkillTagName(it.toInt()),
                            color = Color.Black,
                            iconRes = AppResources.drawable.common_frame4,
                        )
                    }
                } else {
                    TitleLabel(
                        modifier = Modifier
                            .size(
                                width = AppDimens.dimen130,
                                height = AppDimens.dimen48
                            ),
                        text = stringResource(AppResources.string.ally_quality, ally.quality),
                        color = Color.Black,
                        iconRes = AppResources.drawable.common_frame4,
                    )
                }
            }
        }
        Spacer(Modifier.size(AppDimens.dimen12))
        val scrollState = rememberScrollState()
        // weight(1f) gives this box whatever height the header leaves inside the Column, so only
        // the skill list scrolls.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppDimens.dimen222)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(AppDimens.dimen10),
                horizontalAlignment = Alignment.Start,
            ) {
                // A player-side hero lists its race's base skill ids resolved through the core,
                // whatever the role currently holds. Every other role lists its current skills
                // minus halo skills.
                val skills =
                    if (role.isPlayerSide && role.getAlly().isHero) {
                        role.race.skillId.map {
                            SharedHolder.instance.core.getSkillById(it.toInt())
                        }
                    } else {
                        role.skills.filter { !it.isHalo }
                    }
                skills.forEach { skill ->
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SingleSkillView(skill = skill, showName = false)
                        Spacer(Modifier.size(AppDimens.dimen8))
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.spacedBy(AppDimens.dimen6)
                        ) {
                            Text(
                                text = skill.name,
                                color = Color.Black,
                                style = MaterialTheme.typography.h2
                            )
                            Text(
                                text = skill.getRealDescColorful(),
                                color = Color.Black,
                                style = MaterialTheme.typography.h4
                            )
                        }
                    }
                }
            }
            // Shares scrollState with the Column, so the scrollbar follows the list's scroll
            // position.
            VerticalScrollbar(
                Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(AppDimens.dimen16),
                scrollState = scrollState
            )
        }
    }
}

/**
 * Wraps the detail layout in a normal-size panel whose close button calls onClose.
 */
@Composable
fun AllyPanel(
    modifier: Modifier = Modifier,
    ally: Ally,
    role: Role,
    onClose: () -> Unit
) {
    PanelLayout(
        modifier,
        PanelSize.Normal,
        showCloseButton = true,
        onClose = { onClose() }
    ) {
        AllyDetailLayout(ally, role)
    }
}

/**
 * Shows the role's current properties flowed at most three per row in a small panel. With no
 * compareRole, an empty Property() and a false compare flag are passed, so no comparison is made.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AllyPropView(
    modifier: Modifier = Modifier,
    newRole: Role,
    compareRole: Role? = null
) {
    PanelLayout(
        modifier = modifier, PanelSize.Small
    ) {
        FlowRow(
            Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen4),
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = 3,
            overflow = FlowRowOverflow.Visible,
        ) {
            val compareProperty = compareRole?.currentProperty ?: Property()
            val fontStyle = MaterialTheme.typography.h4
            newRole.currentProperty.MainPropertyLine(
                compareProperty,
                compareRole != null,
                style = fontStyle,
            )
        }
    }

}

@Composable
fun AllyStarUpView(
    ally: Ally
) {
    val star = ally.star
    val starLimit = ally.starLimit
    // Treats any star at or above starLimit as maxed, which switches the label to the max-star
    // string and disables the button.
    val isMaxStar: Boolean = star >= starLimit
    val text = GameApp.instance.getWrapString(
        if (isMaxStar) AppResources.string.star_max else AppResources.string.star_up
    )

    Column(
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every condition must hold. For example, num 5 with starUpNum 5, star 2 under a limit of
        // 5, and 100 diamonds against a starUpRes of 50 enables the button. A starUpNum of 0
        // always disables it.
        GameButton(
            text = text,
            size = ui.button.ButtonSize.Big,
            enabled = !ally.peek && ally.starUpNum != 0 && ally.num >= ally.starUpNum && !isMaxStar && RewardManager.diamonds.value >= ally.starUpRes,
            buttonColor = ui.button.ButtonColor.Orange
        ) {
            upgradeAlly(ally)
        }
    }
}

/**
 * Looks for a pool entry with the same mainId and exactly one star more; if there is none, nothing
 * happens. When one exists, the current ally, not the found entry, goes into dragAlly during a
 * game or into hoveredAlly otherwise.
 */
private fun upgradeAlly(ally: Ally) {
    val nextAlly = SharedHolder.instance.core.allyPool.firstOrNull {
        it.mainId == ally.mainId && it.star == ally.star + 1
    }
    if (nextAlly != null) {
        if (SharedHolder.instance.inGame.value) {
            UiStateHolder.dragAlly.value = ally
        } else {
            UiStateHolder.hoveredAlly.value = ally
        }
    }
}
