/*
 * Holds two composable lambdas with a BoxScope receiver, each drawing one menu icon image with a
 * localized content description. Keeping them as vals lets callers pass the same instances as box
 * content.
 */
package app.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.dimen28
import app.theme.dimen60
import com.pelsalio.chuanqirensheng.R

object CommonFilterViewSingletons {
    /**
     * Width and height differ here, and FillWidth scales the drawable to match the box width while
     * keeping its aspect ratio.
     */
    val rankIcon: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.menu_rank),
            contentDescription = stringResource(R.string.order),
            modifier = Modifier.size(dimen60, dimen28),
            contentScale = ContentScale.FillWidth
        )
    }

    val filterIcon: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.menu_filter),
            contentDescription = stringResource(R.string.filter),
            modifier = Modifier.size(dimen60)
        )
    }
}
