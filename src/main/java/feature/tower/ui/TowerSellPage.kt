/*
 * Builds the tower reward purchase screen from the core tower pool. It keeps towers with a nonzero
 * reward whose id is at most 50 beyond the highest reached tower, drops those already rewarded,
 * and lists the rest as TowerSellItem rows in a lazy column. A launched effect scrolls that list
 * once when the screen first composes. A header row above the list shows the player's currency
 * balances, and addTowerSellItems turns the filtered list into lazy items.
 */
package feature.tower.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.battle.SharedHolder
import app.tower.TowerBattleManager
import app.theme.DesignTokens
import app.ui.resource.CurrentDiamondPoint
import app.ui.resource.CurrentKeyPoint
import app.ui.resource.CurrentRealMoneyPoint

import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Tower

@Composable
fun TowerSellPage() {
    val allTowers = SharedHolder.instance.core.towerPool
    // Example: with maxTowerId at 20, towers with ids up to 70 and a reward other than 0 pass.
    val images = allTowers.filter { tower ->
        tower.reward != 0 && tower.id <= TowerBattleManager.maxTowerId.value + 50
    }
    val unclaimed = images.filter { tower -> !TowerBattleManager.rewardedTowerIds.contains(tower.id) }
    val listState = rememberLazyListState()
    LaunchedEffect(Unit) {
        // Runs once per entry into composition because its key, Unit, never changes. The target is
        // the index just before the first unrewarded tower, and scrolling happens only when that
        // target is 3 or more, so a list near its top stays put.
        val idx = unclaimed.indexOfFirst { tower -> !TowerBattleManager.rewardedTowerIds.contains(tower.id) }
        val target = idx - 1
        if (target >= 3) {
            listState.animateScrollToItem(target)
        }
    }
    Column(verticalArrangement = Arrangement.Top, modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.size(DesignTokens.AppDimens.dimen12))
        Row(
            modifier = Modifier.align(Alignment.End).padding(end = DesignTokens.AppDimens.dimen6),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CurrentDiamondPoint(showButton = true, showFrame = true)
            CurrentKeyPoint(isShowButton = true, isShowFrame = true)
            // The real-money balance appears only when the has_billing resource flag is false.
            if (!GameApp.instance.getResources().getBoolean(AppResources.bool.has_billing)) {
                CurrentRealMoneyPoint(showButton = true, showFrame = true)
            }
        }
        Spacer(modifier = Modifier.size(DesignTokens.AppDimens.dimen4))
        LazyColumn(
            state = listState,
            modifier = Modifier,
            contentPadding = PaddingValues(horizontal = DesignTokens.AppDimens.dimen16Alt2),
            verticalArrangement = Arrangement.spacedBy(DesignTokens.AppDimens.dimen4)
        ) {
            addTowerSellItems(unclaimed, this)
        }
        Spacer(modifier = Modifier.size(DesignTokens.AppDimens.dimen80))
    }
}

/**
 * Adds one item per tower, in list order, to the given lazy list scope.
 */
fun addTowerSellItems(
    list: List<Tower>,
    lazyListScope: LazyListScope
) {
    lazyListScope.items(list) { tower ->
        TowerSellItem(tower)
    }
}
