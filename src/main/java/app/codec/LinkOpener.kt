/*
 * Opens web links in outside apps from the running activity. openUrl sends hosts matched by
 * isAfdianHost to openWithChooser and every other link to openInBrowser. openWithChooser lists the
 * activities that accept a browsable VIEW of BASE_URL. It drops AFDIAN_PACKAGE and duplicate
 * activities, binds each one to the real uri and puts the default browser first. Every launch goes
 * through startIntentSafely, which turns a missing handler into a status message.
 */
package app.codec

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus

/**
 * 外链工具
 */
object LinkOpener {

    const val BASE_URL = "https://example.com/"

    /**
     * Activities in this package are filtered out of the chooser list, and a default that points
     * at it counts as no default.
     */
    const val AFDIAN_PACKAGE = "net.afdian.afdian"

    /** 产生外链 */
    fun getExternalIntents(uri: Uri): List<Intent> {
        val packageManager = GameApp.instance.packageManager

        // 外链
        val defaultBrowserPackage = findDefaultBrowserPackage(packageManager)
        // Candidates come from a generic browsable VIEW of BASE_URL rather than the target uri,
        // and MATCH_DEFAULT_ONLY keeps only activities that declare the DEFAULT category.
        return packageManager.queryIntentActivities(createBaseIntent(), PackageManager.MATCH_DEFAULT_ONLY)
            .asSequence()
            .filter { isNotAfdian(it) }
            .distinctBy { getComponentKey(it) }
            .map { buildViewIntent(uri, it) }
            .sortedWith(Comparator<Intent> { o1, o2 ->
                val a = if (o1.component?.packageName != defaultBrowserPackage) 1 else 0
                val b = if (o2.component?.packageName != defaultBrowserPackage) 1 else 0
                compareValues(
                    a,
                    b
                )
            })
            .toList()
    }

    /** 不是爱发电 */
    fun isNotAfdian(info: ResolveInfo): Boolean {
        return info.activityInfo.packageName != AFDIAN_PACKAGE
    }

    /** 组件唯一标识 */
    fun getComponentKey(info: ResolveInfo): String {
        // Two entries for the same activity give the same key, so distinctBy in getExternalIntents
        // keeps only the first.
        return info.activityInfo.let {
            "${it.packageName}/${it.name}"
        }
    }

    /** 查看Intent */
    fun buildViewIntent(uri: Uri, info: ResolveInfo): Intent {
        return Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .apply {
                component = ComponentName(
                    info.activityInfo.packageName,
                    info.activityInfo.name
                )
            }
    }

    /** 基础Intent */
    fun createBaseIntent(): Intent {
        return Intent(Intent.ACTION_VIEW, BASE_URL.toUri())
            .addCategory(Intent.CATEGORY_BROWSABLE)
    }

    /** 爱发电URL */
    fun isAfdianHost(uri: Uri): Boolean {
        // A uri without a host returns false, and lowercasing makes the match case-insensitive.
        // The leading dot in endsWith accepts subdomains but rejects hosts that only share the
        // ending.
        val host = uri.host?.lowercase() ?: return false

        return host == "ifdian.net" ||
                host.endsWith(".ifdian.net") ||
                host == "afdian.com" ||
                host.endsWith(".afdian.com")
    }

    /** 打开外链浏览器 */
    fun openWithChooser(uri: Uri) {
        val intents = getExternalIntents(uri)
        when {
            intents.isEmpty() -> openInBrowser(uri)
            intents.size == 1 -> startIntentSafely(intents.first())
            else -> startIntentSafely(
                Intent.createChooser(
                    intents.first(), null
                ).apply {
                    // The first intent, which is the default browser when one was found, is the
                    // chooser's main target. The rest are added as initial intents, so three
                    // candidates appear as one target plus two extras.
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.drop(1).toTypedArray())
                }
            )
        }
    }

    /** 打开链接 */
    fun openUrl(url: String) {
        val uri = url.toUri()
        when {
            isAfdianHost(uri) -> openWithChooser(uri)
            else -> openInBrowser(uri)
        }
    }

    /** 浏览器打开 */
    fun openInBrowser(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
        startIntentSafely(intent)
    }

    /** 顶部浏览器 */
    fun findDefaultBrowserPackage(manager: PackageManager): String? {
        val defaultIntent = manager.resolveActivity(createBaseIntent(), PackageManager.MATCH_DEFAULT_ONLY)
        val packageName = defaultIntent?.activityInfo?.packageName
        val pkg = packageName ?: return null
        val name = defaultIntent.activityInfo.name
        return when {
            pkg == AFDIAN_PACKAGE -> null
            // When no default is set, resolveActivity returns the system resolver, which belongs
            // to package android or is named ResolverActivity, so both cases mean there is no
            // default browser.
            pkg == "android" -> null
            name.contains("ResolverActivity", ignoreCase = true) -> null // 系统选择器
            else -> pkg
        }
    }

    /** 打开外链 */
    fun startIntentSafely(intent: Intent) {
        try {
            ContextCompat.startActivity(
                GameApp.instance.activity, intent, Bundle()
            )
        } catch (e: ActivityNotFoundException) {
            publishStatus("未找到可打开该链接的应用")
        }
    }
}
