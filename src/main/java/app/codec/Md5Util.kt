/*
 * Builds a key string from literal fragments and turns text into a lowercase hex MD5 digest;
 * md5Hex hashes the string and passes the 16-byte result to toHexString.
 */
package app.codec

import java.security.MessageDigest

object Md5Util {
    /** 算法Key */
    fun buildKey(): String {
        // Each fragment joins literal pieces with one character picked by index from a shared
        // literal, and the joining order at the end fixes the result.
        fun part1(): String {
            return "KH" + "SoVHlked"[4] + "e"
        }

        fun part2(): String {
            return "PT" + "SoVHlked"[7] + "8"
        }

        fun part3(): String {
            return "SoVHlked"[0] + "OGU"
        }

        fun part4(): String {
            return "Vm" + "SoVHlked"[2] + "2"
        }
        return part1() + part2() + part3() + part4()
    }

    /** md5 16 */
    fun md5Hex(str: String): String {
        val md5 = MessageDigest.getInstance("MD5")
        val digest = md5.digest(str.toByteArray())
        println("result" + digest.size.toString())
        return toHexString(digest)
    }

    /** byte 转 hex */
    fun toHexString(byteArray: ByteArray): String {
        val sb = StringBuilder()
        for (b in byteArray) {
            // Java中定义byte是有符号的，但表示的时候会把符号位也算一位，比如Java中的-128对应的二进制为1000 0000，这就出现问题了
            // 我们所需要的其实是一个0~255这范围的一个正整数，那么就需要去掉负号对后7位的影响
            // byte和0xFF(二进制为0000 0000 0000 0000 0000 0000 1111 1111)做一个与运算
            // 首先运算的时候会把两个数转成二进制，然后每位进行比对，只有两个数同一位的值都是1结果才为1
            // 那么表示正负数的最高符号位就被剔除掉了，剩下的是所需要的一个整型
            val s = Integer.toHexString(b.toInt() and 0xFF)
            // A byte below 0x10 gives one hex digit, e.g. 0x0A gives "a", which is padded to "0a";
            // each byte therefore yields two characters, so a digest yields 32.
            if (s.length == 1) {
                sb.append("0")
                sb.append(s)
            } else {
                sb.append(s)
            }
        }
        return sb.toString()
    }
}
