/*
 * Draws a full-screen game screen in layers: an optional cropped and tinted background image, then
 * an optional title bar, then the caller's content pushed down below the bar area. GameBackground
 * decides whether TitleBar is drawn and how tall the spacer above the content is. TitleBar draws a
 * widened frame image and the title and, when a back-press dispatcher exists, a TitleCloseButton
 * that forwards taps to that dispatcher. Children of the outer Box are drawn in order, so each
 * layer covers the ones before it.
 */
package screen.common

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.AppResources
import ui.button.EffectButton

@Composable
fun GameBackground(
    hasStatusBarPadding: Boolean = true,
    imageRes: Int? = null,
    title: String = "",
    tint: Color? = null,
    showBackButton: Boolean = true,
    showTopBar: Boolean = true,
    topContent: @Composable (BoxScope.() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit = {}
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        imageRes?.let { resource ->
            Image(
                painter = painterResource(resource),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                colorFilter = tint?.let { ColorFilter.tint(it, BlendMode.SrcAtop) },
            )
        }
        // The bar and the spacer use different conditions: with showTopBar true, an empty title
        // and no topContent, no bar is drawn but the spacer still reserves TitleBarHeight.
        if (showTopBar || showBackButton) {
            if (topContent != null) {
                // topContent is drawn first and TitleBar over it, and TitleBar appears here even
                // when the title is empty.
                Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                    Box(contentAlignment = Alignment.TopStart) {
                        topContent()
                    }
                    TitleBar(title, showBackButton)
                }
            } else if (title.isNotEmpty()) {
                TitleBar(title, showBackButton)
            }
        }
        // For example, a 24.dp top inset plus the bar height gives a spacer of 24.dp plus
        // TitleBarHeight. With hasStatusBarPadding false and both bar flags false, the spacer is
        // 0.dp and content starts at the very top.
        val statusBarPadding = if (hasStatusBarPadding) {
            WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
        } else 0.dp

        val titleBarHeight = if(!showTopBar && !showBackButton) {
            0.dp
        }else {
            DesignTokens.AppDimens.TitleBarHeight
        }

        val contentPadding = statusBarPadding + titleBarHeight
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier.height(contentPadding)
            )
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }

    }
}

@Composable
fun TitleBar(
    title: String,
    showBackButton: Boolean
) {
    // The bar adds the system-bar inset itself whatever the caller's hasStatusBarPadding, so it
    // always sits below the status bar.
    Box(
        modifier = Modifier.padding(top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()).fillMaxWidth().height(DesignTokens.AppDimens.TitleBarHeight),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(AppResources.drawable.common_frame4),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().graphicsLayer {
                // Stretches the frame drawing by 60% horizontally around its centre without
                // changing its layout size, so it can spill past the box edges.
                this.scaleX = 1.6f
            },
            contentScale = ContentScale.FillHeight,
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = androidx.compose.ui.graphics.Color.Black,
                style = MaterialTheme.typography.h1,
            )
        }
        if (showBackButton) {
            // If the composition provides no dispatcher owner, the close button is left out even
            // though showBackButton is true.
            val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            dispatcher?.let {
                TitleCloseButton(
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = DesignTokens.AppDimens.Dimen10),
                    onBackPressed = {
                        it.onBackPressed()
                    }
                )
            }
        }
    }
}

@Composable
fun TitleCloseButton(modifier: Modifier = Modifier, onBackPressed: () -> Unit) {
    // Kept across recompositions and handed to EffectButton as its state, one per close button.
    val hovered = remember { mutableStateOf(false) }
    EffectButton(
        modifier = modifier,
        onClick = { onBackPressed() },
        state = hovered,
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
        )
    }
}
