/*
 * Reads text from files in an "uncompress" folder under the app's files directory, either as one
 * string or line by line; the line-based suspend functions read the whole file on the IO
 * dispatcher, then pass each line to the callback with its zero-based index.
 */
package app.resource

import com.pelsalio.chuanqirensheng.application.GameApp
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UncompressedFiles {
    fun readFile(fileName: String): String {
        return readUncompressedText(fileName)
    }

    // Reads a file from the app's "uncompress" folder; returns "" when it cannot be read.
    fun readUncompressedText(fileName: String): String {
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(File(GameApp.instance.filesDir.absolutePath + File.separator + "uncompress" + File.separator + fileName))
            val buffer = ByteArray(fis.available())
            fis.read(buffer)
            return String(buffer, kotlin.text.Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } finally {
            fis?.close()
        }
    }
    suspend fun streamLines(fileName: String, callback: (Int, String) -> Unit): Boolean {
        return withContext(Dispatchers.IO) {
            val content = readUncompressedText(fileName)
            // An unreadable or empty file gives "", which lines() turns into one empty line, so
            // the callback still runs once with (0, "").
            val lines = content.lines()
            for (i in lines.indices) {
                callback(i, lines[i])
            }
            // The result is true whenever the loop finishes, because read errors show up only as
            // empty content.
            true
        }
    }
    suspend fun consumeLines(fileName: String, callback: (Int, String) -> Unit) {
        // The Boolean from streamLines is dropped here.
        streamLines(fileName, callback)
    }
}
