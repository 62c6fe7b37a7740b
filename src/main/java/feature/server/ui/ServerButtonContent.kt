/*
 * Draws the current server's label and a settings icon side by side, vertically centred, inside
 * whatever box the caller provides.
 */
package feature.server.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.effect.StrokedText
import app.theme.AppDimens
import app.version.Scheduler
import com.pelsalio.chuanqirensheng.R

object ServerButtonContent {

    @Composable
    fun BoxScope.renderServerRow() {
        // 按钮内容
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label adds one to the zero-based current value, so a current value of 0 shows
            // the server string followed by 1.
            StrokedText(
                modifier = Modifier,
                text = stringResource(R.string.server) + (Scheduler.instance.currentValue() + 1),
                style = MaterialTheme.typography.h2,
            )
            // The icon reuses the server string as its accessibility description.
            Image(
                painterResource(R.drawable.icon_setting),
                contentDescription = stringResource(R.string.server),
                modifier = Modifier.size(AppDimens.getDimen28())
            )
        }
    }
}
