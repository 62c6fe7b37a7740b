/*
 * Shows a dimmed full-screen overlay and an animated, scrollable list of servers from the login
 * data while a shared boolean state is true. Each list entry reports its server id to an optional
 * callback. Tapping the overlay sets the state to false, which removes the overlay at once and
 * animates the list away. The list highlights the entry whose id equals the scheduler's current
 * value.
 */
package feature.server.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.effect.StrokedText
import app.login.LoginData
import app.theme.AppDimens
import app.theme.ColorPalette
import app.version.Scheduler
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import ui.button.EffectButton

/**
 * The modifier is applied only to the animated list, not to the overlay, so callers position the
 * popup with it. Choosing a server leaves the state unchanged, so the popup stays open unless the
 * callback closes it.
 */
@Composable
fun ServerSelectorLayout(
    modifier: Modifier,
    show: MutableState<Boolean>,
    onServerSelected: ((Int) -> Unit)? = null
) {
    // 全屏遮罩
    if (show.value) {
        // The overlay sits outside AnimatedVisibility, so it appears and disappears without
        // animation.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { hideServerSelector(show) } // 点击遮罩关闭
                .background(ColorPalette.getColorSlot04())
        )
    }

    // 弹窗
    AnimatedVisibility(
        visible = show.value,
        modifier = modifier
    ) {
        // The list scrolls vertically, so a long server list can exceed the popup's height.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The unchecked cast throws ClassCastException unless the user state holds LoginData,
            // so this popup must only be shown after login.
            val loginData = GameApp.instance.userState.value as LoginData
            // The highlight compares the raw server id with the current value, while the label
            // adds one. For example, id 2 is highlighted when the current value is 2 and is shown
            // as the server string followed by 3.
            loginData.serverList.forEach { item ->
                val isCurrent = item.serverId == Scheduler.instance.currentValue()
                // With a null callback, taps on entries do nothing.
                EffectButton(
                    onClick = { onServerSelected?.invoke(item.serverId) },
                    maxIntervalMs = 200,
                ) {
                    // The background image is stretched to a fixed width and height, and the label
                    // is centred over it. Bottom padding separates consecutive entries.
                    Box(
                        modifier = Modifier.padding(bottom = AppDimens.getDimen2()),
                        contentAlignment = Alignment.Center
                    ) {
                        // 背景
                        Image(
                            painterResource(if (isCurrent) R.drawable.common_button2 else R.drawable.common_button_grey),
                            contentDescription = null,
                            modifier = Modifier.size(
                                AppDimens.getDimenWidth(),
                                AppDimens.getDimen32Alt2()
                            ),
                            contentScale = ContentScale.FillBounds
                        )
                        // 区服文字
                        StrokedText(
                            text = stringResource(R.string.server) + (item.serverId + 1),
                            style = MaterialTheme.typography.h3,
                        )
                    }
                }
            }
        }
    }
}

fun hideServerSelector(show: MutableState<Boolean>) {
    show.value = false
}
