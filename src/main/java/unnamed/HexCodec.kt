package unnamed

/** Bytes as two-digit hex pairs separated by blanks, e.g. "0a ff 10" (cloud-save payloads). */
fun byte2HexWithBlank(bytes: ByteArray?): String? =
    bytes?.joinToString(" ") { "%02x".format(it.toInt() and 0xff) }

/** Reads hex pairs back into bytes; blanks between (or without) pairs are skipped. */
fun hex2Bytes(hex: String): ByteArray {
    val digits = hex.filterNot { it.isWhitespace() }
    return ByteArray(digits.length / 2) { digits.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
