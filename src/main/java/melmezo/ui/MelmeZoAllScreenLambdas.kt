/*
 * Compose content blocks stored as values rather than declared as functions, so they can be passed
 * wherever a matching content lambda is expected. The two top-level values take a BoxScope
 * receiver: one stacks a gift image over a reward label, and the other shows a record's score. The
 * object holds bodies with a LazyItemScope receiver: gaps, the status text and two kinds of
 * empty-state content. The blocks share no state, and none of them needs to be called in a
 * particular order.
 */
package melmezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.effect.StrokedText
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import rank.RankData

// Content of the rank reward button: gift icon above its label.
internal val rankReward: @Composable BoxScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 54dp width with FillWidth makes the height follow the image's aspect ratio, and
        // the centred column is as wide as its wider child.
        Image(
            painter = painterResource(R.drawable.gift_1212),
            contentDescription = null,
            modifier = Modifier.width(54.dp),
            contentScale = ContentScale.FillWidth
        )

        // The label sits directly under the icon with no gap, and Arrangement.Top keeps both at
        // the top if the box is taller.
        StrokedText(
            text = stringResource(R.string.monthly_draw_rank_reward),
            style = MaterialTheme.typography.h6,
            color = Color.White
        )
    }
}

// Trailing content of a single rank record: the draw score.
internal val scoreRow: @Composable BoxScope.(RankData, Int) -> Unit = { rankData, _ ->
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // The score comes from melmeZoNum, formatted by the string resource. The Int argument
        // is ignored.
        Text(
            stringResource(R.string.monthly_draw_score_value, rankData.melmeZoNum),
            style = MaterialTheme.typography.h3
        )
    }
}

/**
 * Being an object, each lambda below is created once and the same instance is reused by every
 * caller.
 */
internal object MelmeZoAllScreenLambdas {
    /**
     * spacerTop, spacerMid and spacerBottom have identical bodies, a dimen10 gap, so changing one
     * does not change the others.
     */
    val spacerTop: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(AppDimens.dimen10)
        )
    }

    /**
     * Equal dimen4 gaps surround statusText, whose content is defined outside this document.
     */
    val spacedList: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(AppDimens.dimen4)
        )
        statusText()
        Spacer(
            modifier = Modifier.size(AppDimens.dimen4)
        )
    }

    val spacerMid: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(AppDimens.dimen10)
        )
    }

    val spacerBottom: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(AppDimens.dimen10)
        )
    }

    /**
     * A 64dp gap comes before the h2 "no records" text; neither is wrapped in a layout.
     */
    val noRecords: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(64.dp)
        )

        Text(
            stringResource(R.string.no_records_yet),
            style = MaterialTheme.typography.h2
        )
    }

    /**
     * emptySpace and footerEmptySpace have the same body, a 64dp gap followed by MelmeZoEmptyHint.
     */
    val emptySpace: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(64.dp)
        )

        MelmeZoEmptyHint()
    }

    /**
     * Unlike spacedList, the gaps here are uneven: dimen16 above the status text and dimen8 below
     * it.
     */
    val spacedFooter: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(AppDimens.dimen16)
        )
        statusText()
        Spacer(
            modifier = Modifier.size(AppDimens.dimen8)
        )
    }

    /**
     * Same as emptySpace, so a change to one must be copied by hand to keep them matching.
     */
    val footerEmptySpace: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(64.dp)
        )

        MelmeZoEmptyHint()
    }
}
