package app.ui.resource

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.codec.createContentTransform
import app.logic.PartyState
import app.navigation.NavRoutes
import app.pool.RewardManager
import app.quality.GameUiHelper
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.AppResources
import ui.button.EffectButton

@Composable
fun CurrentKeyPoint(modifier: Modifier = Modifier, isShowButton: Boolean = false, isShowFrame: Boolean = false) {
    val keys = RewardManager.keys.value
    // AnimatedContent animates only when this Int changes, so the transition follows the converted
    // value rather than the raw one.
    val formattedKeys = keys.toInt()

    Box(
        modifier = modifier.size(width = AppDimens.dimen101, height = AppDimens.dimen32),
        contentAlignment = Alignment.Center
    ) {
        // Box draws children in order, so the frame sits behind the row and the button.
        if (isShowFrame) {
            Image(
                painter = painterResource(AppResources.drawable.resource_frame),
                contentDescription = stringResource(AppResources.string.key_title),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(AppResources.drawable.common_key),
                contentDescription = null,
                modifier = Modifier
                    .size(AppDimens.dimen30)
                    .graphicsLayer {
                        // graphicsLayer moves the icon 2dp left only when drawing, so the Row's
                        // measured layout and spacing stay the same.
                        translationX = -AppDimens.dimen2.toPx()
                    }
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen2))
            // weight(1f) gives the number all width left between the icon and the trailing spacer;
            // clip = true keeps old and new values inside that width during the 600 ms change.
            AnimatedContent(
                targetState = formattedKeys,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    createContentTransform(durationMillis = 600).using(
                        SizeTransform(clip = true)
                    )
                },
                label = ""
            ) { keyAmount ->
                Text(
                    text = keyAmount.toString(),
                    color = ColorPalette.colorSlot11,
                    style = TextStyle(
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.W900,
                        fontSize = 16.sp
                    )
                )
            }
            // Keeps the number clear of the right edge, where the "+" button is overlaid at
            // CenterEnd; the space is kept even when isShowButton is false, so the number's width
            // does not change.
            Spacer(modifier = Modifier.size(AppDimens.dimen26))
        }
        if (isShowButton) {
            EffectButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = { hideDialog() }
            ) {
                Text(
                    text = "+",
                    style = MaterialTheme.typography.h2
                )
            }
        }
    }
}

@Composable
fun RealMoneyPoint(amount: Int, normalColor: Color = Color.White) {
    val realMoney = RewardManager.realMoney.value
    // Equal counts as enough: with realMoney 50, amount 50 is shown in normalColor and amount 51
    // in colorSlot12.
    val isAvailable = realMoney >= amount
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(AppResources.drawable.real_money_icon),
            contentDescription = stringResource(AppResources.string.real_money_title),
            modifier = Modifier.size(AppDimens.dimen30)
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen6))
        Text(
            text = amount.toString(),
            color = if (isAvailable) normalColor else ColorPalette.colorSlot12,
            style = MaterialTheme.typography.h2
        )
    }
}

@Composable
fun ResourcesPoint(resourceId: Int, amount: Int) {
    val normalColor = Color.White
    // resourceId is used directly as the index into PartyState.resourceList, and the same id picks
    // the icon and its name.
    val isAvailable = PartyState.resourceList[resourceId] >= amount
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(GameUiHelper.getElementFrame(resourceId)),
            contentDescription = GameUiHelper.getResourceName(resourceId),
            modifier = Modifier.size(AppDimens.dimen30)
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen3))
        Text(
            text = amount.toString(),
            color = if (isAvailable) normalColor else ColorPalette.colorSlot12,
            style = MaterialTheme.typography.h2
        )
    }
}

// Opens the sell screen at tab 4 and resets the shared flag.
private fun hideDialog() {
    NavRoutes.navigateToSell(index = 4)
    UiStateHolder.clearSelection.value = false
}
