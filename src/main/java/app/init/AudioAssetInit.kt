/*
 * Clears the app's "uncompress" folder under filesDir at startup, copies a language-specific
 * bundled asset into the cache folder, and extracts that copy as an archive into the emptied
 * folder. The key it passes to unzipFile comes from AppInfo.getDerivedCodeB().
 */
package app.init

import app.codec.AppInfo
import app.config.copyStreamToFile
import app.config.unzipFile
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.GameApp.Companion.instance
import language.LanguageManager
import java.io.File
import app.android.init.ContextInitializer

class AudioAssetInit : ContextInitializer<GameApp> {

    override fun initialize(context: GameApp) {
        val unzipDir = File(instance.filesDir.absolutePath + File.separator + "uncompress")
        // Deleting first means every launch extracts into an empty folder, so no entries from an
        // earlier run stay behind.
        if (unzipDir.exists()) {
            unzipDir.deleteRecursively()
        }

        val copiedFile =
            File(instance.cacheDir.absolutePath + File.separator + "impossible.mp3")
        // The asset name is resolved through LanguageManager, but the cache copy is always named
        // impossible.mp3, so every language writes over the same file.
        val localizedFile = copyStreamToFile(
            copiedFile,
            instance.assets.open(LanguageManager.getLocalizedFileName("impossible.mp3"))
        )

        unzipFile(localizedFile, unzipDir.absolutePath, AppInfo.getDerivedCodeB())
    }
}
