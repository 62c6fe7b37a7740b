/*
 * Renders a paged talent tree: each pager page shows the talents of one type in a fixed 3-by-5
 * grid, with an icon, the name and level, and an upgrade hint in every cell. Page index i shows
 * talent type i+1, and TalentManager supplies the page count. Every lookup reads the talent pool
 * from the shared core each time the UI composes. Tapping a talent's icon or name writes its
 * mainId into UiStateHolder.showTalentDetail. A bottom row shows the total of all levels, the
 * total for the current page, and the diamond balance.
 */
package app.talent.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.toAward
import app.battle.SharedHolder
import app.codec.getDrawableIdByName
import app.config2.TalentManager
import app.pool.RewardManager
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.theme.ColorPalette
import app.ui.resource.CurrentDiamondPoint
import screen.common.ButtonSize
import screen.common.IconSize
import screen.common.TextLabel2
import screen.common.GameBackground
import screen.common.TextLabel
import ui.button.EffectButton
import kotlinx.coroutines.launch

@Composable
fun singleTalentTypeView(
    mainId: Int,
    level: Int,
    size :ButtonSize = ButtonSize.LargePlus
) {
    // These lookups use first, so a mainId missing from the pool throws NoSuchElementException.
    // The icon and name come from whichever entry of the line the pool lists first.
    val icon = SharedHolder.instance.core.getTalentPool().first { it.mainId == mainId }.icon
    val name = SharedHolder.instance.core.getTalentPool().first { it.mainId == mainId }.name
    // Clamps the level to at least 1 so that a talent still at level 0 shows its level-1 entry: 0
    // becomes 1, and 3 stays 3. If no entry matches, the let block is skipped and the cell draws
    // nothing.
    val max = maxOf(1, level)
    SharedHolder.instance.core.getTalentPool()
        .firstOrNull { it.level == max && it.mainId == mainId }
        ?.let { talent ->
            val skill = SharedHolder.instance.core.getSkillById(talent.talentSkill)
            // Maps the skill back to the first pool entry that uses it. The next-level lookup and
            // the level-limit check use this entry's mainId and level.
            val skillTalent = SharedHolder.instance.core.getTalentPool().first { it.talentSkill ==skill.id }
            // This is the entry for level + 1. It is null when the talent is at its top level, and
            // the cost then stays an empty Award.
            val levelTalent = SharedHolder.instance.core.getTalentPool().firstOrNull { it.mainId == skillTalent.mainId && it.level ==level + 1 }
            // Cost of upgrading to the next level; empty when there is no next level
            var cost = Award()

            if(levelTalent!=null){
                // A costPool of 0 means the upgrade costs no pool items. Any other value is read
                // as a pool and turned into an Award. The diamond cost is added in both cases.
                cost = if (levelTalent.costPool == 0) {
                    Award()
                } else {
                    SharedHolder.instance.core.getPoolById(levelTalent.costPool).toAward()
                }
                cost += Award(diamond = levelTalent.cost)
            }
            // The pair's first value is read as whether the talent can be upgraded, and its second
            // as a tip.
            val res = TalentManager.checkCondition(skillTalent)
            val canUp = res.first
            val tip = res.second

            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,

                ) {
                    // Tapping the icon area opens the talent's detail, keyed by mainId.
                    EffectButton(onClick = { selectLevel(mainId) }) {
                        Image(
                            modifier = Modifier.size(size.iconSize).clip(RoundedCornerShape(size.iconSize/10)),
                            painter = painterResource(getDrawableIdByName(icon)),
                            contentDescription = null,
                            alignment = Alignment.TopCenter,
                            contentScale = ContentScale.Crop,

                        )
                        // The frame is drawn over the icon inside the same button and is larger
                        // than the icon by AppDimens.getDimen8().
                        Image(
                            modifier = Modifier.size(size.iconSize+ AppDimens.getDimen8()),
                            painter = painterResource(R.drawable.skill_frame_orange),
                            contentDescription = null,
                            alignment = Alignment.TopCenter,
                            contentScale = ContentScale.FillBounds
                        )
                    }

                    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                        // The name is followed directly by the level when the level is above 0, so
                        // level 3 shows as the name plus "3". Level 0 shows the name only.
                        TextLabel(
                            align = Alignment.Center,
                            text = name + if (level > 0) "$level" else "",
                            textAlign = TextAlign.Center,
                            size = IconSize.Medium,
                            onClick = {
                                resetLevel(mainId)
                            })
                        // Upgrade hint: not yet upgraded, below the level limit and the cost is affordable
                        if(!canUp&&skillTalent.level!=skillTalent.levelLimit&&RewardManager.canAffordAward(cost)){
                            // The hint sits at the label's start edge, and applyIconOffset moves
                            // it up and to the right.
                            Image(
                                modifier = Modifier
                                    .align(Alignment.CenterStart).height(AppDimens.getDimen30Alt2())
                                    .graphicsLayer {
                                        applyIconOffset(this)
                                    },
                                painter = painterResource(R.drawable.hero_starup),
                                contentDescription = null,
                                contentScale = ContentScale.FillHeight,
                            )
                        }
                    }
                }

            }
        }

}
/**
 * Stores the given id, which callers pass as a mainId, as the talent whose detail is shown.
 */
fun selectLevel(level: Int) {
    UiStateHolder.showTalentDetail.value=level
}
/**
 * Does the same as selectLevel. Tapping the name therefore opens the same detail as tapping the
 * icon.
 */
fun resetLevel(level: Int) {
    UiStateHolder.showTalentDetail.value=level
}
@Composable
fun talentPage(type: Int) {
    // The grid always lays out 15 cells, 3 columns by 5 rows, whether or not a talent fills each
    // one.
    val cols = 3
    val rows = 5
    // Only level-1 entries are kept, so each talent line of this type is placed once.
    val skill =
        SharedHolder.instance.core.getTalentPool().filter { it.level == 1 && it.type == type }
    LazyVerticalGrid(

        columns = GridCells.Fixed(cols),
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.getDimen10()),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        items(cols * rows) { index ->
            val x = (index % cols) + 1
            // Turns the cell index into a 1-based column x and row y. For example, index 7 gives x
            // = 7 % 3 + 1 = 2 and y = 7 / 3 + 1 = 3.
            val y = (index / cols) + 1
            // A talent fills the cell when its position list holds the row first and the column
            // second.
            val t = skill.firstOrNull { it.position.first() ==y && it.position[1] == x }
            if (t != null) {
                // A talent missing from the level map counts as level 0.
                val level = TalentManager.getTalentLevels()[t.mainId] ?: 0
                singleTalentTypeView(t.mainId, level)
            } else {
                // An empty cell gets a spacer as wide as a LargePlus button and as tall as that
                // button plus a Medium label, which keeps the grid evenly aligned.
                Spacer(Modifier.size(ButtonSize.LargePlus.getWidth(),ButtonSize.LargePlus.getWidth()+ IconSize.Medium.getHeight()))
            }
        }
    }
}
/**
 * Passes the count straight from TalentManager, and the pager reads it through its pageCount
 * lambda.
 */
fun getTalentPageCount():Int{
    return TalentManager.computeTalentPageCount()
}
@Composable
fun talentScreen(){

    val pagerState = rememberPagerState(pageCount = {
       getTalentPageCount()
    })
    val scope = rememberCoroutineScope()

    // The title is the mainName of the first pool entry whose type is the current page plus 1. It
    // throws if no entry of that type exists.
    GameBackground(
        // The first ten pages use "bg_force<page>", later ones "environment_<page + 1>"
        imageRes = getDrawableIdByName("${if (pagerState.currentPage<10)"bg_force" else "environment_"}${if (pagerState.currentPage<10)pagerState.currentPage else pagerState.currentPage+1}"),
        title = SharedHolder.instance.core.getTalentPool().first { it.type == pagerState.currentPage+1 }.mainName,
        tint = ColorPalette.getColorSlot03(),
        content = {
            HorizontalPager(state = pagerState, modifier = Modifier
                .fillMaxSize(), pageContent = {
                talentPage(it+1)
            })
            if (pagerState.currentPage > 0) {
                // The left arrow appears only after the first page. Tapping it animates one page
                // back in the remembered coroutine scope.
                EffectButton(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(bottom = AppDimens.getDimen120()),
                    onClick = {
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                    },
                    content = {
                        Image(
                            painter = painterResource(R.drawable.common_arrow_left),
                            contentDescription = null
                        )
                    }
                )
            }

            if (pagerState.currentPage < pagerState.pageCount - 1) {

                // The right arrow appears only before the last page and animates one page forward.
                EffectButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = AppDimens.getDimen120()),
                    onClick = {
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                    },
                    content = {
                        Image(
                            painter = painterResource(R.drawable.common_arrow_right),
                            contentDescription = null
                        )
                    }
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom,horizontalArrangement = Arrangement.SpaceEvenly){

                // Adds the levels of every talent in the level map.
                TextLabel2(
                    entry = IconSize.Medium2,
                    text = stringResource(R.string.talent_total_level, TalentManager.getTalentLevels().values.sum()))
                // Totals the levels for the type shown on the current page, which is the page
                // index plus 1.
                TextLabel2(
                    entry = IconSize.Medium2,
                    text = stringResource(R.string.talent_total_page_level, TalentManager.sumLevelsOfType(pagerState.currentPage+1)))
                CurrentDiamondPoint(modifier = Modifier.padding(end = AppDimens.getDimen10()), showButton = true, showFrame = true)
            }
        })

}
/**
 * Works on the scope it is given. It moves the layer right by getDimen8 and up by getDimen30Alt2,
 * both converted to pixels, and getDimen30Alt2 is also the badge's height.
 */
fun GraphicsLayerScope.applyIconOffset(scope: GraphicsLayerScope) {
    scope.translationX = with(scope) { AppDimens.getDimen8().toPx() }
    scope.translationY = -with(scope) { AppDimens.getDimen30Alt2().toPx() }
}
