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
