package app.ui.resource

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import app.theme.AppDimens
import app.battle.SharedHolder
import lorvidor.LorviDorManager
import lorvidor.LorviDorManager2
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import screen.common.CommonBar

@Composable
fun CurrentPass2Point(modifier: Modifier = Modifier) {
    val exp = LorviDorManager.getRemainingExp()
    val curPass = LorviDorManager.findCurrentPass()
    // With no current pass the level is 0, so the bar measures progress toward level 1.
    val passLevel = if (curPass != null) curPass.level else 0
    val curPassSeason = LorviDorManager.getCurrentSeason()
    // Only the pool entry for the next level in the current season sets the bar's maximum. If
    // several match, the first one is used.
    val maxExpList = SharedHolder.instance.core.lorviDor2Pool
        .filter {
            it.level == passLevel + 1 && it.season == curPassSeason
        }.toList()
    // Falls back to 1000 when no entry matches, for example past the last configured level or in a
    // season without entries.
    val maxExp = if (maxExpList.isNotEmpty()) maxExpList.first().exp else 1000
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge is shifted right by dimen10 so it overlaps the bar's start. The shift is in
        // the graphics layer, so the Row's layout is unchanged. zIndex 10 draws it above the bar,
        // which would otherwise be painted over it as the later sibling.
        Box(
            Modifier
                .size(AppDimens.getDimen44())
                .graphicsLayer {
                    translationX = AppDimens.getDimen10().toPx()
                }
                .zIndex(10f),
            contentAlignment = Alignment.Center
        ) {
            VipLevel(level = passLevel)
        }
        CommonBar(
            modifier = Modifier.size(
                width = AppDimens.getDimen188(),
                height = AppDimens.getDimen22Alt()
            ),
            currentValue = exp,
            maxValue = maxExp,
            textColor = Color.White,
            textStyle = MaterialTheme.typography.h6
        )
        Spacer(Modifier.size(AppDimens.getDimen4()))
        infoIcon {
            publishStatus(GameApp.instance.getWrapString(R.string.battle_pass2_content))
        }
    }
}


@Composable
fun CurrentPassPoint(modifier: Modifier = Modifier) {
    val exp = LorviDorManager2.getExpRemaining()
    val curPass = LorviDorManager2.findCurrentPass()
    val passLevel = if (curPass != null) curPass.level else 0
    val curPassSeason = LorviDorManager2.getCurrentSeason()
    // Same lookup as above, but against lorviDorPool and LorviDorManager2's season.
    val maxExpList = SharedHolder.instance.core.lorviDorPool
        .filter {
            it.level == passLevel + 1 && it.season == curPassSeason
        }.toList()
    val maxExp = if (maxExpList.isNotEmpty()) maxExpList.first().exp else 1000
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .size(AppDimens.getDimen44())
                .graphicsLayer {
                    translationX = AppDimens.getDimen10().toPx()
                }
                .zIndex(10f),
            contentAlignment = Alignment.Center
        ) {
            VipLevel(level = passLevel)
        }
        CommonBar(
            modifier = Modifier.size(
                width = AppDimens.getDimen188(),
                height = AppDimens.getDimen22Alt()
            ),
            currentValue = exp,
            maxValue = maxExp,
            textColor = Color.White,
            textStyle = MaterialTheme.typography.h6
        )
        Spacer(Modifier.size(AppDimens.getDimen4()))
        infoIcon {
            publishStatus(GameApp.instance.getWrapString(R.string.battle_pass_content))
        }
    }
}
