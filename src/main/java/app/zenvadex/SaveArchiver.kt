/*
 * Zips the save file on the IO dispatcher and returns the archive as a hex string for upload. The
 * first attempt writes to a fixed cache file; if it throws, a single retry uses a random name.
 * Zipping holds archiveMutex in both attempts. A missing user id or a second failure publishes an
 * error status and returns null.
 */
package app.zenvadex

import app.codec.AppInfo
import app.config.readFileBytes
import app.config.zipFile
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import timber.log.Timber
import unnamed.byte2HexWithBlank

/**
 * Fixed at first access of these top-level properties.
 */
private val savePath =
    GameApp.instance.filesDir.absolutePath +
        java.io.File.separator + "datastore" + java.io.File.separator + "_error_fatal2.preferences_pb"

/**
 * Also returned by getArchiveMutex. Kotlin's Mutex is not reentrant, so a holder of this lock must
 * not call compressSaveForUpload.
 */
private val archiveMutex = Mutex()

fun getArchiveMutex(): Mutex = archiveMutex

fun getSavePath(): String = savePath

/**
 * Compress the save data and return hex-encoded result, or null on failure.
 */
suspend fun compressSaveForUpload(): String? {
    return withContext(Dispatchers.IO) {
        var currZipFile = GameApp.instance.cacheDir.absolutePath +
            java.io.File.separator + "compressed.zip"

        try {
            val uid = GameApp.instance.currentUserId
            // No archive is made without a user id, because the id is part of zipFile's third
            // argument.
            if (uid == null) {
                publishStatus(GameApp.instance.getWrapString(R.string.upload_exception))
                return@withContext null
            }

            archiveMutex.withLock {
                val file = java.io.File(savePath)
                // A missing save file is logged and any earlier archive is removed. The size check
                // below then decides whether anything is returned.
                if (!file.exists()) {
                    Timber.w("Save file does not exist: $savePath")
                    java.io.File(currZipFile).delete()
                } else {
                    zipFile(currZipFile, savePath, uid + AppInfo.getDerivedCodeB())
                }
            }

            val compressedFile = java.io.File(currZipFile)
            if (!compressedFile.exists() || compressedFile.length() == 0L) {
                Timber.w("Compressed file is empty or doesn't exist")
                return@withContext null
            }

            return@withContext byte2HexWithBlank(readFileBytes(currZipFile))

        } catch (e: Exception) {
            Timber.e(e, "Failed to compress save, trying with random filename")

            // The retry uses the first 16 characters of a random UUID as the file name.
            currZipFile = GameApp.instance.cacheDir.absolutePath +
                java.io.File.separator + UUID.generateUUID().toString().take(16) + ".zip"

            try {
                val uid = GameApp.instance.currentUserId
                if (uid == null) {
                    publishStatus(GameApp.instance.getWrapString(R.string.upload_exception))
                    return@withContext null
                }

                // This attempt has no existence or size check; any exception goes to the inner
                // catch, which returns null.
                archiveMutex.withLock {
                    zipFile(currZipFile, savePath, uid + AppInfo.getDerivedCodeB())
                }

                return@withContext byte2HexWithBlank(readFileBytes(currZipFile))

            } catch (e2: Exception) {
                Timber.e(e2, "Failed to compress save even with random filename")
                publishStatus(GameApp.instance.getWrapString(R.string.upload_exception))
                return@withContext null
            }
        }
    }
}
