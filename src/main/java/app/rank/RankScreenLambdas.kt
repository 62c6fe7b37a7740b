/*
 * Supplies ready-made composable content for a ranking screen, as Box-scoped lambdas that callers
 * place into their own layouts. The vote lambda draws a fixed icon. The three RankData lambdas
 * take a record and an index and each show one field as h3 text: the difficulty as described by
 * EventUtils, or the talent level or ending number appended straight after its localized label.
 */
package app.rank

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import event.EventUtils
import rank.RankData
import app.theme.AppDimens

/**
 * Being an object, each lambda is built once and the same instance is shared by every caller.
 */
internal object RankScreenLambdas {
    /**
     * Takes no arguments; the like string serves as the icon's accessibility description, and the
     * icon is sized to dimen44.
     */
    val voteButtonLambda: @Composable (BoxScope.() -> Unit) = {
        Image(
            painter = painterResource(R.drawable.common_menu_vote),
            contentDescription = stringResource(R.string.like),
            modifier = Modifier.size(AppDimens.dimen44),
        )
    }

    /**
     * 难度标签
     */
    val rankDataTextLambda: @Composable BoxScope.(RankData, Int) -> Unit = { rankData: RankData, index: Int ->
        Text(
            text = EventUtils.describeDifficulty(rankData.level),
            style = MaterialTheme.typography.h3
        )
    }

    /**
     * 天赋等级
     */
    val talentLevelLambda: @Composable BoxScope.(RankData, Int) -> Unit = { rankData: RankData, index: Int ->
        Text(
            text = stringResource(R.string.talent_level) + "${rankData.talentLevel}",
            style = MaterialTheme.typography.h3
        )
    }

    /**
     * 结局章节
     */
    val endingContentLambda: @Composable BoxScope.(RankData, Int) -> Unit = { rankData: RankData, index: Int ->
        Text(
            text = stringResource(R.string.ending_content) + "${rankData.endingNum}",
            style = MaterialTheme.typography.h3
        )
    }

}
