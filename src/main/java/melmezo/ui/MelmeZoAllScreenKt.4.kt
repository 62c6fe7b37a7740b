package melmezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import app.codec.getDrawableIdByName
import app.effect.StrokedText
import app.theme.DesignTokens
import app.ui.resource.infoIcon
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus

private fun showLorviDorTips() {
    publishStatus(GameApp.instance.getWrapString(R.string.mini_battle_pass_tips))
}

@Composable
fun MonthlyRankHeader(rank: Int, onClick: () -> Unit) {
    // The two weighted children split the width left over after the reward button, which keeps its
    // own width.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            infoIcon(::showRankDialog)
            Box(modifier = Modifier.width(124.dp).height(44.dp), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.monthly_rank_title),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // Drawn after the image, so the title text overlays the stretched banner.
                StrokedText(text = stringResource(R.string.monthly_draw_score_rank_title), textStyle = MaterialTheme.typography.h3, modifier = Modifier.padding(start = DesignTokens.AppDimens.dimen12))
            }
        }
        Column(
            modifier = Modifier.weight(1f).padding(top = DesignTokens.AppDimens.dimen6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StrokedText(text = leftTimeText(rank), color = Color.White, textStyle = MaterialTheme.typography.h6)
            // Format arguments are rank index first, then total draws.
            StrokedText(
                text = stringResource(R.string.monthly_draw_rank_summary, MelmeZoManager.rankIndex, MelmeZoManager.totalDraws),
                textStyle = MaterialTheme.typography.h6
            )
        }
        // The button is enabled only while a rank task can be claimed; the click goes to the
        // caller.
        monthlyRankRewardButton(enabled = MelmeZoManager.hasClaimableRankTask(), onClick = onClick)
    }
}

@Composable
internal fun MonthlyRankAvatar(modifier: Modifier = Modifier, avatar: String, size: Dp) {
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        // The frame is drawn first so the avatar, added later in the Box, sits on top of it; a
        // blank or "0" avatar leaves only the frame.
        Image(
            painter = painterResource(R.drawable.hero_frame),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // The avatar is either a remote URL or the name of a drawable resource.
        if (avatar.isNotBlank() && avatar != "0") {
            // Any value starting with "http" (so https too) loads remotely; every other non-blank
            // value is looked up as a drawable name.
            if (avatar.startsWith("http")) {
                Image(
                    painter = rememberAsyncImagePainter(model = avatar),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(6.dp).clip(RoundedCornerShape(50)),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The 6.dp padding matches the remote branch so both kinds of avatar sit inside
                // the frame the same way.
                Image(
                    painter = painterResource(getDrawableIdByName(avatar)),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(6.dp).clip(RoundedCornerShape(50)),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
