package app.codec

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The cipher under the game's data and protocol encoding: AES-128/CBC/PKCS5 on UTF-8 text, written
 * as lowercase hex. Key and IV both come from the SHA-256 of the key text (first and second 16
 * bytes), so one text under one key always gives the same hex: stored values and codes built from
 * it are stable. Server replies are encoded with the requesting user's key ([encryptToHex]) and read
 * back with [decryptHexToString].
 */
object CryptoUtil {

    private fun cipher(mode: Int, key: String): Cipher {
        val material = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(mode, SecretKeySpec(material.copyOfRange(0, 16), "AES"), IvParameterSpec(material.copyOfRange(16, 32)))
        }
    }

    fun encryptToHex(text: String, key: String): String =
        Md5Util.toHexString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.toByteArray(Charsets.UTF_8)))

    /** Null when [hex] is not hex, or was not made under [key]. */
    fun decryptHexToString(hex: String?, key: String): String? {
        if (hex.isNullOrEmpty() || hex.length % 2 != 0) return null
        return try {
            val bytes = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
            String(cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    fun sha256Hex(text: String): String =
        Md5Util.toHexString(MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)))
}
