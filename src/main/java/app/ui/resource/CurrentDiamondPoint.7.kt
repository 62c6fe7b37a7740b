package app.ui.resource

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.codec.createContentTransform
import app.logic.PartyState
import app.pool.RewardManager
import app.quality.GameUiHelper
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import ui.button.EffectButton

@Composable
fun CurrentDiamondPoint(
    modifier: Modifier = Modifier,
    showButton:Boolean= false,
    showFrame:Boolean = false
) {
    val currentPoint = RewardManager.getDiamonds().value
    Box(
        modifier = modifier.size(AppDimens.getDimen101(), AppDimens.getDimen32()),
        contentAlignment = Alignment.Center
    ) {
        // Box stacks children in order, so the frame stays behind the row.
        if (showFrame) {
            Image(
                painter = painterResource(R.drawable.resource_frame),
                contentScale = ContentScale.FillBounds,
                contentDescription = stringResource(R.string.diamond_title),
                modifier = Modifier.fillMaxSize()
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.common_medal),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.getDimen30())
                    .graphicsLayer { translationX = -AppDimens.getDimen2().toPx() }
            )

            Spacer(modifier = Modifier.size(AppDimens.getDimen2()))

            // The number takes the width left over after the fixed items. Clipping keeps the
            // outgoing and incoming numbers inside that width while it changes size.
            AnimatedContent(
                targetState = currentPoint,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    createContentTransform(600)
                        .using(SizeTransform(clip = true))
                }, label = ""
            ) { color ->
                Text(
                    text = color.toString(),
                    style = getTextStyle(AppDimens.getDimen14()),
                    modifier = Modifier.padding(AppDimens.getDimensVertical2()).onGloballyPositioned {
                        //点数坐标（点数出口坐标）
                        val pointX = it.positionInRoot().x + it.size.width
                        // The exit point is the right edge and top of the number, not its centre.
                        // It is re-sent whenever the text's global position changes, such as when
                        // a new width animates in.
                        val pointY = it.positionInRoot().y
                        RewardManager.setPointsPosition(pointX, pointY)
                    },
                )
            }

            // This trailing gap keeps the number clear of the button, which overlays the right end
            // of the Box when shown.
            Spacer(modifier = Modifier.size(AppDimens.getDimen26()))
        }

        if (showButton){
            EffectButton(
                onClick = {
                    showPointDialog()
                },
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {

            }
        }

    }

}

@Composable
fun CurrentResourcesPoint(
    modifier: Modifier = Modifier,
    resourceIndex:Int
) {
    EffectButton(
        onClick = {
            showMessage(resourceIndex)
        },
        modifier = modifier.size(AppDimens.getDimen90(),AppDimens.getDimen30Alt())
    ) {
        // Drawn first so the row sits on top, stretched to the full button size.
        Image(
            painter = painterResource(R.drawable.resource_frame),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.size(AppDimens.getDimen8()))

            Image(
                painter = painterResource(GameUiHelper.getElementFrame(resourceIndex)),
                contentDescription = GameUiHelper.getResourceName(resourceIndex),
                modifier = Modifier.size(AppDimens.getDimen28())
            )

            // resourceIndex must be a valid index into the resource list, or composition throws.
            AnimatedContent(
                targetState = PartyState.getResourceList()[resourceIndex],
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    createContentTransform(600)
                        .using(SizeTransform(clip = true))
                }, label = ""
            ) { color ->
                Text(
                    text = color.toString(),
                    style = getTextStyle(AppDimens.getDimen14()),
                    modifier = Modifier.padding(AppDimens.getDimensVertical2()),
                )
            }
            Spacer(Modifier.size(AppDimens.getDimen16Alt2()))
        }
    }
}
