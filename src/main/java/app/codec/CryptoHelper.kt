package app.codec

/**
 * The game's own encoding of stored values, request bodies and codes, on [CryptoUtil]. Content
 * (preference values, request bodies, share and gift codes) is keyed by [Md5Util.buildKey], which
 * the game server shares; the "trusted" pair (local records) by [AppInfo.getDerivedCodeA]. Each call
 * answers null instead of throwing.
 */
object CryptoHelper {
    /** Gift codes hold a text with this prefix; any other content is a player's share code. */
    private const val GIFT_CODE_PREFIX = "u_"

    fun encryptContent(content: String): String? =
        runCatching { CryptoUtil.encryptToHex(content, Md5Util.buildKey()) }.getOrNull()

    fun decryptContent(content: String): String? = CryptoUtil.decryptHexToString(content, Md5Util.buildKey())

    fun encrypt(content: String): String? = encryptContent(content)

    fun decrypt(content: String): String? = decryptContent(content)

    fun trustedEncrypt(content: String): String? =
        runCatching { CryptoUtil.encryptToHex(content, AppInfo.getDerivedCodeA()) }.getOrNull()

    fun trustedDecrypt(content: String): String? = CryptoUtil.decryptHexToString(content, AppInfo.getDerivedCodeA())

    /** Whether [code] is a share code: the encoded user id of a player (see GameApp.encodedToken). */
    fun verifyToken(code: String): Boolean =
        decodeObjectId(code).let { it.isNotEmpty() && !it.startsWith(GIFT_CODE_PREFIX) }

    /** The user id inside a share code, "" when [code] is none. */
    fun decodeObjectId(code: String): String = decryptContent(code.trim()) ?: ""
}
