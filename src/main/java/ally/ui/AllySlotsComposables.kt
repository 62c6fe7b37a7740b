/*
 * Holds box content that fills its box with the common exit image, stretched to the bounds and
 * without a content description.
 */
package ally.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.pelsalio.chuanqirensheng.R

object AllySlotsComposables {
    val composableLambda: @Composable (BoxScope.() -> Unit) = {
        Image(painterResource(R.drawable.common_exit), null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
    }
}
