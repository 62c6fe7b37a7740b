/*
 * Shows the PvP entry screen and, once it is composed, loads the selected allies and may fill the
 * cached top-ranking list. The ranking fetch is skipped near server midnight or when topEntries
 * already holds entries. Otherwise it waits briefly, fetches rank data for the platform channel
 * and decodes the returned text as a JSON list of RankData. The screen's look is delegated to
 * GameBackground with the shared entry content. SingleMapItem is a tappable tile with an icon, an
 * optional red badge and a label.
 */
package pvp.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.codec.TimeUtils
import app.save.PrefsStore
import app.theme.DesignTokens.AppDimens
import app.theme.DesignTokens.ColorPalette
import api.fetchRankData
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer
import pvp.PvpManager2
import rank.RankData
import screen.common.GameBackground
import timber.log.Timber
import ui.button.EffectButton

@Composable
fun PvpEntryScreen() {
    // Keyed on Unit, so the effect runs once each time the screen enters composition. Re-entering
    // reruns it, and the cache check then avoids a second fetch.
    LaunchedEffect(Unit) {
        PvpManager2.loadSelectedAllies()
        try {
            // This return leaves only the effect's coroutine, so allies are still loaded but
            // topEntries keeps whatever it held.
            if (TimeUtils.isNearMidnight(TimeUtils.getServerTimeMillis())) return@LaunchedEffect
            // Only fetch the ranking when nothing is cached yet
            if (topEntries.value.isEmpty()) {
                delay(200)
                val platform = GameApp.instance.resources.getString(R.string.platform_channel)
                val result = fetchRankData(platform, 8)
                // A malformed or unexpected payload makes decoding throw, which reaches the
                // generic catch and leaves topEntries unchanged.
                topEntries.value = PrefsStore.json.decodeFromString(
                    ListSerializer(RankData.serializer()),
                    result.messageText
                )
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow, leaving the
            // screen mid-fetch would be swallowed and reported as a network error.
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and the user is asked to retry.
            Timber.e(e)
            publishStatus(GameApp.instance.getWrapString(R.string.net_error_retry))
        }
    }

    GameBackground(
        title = stringResource(R.string.pvp),
        imageRes = R.drawable.pvp_entry_bg,
        tint = ColorPalette.colorSlot03,
        content = PvpEntryComposables.entryScreenContent
    )
}

@Composable
fun SingleMapItem(
    modifier: Modifier,
    name: String,
    @DrawableRes
    icon: Int,
    red: () -> Boolean,
    callback: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            EffectButton(
                onClick = { callback() },
                content = {
                    Box(
                        modifier = Modifier.width(AppDimens.dimen165 + AppDimens.dimen12)
                            .height(AppDimens.dimen165 + AppDimens.dimen222),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        Image(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.size(AppDimens.dimen150)
                        )
                        // Because red is a lambda called here during composition, any state it
                        // reads is observed in this scope and toggles the badge.
                        if (red()) {
                            Image(
                                painter = painterResource(R.drawable.red_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(AppDimens.dimen26).size(AppDimens.dimen36)
                            )
                        }
                    }
                    // Shift the label down without affecting layout
                    Box(
                        modifier = Modifier.align(Alignment.BottomCenter).graphicsLayer {
                            // A graphicsLayer translation moves the label only when drawn, so
                            // measured size and neighbours are unaffected; toPx uses the layer's
                            // density.
                            translationY = AppDimens.dimen4.toPx()
                        },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = name,
                            style = MaterialTheme.typography.h1,
                        )
                    }
                }
            )
        }
    }
}
