package com.pelsalio.chuanqirensheng.application

import com.scottyab.rootbeer.RootBeer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host that runs the tests has `su` and writable system paths, which RootBeer reads as a rooted
 * phone (app.init.RootCheckInit then ends the process once the test clock passes its first pass).
 * The simulated phone is not rooted: every detector the game calls answers no.
 * robolectric.properties registers it for every test.
 */
@Implements(RootBeer::class)
class ShadowUnrootedDevice {
    @Implementation fun checkForBinary(name: String) = false
    @Implementation fun checkForDangerousProps() = false
    @Implementation fun checkForRWPaths() = false
    @Implementation fun detectTestKeys() = false
    @Implementation fun checkSuExists() = false
    @Implementation fun checkForRootNative() = false
    @Implementation fun checkForMagiskBinary() = false
}
