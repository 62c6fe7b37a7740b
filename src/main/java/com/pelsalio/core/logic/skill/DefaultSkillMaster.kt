/*
 * Holds the skills one role has learned, plus a separate grave list of skills that have reached
 * their use limit. Skills are treated as immutable values: each change replaces a list element
 * with a modified copy, found by matching id. triggerSkillByType is the main flow. It picks
 * matching skills, skips any that are already in the grave or still cooling down, then fires each
 * one one or more times. Each firing updates the grave count and cooldown and runs death checks.
 * clearGrave, called with a Timing, later returns grave skills to use.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.battle.skillChainHandler
import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.logic.info.addDoubleSkillInfo
import com.pelsalio.core.model.Timing
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.SkillEnhancement
import com.pelsalio.core.model.skill.SkillEnhancementType
import com.pelsalio.core.model.skill.enhancement16SkillTurnLimitInc
import com.pelsalio.core.model.skill.enhancement17SkillTurnLimitDec
import com.pelsalio.core.model.skill.enhancement18SkillAllLimitInc
import com.pelsalio.core.model.skill.enhancement19SkillAllLimitDec
import com.pelsalio.core.model.skill.isAdventure
import com.pelsalio.core.model.skill.isTalentAdv
import java.util.concurrent.CopyOnWriteArrayList

class DefaultSkillMaster() : SkillMaster {

    /**
     * Learned skills, in learning order; their graveCount and currentCoolDown values change in
     * place through copy replacement.
     */
    private val skillList: CopyOnWriteArrayList<Skill> = CopyOnWriteArrayList()

    /**
     * Skills that have hit their limit; a skill can be in here and still be in skillList.
     */
    private val skillGraveList: CopyOnWriteArrayList<Skill> = CopyOnWriteArrayList()

    /**
     * Only the first entry with a matching id is reset; an unknown skill is ignored.
     */
    private fun resetGraveCount(skill: Skill) {
        skillList.indexOfFirst { it.id == skill.id }.takeIf { it != -1 }?.let { index ->
            skillList[index] = skillList[index].copy(graveCount = 0)
        }
    }

    override fun addGraveSkill(skill: Skill) {
        skillGraveList.add(skill)
    }

    override fun checkIfAddGraveSkill(skill: Skill, skillOwner: Role): Skill {
        // A positive grave is a per-turn limit, changed by enhancements 16 and 17 and kept at 1 or
        // more. A negative grave is a wider limit whose size grows with 18 and shrinks with 19,
        // kept at -1 or less. A grave of 0 means no limit.
        val newGraveCount = when {
            skill.grave == 0 -> 0
            skill.grave > 0 -> (skill.grave + (skill.allEnhancements.filter {
                it.enhancementId == enhancement16SkillTurnLimitInc
            }.sumOf { it.enhancementValue } - skill.allEnhancements.filter {
                it.enhancementId == enhancement17SkillTurnLimitDec
            }.sumOf { it.enhancementValue }).toInt()).coerceAtLeast(1)

            else -> (skill.grave - skill.allEnhancements.filter {
                it.enhancementId == enhancement18SkillAllLimitInc
            }.sumOf { it.enhancementValue } + skill.allEnhancements.filter {
                it.enhancementId == enhancement19SkillAllLimitDec
            }.sumOf { it.enhancementValue }).toInt().coerceAtMost(-1)
        }
        when {
            // The count moves one step toward the limit until the next step would reach it; then
            // the skill goes to the grave. For example, grave -3 with graveCount 0 becomes -1, and
            // grave -1 goes to the grave at once.
            newGraveCount in -99..-1 -> {
                // The count comes from the skill passed in, not from the list entry, so callers
                // need to pass a refreshed copy.
                if (skill.graveCount - 1 > newGraveCount) {
                    skillList.indexOfFirst { it.id == skill.id }.takeIf { it >= 0 }?.let { index ->
                        skillList[index] = skillList[index].copy(graveCount = skill.graveCount - 1)
                    }
                } else {
                    addGraveSkill(skill)
                }
            }

            // Example: grave 2 and graveCount 0 gives 0+1<2, so the count becomes 1. On the next
            // use, 1+1<2 is false, so the skill goes to the grave. Limits outside ±99 change
            // nothing.
            newGraveCount in 1..99 -> {
                if (skill.graveCount + 1 < newGraveCount) {
                    skillList.indexOfFirst { it.id == skill.id }.takeIf { it >= 0 }?.let { index ->
                        skillList[index] = skillList[index].copy(graveCount = skill.graveCount + 1)
                    }
                } else {
                    addGraveSkill(skill)
                }
            }
        }
        return skill.refreshSkill(skillOwner)
    }

    /**
     * Sets every skill's currentCoolDown to 100, unlike the -1 written by markReCoolDown.
     */
    override fun clearCoolDown() {
        for (index in skillList.indices) {
            skillList[index] = skillList[index].copy(currentCoolDown = 100)
        }
    }

    /**
     * At TurnBegin only per-turn (positive grave) skills are reset and released. Any other timing
     * resets and releases every grave entry, including per-turn ones.
     */
    override fun clearGrave(timing: Timing) {
        when (timing) {
            Timing.TurnBegin -> {
                skillList.filter { it.grave > 0 }.forEach { resetGraveCount(it) }
                skillGraveList.removeAll {
                    it.grave > 0
                }
            }

            else -> {
                skillGraveList.forEach { resetGraveCount(it) }
                skillGraveList.clear()
            }
        }
    }

    /**
     * Adds the enhancement to this game's list only; does nothing if the skill was never learned.
     */
    override fun enhanceSkill(skill: Skill, enhancementId: SkillEnhancementType, value: Double) {
        val index = skillList.indexOfFirst { it.id == skill.id }
        if (index >= 0) {
            val enhancementList = skillList[index].enhancementOneGame
            val newEnhancement = SkillEnhancement(enhancementId, value)
            val newOneGameList = if (enhancementList.isEmpty()) {
                mutableListOf(newEnhancement)
            } else {
                enhancementList.toMutableList().apply {
                    add(newEnhancement)
                }
            }
            skillList[index] = skillList[index].copy(
                enhancementOneGame = newOneGameList
            )
        }
    }

    /**
     * Removes every copy with this id.
     */
    override fun forgetSkill(skill: Skill) {
        skillList.removeAll {
            it.id == skill.id
        }
    }

    override val graveSkills: List<Skill> get() = skillGraveList.toList()

    override val onlyNormalSkills: List<Skill> get() = skillList.filter {
        !it.isTalentAdv
    }

    override val skills: List<Skill> get() = skillList.toList()

    /**
     * Matches on mainId, so any variant of the same main skill counts, while most other lookups
     * use id.
     */
    override fun hasLearnedSkill(skill: Skill) = skillList.any {
        it.mainId == skill.mainId
    }

    override fun learnSkill(skill: Skill, ownerIdentifier: RoleIdentifier) {
        skillList.add(skill.copy(ownerIdentifier = ownerIdentifier))
    }

    /**
     * After a firing the skill's currentCoolDown is set to -1. markSkillNewTurn then raises it by
     * 1 on each turn.
     */
    override fun markReCoolDown(skill: Skill, skillOwner: Role): Skill {
        skillList.indexOfFirst { it.id == skill.id }.takeIf { it >= 0 }?.let { index ->
            skillList[index] = skillList[index].copy(currentCoolDown = -1)
        }
        return skill.refreshSkill(skillOwner)
    }

    /**
     * Skills whose real cooldown for this role is 0 or less keep their counter as it is.
     */
    override fun markSkillNewTurn(role: Role) {
        skillList.forEachIndexed { index, thisSkill ->
            val realCoolDown = role.getRealCoolDown(thisSkill)
            if (realCoolDown > 0) {
                skillList[index] = thisSkill.copy(currentCoolDown = thisSkill.currentCoolDown + 1)
            }
        }
    }

    /**
     * Rebuilds the list from each skill's nextYear copy, keeping the order.
     */
    override fun oneYearPass() {
        skillList.map { it.nextYear() }.let { newList ->
            skillList.clear()
            skillList.addAll(newList)
        }
    }

    /**
     * Keeps each skill and its one-game enhancements, changing only the owner.
     */
    override fun replaceSkillsFromPool(role: Role) {
        val existingSkills = skills
        val newPool = existingSkills.map {
            it.copy(
                enhancementOneGame = it.enhancementOneGame,
                ownerIdentifier = role,
            )
        }
        skillList.clear()
        skillList.addAll(newPool)
    }

    override fun setGraveSkills(skills: List<Skill>) {
        skillGraveList.clear()
        skillGraveList.addAll(skills)
    }

    override fun setSkills(skills: List<Skill>) {
        skillList.clear()
        skillList.addAll(skills)
    }

    override fun toPersistData() = SkillData(
        skills = skillList,
        graveSkills = skillGraveList,
    )


    override suspend fun triggerSkillByType(
        field: BattleField,
        triggerTypes: List<Int>,
        role: Role,
        extraInfo: Skill?,
        filterGameTime: Boolean
    ) {
        // Adventure skills never take part. An empty triggerTypes list matches nothing. Matches
        // run in ascending triggerType order.
        skillList.filterNot {
            it.isAdventure
        }.filter { skill ->
            if (triggerTypes.isEmpty()) false
            else {
                var match = false
                for (triggerType in triggerTypes) {
                    if (skill.triggerType == triggerType) {
                        match = true
                        break
                    }
                }
                match
            }
        }.sortedBy { it.triggerType }.forEach { skill ->
            if (DefaultSkillTrigger.trigger(skill, field, role, extraInfo)) {
                // 已在坟场中的技能不再触发
                if (role.graveSkills.any { festival ->
                        festival.id == skill.id && festival.uuid == skill.uuid
                    }) {
                    // A skill counts as already in the grave only when both id and uuid match.
                    return@forEach
                }
                // 冷却技
                if (skill.needCoolDown(role.getRealCoolDown(skill))) {
                    return@forEach
                }
                // 发动此技能n次
                var skillNeedSpread = skill
                // The range is inclusive, so a skill fires skillTimes+1 times; skillTimes 1 gives
                // two passes.
                for (j in 0..role.skillTimes(skill)) {
                    // Grave and cooldown are marked on every pass, even when the effect below is
                    // skipped.
                    skillNeedSpread = checkIfAddGraveSkill(skillNeedSpread, role)
                    skillNeedSpread = markReCoolDown(skillNeedSpread, role)
                    // 检查是否需要输出日志
                    if (j > 0) {
                        GameCore.instance.addDoubleSkillInfo(role = role)
                    }
                    // 如果是发动一次之外的情况，判断是否可以发动多次
                    if (j == 0 || canDoubleSkill(skillNeedSpread.triggerType)) {
                        skillNeedSpread = skillNeedSpread.doEffect(field, role, extraInfo)
                        GameCore.instance.tempTriggerRole = null
                    }
                    // 每次技能生效都检查一下死亡
                    field.checkDeathProcess()
                    if (field.gameFinished()) {
                        // Returns from the whole trigger call, so no other skills are processed
                        // once the game ends.
                        return
                    }
                    if (filterGameTime) {
                        // Chained skills run only when filterGameTime is set, and deaths are
                        // checked again after them.
                        skillChainHandler(skillNeedSpread, field)
                    }
                    field.checkDeathProcess()
                    if (field.gameFinished()) {
                        return
                    }
                }
            }
        }
    }
}
