/*
 * Builds the login screen's logo area. GameLogo picks one of two layouts from a channel check on
 * the app instance, and each layout places the private VersionTag text, shifted down with a
 * graphics-layer translation. In the check branch the column is top-aligned, with the tag at the
 * start followed by a full-width spacer. Otherwise a width-filling logo image is centred, with the
 * tag pushed to the end beneath it.
 */
package screen.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.codec.AppInfo

/** 登录页游戏 logo：渠道检查时只显示版本标签，否则显示 logo 图片和版本标签 */
@Composable
fun GameLogo(modifier: Modifier) {
    // The check is read again on every recomposition, so the layout follows whatever the app
    // instance reports at that moment.
    if (GameApp.instance.isToutiaoChannelCheck()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // translationY only moves the drawing, not the measured position, so the shift does
            // not change the column's height; the dimension is converted with toPx inside the
            // layer block, where density is available.
            VersionTag(
                modifier = Modifier
                    .padding(start = AppDimens.dimen10)
                    .align(Alignment.Start)
                    .graphicsLayer { translationY = AppDimens.dimen16Alt2.toPx() }
            )

            // With no height modifier the spacer takes no vertical space, but fillMaxWidth still
            // stretches the column to the full width it is offered.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.dimen12)
            )
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // FillWidth scales the logo to the column width and keeps its aspect ratio, so its
            // height follows the drawable's proportions.
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.dimen12),
                contentScale = ContentScale.FillWidth
            )

            VersionTag(
                modifier = Modifier
                    .padding(end = AppDimens.dimen26)
                    .align(androidx.compose.ui.Alignment.End)
                    .graphicsLayer { translationY = AppDimens.dimen6.toPx() }
            )
        }
    }
}

/** The version label under the logo (Kotlin form of the decompiled screen/common/VersionTag.java). */
@Composable
private fun VersionTag(modifier: Modifier = Modifier) {
    // The label is the literal prefix "V." joined to the version name.
    Text(text = "V." + AppInfo.getVersionName(), modifier = modifier, style = MaterialTheme.typography.h3)
}
