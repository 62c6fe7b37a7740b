package app.ui.resource

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.util.shrinkNumber

/** 钻石点模块组件工厂 */
object DiamondPointComposables {

    /** 获取钻石图标 */
    val gainDiamondIcon: @Composable BoxScope.() -> Unit = { Image(painterResource(R.drawable.extra_buy), stringResource(AppResources.string.gain_diamond), Modifier.size(AppDimens.dimen28)) }

    /** 获取钥匙图标 */
    val getKeyIcon: @Composable BoxScope.() -> Unit = { Image(painterResource(R.drawable.extra_buy), stringResource(AppResources.string.get_key), Modifier.size(AppDimens.dimen28)) }

    /** 真实货币图标 */
    val realMoneyIcon: @Composable BoxScope.() -> Unit = { Image(painterResource(R.drawable.extra_buy), stringResource(AppResources.string.real_money_title), Modifier.size(AppDimens.dimen28)) }

    /** 战斗菜单说明图标 */
    val battleMenuInfoIcon: @Composable BoxScope.() -> Unit = { Image(painterResource(AppResources.drawable.battle_menu_info), stringResource(AppResources.string.explain), Modifier.size(AppDimens.dimen44)) }

    /** 居中主数字文案 */
    val centeredNumberLabel: @Composable AnimatedContentScope.(Int) -> Unit = { number -> Text(number.toString(), textAlign = TextAlign.Center, style = MaterialTheme.typography.h3) }

    /** 右对齐主数字文案 */
    val endNumberLabel: @Composable AnimatedContentScope.(Int) -> Unit = { number -> Text(number.toString(), textAlign = TextAlign.End, style = MaterialTheme.typography.h3) }

    /** 右对齐副数字文案 */
    val endSubNumberLabel: @Composable AnimatedContentScope.(Int) -> Unit = { number -> Text(number.toString(), textAlign = TextAlign.End, style = MaterialTheme.typography.h4) }

    /** 居中计数文案 */
    val centerCountLabel: @Composable AnimatedContentScope.(Int) -> Unit = { count -> Text(count.toString(), textAlign = TextAlign.Center, style = MaterialTheme.typography.h3) }

    /** 右对齐副计数文案 */
    val endSubCountLabel: @Composable AnimatedContentScope.(Int) -> Unit = { count -> Text(count.toString(), textAlign = TextAlign.End, style = MaterialTheme.typography.h4) }

    /** 居中数字文案 */
    val centerNumberLabel: @Composable AnimatedContentScope.(Int) -> Unit = { number -> Text(number.toString(), textAlign = TextAlign.Center, style = MaterialTheme.typography.h3) }

    /** 居中、单行且超出可见的序号文案 */
    val centeredOverflowIndexLabel: @Composable AnimatedContentScope.(Int) -> Unit = { index -> Text(index.toString(), textAlign = TextAlign.Center, overflow = TextOverflow.Visible, softWrap = false, maxLines = 1, style = MaterialTheme.typography.h3) }

    /** 居中、单行且超出可见的数量文案 */
    val centeredOverflowNumberLabel: @Composable AnimatedContentScope.(Int) -> Unit = { number -> Text(number.toString(), textAlign = TextAlign.Center, overflow = TextOverflow.Visible, softWrap = false, maxLines = 1, style = MaterialTheme.typography.h3) }

    /** 居中且允许缩略的数字文案 */
    val shrunkCenterNumberLabel: @Composable AnimatedContentScope.(Int) -> Unit = { number -> Text(shrinkNumber(number.toString(), GameApp.instance.resources.getBoolean(AppResources.bool.has_google_service).not()), textAlign = TextAlign.Center, style = MaterialTheme.typography.h3) }

    /** 右对齐且允许缩略的数字文案 */
    val shrunkEndNumberLabel: @Composable AnimatedContentScope.(Int) -> Unit = { number -> Text(shrinkNumber(number.toString(), GameApp.instance.resources.getBoolean(AppResources.bool.has_google_service).not()), textAlign = TextAlign.End, style = MaterialTheme.typography.h3) }
}
