package app.debug

/**
 * Equality covers all four fields, so entries sharing an id but differing in count are unequal.
 */
data class MelmeZoDebugEntry(
    val id: Int,
    val name: String,
    val quality: Int,
    val count: Int,
)

/** The debug panel's name for one line of draw statistics. */
typealias DrawResultEntry = MelmeZoDebugEntry

val MelmeZoDebugEntry.entryIdValue get() = id
val MelmeZoDebugEntry.entryNameValue get() = name
val MelmeZoDebugEntry.qualityValue get() = quality
val MelmeZoDebugEntry.countValue get() = count
