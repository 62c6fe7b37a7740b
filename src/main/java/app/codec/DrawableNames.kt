package app.codec

import com.pelsalio.chuanqirensheng.application.GameApp
import java.util.concurrent.ConcurrentHashMap

private val drawableIds = ConcurrentHashMap<String, Int>()

/** Id of the drawable resource with this name (0 when there is none). */
fun getDrawableIdByName(name: String): Int = drawableIds.getOrPut(name) {
    GameApp.instance.resources.getIdentifier(name, "drawable", GameApp.instance.packageName)
}

/** One "number_N" image per digit, left to right; null for a character that is no digit. */
fun splitToDigitDrawables(value: Number): List<Int?> =
    value.toString().map { if (it.isDigit()) getDrawableIdByName("number_$it") else null }

private fun damageDigits(value: Int, sign: String): List<Int> =
    listOf(getDrawableIdByName(sign)) + value.toString().filter { it.isDigit() }.map { getDrawableIdByName("damage_num_$it") }

/** Battle numbers: a minus sign, then the digits (damage). */
val Int.damageDigitsMinusFirst: List<Int>
    get() = damageDigits(this, "damage_num_minus")

/** Battle numbers: a plus sign, then the digits (healing). */
val Int.damageDigitsPlusFirst: List<Int>
    get() = damageDigits(this, "damage_num_plus")
