/*
 * Draws two kinds of star rows: an interactive five-star picker and a fixed display of a given
 * number of filled stars. ClickableStars keeps the chosen count in remembered state, so a tap
 * updates that state and recomposes the row, and it reports the same one-based count through the
 * callback. Stars only draws images and keeps no state.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R
import ui.button.EffectButton

@Composable
fun ClickableStars(
    modifier: Modifier = Modifier,
    starSize: Dp = DesignTokens.AppDimens.dimen42,
    callback: (Int) -> Unit
) {
    // Starts at 0, so no star is filled before the first tap; nothing passed in sets it, so a
    // caller cannot preset a rating.
    var selectedStar by remember { mutableStateOf(0) }

    // Stores and reports the one-based star count for the zero-based index
    fun onStarSelected(index: Int) {
        selectedStar = index + 1
        callback.invoke(index + 1)
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(DesignTokens.AppDimens.dimen4),
        verticalAlignment = Alignment.Top
    ) {
        // Always five stars, indices 0 to 4, so the callback only receives values from 1 to 5.
        repeat(5) { index ->
            EffectButton(onClick = {
                onStarSelected(index)
            }) {
                // Tapping the third star (index 2) stores 3, so indices 0 to 2 draw star and
                // indices 3 and 4 draw star2.
                Image(
                    painter = painterResource(if (selectedStar > index) R.drawable.star else R.drawable.star2),
                    contentDescription = stringResource(R.string.star_level),
                    modifier = Modifier.height(starSize),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

@Composable
fun Stars(
    modifier: Modifier = Modifier,
    count: Int,
    starSize: Dp = DesignTokens.AppDimens.dimen13
) {
    // The width is count times starSize, for example 3 stars give three star widths, and a count
    // of 0 gives zero width.
    Box(
        modifier = modifier.width(count * starSize),
        contentAlignment = Alignment.Center
    ) {
        // The negative spacing overlaps neighbouring stars by dimen4, so the row is narrower than
        // the Box and is centered inside it.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(-DesignTokens.AppDimens.dimen4),
            verticalAlignment = Alignment.Top
        ) {
            // A count of zero or less draws no stars.
            repeat(count) {
                Image(
                    painter = painterResource(R.drawable.star),
                    contentDescription = stringResource(R.string.star_level),
                    modifier = Modifier.width(starSize),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}
