/*
 * Reads a line-based config file through consumeLines and parses each non-blank line with
 * configParser. loadEntries fills entries once and keeps it, while fetchEntries parses afresh on
 * every call and leaves entries untouched.
 */
package app.config

import app.resource.UncompressedFiles.consumeLines
import com.pelsalio.core.config.ConfigParser
import kotlin.random.Random

class ConfigFile<T>(
    val fileName: String,
    val configParser: ConfigParser<T>,
    val shuffle: Boolean = false
) {
    val entries: MutableList<T> = mutableListOf()

    suspend fun loadEntries() {
        // A file with no non-blank lines leaves entries empty, so it is read again on the next
        // call.
        if (entries.isNotEmpty()) return
        val items = mutableListOf<T>()
        consumeLines(fileName) { _, line ->
            if (line.trim().isNotEmpty()) {
                items.add(configParser.parse(line))
            }
        }
        if (shuffle) {
            // Seeding Random with the file name's hash gives the same order on every load of
            // unchanged content, so both methods shuffle alike.
            entries += items.shuffled(Random(fileName.hashCode()))
        } else {
            entries += items
        }
    }

    suspend fun fetchEntries(): List<T> {
        val result = mutableListOf<T>()
        consumeLines(fileName) { _, line ->
            if (line.trim().isNotEmpty()) {
                result.add(configParser.parse(line))
            }
        }
        return if (shuffle) result.shuffled(Random(fileName.hashCode())) else result
    }
}
