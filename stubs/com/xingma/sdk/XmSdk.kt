// Stand-in for the vendor SDK com.xingma.sdk.XmSdk (a portal-distributed AAR, served by no
// registry): the activity lifecycle hooks that GameActivity calls. It keeps the activity it is
// told about and whether it is in front; there is no vendor service behind it.
package com.xingma.sdk

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

class XmSdk private constructor() {
    var activity: Activity? = null
        private set
    var resumed = false
        private set

    fun onCreate(activity: Activity) {
        this.activity = activity
    }

    fun onStart(activity: Activity) {
        this.activity = activity
    }

    fun onRestart(activity: Activity) {
        this.activity = activity
    }

    fun onResume(activity: Activity) {
        this.activity = activity
        resumed = true
    }

    fun onPause(activity: Activity) {
        resumed = false
    }

    fun onStop(activity: Activity) {
        resumed = false
    }

    fun onDestroy(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }

    fun onNewIntent(intent: Intent) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onConfigurationChanged(newConfig: Configuration) {}

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}

    fun onSaveInstanceState(outState: Bundle) {}

    companion object {
        private val sdk = XmSdk()

        @JvmStatic
        fun getInstance(): XmSdk = sdk
    }
}
