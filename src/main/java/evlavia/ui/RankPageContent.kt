/*
 * Draws one world boss rank entry as a centered column: the damage line in h3 style above the
 * server line in h5 style, with a fixed spacer between them. Content runs inside the caller's
 * BoxScope and reads only the damage and server fields of the given RankData.
 */
package evlavia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import app.theme.DesignTokens
import rank.RankData

/**
 * 世界Boss段位排行榜-单条记录
 */
internal object RankPageContent {

    @Composable
    fun BoxScope.Content(rd: RankData, index: Int) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The localized label, a full-width colon and the damage value are joined into one
            // string.
            Text(
                text = stringResource(R.string.world_boss_damage)
                    .plus("：").plus(rd.evlaViaDamage),
                style = MaterialTheme.typography.h3
            )
            Spacer(Modifier.size(DesignTokens.AppDimens.dimen12))
            // The server number shown is serverId plus one, so a stored serverId of 0 appears as
            // 1.
            Text(
                text = stringResource(R.string.server)
                    .plus("：").plus(rd.serverId + 1),
                style = MaterialTheme.typography.h5
            )
        }
    }
}
