/*
 * Chance checks and shuffling share one time-seeded generator, while the formatting helpers turn
 * raw values into percent, rounded or abbreviated strings; shrinkNumber parses a signed integer
 * string and picks a 万/亿 or K/M suffix by size.
 */
package com.pelsalio.core.util

import java.util.Random
import kotlin.math.roundToInt

val RANDOM = Random(System.currentTimeMillis())

/**
 * Draws 0..99 inclusive, so percent 30 passes for 30 of 100 values; 0 or less never passes, 100 or
 * more always does.
 */
fun chance(percent: Int) = RANDOM.nextIntClosure(0, 99) < percent

// 0 - 100
fun chance(probability: Double) = RANDOM.nextInt(10000) < probability * 100

/** 几率：0~1   4位小数点精度 */
fun chance100(probability: Double) = RANDOM.nextInt(10000) < probability * 10000

fun <T> Iterable<T>.gameShuffled(): List<T> {
    return this.toMutableList().also { it.shuffle(RANDOM) }
}

fun Random.nextDoubleClosure(min: Double, max: Double) = nextDouble() * (max - min) + min
/**
 * Both ends are included; max must not be below min, since nextInt needs a positive bound.
 */
fun Random.nextIntClosure(min: Int, max: Int) = nextInt(max - min + 1) + min


/** 真实概率值转为百分数(最多两位小数) */
fun percentValueToDot(value: Double): String {
    // 0.12345 rounds to 1235, then gives 12.35, with no percent sign.
    return (((value * 10000).roundToInt()).toFloat() / 100).toString()
}

/** 真实概率值转为百分数(无小数) */
fun percentValueToDotWithNoDigits(value: Double): String {
    return (value * 100).roundToInt().toString() + "%"
}

/** 真实概率值转为百分数(最多两位小数) */
fun percentValueToDotWithOneDigits(value: Double): String {
    return (((value * 10000).roundToInt()).toFloat() / 100).toString() + "%"
}

/** 真实值取整 */
fun realValueToDotWithNoDigits(value: Double): String {
    return value.roundToInt().toString()
}

/** 真实值保留小数(大于等于1保留一位，否则保留两位) */
fun realValueToDotWithOneDigits(value: Double): String {
    // 3.14159 keeps one decimal as 3.1, while 0.1234 keeps two as 0.12.
    val multiplier = if (value >= 1) 10 else 100
    return (((value * multiplier).roundToInt()).toFloat() / multiplier).toString()
}

/**
 * 数字缩小方法
 * @param S 大数字（字符串）
 * @param lang true 使用万(W)/亿(E)缩写，false 使用K/M缩写
 * @return 缩小后的数字
 */
fun shrinkNumber(S: String, lang: Boolean): String {
    // Rounds to hundredths and drops trailing zeros: 1.5 gives "1.5", 1.234 gives "1.23", 2.0
    // gives "2".
    fun to2dec(x: Double): String {
        val whole = (x * 100).roundToInt()
        val i = whole / 100
        val frac = whole % 100
        return when {
            frac == 0 -> "$i"
            frac % 10 == 0 -> "$i." + (frac / 10)
            else -> "$i." + frac.toString().padStart(2, '0')
        }
    }

    val regex = "^\\s*([+-]?)(\\d+)\\s*$".toRegex()
    // Input that is not an optional sign followed by digits comes back unchanged.
    val match = regex.matchEntire(S) ?: return S
    val sym = match.groupValues[1]
    val n = match.groupValues[2].toLong()

    if (n < 100_000) return S.trim()

    return if (lang) {
        // 万 / 亿
        if (n >= 100_000_000) {
            sym + to2dec(n / 100_000_000.0) + "E"
        } else {
            // Integer division truncates: "-123456" gives "-12W", with the captured sign kept in
            // front.
            sym + n / 10_000 + "W"
        }
    } else {
        // K / M
        if (n >= 1_000_000) {
            // 1234567 gives "1.23M", while 345678 falls to the next branch as "345K".
            sym + to2dec(n / 1_000_000.0) + "M"
        } else {
            sym + n / 1_000 + "K"
        }
    }
}


/**
 * Pads to three digits: 7 gives "007", 42 gives "042", and 100 or more stays as is.
 */
fun toThreeDigits(i: Int): String {
    return if (i < 100) {
        "${if (i < 10) "00" else "0"}$i"
    } else {
        "$i"
    }
}

/**
 * Element-wise sums and differences of value lists (defenses, pierces, resources ...). The result
 * is as long as the longer list; a missing entry counts as 0.
 */
fun List<Int>.perPlusI(other: List<Int>): List<Int> = List(maxOf(size, other.size)) { getOrElse(it) { 0 } + other.getOrElse(it) { 0 } }

fun List<Int>.perMinusI(other: List<Int>): List<Int> = List(maxOf(size, other.size)) { getOrElse(it) { 0 } - other.getOrElse(it) { 0 } }

fun List<Double>.perPlusD(other: List<Double>): List<Double> = List(maxOf(size, other.size)) { getOrElse(it) { 0.0 } + other.getOrElse(it) { 0.0 } }

fun List<Double>.perMinusD(other: List<Double>): List<Double> = List(maxOf(size, other.size)) { getOrElse(it) { 0.0 } - other.getOrElse(it) { 0.0 } }

/**
 * Every entry times value.
 */
fun List<Int>.perMultiI(value: Int): List<Int> = map { it * value }

/**
 * Every entry times value, rounded to the nearest Int.
 */
fun List<Int>.perMultiD(value: Double): List<Int> = map { (it * value).roundToInt() }
