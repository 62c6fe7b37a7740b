/*
 * Builds the PvP opponent-selection screen and the row shown for each candidate opponent.
 * PvpChooseEnemyScreen passes a background image, a localized title, a title tint and the content
 * from PvpChooseEnemyComposables to GameBackground. Each SinglePvpRecord row shows the opponent's
 * avatar, name and score, plus a challenge button that is disabled when the opponent's userId is
 * in PvpManager2.usedOpponentKeys. Button clicks go through onChallengeClicked, which checks the
 * server clock before calling the caller's callback.
 */
package pvp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import app.theme.AppDimens
import app.theme.ColorPalette
import app.codec.getDrawableIdByName
import app.codec.TimeUtils
import pvp.PvpManager2
import rank.RankData
import ui.button.GameButton
import screen.common.GameBackground

@Composable
fun PvpChooseEnemyScreen() {
    val title = stringResource(R.string.pvp_choose_enemy)
    val titleColor = ColorPalette.colorSlot03
    GameBackground(
        imageRes = R.drawable.pvp_choose_enemy_bg,
        title = title,
        tint = titleColor,
        content = PvpChooseEnemyComposables.content
    )
}

/**
 * Gate for the challenge button. When TimeUtils.isNearMidnight reports the server time as near
 * midnight, it publishes a status tip and does not call onChallenge. Otherwise it passes the
 * RankData through unchanged; the parameter named roleId holds the whole record.
 */
fun onChallengeClicked(onChallenge: (RankData) -> Unit, roleId: RankData) {
    if (TimeUtils.isNearMidnight(TimeUtils.getServerTimeMillis())) {
        publishStatus(GameApp.instance.getWrapString(R.string.arena_time_tips))
    } else {
        onChallenge(roleId)
    }
}

@Composable
fun SinglePvpRecord(deathRole: RankData, onChallenge: (RankData) -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppDimens.dimen110Alt)
    ) {
        // The stretched frame is drawn first, so the Row that follows is painted over it inside
        // the Box.
        Image(
            painter = painterResource(R.drawable.common_frame_long),
            contentScale = ContentScale.FillBounds,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.dimen19, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 英雄图标
                Box(modifier = Modifier.size(AppDimens.dimen80Alt)) {
                    Image(
                        painter = if (deathRole.userPic.startsWith("http")) {
                            rememberAsyncImagePainter(deathRole.userPic)
                        } else painterResource(id = getDrawableIdByName(deathRole.userPic)),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(AppDimens.dimen8)
                            .clip(RoundedCornerShape(50))
                    )
                    // This frame is drawn after the avatar, so it overlays the avatar's edge.
                    Image(
                        painter = painterResource(id = R.drawable.hero_frame),
                        contentScale = ContentScale.Fit,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // weight(1f) gives the name and score column whatever width the icon and button
                // leave in the inner Row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = deathRole.userName,
                        style = MaterialTheme.typography.h2
                    )
                    Text(
                        text = stringResource(id = R.string.pvp_score) + deathRole.pvpScore,
                        style = MaterialTheme.typography.h4
                    )
                }
                val label = stringResource(R.string.challenge)
                // An opponent whose userId is already in usedOpponentKeys gets a disabled button,
                // so each opponent can be challenged only while it is absent from that set.
                val enabled = deathRole.userId !in PvpManager2.usedOpponentKeys
                GameButton(text = label, enabled = enabled, onClick = { onChallengeClicked(onChallenge, deathRole) })
            }
        }
    }

}
