package pvp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.allyIdToMainId
import screen.common.GameBackground

/**
 * Kotlin form of Pvp2ChooseEnemyKt.java (decompiled Compose, left out of the build).
 */
@Composable
fun Pvp2ChooseEnemyScreen() {
    GameBackground(
        imageRes = R.drawable.pvp2_battle_bg,
        title = stringResource(R.string.pvp_choose_enemy),
        tint = ColorPalette.colorSlot03,
        content = ChooseEnemySingletons.gameBackgroundContent2,
    )
}

/**
 * The pool ally with allyId's main id and the given star; else the highest-star ally of that main
 * id (the first on equal stars); else allyId itself.
 */
fun findAllyId(allyId: Int, star: Int): Int {
    val mainId = allyIdToMainId(allyId)
    val pool = SharedHolder.instance.core.allyPool
    pool.firstOrNull { it.mainId == mainId && it.star == star }?.let { return it.id }
    return pool.filter { it.mainId == mainId }.reduceOrNull { best, ally -> if (best.star < ally.star) ally else best }?.id ?: allyId
}
