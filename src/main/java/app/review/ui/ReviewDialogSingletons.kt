/*
 * Supplies the review panel's body as one shared composable lambda, which GameReviewDialog hands
 * to PanelDialog as its content. The column stacks a title, an explanation and a star picker,
 * centred and padded by theme spacing values, and passes each star pick on to ReviewManager.
 */
package app.review.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.review.ReviewManager
import com.pelsalio.chuanqirensheng.R
import ui.theme.contentSpacing
import ui.theme.dialogHorizontalPadding
import ui.theme.titleSpacing
import ui.widget.StarRatingBar

object ReviewDialogSingletons {
    // Body of the review panel: title, explanation text and the star picker.
    val contentLambda: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = dialogHorizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.rank_star_title),
                color = Color.Black,
                style = MaterialTheme.typography.h2,
            )
            // titleSpacing separates the title from the text, and contentSpacing separates the
            // text from the picker.
            Spacer(Modifier.size(titleSpacing))
            Text(
                text = stringResource(R.string.review_text),
                color = Color.Black,
                style = MaterialTheme.typography.h2,
            )
            Spacer(Modifier.size(contentSpacing))
            // The callback only forwards the chosen star count; all handling of the rating happens
            // in ReviewManager.
            StarRatingBar { stars -> ReviewManager.onStarsSelected(stars) }
        }
    }
}
