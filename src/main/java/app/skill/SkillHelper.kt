/*
 * Skill extension helpers that look up a skill's scroll in the shared core's scroll pool, check
 * the skill pool for entries sharing its mainId, and turn skill or event text into
 * AnnotatedStrings with coloured keywords. Colouring runs a combined regex over the text and adds
 * one span per match. A stored boolean preference skips colouring and returns the plain text. The
 * top-level and object toRealDescAnnotated variants all delegate to getRealDescColorful.
 */
package app.skill

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.save.PrefsStore
import app.theme.ColorPalette
import app.quality.GameUiHelper
import app.battle.SharedHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.logic.skill.realDesc
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.skill.Skill

private val damageNames = DamageType.entries.map { it.display }
private val defenseNames = DamageType.entries.map { it.defenseName }
/**
 * Alternatives are tried left to right at each position: text between square or 【】 brackets (the
 * brackets themselves excluded by the lookarounds), then damage names, defense names and the
 * localized gold and resource words. Built once when this file's top-level properties are
 * initialised, so GameApp.instance must exist by then.
 */
private val keywordPattern = listOf(
    """(?<=\[)(.+?)(?=])""",
    """(?<=【)(.+?)(?=】)""",
    damageNames.joinToString("|"),
    defenseNames.joinToString("|"),
    GameApp.instance.getWrapString(R.string.gold),
    GameApp.instance.getWrapString(R.string.resource),
).joinToString("|")

// Text inside [] or 【】
private val bracketPattern = """(?<=\[)(.+?)(?=])|(?<=【)(.+?)(?=】)|"""

/**
 * Counts entries in the skill pool with this mainId, including this skill itself, so two entries
 * give true; with the dedup setting on it always reports false.
 */
fun Skill.hasDuplicate(): Boolean {
    if (SharedHolder.instance.skillDedupEnabled().value) {
        return false
    }
    val sameSkills = SharedHolder.instance.core.skillPool.filter { it.mainId == this.mainId }
    return sameSkills.size > 1
}

/**
 * Maps the quality of the scroll whose id matches to a frame; when no scroll matches it uses the
 * frame for quality 2.
 */
fun Skill.getScrollQuality(): Int {
    return SharedHolder.instance.core.scrollPool
        .firstOrNull { it.id == this.id }
        ?.let { GameUiHelper.getSkillFrame(it.quality) }
        ?: GameUiHelper.getSkillFrame(2)
}

@Composable
fun Skill.getRealDescColorful(
    style: SpanStyle = MaterialTheme.typography.h4.toSpanStyle(),
): AnnotatedString {
    // The filled-in description goes through the same keyword colouring as any other skill text.
    val skillDescription = realDesc
    return skillDescription.toSkillAnnotatedString(style)
}

fun getFrameDrawable(): Int {
    return R.drawable.skill_frame_orange
}

/**
 * Yields the literal "0" when no scroll shares this skill's id.
 */
fun Skill.getStory(): String {
    return SharedHolder.instance.core.scrollPool.firstOrNull { it.id == this.id }?.story ?: "0"
}

@Composable
fun String.toAnnotatedEventText(
    style: SpanStyle = MaterialTheme.typography.h4.toSpanStyle(),
): AnnotatedString {
    // With this preference set, the text is returned with no spans at all.
    if (PrefsStore.getBoolean("xijd")) {
        return AnnotatedString.Builder().apply { append(this@toAnnotatedEventText) }.toAnnotatedString()
    }
    val buffer = AnnotatedString.Builder().apply { append(this@toAnnotatedEventText) }
    return buffer.also { ab ->
        bracketPattern.toRegex().findAll(this).forEach {
            // Regex ranges are inclusive but addStyle's end is exclusive, so a match at 3..5 is
            // styled from 3 to 6.
            ab.addStyle(style.copy(color = ColorPalette.colorSlot14), it.range.first, it.range.last + 1)
        }
    }.toAnnotatedString()
}

@Composable
fun String.toSkillAnnotatedString(
    style: SpanStyle = MaterialTheme.typography.h4.toSpanStyle(),
): AnnotatedString {
    if (PrefsStore.getBoolean("xijd")) {
        return AnnotatedString.Builder().apply { append(this@toSkillAnnotatedString) }.toAnnotatedString()
    }
    val buffer = AnnotatedString.Builder().apply { append(this@toSkillAnnotatedString) }
    return buffer.also { ab ->
        keywordPattern.toRegex().findAll(this).forEach {
            // Only a match equal to a whole damage name gets its type colour, falling back to
            // white when fromDisplayValue finds no type; bracket text, defense names, gold and
            // resource all get colorSlot14.
            if (damageNames.contains(it.value)) {
                val damageType = DamageType.fromDisplayValue(it.value)
                ab.addStyle(
                    style.copy(color = damageType?.let { ColorPalette.getDamageTypeColor(it) } ?: Color.White),
                    it.range.first,
                    it.range.last + 1
                )
            } else {
                ab.addStyle(style.copy(color = ColorPalette.colorSlot14), it.range.first, it.range.last + 1)
            }
        }
    }.toAnnotatedString()
}

/** The skill's description with its values filled in and its keywords coloured. */
@Composable
fun Skill.toRealDescAnnotated(
    style: SpanStyle = MaterialTheme.typography.h4.toSpanStyle(),
): AnnotatedString = getRealDescColorful(style)

/**
 * The JVM name is needed because the extension above also compiles to a function taking a Skill
 * and a SpanStyle, so the two would clash.
 */
@Composable
@JvmName("toRealDescAnnotatedOf")
fun toRealDescAnnotated(
    skill: Skill,
    textStyle: SpanStyle = MaterialTheme.typography.h4.toSpanStyle(),
): AnnotatedString = skill.getRealDescColorful(textStyle)

/** The callers' name for the skill text helpers above. */
object SkillHelper {
    @Composable
    fun toRealDescAnnotated(
        skill: Skill,
        textStyle: SpanStyle = MaterialTheme.typography.h4.toSpanStyle(),
    ): AnnotatedString = skill.getRealDescColorful(textStyle)

    // Fully qualified so it calls the top-level function instead of recursing into itself.
    fun getFrameDrawable(): Int = app.skill.getFrameDrawable()
}
