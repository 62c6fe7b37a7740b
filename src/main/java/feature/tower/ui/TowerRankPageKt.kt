/*
 * Shows a RankPage of rank type 30 backed by the top-level ranks state, which is reset to an empty
 * list each time the page enters composition.
 */
package feature.tower.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import app.rank.RankPage
import rank.RankData

val ranks = mutableStateOf<List<RankData>>(emptyList())

@Composable
fun TowerRankPage() {
    LaunchedEffect(Unit) {
        ranks.value = emptyList()
    }
    RankPage(rankType = 30, data = ranks, content = TowerRankComposables.rankPageContent)
}
