/*
 * Immutable record of one scroll's star, quality, upgrade and drop data; fields after dropLimit
 * default to zero, empty text or an empty list.
 */
package com.pelsalio.core.model.skill

data class Scroll(
    val id: Int,
    val mainId: Int,
    val name: String,
    val star: Int,
    val starLimit: Int,
    val quality: Int,
    val starUpNum: Int,
    val starUpResourceNum: Int,
    val dropLimit: Int,
    val story: String = "",
    val belong: Int = 0,
    val position: List<Int> = emptyList(),
    val cost: Int = 0,
    val conditionType: Int = 0,
    val conditionNum: Int = 0,
    val skillTreeId: Int = 0,
    val mainName: String = "",
    val life: Int = 0
) {

    /**
     * Quality values other than 1, 2 and 3 match none of the three checks.
     */
    fun isBlue() = quality == 1

    fun isPurple() = quality == 2

    fun isOrange() = quality == 3
}
