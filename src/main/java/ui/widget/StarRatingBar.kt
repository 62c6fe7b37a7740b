/*
 * Renders a row of tappable stars that remembers its own selection and reports each tap.
 */
package ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Five stars in a row (the review prompt's picker). Tapping star n fills stars 1..n and reports n.
 */
@Composable
fun StarRatingBar(modifier: Modifier = Modifier, maxStars: Int = 5, onStarsSelected: (Int) -> Unit) {
    // The selection starts at 0, so every star is gray until the first tap. It is kept only while
    // this composable stays in the composition.
    val selected = remember { mutableIntStateOf(0) }
    Row(modifier) {
        for (star in 1..maxStars) {
            Text(
                text = "★",
                color = if (star <= selected.intValue) Color(0xFFFFB300) else Color.Gray,
                style = MaterialTheme.typography.h1,
                modifier = Modifier.padding(4.dp).clickable {
                    // The fill is updated before the callback runs. With maxStars 5, tapping star
                    // 3 colors stars 1 to 3 amber, leaves 4 and 5 gray, and passes 3.
                    selected.intValue = star
                    onStarsSelected(star)
                },
            )
        }
    }
}
