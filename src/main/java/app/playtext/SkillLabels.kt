/*
 * Maps numeric ids to display text: skill labels 1–8 come from string resources, and damage types
 * 1–5 come from `DamageType` display names. Any other id gives an empty string.
 */
package app.playtext

import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.skill.Skill

/**
 * Top-level map built on first access, which reads `GameApp.instance`, so the app instance must
 * exist by then.
 */
val labels: HashMap<Int, String> = hashMapOf(
    1 to GameApp.instance.getWrapString(AppResources.string.skill_label1),
    2 to GameApp.instance.getWrapString(AppResources.string.skill_label2),
    3 to GameApp.instance.getWrapString(AppResources.string.skill_label3),
    4 to GameApp.instance.getWrapString(AppResources.string.skill_label4),
    5 to GameApp.instance.getWrapString(AppResources.string.skill_label5),
    6 to GameApp.instance.getWrapString(AppResources.string.skill_label6),
    7 to GameApp.instance.getWrapString(AppResources.string.skill_label7),
    8 to GameApp.instance.getWrapString(AppResources.string.skill_label8)
)

/**
 * An id outside 1–8, such as 9, returns "".
 */
fun getLabel(id: Int): String = labels[id] ?: ""

/**
 * Types 0 or 6 fall through to "".
 */
fun getDamageName(type: Int): String = when (type) {
    1 -> DamageType.DamageType1.display
    2 -> DamageType.DamageType2.display
    3 -> DamageType.DamageType3.display
    4 -> DamageType.DamageType4.display
    5 -> DamageType.DamageType5.display
    else -> ""
}

/**
 * Looks up the name by the skill's `skillType`.
 */
fun Skill.getSkillDamageName(): String = getDamageName(skillType)
