/*
 * Process-level helpers that hide the soft keyboard, end the process, or restart the app from its
 * launcher activity.
 */
package app.codec

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.pelsalio.chuanqirensheng.application.GameApp

/**
 * 系统辅助
 */
object SystemHelper {

    /** 隐藏输入法 */
    fun hideKeyboard(activity: Activity) {
        (activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager).hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken, 0
        )
    }

    /** 退出应用 */
    fun exitApp() {
        Runtime.getRuntime().exit(0)
    }

    /** 重启应用 */
    fun restartApp() {
        val pm: PackageManager = GameApp.instance.packageManager
        val packageName: String = GameApp.instance.packageName
        val launchIntent: Intent? = pm.getLaunchIntentForPackage(packageName)
        // makeRestartActivityTask builds an intent that clears the task and starts the launcher
        // component as its root; a null launch intent leaves the component null.
        val restartIntent: Intent = Intent.makeRestartActivityTask(launchIntent?.component)
        GameApp.instance.startActivity(restartIntent)
        // The exit has to come after startActivity, so that the launch request has already been
        // handed to the system when the process ends.
        Runtime.getRuntime().exit(0)
    }
}
