/*
 * Supplies app metadata: two derived numeric codes as strings, plus the installed package's
 * version name and code. The version values are read through the application's PackageManager, and
 * each falls back to an empty string or 0 when the package lookup fails.
 */
package app.codec;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.pelsalio.chuanqirensheng.application.GameApp;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;

public final class AppInfo {
    @NotNull
    public static final String getDerivedCodeA() {
        // Rounds the product to the nearest long with MathKt.roundToLong and returns its decimal
        // digits, so every call returns the same string.
        return String.valueOf(MathKt.roundToLong(Math.pow(2.0, 12) * 8.539734222673566));
    }

    @NotNull
    public static final String getDerivedCodeB() {
        // Same steps as getDerivedCodeA, with a different power and factor.
        return String.valueOf(MathKt.roundToLong(Math.pow(10.0, 16) * 5.859874482048838));
    }

    @NotNull
    public static final String getVersionName() {
        String versionName;
        try {
            PackageManager packageManager = GameApp.Companion.getInstance().getPackageManager();
            String str = GameApp.Companion.getInstance().getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(str, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        // PackageInfo.versionName may be null, so null also maps to an empty string, as the
        // not-found case does.
        return versionName == null ? "" : versionName;
    }

    public static final int getVersionCode() {
        long versionCode;
        try {
            PackageManager pm = GameApp.Companion.getInstance().getPackageManager();
            String str = GameApp.Companion.getInstance().getPackageName();
            PackageInfo pi = pm.getPackageInfo(str, 0);
            // PackageInfoCompat yields the long version code across Android versions, and the
            // return statement narrows it to int.
            versionCode = PackageInfoCompat.getLongVersionCode(pi);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) versionCode;
    }

}
