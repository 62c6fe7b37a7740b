/*
 * Holds the app's fixed colors and maps game values to colors: damage types, numeric and ally
 * quality, and skills through their scroll entry. Aliases and getter functions return existing
 * slots under other names, so editing a slot changes every alias reading it. Several slots hold
 * equal values, such as colorSlot13, colorSlot14, colorSlot18 and colorSlot30, yet they are
 * separate fields, so editing one leaves the others as they are.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import app.battle.SharedHolder
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.skill.Skill

object ColorPalette {
/**
 * Color(Long) reads each literal as ARGB, with alpha in the top byte.
 */
val colorSlot01 = Color(0xB9000000)
val colorSlot02 = Color(0xA9000000)
val colorSlot03 = Color(0xA4000000)
val colorSlot04 = Color(0x80000000)
val colorSlot05 = Color(0x50000000)
val colorSlot06 = Color(0x0A000000)
val colorSlot07 = Color(0x2A000000)
val colorSlot08 = Color(0x25FFFFFF)
val colorSlot09 = Color(0x55FFFFFF)
val colorSlot10 = Color(0x80FFFFFF)
val colorSlot11 = Color(0x80EE0000)
val colorSlot12 = Color(0xFFEE0000)
val colorSlot13 = Color(0xFF009900)
val colorSlot14 = Color(0xFF009900)
val colorSlot15 = Color(0xFFFBF6CD)
val colorSlot16 = Color(0xFF812EFF)
val colorSlot17 = Color.White
val colorSlot18 = Color(0xFF009900)
val colorSlot19 = Color(0xFF00FFFF)
val colorSlot20 = Color(0xFFA18EFF)
val colorSlot21 = Color(0xFFCC9900)
val colorSlot22 = Color(0xFFFB8759)
val colorSlot23 = Color(0xFFFBF6CD)
val colorSlot24 = Color(0xFF1A0F11)
val colorSlot25 = Color(0xFF27110B)
val colorSlot26 = Color(0xFFFB8759)
val colorSlot27 = Color(0xFFEAE3FF)
val colorSlot28 = Color(0xFF000000)
val colorSlot29 = Color(0x70514458)
val colorSlot30 = Color(0xFF009900)
val colorSlot31 = Color(0xFFDAA520)
val colorSlot32 = Color(0x7700FFFF)
val colorSlot33 = Color(0x88DFDF22)
val colorSlot34 = Color(0xAAFFFFFF)
val colorSlot35 = Color(0xFF03A9F4)
val colorSlot36 = Color(0xFF35A645)
val colorSlot37 = Color(0xFF4A8BBE)
val colorSlot38 = Color(0xFFC46528)
val colorSlot39 = Color(0xFFAE2E2E)
val colorSlot40 = Color(0xFF573A9C)
val colorSlot41 = Color(0xFFFCB90B)

    // Names the screens use for the slots above.
    val red2 get() = colorSlot12
    val COLOR_SLOT12 get() = colorSlot12
    /**
     * Without this name the ColorSlot12 getter would compile to getColorSlot12, the same JVM
     * signature as colorSlot12's getter; ColorSlot04 needs its alias name for the same reason.
     */
    @get:JvmName("getColorSlot12Alias")
    val ColorSlot12 get() = colorSlot12
    @get:JvmName("getColorSlot04Alias")
    val ColorSlot04 get() = colorSlot04
    val linkColor get() = colorSlot19
    val screenBackground get() = colorSlot24
    val battleBackground get() = colorSlot25
    val backgroundTint get() = colorSlot04
    val insufficientColor get() = colorSlot12
    val shortageColor get() = colorSlot12

    // Java-style getters, as the screens call them.
    @JvmName("colorSlot03Get") fun getColorSlot03() = colorSlot03
    @JvmName("colorSlot04Get") fun getColorSlot04() = colorSlot04
    @JvmName("colorSlot05Get") fun getColorSlot05() = colorSlot05
    @JvmName("colorSlot06Get") fun getColorSlot06() = colorSlot06
    @JvmName("colorSlot12Get") fun getColorSlot12() = colorSlot12
    @JvmName("colorSlot14Get") fun getColorSlot14() = colorSlot14
    @JvmName("colorSlot34Get") fun getColorSlot34() = colorSlot34
    /**
     * Delegates to the damageTypeColor extension, so both always return the same color.
     */
    @JvmName("damageTypeColorOf") fun getDamageTypeColor(type: DamageType) = type.damageTypeColor
}


inline val DamageType.damageTypeColor
    get() = when (this) {
        // DamageType5 and any type not listed here both map to Color.White.
        DamageType.DamageType1 -> Color.Red
        DamageType.DamageType2 -> ColorPalette.colorSlot18
        DamageType.DamageType3 -> Color.Yellow
        DamageType.DamageType4 -> ColorPalette.colorSlot22
        DamageType.DamageType5 -> Color.White
        else -> Color.White
    }

/**
 * Goes through Int.qualityColor, so an ally of quality 5 is drawn in colorSlot35.
 */
inline val Ally.allyColor
    get() = quality.qualityColor

/**
 * Qualities 1 to 3 give ColorPalette.colorSlot30 and 4 to 6 give ColorPalette.colorSlot35; every other value, including zero
 * or a negative, gives ColorPalette.colorSlot26.
 */
val Int.qualityColor
    get() = when (this) {
        1, 2, 3 -> ColorPalette.colorSlot30
        4, 5, 6 -> ColorPalette.colorSlot35
        else -> ColorPalette.colorSlot26
    }

/**
 * Scans SharedHolder.instance.core.scrollPool on every read for the first scroll with this skill's
 * id and colors by its quality, for example colorSlot30 for quality 2; no match or a null quality
 * gives Color.White.
 */
inline val Skill.skillColor
    get() = SharedHolder.instance.core.scrollPool.firstOrNull { it.id == id }?.quality?.qualityColor
        ?: Color.White
