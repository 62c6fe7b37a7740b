/*
 * Supplies a BoxScope content lambda that draws the exit icon with an accessibility label, for use
 * as a button's content.
 */
package gift.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.DesignTokens.AppDimens
import com.pelsalio.chuanqirensheng.R

object GiftDetailComposables {

    /**
     * FillHeight fits the image to the dimen42Alt2 height. scale(1.2f) then draws it 20% larger
     * without changing its measured layout size.
     */
    val exitButtonContent: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.common_exit),
            contentDescription = stringResource(R.string.quit_page),
            modifier = Modifier
                .height(AppDimens.dimen42Alt2)
                .scale(1.2f),
            contentScale = ContentScale.FillHeight
        )
    }
}
