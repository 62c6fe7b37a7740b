package app.skill

import com.pelsalio.core.logic.skill.SpecialSkillTemplate
import com.pelsalio.core.model.skill.Skill

/**
 * Stage markers of a run: each is passed to `triggerAdventureSkills` when its stage happens, and
 * [SkillConditionChecker] matches the adventure skills' conditions against it. A marker is known
 * by its id; the play of an event travels in skillEffectNum, an amount in effectNum, and a race
 * or card element in elementType.
 */
object SpecialSkills {
    private fun marker(id: Int, name: String): Skill =
        SpecialSkillTemplate.copy(id = id, mainId = id, name = name)

    const val ENTER_EVENT = -1000
    const val EVENT_SUCCESS = -1001
    const val EVENT_FAIL = -1002
    const val GAME_START = -1003
    const val AGE_UP = -1004
    const val LEVEL_UP = -1005
    const val DEFEAT_ENEMY = -1006
    const val ACQUIRE_EXP = -1007
    const val ACQUIRE_SEED = -1008
    const val USE_SEED = -1009
    const val ACQUIRE_EQUIP = -1010
    const val ACQUIRE_ADVENTURE_CARD = -1011
    const val ACQUIRE_TACTIC_CARD = -1012
    const val LOSE_ADVENTURE_CARD = -1013
    const val LOSE_TACTIC_CARD = -1014
    const val ACQUIRE_LEGION_CARD = -1015
    const val LOSE_LEGION_CARD = -1016
    const val BATTLE_LOST = -1017

    /** Decision n (1..7, 7 = facility level) has the id DECISION_BASE - n. */
    const val DECISION_BASE = -1100

    val enterEventSkill = marker(ENTER_EVENT, "enter event")
    val eventSuccessSkill = marker(EVENT_SUCCESS, "event success")
    val eventFailSkill = marker(EVENT_FAIL, "event fail")
    val gameStartSkill = marker(GAME_START, "game start")
    val ageUpSkill = marker(AGE_UP, "age up")
    val levelUpSkill = marker(LEVEL_UP, "level up")
    val defeatEnemySkill = marker(DEFEAT_ENEMY, "defeat enemy")
    val acquireAdventureCardSkill = marker(ACQUIRE_ADVENTURE_CARD, "acquire adventure card")
    val acquireTacticCardSkill = marker(ACQUIRE_TACTIC_CARD, "acquire tactic card")
    val loseAdventureCardSkill = marker(LOSE_ADVENTURE_CARD, "lose adventure card")
    val loseTacticCardSkill = marker(LOSE_TACTIC_CARD, "lose tactic card")
    val acquireLegionCardSkill = marker(ACQUIRE_LEGION_CARD, "acquire legion card")
    val loseLegionCardSkill = marker(LOSE_LEGION_CARD, "lose legion card")
    val battleLostSkill = marker(BATTLE_LOST, "battle lost")

    /** Decision [slot] (1..6) taken with [value]. */
    fun createDecisionSkill(slot: Int, value: Int): Skill =
        marker(DECISION_BASE - slot, "decision $slot").copy(elementType = value)

    /** The facility reached [level] (decision slot 7). */
    fun createFacilitySkill(level: Int): Skill =
        marker(DECISION_BASE - 7, "facility").copy(elementType = level)

    fun hasSeedAtLeast(skill: Skill, num: Int): Boolean =
        skill.id == ACQUIRE_SEED && amount(skill) >= num

    fun hasCopperAtLeast(skill: Skill, num: Int): Boolean =
        skill.id == USE_SEED && amount(skill) >= num

    fun amount(skill: Skill): Int = skill.effectNum.firstOrNull()?.toInt() ?: 0
}

fun acquire_exp(): Skill = SpecialSkillTemplate.copy(id = SpecialSkills.ACQUIRE_EXP, mainId = SpecialSkills.ACQUIRE_EXP, name = "acquire exp")
fun acquire_seed(): Skill = SpecialSkillTemplate.copy(id = SpecialSkills.ACQUIRE_SEED, mainId = SpecialSkills.ACQUIRE_SEED, name = "acquire seed")
fun use_seed(): Skill = SpecialSkillTemplate.copy(id = SpecialSkills.USE_SEED, mainId = SpecialSkills.USE_SEED, name = "use seed")
fun getAcquireEquipSkill(): Skill = SpecialSkillTemplate.copy(id = SpecialSkills.ACQUIRE_EQUIP, mainId = SpecialSkills.ACQUIRE_EQUIP, name = "acquire equipment")

/** The marker with the play of the event it stands for. */
fun Skill.withPlay(play: Int): Skill = copy(skillEffectNum = listOf(play))

/** The play carried by a marker (0 for none). */
fun triggerPlay(skill: Skill): Int = skill.skillEffectNum.firstOrNull() ?: 0

fun isEventTrigger(skill: Skill) = skill.id == SpecialSkills.ENTER_EVENT
fun isEncounterTrigger(skill: Skill) = skill.id == SpecialSkills.EVENT_SUCCESS
fun isOpportunityTrigger(skill: Skill) = skill.id == SpecialSkills.EVENT_FAIL
fun isAgeTrigger(skill: Skill) = skill.id == SpecialSkills.AGE_UP || skill.id == SpecialSkills.GAME_START
fun isDefeatTrigger(skill: Skill) = skill.id == SpecialSkills.BATTLE_LOST
fun isPilgrimageTrigger(skill: Skill) = skill.id == SpecialSkills.LEVEL_UP

/** A lost event turned good: a fail marker of a battle play. */
fun isFortuneReversalTrigger(skill: Skill) = isOpportunityTrigger(skill) && triggerPlay(skill) in idRange21To32
fun isRandomEventTrigger(skill: Skill) = (isEncounterTrigger(skill) || isOpportunityTrigger(skill)) && triggerPlay(skill) in idRange21To32
fun isBlessingRandomEventTrigger(skill: Skill) = isEncounterTrigger(skill) && triggerPlay(skill) in idRange21To32
fun isOpportunityRandomEventTrigger(skill: Skill) = isOpportunityTrigger(skill) && triggerPlay(skill) in idRange21To32
fun isTypeTwoEventTrigger(skill: Skill) = isOpportunityTrigger(skill) && triggerPlay(skill) in typeTwoIds
fun isTypeThreeEventTrigger(skill: Skill) = isOpportunityTrigger(skill) && triggerPlay(skill) in typeThreeIds
fun isTypeFourEventTrigger(skill: Skill) = isOpportunityTrigger(skill) && triggerPlay(skill) in typeFourIds

/** Defeated enemies (type 0 = any race, else the race type). */
fun isRecordTrigger(skill: Skill, typeCode: Int) =
    skill.id == SpecialSkills.DEFEAT_ENEMY && (typeCode == 0 || skill.elementType == typeCode)

/** Legion cards gained or lost (type 0 = any race). */
fun isLegionRecordTrigger(skill: Skill, typeCode: Int) =
    (skill.id == SpecialSkills.ACQUIRE_LEGION_CARD || skill.id == SpecialSkills.LOSE_LEGION_CARD) &&
        (typeCode == 0 || skill.elementType == typeCode)

private fun isDecisionTrigger(skill: Skill, slot: Int, typeCode: Int) =
    skill.id == SpecialSkills.DECISION_BASE - slot && (typeCode == 0 || skill.elementType == typeCode)

fun isFieldRecordTrigger(skill: Skill, typeCode: Int) = isDecisionTrigger(skill, 1, typeCode)
fun isSecondRecordTrigger(skill: Skill, typeCode: Int) = isDecisionTrigger(skill, 2, typeCode)
fun isThirdRecordTrigger(skill: Skill, typeCode: Int) = isDecisionTrigger(skill, 3, typeCode)
fun isFourthRecordTrigger(skill: Skill, typeCode: Int) = isDecisionTrigger(skill, 4, typeCode)
fun isFifthRecordTrigger(skill: Skill, typeCode: Int) = isDecisionTrigger(skill, 5, typeCode)
fun isSixthRecordTrigger(skill: Skill, typeCode: Int) = isDecisionTrigger(skill, 6, typeCode)
fun isSeventhRecordTrigger(skill: Skill, typeCode: Int) = isDecisionTrigger(skill, 7, typeCode)

/** The battle plays (21..32). */
val idRange21To32 = 21..32
val typeTwoIds = listOf(27, 28)
val typeThreeIds = listOf(29, 30)
val typeFourIds = listOf(31, 32)

/** The amount a marker carries reaches [value] (a property gain). */
fun matchesPropertyCondition(skill: Skill, value: Int) = SpecialSkills.amount(skill) >= value

/** The amount a marker carries reaches [value] (a max hp gain). */
fun matchesMaxHpCondition(skill: Skill, value: Int) = SpecialSkills.amount(skill) >= value

/** The amount a marker carries reaches [value] (hp lost). */
fun matchesHpLossCondition(skill: Skill, value: Int) = SpecialSkills.amount(skill) >= value

/** The amount a marker carries stays below [value] (hp left). */
fun matchesHpCondition(skill: Skill, value: Int) = SpecialSkills.amount(skill) in 1 until value
