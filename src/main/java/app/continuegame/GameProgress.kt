/*
 * Collects one run's progress in a single mutable DetailProgressData and turns game events into
 * history entries and skill triggers. Each event method adds a RecordItem, stamped with the
 * current age, to the list for that event. It then passes a skill from SpecialSkills to
 * triggerAdventureSkills, and the decision methods also report to StatsTracker first. matchesPool
 * reads the skill side for award pools. resetState swaps in a fresh object, so any code still
 * holding the old state keeps seeing the old lists.
 */
package app.continuegame

import app.quest.StatsTracker
import com.pelsalio.core.GameCore
import app.skill.SpecialSkills
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Pool
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isAdventure
import com.pelsalio.core.model.skill.isBattleTree
import event.triggerAdventureSkills

/** 人物属性独立存档 */
object GameProgress {

    /** 详细进度数据 */
    var state = DetailProgressData()

    /** 为每个角色记录种族并触发对应技能 */
    suspend fun grantRoleSkills(roles: List<Role>) {
        // For each role in order, the race is recorded and then triggered before the next role is
        // handled, and an empty list does nothing.
        roles.forEach { role ->
            state.defeatEnemyRecord.add(
                element = RecordItem.create(role.race.raceType)
            )
            // The shared defeat skill is copied with this role's race as its element type, so the
            // template in SpecialSkills is not changed.
            triggerAdventureSkills(SpecialSkills.defeatEnemySkill.copy(elementType = role.race.raceType))
        }
    }

    /** 赠送关卡开局技能 + 记录 */
    suspend fun grantLevelSkill(level: Int) {
        // The record holds level minus one while the facility skill gets the level unchanged, so
        // level 1 is stored as type 0.
        state.specialDecisionRecord7.add(RecordItem.create(type = level - 1))
        triggerAdventureSkills(SpecialSkills.createFacilitySkill(level))
    }

    /** NeedAward 满足检查 */
    fun canClaimAward(award: Award): Boolean {
        return false
    }

    /** 单条件 NeedAward 是否满足 */
    fun matchesPool(skill: Skill?, pool: Pool): Boolean {
        return when {
            // Only the first entry of the pool's type and num lists counts. For example, type [14]
            // with num [3] passes only if the skill has at least 3 seed, and a null skill always
            // fails.
            pool.type.first() == 14 -> skill != null && SpecialSkills.hasSeedAtLeast(skill, pool.num.first())
            pool.type.first() == 13 -> skill != null && SpecialSkills.hasCopperAtLeast(skill, pool.num.first())
            else -> false
        }
    }

    /** 阻断检查 */
    fun isPoolBlocked(pool: Pool, occupied: Int): Boolean {
        return false
    }

    /** 锁定检查 */
    fun isPoolLocked(pool: Pool, occupied: Int): Boolean {
        return false
    }

    /** 重置所有进度 */
    fun resetState() { state = DetailProgressData() }

    /* ═══ 第一层进度属性 ═══ */

    suspend fun upgradeSlot2(value: Int) {
        // Value is stored as given but passed to stats as a zero-based line index, so choice 1
        // becomes lineIndex 0. This method handles decision layer 1, and the slot number is one
        // higher than the layer.
        state.specialDecisionRecord1.add(element = RecordItem.create(type = value))
        StatsTracker.recordFatalPlayStart(lineIndex = value - 1)
        triggerAdventureSkills(SpecialSkills.createDecisionSkill(1, value))
    }



    /* ═══ 第二层进度属性 ═══ */

    suspend fun upgradeSlot3(value: Int) {
        // Same pattern as layer 1: value 2 is stored as 2 and reported as lineIndex 1.
        state.specialDecisionRecord2.add(element = RecordItem.create(type = value))
        StatsTracker.recordFatalPlayStage2(lineIndex = value - 1)
        triggerAdventureSkills(SpecialSkills.createDecisionSkill(2, value))
    }



    /* ═══ 第三层进度属性 ═══ */

    suspend fun upgradeSlot4(value: Int) {
        state.specialDecisionRecord3.add(element = RecordItem.create(type = value))
        StatsTracker.recordFatalPlayStage3(lineIndex = value - 1)
        triggerAdventureSkills(SpecialSkills.createDecisionSkill(3, value))
    }



    /* ═══ 第四层进度属性 ═══ */

    suspend fun upgradeSlot5(value: Int) {
        state.specialDecisionRecord4.add(element = RecordItem.create(type = value))
        StatsTracker.recordFatalPlayStage4(lineIndex = value - 1)
        triggerAdventureSkills(SpecialSkills.createDecisionSkill(4, value))
    }



    /* ═══ 第五层进度属性 ═══ */

    suspend fun upgradeSlot6(value: Int) {
        state.specialDecisionRecord5.add(element = RecordItem.create(type = value))
        StatsTracker.recordFatalPlayStage5(lineIndex = value - 1)
        triggerAdventureSkills(SpecialSkills.createDecisionSkill(5, value))
    }



    /* ═══ 第六层进度属性 ═══ */

    suspend fun upgradeSlot7(value: Int) {
        state.specialDecisionRecord6.add(element = RecordItem.create(type = value))
        StatsTracker.recordFatalPlayStage6(lineIndex = value - 1)
        triggerAdventureSkills(SpecialSkills.createDecisionSkill(6, value))
    }



    /** 获得冒险卡或战术卡：记录并触发对应技能 */
    suspend fun applyUpgradeSkill(element: Skill) {
        // A skill that is neither adventure nor battle-tree is ignored. If both flags hold, only
        // the adventure branch runs.
        if (element.isAdventure) {
            state.getAdventureCardRecord.add(element = RecordItem.create(type = element.elementType))
            triggerAdventureSkills(SpecialSkills.acquireAdventureCardSkill.copy(elementType = element.elementType))
        } else if (element.isBattleTree) {
            state.getBattleSkillCardRecord.add(element = RecordItem.create(type = element.elementType))
            triggerAdventureSkills(SpecialSkills.acquireTacticCardSkill.copy(elementType = element.elementType))
        }
    }

    /** 失去冒险卡或战术卡：记录并触发对应技能 */
    suspend fun applyAdventureOrBattleSkill(element: Skill) {
        // Mirrors applyUpgradeSkill but writes to the drop lists and fires the lose skills.
        if (element.isAdventure) {
            state.dropAdventureCardRecord.add(element = RecordItem.create(type = element.elementType))
            triggerAdventureSkills(SpecialSkills.loseAdventureCardSkill.copy(elementType = element.elementType))
        } else if (element.isBattleTree) {
            state.dropBattleSkillCardRecord.add(element = RecordItem.create(type = element.elementType))
            triggerAdventureSkills(SpecialSkills.loseTacticCardSkill.copy(elementType = element.elementType))
        }
    }

    /** 获得军团卡（带数量）：记录并触发对应技能 */
    suspend fun addAllyWithNum(ally: Ally) {
        // The record takes its race type and count from the ally itself, while the triggered skill
        // uses the race type looked up by ally.id.
        state.getAllyRecord.add(element = RecordItem.createWithNumber(type = ally.raceType, number = ally.num))
        val race = GameCore.instance.getRaceById(ally.id)
        triggerAdventureSkills(SpecialSkills.acquireLegionCardSkill.copy(elementType = race.raceType))
    }

    /** 失去军团卡：记录并触发对应技能 */
    suspend fun addAllyRace(item: Ally) {
        // The count is not kept here, so the entry gets the default number of 1.
        state.lostAllyRecord.add(element = RecordItem.create(type = item.raceType))
        val race = GameCore.instance.getRaceById(item.id)
        triggerAdventureSkills(SpecialSkills.loseLegionCardSkill.copy(elementType = race.raceType))
    }
}
