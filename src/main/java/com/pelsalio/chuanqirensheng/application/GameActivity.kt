/*
 * Hosts the game's whole Compose UI in one activity and passes the activity lifecycle on to the
 * XmSdk singleton. attachBaseContext applies the user's chosen language below Android 13. onCreate
 * sets up the window, registers the activity with GameApp and builds the screen tree. Each
 * lifecycle override calls XmSdk before super. The UI shows either the health tips layout or the
 * registered screens, dialogs, router, snackbar and back handling, and adds the status bar mask in
 * both cases.
 */
package com.pelsalio.chuanqirensheng.application

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.Scaffold
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController
import com.pelsalio.chuanqirensheng.R
import com.xingma.sdk.XmSdk
import java.util.Locale
import app.debug.DebugSettings
import app.state2.HeathTipsLayout
import app.theme.AppTheme
import screen.common.AppBackground
import screen.common.StatusBarMask
import activity.NoOpActivityResultListener
import activity.PayManager
import language.LanguageManager

class GameActivity : ComponentActivity() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(localizeContext(newBase))
    }

    /**
     * Returns null for a null context and returns the context unchanged on API 33 (TIRAMISU) and
     * above. Below that, it reads the selected language from LanguageManager, makes its locale the
     * JVM default and returns a context whose configuration carries that locale.
     */
    fun localizeContext(context: Context?): Context? {
        val base = context ?: return context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return base
        }
        val language = LanguageManager.getSelectedLanguage()
        val locale = LanguageManager.toLocale(language)
        Locale.setDefault(locale)
        return createLocaleContext(base, locale)
    }

    fun createLocaleContext(context: Context, locale: Locale): Context {
        // Copies the current configuration so the original resources are left untouched; only the
        // locale differs in the returned context.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The SDK sees the result first, then the framework, then NoOpActivityResultListener.
        XmSdk.getInstance().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        NoOpActivityResultListener.instance.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        XmSdk.getInstance().onConfigurationChanged(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The channel string comes from resources, so the fullscreen and immersive setup below
        // applies only to builds whose channel name contains "xiaomi".
        val platformName = GameApp.instance.resources.getString(R.string.platform_channel)
        if (platformName.contains("xiaomi")) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        GameApp.instance.registerActivity(this)

        // Transparent bars let content draw behind them, and the Scaffold below pads only the
        // bottom safe-drawing inset, so the top inset gets no padding from it.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT
            )
        )
        // the debug route extra is read but the start route stays fixed
        intent?.getStringExtra(DEBUG_ROUTE)
        val startRoute = "login"
        // Because startRoute is fixed to "login", this comparison is false and debug settings are
        // switched off on every create.
        DebugSettings.enabled = startRoute == "soft_guide_debug"
        setContent {
            val navHostController = rememberNavController()
            AppTheme.ComposedTheme {
                Scaffold(
                    contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)
                ) { innerPadding ->
                    val showHealerTips = remember { mutableStateOf(true) }
                    AppBackground()

                    // When the tips are showing and the Toutiao channel check passes, only
                    // HeathTipsLayout is composed and none of the register calls run. Once the
                    // state it receives turns false, recomposition switches to the normal tree.
                    if (showHealerTips.value && GameApp.instance.isToutiaoChannelCheck()) {
                        HeathTipsLayout.layout(
                            showHealerTips,
                            innerPadding
                        )
                    } else {
                        // All register calls share the same NavHostController, so the screens and
                        // the router work with one navigation controller.
                        RegisterScreens(navHostController, innerPadding, startRoute)
                        RegisterDialogs()
                        RegisterFullScreenEffect(innerPadding)
                        RegisterRouter(navHostController)
                        RegisterSnackBar(innerPadding)
                        RegisterBackCallback(onBackPressedDispatcher)
                    }
                    // It is emitted after either branch, so it is drawn on top of them.
                    StatusBarMask()
                }
            }
        }
        XmSdk.getInstance().onCreate(this)
    }

    override fun onDestroy() {
        XmSdk.getInstance().onDestroy(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        XmSdk.getInstance().onNewIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        XmSdk.getInstance().onPause(this)

        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        XmSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestart() {
        XmSdk.getInstance().onRestart(this)
        super.onRestart()
    }

    override fun onResume() {
        XmSdk.getInstance().onResume(this)
        super.onResume()
        // PayManager.reset runs after super.onResume, each time the activity returns to the
        // foreground.
        PayManager.reset()
    }

    /**
     * Both onSaveInstanceState overloads pass the bundle to the SDK before the framework writes
     * its own state.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        XmSdk.getInstance().onSaveInstanceState(outState)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        XmSdk.getInstance().onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        XmSdk.getInstance().onStart(this)
        super.onStart()
    }

    override fun onStop() {
        XmSdk.getInstance().onStop(this)
        super.onStop()
    }


}
