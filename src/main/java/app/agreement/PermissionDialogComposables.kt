/*
 * Draws the body of a permission dialog: a centered heading, then a left-aligned tips line
 * followed by a list of permission entries. The associated-boot and app-list entries appear only
 * when the boolean resource has_google_service is false. The read-write and location entries
 * always appear. The flag is read from GameApp.instance resources each time the content is
 * composed, once for each conditional entry.
 */
package app.agreement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp

import app.theme.AppDimens
import app.theme.ColorPalette

object PermissionDialogComposables {

    val content: (@Composable BoxScope.() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.permission_content),
                color = Color.Black,
                style = MaterialTheme.typography.h1,
            )
            // The nested column left-aligns the tips and entries while the outer column keeps the
            // heading centered.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Separates the heading from the tips line.
                Spacer(modifier = Modifier.size(AppDimens.dimen36Alt2))

                Text(
                    text = stringResource(id = R.string.permission_tips),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3,
                )
                Spacer(modifier = Modifier.size(AppDimens.dimen10))
                // Example: with has_google_service false, four entries show in the order
                // associated boot, read-write, location, app list; with it true, only read-write
                // and location show.
                if (!GameApp.instance.resources.getBoolean(R.bool.has_google_service)) {
                    Text(
                        text = stringResource(id = R.string.associated_boot),
                        color = ColorPalette.colorSlot16,
                        style = MaterialTheme.typography.h4,
                    )
                    Spacer(modifier = Modifier.size(AppDimens.dimen4))
                }
                Text(
                    text = stringResource(id = R.string.read_write_permission),
                    color = ColorPalette.colorSlot16,
                    style = MaterialTheme.typography.h4,
                )
                Spacer(modifier = Modifier.size(AppDimens.dimen4))
                Text(
                    text = stringResource(id = R.string.location_permission),
                    color = ColorPalette.colorSlot16,
                    style = MaterialTheme.typography.h4,
                )
                // This spacer stays even when the app-list entry below is hidden, so some space is
                // left after the location entry.
                Spacer(modifier = Modifier.size(AppDimens.dimen4))
                // Same flag check as the one above, so the two conditional entries always appear
                // or hide together.
                if (!GameApp.instance.resources.getBoolean(R.bool.has_google_service)) {
                    Text(
                        text = stringResource(id = R.string.app_list_permission),
                        color = ColorPalette.colorSlot16,
                        style = MaterialTheme.typography.h4,
                    )
                }
            }
        }
    }
}
