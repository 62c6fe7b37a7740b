/*
 * Renders one ending as a clickable card that stacks its picture, title, difficulty-plus-label
 * line and progress text. Clicking stores the ending in the shared UiStateHolder.selectedEnding,
 * the only state this card touches.
 */
package app.ending2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ending.Ending
import app.codec.getDrawableIdByName
import event.formatProgressText
import app.state2.UiStateHolder
import app.theme.AppDimens
import screen.common.TextLabel2
import ui.button.EffectButton

@Composable
fun SingleEndingCard(ending: Ending) {
    EffectButton(onClick = { selectEnding(ending) }) {
        Column (
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.Center) {
                // The picture has a null content description, so accessibility services skip it
                // and rely on the text below.
                Image(
                    painter = painterResource(id = getDrawableIdByName(ending.pic)),
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppDimens.dimen96)
                )
            }

            // Title is pulled up over the picture, the text itself shifted back down
            Box(
                modifier = Modifier.graphicsLayer {
                    // graphicsLayer translation moves only the drawing, not the layout, so the
                    // space reserved below the picture stays the same size.
                    translationY = -AppDimens.dimen10.toPx()
                },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = ending.title,
                    modifier = Modifier.graphicsLayer {
                        // The net shift is -10 + 6 = -4 dp, so the title sits 4 dp above its
                        // laid-out slot.
                        translationY = AppDimens.dimen6.toPx()
                    },
                    style = MaterialTheme.typography.h2,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                )
            }

            // Both strings are joined with no separator between them.
            TextLabel2(text = ending.getDifficultName() + ending.getEndingLabel())

            TextLabel2(text = formatProgressText(ending.age))
        }
    }
}

/**
 * Each click writes the ending to the shared holder, where other code reads it from
 * selectedEnding.
 */
private fun selectEnding(ending: Ending) {
    UiStateHolder.selectedEnding.value = ending
}
