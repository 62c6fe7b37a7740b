/*
 * Turns game model values (allies, awards, events, sell offers, and number codes for quality,
 * type, tag or element) into the localized strings and drawable resource ids that the views show.
 * Most helpers map a small integer through a when block to a string resource read from
 * GameApp.instance, and fall back to an empty string or a default entry. Drawable helpers instead
 * build a resource name and resolve it through getDrawableIdByName. The two top-level lists are
 * built when this file's top-level properties are initialized, so GameApp.instance must exist by
 * then. getAwardDescription checks an award's contents in a fixed priority and returns text for
 * the first match, and GameUiHelper forwards to the top-level functions so views can call them
 * object-style.
 */
package app.quality

import app.battle.SharedHolder
import app.codec.getDrawableIdByName
import app.playtext.PlayTexts
import app.pool.RewardManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.AppWrapper
import com.pelsalio.core.logic.skill.getRealDesc
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.skill.isAdventure

/**
 * Eight localized resource names for indices 0 to 7; getResourceName reads this list by position,
 * so the order here decides which index names which resource.
 */
val resourceNames: List<String> = listOf(
    GameApp.instance.getWrapString(R.string.resource1),
    GameApp.instance.getWrapString(R.string.resource2),
    GameApp.instance.getWrapString(R.string.resource3),
    GameApp.instance.getWrapString(R.string.resource4),
    GameApp.instance.getWrapString(R.string.resource5),
    GameApp.instance.getWrapString(R.string.resource6),
    GameApp.instance.getWrapString(R.string.resource7),
    GameApp.instance.getWrapString(R.string.resource8)
)

/**
 * Descriptions run parallel to resourceNames with the same index meaning; getResourceDesc reads
 * them by position.
 */
val resourceDescs: List<String> = listOf(
    GameApp.instance.getWrapString(R.string.resource_desc_1),
    GameApp.instance.getWrapString(R.string.resource_desc_2),
    GameApp.instance.getWrapString(R.string.resource_desc_3),
    GameApp.instance.getWrapString(R.string.resource_desc_4),
    GameApp.instance.getWrapString(R.string.resource_desc_5),
    GameApp.instance.getWrapString(R.string.resource_desc_6),
    GameApp.instance.getWrapString(R.string.resource_desc_7),
    GameApp.instance.getWrapString(R.string.resource_desc_8)
)

/**
 * True only when a star-up count is set, keeping one copy still leaves at least starUpNum copies,
 * the star is below starLimit, and diamonds cover starUpRes. Example: starUpNum 2, num 3, star 1,
 * starLimit 5, diamonds 100, starUpRes 50 gives true; num 2 gives false because 2 - 1 < 2.
 */
fun Ally.canStarUp(): Boolean {
    // A star equal to starLimit already counts as reached.
    val starLimitReached = if (star >= starLimit) 1 else 0
    return starUpNum != 0 && num - 1 >= starUpNum && starLimitReached == 0 && RewardManager.diamonds.value >= starUpRes
}

// Describes the first kind of content the award carries, checked in a fixed order.
fun Award.getAwardDescription(): String {
    // A title takes precedence over everything else; first throws NoSuchElementException if no
    // pool entry has a matching id.
    if (titleId != 0) {
        return SharedHolder.instance.core.titlePool.first { it.id == titleId }.desc
    } else {
        val resources = resources
        // Any non-zero resource slot selects this branch, even when exp, reputations or other
        // content are also set.
        if (resources.any { it != 0 }) {
            // Each non-zero slot at index 0 to 7 maps to its own play_content text, and zero slots
            // or indices past 7 map to empty. Example: resources [0, 5, 0, 3] yields
            // play_content_2 followed by play_content_4.
            val list = this.resources.mapIndexed { index, value ->
                if (value != 0) {
                    when (index) {
                        0 -> GameApp.instance.getWrapString(R.string.play_content_1)
                        1 -> GameApp.instance.getWrapString(R.string.play_content_2)
                        2 -> GameApp.instance.getWrapString(R.string.play_content_3)
                        3 -> GameApp.instance.getWrapString(R.string.play_content_4)
                        4 -> GameApp.instance.getWrapString(R.string.play_content_5)
                        5 -> GameApp.instance.getWrapString(R.string.play_content_6)
                        6 -> GameApp.instance.getWrapString(R.string.play_content_7)
                        7 -> GameApp.instance.getWrapString(R.string.play_content_8)
                        else -> ""
                    }
                } else {
                    ""
                }
            }
            // Joins the pieces with no separator; reduce needs a non-empty list, which holds
            // because any() above found at least one element.
            return list.reduce { acc, s -> acc + s }
        } else {
            // Experience is checked only when every resource slot is zero.
            if (exp != 0) {
                return GameApp.instance.getWrapString(R.string.play_content_exp)
            } else {
                val reputations = reputations
                // Any non-zero reputation yields one shared text, which does not say which
                // reputation is set.
                if (reputations.any { it != 0 }) {
                    return GameApp.instance.getWrapString(R.string.play_content_4)
                } else {
                    // fenroDor targets 1 to 5 are tested in order, and the first non-zero one
                    // picks play_content_5 to play_content_9; the amount itself is not shown.
                    if (fenroDor.getPropertyByTarget(1) != 0) {
                        return GameApp.instance.getWrapString(R.string.play_content_5)
                    } else if (fenroDor.getPropertyByTarget(2) != 0) {
                        return GameApp.instance.getWrapString(R.string.play_content_6)
                    } else if (fenroDor.getPropertyByTarget(3) != 0) {
                        return GameApp.instance.getWrapString(R.string.play_content_7)
                    } else if (fenroDor.getPropertyByTarget(4) != 0) {
                        return GameApp.instance.getWrapString(R.string.play_content_8)
                    } else if (fenroDor.getPropertyByTarget(5) != 0) {
                        return GameApp.instance.getWrapString(R.string.play_content_9)
                    } else if (battleProperty.getPropertyByTarget(1) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_10)
                    } else if (battleProperty.getPropertyByTarget(2) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_11)
                    } else if (battleProperty.getPropertyByTarget(3) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_12)
                    } else if (battleProperty.getPropertyByTarget(4) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_13)
                    } else if (battleProperty.getPropertyByTarget(5) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_14)
                    } else if (battleProperty.getPropertyByTarget(6) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_15)
                    } else if (battleProperty.getPropertyByTarget(7) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_16)
                    } else if (battleProperty.getPropertyByTarget(8) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_17)
                    } else if (battleProperty.getPropertyByTarget(9) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_18)
                    } else if (battleProperty.getPropertyByTarget(10) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_19)
                    } else if (battleProperty.getPropertyByTarget(11) != 0.0) {
                        return GameApp.instance.getWrapString(R.string.play_content_20)
                    } else if (skills.isNotEmpty()) {
                        val skill = skills.firstOrNull { it.isAdventure }
                        val fullDesc = if (skill != null) {
                            getRealDesc(skill)
                        } else {
                            getRealDesc(skills.first())
                        }
                        return fullDesc
                    } else if (equips.isNotEmpty()) {
                        // For equipment, the text is the description of the skill that the first
                        // equip's skillEffect names, looked up in the core.
                        return getRealDesc(SharedHolder.instance.core.getSkillById(equips.first().skillEffect))
                    } else if (allies.isNotEmpty()) {
                        // For allies, the first skill id of the first ally's race is used; a race
                        // with no skill ids falls through to the empty result.
                        val number = allies.first().race.skillId.firstOrNull()
                        if (number != null) {
                            return getRealDesc(SharedHolder.instance.core.getSkillById(number))
                        }
                    }
                }
            }
        }
    }

    // Reached when no branch returned, including an award whose only content is an ally without
    // race skills.
    return ""
}

/**
 * Item types 1 to 8 map to their own description, and any other value gives an empty string.
 */
fun getItemTypeDesc(type: Int): String {
    return when (type) {
        1 -> AppWrapper.getString(R.string.itemtype_desc_1)
        2 -> AppWrapper.getString(R.string.itemtype_desc_2)
        3 -> AppWrapper.getString(R.string.itemtype_desc_3)
        4 -> AppWrapper.getString(R.string.itemtype_desc_4)
        5 -> AppWrapper.getString(R.string.itemtype_desc_5)
        6 -> AppWrapper.getString(R.string.itemtype_desc_6)
        7 -> AppWrapper.getString(R.string.itemtype_desc_7)
        8 -> AppWrapper.getString(R.string.itemtype_desc_8)
        else -> ""
    }
}

/**
 * Gives the event id as an offset from a fixed base id, so ids below that base come out negative.
 */
fun Event.getEventIndex(): Int {
    return id - 1006461
}

/**
 * Offers flagged isAifadian show text chosen by R.bool flags: with billing and Google services,
 * priceDollar plus the dollar suffix; with billing only, price plus the local unit; with no
 * billing, a go-and-get prompt. All other offers show the bare price number.
 */
fun Sell.getPriceText(): String {
    if (isAifadian) {
        val app = GameApp.instance
        if (app.resources.getBoolean(R.bool.has_billing)) {
            if (app.resources.getBoolean(R.bool.has_google_service)) {
                return priceDollar.toString() + app.getWrapString(R.string.real_money_dollar)
            } else {
                return price.toString() + app.getWrapString(R.string.real_money_unit)
            }
        } else {
            return app.getWrapString(R.string.go_and_get)
        }
    }
    return price.toString()
}

/**
 * Every quality value, including ones outside 1 to 3, returns the same orange frame.
 */
fun getSkillFrame(quality: Int): Int {
    return when (quality) {
        1 -> R.drawable.skill_frame_orange_new
        2 -> R.drawable.skill_frame_orange_new
        3 -> R.drawable.skill_frame_orange_new
        else -> R.drawable.skill_frame_orange_new
    }
}

fun Ally.getLevelFrame(): Int {
    // Heroes resolve names like "hero_level_frame_2" and other allies names like "level_frame2"
    // for quality 2.
    val resourceName = if (isHero) "hero_level_frame_" + quality else "level_frame" + quality
    return getDrawableIdByName(resourceName)
}

/**
 * Qualities 1 and 2 use the ally frame, while 3 and every other value, including 0, use the hero
 * frame.
 */
fun getAllyFrame(quality: Int): Int {
    return when (quality) {
        1 -> R.drawable.ally_frame
        2 -> R.drawable.ally_frame
        3 -> R.drawable.hero_frame
        else -> R.drawable.hero_frame
    }
}

/**
 * Only 1 and 2 have their own names; every other value, including 0, reads as orange.
 */
fun getQualityName(quality: Int): String {
    return when (quality) {
        1 -> GameApp.instance.getWrapString(R.string.blue_quality)
        2 -> GameApp.instance.getWrapString(R.string.purple_quality)
        else -> GameApp.instance.getWrapString(R.string.orange_quality)
    }
}

/**
 * Race types 1 to 4 have their own text, and every other type falls to race_desc_5.
 */
fun Ally.getRaceDesc(): String {
    return when (type) {
        1 -> GameApp.instance.getWrapString(R.string.race_desc_1)
        2 -> GameApp.instance.getWrapString(R.string.race_desc_2)
        3 -> GameApp.instance.getWrapString(R.string.race_desc_3)
        4 -> GameApp.instance.getWrapString(R.string.race_desc_4)
        else -> GameApp.instance.getWrapString(R.string.race_desc_5)
    }
}

fun Ally.describeAlly(): String {
    val star = this.star
    val app = GameApp.instance
    // The summary reads: star count, star label, first two characters of the quality name, ally
    // name, number label, owned count, a full-width comma, then the first two characters of the
    // race text; take(2) keeps the whole string when it is shorter.
    return star.toString() + app.getWrapString(R.string.star) + getQualityName(quality).take(2) + getName() + app.getWrapString(R.string.number) + num.toString() + "，" + getRaceDesc().take(2)
}

/**
 * Element codes start at 0 but the drawable names start at 1, so element 0 resolves "element_1".
 */
fun getElementFrame(element: Int): Int {
    return getDrawableIdByName("element_" + (element + 1))
}

/**
 * Throws IndexOutOfBoundsException for any index outside 0 to 7.
 */
fun getResourceName(index: Int): String {
    return resourceNames[index]
}

fun getResourceDesc(index: Int): String {
    return resourceDescs[index]
}

/**
 * Uses the same name pattern as the non-hero branch of getLevelFrame, so quality q gives the same
 * frame as a non-hero ally of quality q.
 */
fun getLevelFrameById(quality: Int): Int {
    return getDrawableIdByName("level_frame$quality")
}

/**
 * Play codes 1 to 11 and 21 to 32 have names; 12 to 20 and all other values give an empty string.
 */
fun Event.getPlayName(): String {
    when (play) {
        1 -> return GameApp.instance.getWrapString(R.string.play_name1)
        2 -> return GameApp.instance.getWrapString(R.string.play_name2)
        3 -> return GameApp.instance.getWrapString(R.string.play_name3)
        4 -> return GameApp.instance.getWrapString(R.string.play_name4)
        5 -> return GameApp.instance.getWrapString(R.string.play_name5)
        6 -> return GameApp.instance.getWrapString(R.string.play_name6)
        7 -> return GameApp.instance.getWrapString(R.string.play_name7)
        8 -> return GameApp.instance.getWrapString(R.string.play_name8)
        9 -> return GameApp.instance.getWrapString(R.string.play_name9)
        10 -> return GameApp.instance.getWrapString(R.string.play_name10)
        11 -> return GameApp.instance.getWrapString(R.string.play_name11)
        21 -> return GameApp.instance.getWrapString(R.string.play_name21)
        22 -> return GameApp.instance.getWrapString(R.string.play_name22)
        23 -> return GameApp.instance.getWrapString(R.string.play_name23)
        24 -> return GameApp.instance.getWrapString(R.string.play_name24)
        25 -> return GameApp.instance.getWrapString(R.string.play_name25)
        26 -> return GameApp.instance.getWrapString(R.string.play_name26)
        27 -> return GameApp.instance.getWrapString(R.string.play_name27)
        28 -> return GameApp.instance.getWrapString(R.string.play_name28)
        29 -> return GameApp.instance.getWrapString(R.string.play_name29)
        30 -> return GameApp.instance.getWrapString(R.string.play_name30)
        31 -> return GameApp.instance.getWrapString(R.string.play_name31)
        32 -> return GameApp.instance.getWrapString(R.string.play_name32)
        else -> return ""
    }
}

/**
 * Gives an empty string when the PlayTexts lookup returns null for the id.
 */
fun getSkillName(id: Int): String {
    return PlayTexts.getPlayNames()[id] ?: ""
}

fun getSkillDesc(id: Int): String {
    return PlayTexts.getPlayTexts()[id] ?: ""
}

/**
 * Tags 1 to 12 have their own names, and every other tag falls to skill_tag13.
 */
fun getSkillTagName(tag: Int): String {
    when (tag) {
        1 -> return GameApp.instance.getWrapString(R.string.skill_tag1)
        2 -> return GameApp.instance.getWrapString(R.string.skill_tag2)
        3 -> return GameApp.instance.getWrapString(R.string.skill_tag3)
        4 -> return GameApp.instance.getWrapString(R.string.skill_tag4)
        5 -> return GameApp.instance.getWrapString(R.string.skill_tag5)
        6 -> return GameApp.instance.getWrapString(R.string.skill_tag6)
        7 -> return GameApp.instance.getWrapString(R.string.skill_tag7)
        8 -> return GameApp.instance.getWrapString(R.string.skill_tag8)
        9 -> return GameApp.instance.getWrapString(R.string.skill_tag9)
        10 -> return GameApp.instance.getWrapString(R.string.skill_tag10)
        11 -> return GameApp.instance.getWrapString(R.string.skill_tag11)
        12 -> return GameApp.instance.getWrapString(R.string.skill_tag12)
        else -> return GameApp.instance.getWrapString(R.string.skill_tag13)
    }
}

/**
 * The fully qualified call keeps this from resolving to this same function and recursing.
 */
fun getRaceGroupName(group: Int): String {
    return com.pelsalio.core.model.getRaceGroupName(group)
}

/**
 * Example: type 3 resolves the drawable named "equipment_type3".
 */
fun getEquipmentTypeFrame(type: Int): Int {
    return getDrawableIdByName("equipment_type$type")
}

/**
 * Element codes 1 to 5 have names here and all others give an empty string; this numbering starts
 * at 1, while getElementFrame starts at 0.
 */
fun getMofaElementName(element: Int): String {
    when (element) {
        1 -> return GameApp.instance.getWrapString(R.string.mofa_element1)
        2 -> return GameApp.instance.getWrapString(R.string.mofa_element2)
        3 -> return GameApp.instance.getWrapString(R.string.mofa_element3)
        4 -> return GameApp.instance.getWrapString(R.string.mofa_element4)
        5 -> return GameApp.instance.getWrapString(R.string.mofa_element5)
        else -> return ""
    }
}

/** The helpers above, called object-style (`GameUiHelper.getSkillFrame(q)`) by the views. */
object GameUiHelper {
    fun describeAlly(ally: Ally): String = ally.describeAlly()
    fun getLevelFrame(ally: Ally): Int = ally.getLevelFrame()
    fun getAwardDescription(award: Award): String = award.getAwardDescription()
    fun getPriceText(sell: Sell): String = sell.getPriceText()
    /**
     * Calls inside the object carry the app.quality prefix because an unqualified call with the
     * same name and arguments would resolve to the object's own member and call itself forever.
     */
    fun getSkillFrame(quality: Int): Int = app.quality.getSkillFrame(quality)
    fun getElementFrame(element: Int): Int = app.quality.getElementFrame(element)
    fun getResourceName(index: Int): String = app.quality.getResourceName(index)
    fun getLevelFrameById(quality: Int): Int = app.quality.getLevelFrameById(quality)
    fun getSkillName(id: Int): String = app.quality.getSkillName(id)
    fun getSkillTagName(tag: Int): String = app.quality.getSkillTagName(tag)
    fun getRaceGroupName(group: Int): String = app.quality.getRaceGroupName(group)
    fun getMofaElementName(element: Int): String = app.quality.getMofaElementName(element)
}
