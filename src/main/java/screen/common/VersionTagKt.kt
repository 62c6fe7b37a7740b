package screen.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.codec.AppInfo

/** The Kotlin form of VersionTag.java: the app version as "V.<name>" in h3. */
object VersionTag {
    @Composable
    fun showVersionTag(modifier: Modifier = Modifier) {
        Text("V." + AppInfo.getVersionName(), modifier, style = MaterialTheme.typography.h3)
    }
}
