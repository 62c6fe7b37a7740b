/*
 * Renders the tower list: TowerPage hosts a lazy column that addTowerItems fills with up to 50
 * OneTowerItem cards from the shared core's tower pool, starting at the index equal to
 * TowerBattleManager.maxTowerId. Each card shows a TowerLevel badge, the enemy roles built from
 * the tower's race pool, a hint that depends on the tower's type, and a challenge button.
 * maxTowerId is the shared state: it picks the first listed tower, enables only the button whose
 * tower id is one above it, and puts a check image on towers at or below it. Pressing the button
 * passes the tower to TowerBattleManager.enterTower.
 */
package feature.tower.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelsalio.chuanqirensheng.R
import app.battle.SharedHolder
import app.role.ui.SingleRoleView
import app.theme.AppDimens
import app.tower.TowerBattleManager
import app.tower.towerIconRes
import app.tower.towerTypeName
import event.EnemyRoleFactory
import screen.common.ButtonSize
import screen.skill.SingleSkillView
import ui.button.GameButton
import com.pelsalio.core.model.Tower
import com.pelsalio.core.model.getRaceTypeName

@Composable
fun OneTowerItem(tower: Tower, callback: () -> Unit) {
    Box(
        modifier = Modifier
            .height(AppDimens.dimen260)
            .fillMaxWidth()
            .paint(
                painterResource(R.drawable.common_frame_long),
                contentScale = ContentScale.FillBounds
            )
            .padding(horizontal = AppDimens.dimen222),
        contentAlignment = Alignment.TopStart
    ) {
        TowerLevel(Modifier.align(Alignment.TopStart), tower.id)
        // The pool id in playPara2 gives a list of entries. Each entry is converted with toInt to
        // a race id and then into a tower enemy role. This lookup runs again on every
        // recomposition of the card.
        val racePool = SharedHolder.instance.core.getPoolById(tower.playPara2)
        val raceList = racePool.pool.map { SharedHolder.instance.core.getRaceById(it.toInt()) }
        val roleList = raceList.map { EnemyRoleFactory.createTowerEnemyRole(it, tower) }
        // Roles wrap at four per row, so a pool of 6 races gives a row of 4 and then a row of 2.
        FlowRow(
            modifier = Modifier.fillMaxWidth()
                .padding(top = AppDimens.dimen66),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen7),
            verticalArrangement = Arrangement.spacedBy(AppDimens.dimen4),
            maxItemsInEachRow = 4
        ) {
            for (role in roleList) {
                SingleRoleView(role = role, showName = false, size = ButtonSize.Medium)
            }
        }

        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .width(AppDimens.dimen1182),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the name all the row width left over after the fixed-size icon.
                Text(
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    text = tower.towerTypeName(),
                    style = MaterialTheme.typography.h2
                )
                Image(
                    painter = painterResource(tower.towerIconRes()),
                    modifier = Modifier.size(AppDimens.dimen342),
                    contentDescription = null
                )
            }
            // Only the first element of type chooses the hint. Type 2 shows the skill whose id is
            // the first playPara1 value. Type 3 shows the race-type name of that value. Type 4
            // formats the value itself into tower_tips4. Any other type shows no hint. first()
            // throws on an empty list, so type must hold at least one element, and so must
            // playPara1 for types 2 to 4.
            if (tower.type.first() == 2) {
                val skill = SharedHolder.instance.core.getSkillById(tower.playPara1.first())
                SingleSkillView(Modifier, skill, ButtonSize.Medium, color = Color.White)
            } else if (tower.type.first() == 3) {
                Text(
                    textAlign = TextAlign.Center,
                    text = stringResource(
                        R.string.tower_tips3,
                        getRaceTypeName(tower.playPara1.first())
                    ),
                    style = MaterialTheme.typography.h2
                )
            } else if (tower.type.first() == 4) {
                Text(
                    textAlign = TextAlign.Center,
                    text = stringResource(R.string.tower_tips4, tower.playPara1.first()),
                    style = MaterialTheme.typography.h2
                )
            }
            Box(modifier = Modifier,contentAlignment = Alignment.Center) {
                // Only the next unbeaten tower can be challenged: with maxTowerId at 7, only the
                // card with id 8 gets an enabled button.
                GameButton(
                    text = stringResource(R.string.challenge),
                    enabled = TowerBattleManager.maxTowerId.value + 1 == tower.id,
                    onClick = callback
                )
                // Towers with an id at or below maxTowerId get the check image in the bottom-end
                // corner of the button box.
                if (TowerBattleManager.maxTowerId.value >= tower.id) {
                    Image(
                        painterResource(R.drawable.common_choose),
                        contentDescription = null,
                        modifier = Modifier
                            .size(AppDimens.dimen44)
                            .align(Alignment.BottomEnd)
                    )
                }
            }

        }
    }
}

/**
 * Draws a level badge. The frame image, flipped by applyFlipLayer, fills the fixed badge height,
 * and the tower_level string with the given level sits over it near the start edge. Callers may
 * pass a different painter for the frame.
 */
@Composable
fun TowerLevel(modifier: Modifier = Modifier, level: Int, painter: Painter = painterResource(R.drawable.main_frame1)) {
    Box(modifier = modifier.height(AppDimens.dimen44), contentAlignment = Alignment.CenterStart) {
        Image(
            painter = painter,
            modifier = Modifier
                .height(AppDimens.dimen44)
                .graphicsLayer {
                    applyFlipLayer(this)
                },
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )
        Text(
            modifier = Modifier.padding(start = AppDimens.dimen5),
            text = stringResource(R.string.tower_level, level),
            style = MaterialTheme.typography.h1
        )
    }
}

// Mirrors the frame horizontally and shifts it left
private fun applyFlipLayer(graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.rotationY = 180f
    // toPx needs a density, which the GraphicsLayerScope receiver supplies, so the dp offset
    // becomes pixels for the current screen.
    graphicsLayer.translationX = -with(graphicsLayer) { AppDimens.dimen14.toPx() }
}

/**
 * Lays out a top spacer, the tower list and a bottom spacer. weight(1f) gives the LazyColumn all
 * the height the spacers leave, so the list scrolls inside that space.
 */
@Composable
fun TowerPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.size(AppDimens.dimen19))
        val towerPool = SharedHolder.instance.core.towerPool
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            addTowerItems(towerPool, this)
        }
        Spacer(modifier = Modifier.size(AppDimens.dimen10))
    }
}

// Lists at most 50 towers, starting right after the highest reached tower
fun addTowerItems(towers: List<Tower>, scope: LazyListScope) {
    // With 120 towers and maxTowerId at 30, itemCount is 90. It is capped to 50 items, which read
    // indices 30 to 79. When maxTowerId equals the list size, the count is zero and nothing is
    // listed.
    val itemCount = towers.size - TowerBattleManager.maxTowerId.value
    scope.items(itemCount.coerceAtMost(50)) { index ->
        Spacer(modifier = Modifier.size(AppDimens.dimen10))
        val tower = towers[TowerBattleManager.maxTowerId.value + index]
        // The click handler reads maxTowerId again when pressed instead of reusing tower, so it
        // enters the tower at the index that is current at click time.
        OneTowerItem(tower = tower, callback = {
            TowerBattleManager.enterTower(towers[TowerBattleManager.maxTowerId.value + index])
        })
    }
}
