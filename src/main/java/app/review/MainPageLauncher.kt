/*
 * Opens the web page whose address is stored in the `main_page_url` string resource, by building
 * an ACTION_VIEW intent and starting it from the activity held by `GameApp.instance`.
 */
package app.review

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp

object MainPageLauncher {
    fun openMainPage() {
        val url = R.string.main_page_url
        val link = GameApp.instance.resources.getString(url)
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starts from the stored activity rather than the application context, with an empty
        // options bundle.
        ContextCompat.startActivity(GameApp.instance.activity, intent, Bundle())
    }
}
