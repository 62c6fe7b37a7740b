/*
 * Supplies two prebuilt composable lambdas with a BoxScope receiver, each drawing one arrow image
 * sized to dimen52 with a localized page-navigation description.
 */
package feature.quest.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.AppResources
import app.theme.AppDimens

internal object ComposableSingletons {
  /**
   * The lambda is created once with the object, so every caller gets the same instance on each
   * recomposition; this one draws the left arrow for the previous page.
   */
  val prevPageIcon: @Composable BoxScope.() -> Unit = {
    Image(painter = painterResource(AppResources.drawable.common_arrow_left),
      contentDescription = stringResource(
        AppResources.string.prev_page
      ), modifier = Modifier.size(AppDimens.dimen52))
  }

  val nextPageIcon: @Composable BoxScope.() -> Unit = {
    Image(painter = painterResource(AppResources.drawable.common_arrow_right),
      contentDescription = stringResource(
        AppResources.string.next_page
      ), modifier = Modifier.size(AppDimens.dimen52))
  }
}
