/*
 * Decides whether a battle skill fires for its holder by testing each numeric code in the skill's
 * activeCondition list. The tests look at the battle field, the holder, the role directly opposite
 * the holder, and the optional touchSkill event that just reached the holder. trigger stops early
 * when nobody stands opposite, or when an ACTIVE skill is tested outside its side's turn. It then
 * rolls the skill's chance, evaluates every condition code, and combines the results with AND or
 * OR according to conditionLogic. When rolling is on, it finishes with the holder's status and
 * element checks. matchingConditionIndexes calls trigger once per condition, with rolling off, to
 * report which conditions hold on their own. Some conditions write the role they picked into
 * GameCore.instance.tempTriggerRole as a side effect, and debugConfig.easySkill loosens both the
 * roll and the HP thresholds.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isMagic
import com.pelsalio.core.util.chance
import kotlin.math.abs
import com.pelsalio.core.logic.identifier.isMinion
import com.pelsalio.core.logic.identifier.isPlayerSide

/**
 * Has no fields of its own. The only shared state it writes directly is
 * GameCore.instance.tempTriggerRole, which is set by the condition codes that pick out a specific
 * role.
 */
object DefaultSkillTrigger {

    /**
     * 获取符合条件的条件索引
     */
    fun matchingConditionIndexes(
        skill: Skill,
        field: BattleField,
        skillOwner: Role,
        touchSkill: Skill?,
    ): List<Int> {
        // Each index of activeCondition is tested alone. activeConditionNum is read at the same
        // index, so it must have at least as many entries as activeCondition, or building the copy
        // throws IndexOutOfBoundsException.
        val matchingIndexes = mutableListOf<Int>()
        for (i in skill.activeCondition.indices) {
            // 只保留第 i 个条件单独判定
            val newSkill = skill.copy(
                rate = 100.0,
                activeCondition = listOf(skill.activeCondition[i]),
                activeConditionNum = listOf(skill.activeConditionNum[i]),
                conditionLogic = 1
            )
            // With roll = false, trigger skips the chance roll and the status and element checks.
            // conditionLogic 1 with a single condition makes the result exactly that condition,
            // negation included. The ACTIVE-skill turn check still runs, so an ACTIVE skill tested
            // outside its side's turn matches no index. Writes to tempTriggerRole still happen
            // during this probe.
            if (trigger(newSkill, field, skillOwner, touchSkill, false)) {
                matchingIndexes.add(i)
            }
        }
        // Indexes come out in ascending order, and an empty activeCondition gives an empty list.
        return matchingIndexes
    }

    /**
     * 技能触发
     * 以 skill 的技能持有者主观判断是否触发技能
     * 参数 skill：被判定是否可触发的技能
     * 参数 field：战斗场地
     * 参数 skillOwner：技能持有者，判定方
     * 参数 touchSkill：本轮作用于 skillOwner 的临时技能，可为空
     * 参数 roll：是否进行概率判定及状态检查
     */
    fun trigger(skill: Skill, field: BattleField, skillOwner: Role, touchSkill: Skill?, roll: Boolean = true): Boolean {
        // Holds one Boolean per condition code, in the same order as activeCondition. The list is
        // combined according to conditionLogic only after every code has been evaluated.
        val conditions = mutableListOf<Boolean>()
        // If no role stands in the directly opposite slot, the skill never fires, even when none
        // of its conditions look at that role.
        val opposite = field.getDirectPeer(skillOwner) ?: return false // 对面这个位置上有人
        val touchSkillOwnerPlayerId = touchSkill?.ownerIdentifier?.playerId()
        // When touchSkill is null the left side is null, so isMe holds only if the holder's
        // playerId is null as well. Many event conditions test touchSkill == null separately for
        // this reason.
        val isMe = touchSkillOwnerPlayerId == skillOwner.roleIdentifier.playerId()   // 是自己
        // Compares the side of the event owner with the side of the holder. isMySide is true for
        // the holder's own events, so conditions that need an event from the other side test
        // !isMySide. With no touchSkill the left side is null and matches only a null right side.
        val isMySide = touchSkill?.ownerIdentifier?.isPlayerSide() == skillOwner.roleIdentifier.isPlayerSide() // 与自己同一阵营（含自己）
        // Means a teammate: on the same side but with a different playerId. Events owned by the
        // holder never count here.
        val isMyTeam = isMySide && !isMe   // 是自己队伍，不是自己
        // Only ACTIVE skills are gated by this turn flag before the roll. Condition 34 also reads
        // it.
        val onesTurn = field.isOnesTurn(skillOwner) // 现在是否是轮到自己方

        if (skill.triggerType == TriggerType.ACTIVE.value && !onesTurn) return false // 非本方回合不触发本方主动技能

        // The holder turns the skill's base rate and trigger type into the final chance. The value
        // is computed even when roll is false.
        val chance = skillOwner.getChance(skill, skill.triggerType, skill.rate)
        // A lost roll rejects the skill unless easySkill is on, in which case every roll counts as
        // won. When roll is false, && short-circuits and no roll happens at all.
        if (roll && !chance(chance) && !GameCore.instance.debugConfig.easySkill) return false

        // Each code selects a case by its absolute value, and activeConditionNum[index] is that
        // code's parameter. pass starts true and a case can only clear it, so a code that matches
        // no case passes, and its negative fails.
        skill.activeCondition.forEachIndexed { index, item ->
            var pass = true
            when (abs(item)) {
                1 -> {
                    // Passes when the holder is alive and at or below the given percentage of its
                    // default HP. Example: default 2000 with parameter 25 gives 2000 * 25 / 100 =
                    // 500, so it passes at 500 HP and fails at 501. With easySkill the limit is
                    // the default minus one, so any lost HP is enough.
                    val hpPercent = if (GameCore.instance.debugConfig.easySkill) skillOwner.defaultProperty.hp - 1
                    else skillOwner.defaultProperty.hp * skill.activeConditionNum[index] / 100
                    if (skillOwner.isDeath() || skillOwner.currentProperty.hp > hpPercent) {
                        pass = false
                    }
                }

                2 -> {
                    // Uses the same threshold as code 1, but measures the role opposite the holder
                    // instead of the holder.
                    val hpPercent = if (GameCore.instance.debugConfig.easySkill) opposite.defaultProperty.hp - 1
                    else opposite.defaultProperty.hp * skill.activeConditionNum[index] / 100
                    if (opposite.isDeath() || opposite.currentProperty.hp > hpPercent) {
                        pass = false
                    }
                }

                3 -> {
                    // The event must be a wound, but the damage compared comes from the newest
                    // entry in the holder's wounded results, not from touchSkill. If that list is
                    // empty, the code fails.
                    if (touchSkill == null || !isWounded(touchSkill)) {
                        pass = false
                    } else {
                        val result = field.getWoundedResults(skillOwner).lastOrNull()
                        if (result == null) {
                            pass = false
                        } else {
                            val hpPercent = if (GameCore.instance.debugConfig.easySkill) skillOwner.defaultProperty.hp - 1
                            else skillOwner.defaultProperty.hp * skill.activeConditionNum[index] / 100
                            // Needs that damage to be at least the percentage of the holder's
                            // default HP. Example: default 1000 with parameter 20 passes on 200
                            // damage or more.
                            if (skillOwner.isDeath() || result.damageValue.finalDamage < hpPercent) {
                                pass = false
                            }
                        }
                    }
                }

                4 -> {
                    // Needs a wound event owned by the other side. The damage is read from
                    // touchSkill's own damageResult, and a missing result counts as 0, which fails
                    // any positive threshold. The threshold is still a percentage of the holder's
                    // default HP.
                    if (touchSkill == null || !isWounded(touchSkill) || isMySide) {
                        pass = false
                    } else {
                        val hpPercent = if (GameCore.instance.debugConfig.easySkill) skillOwner.defaultProperty.hp - 1
                        else skillOwner.defaultProperty.hp * skill.activeConditionNum[index] / 100
                        val finalDamage = touchSkill.damageResult?.damageValue?.finalDamage ?: 0
                        if (finalDamage < hpPercent) {
                            pass = false
                        }
                    }
                }

                5 -> {
                    // 找到第一个血量低于比例的存活队友
                    val lowHpTeammate = field.getMyTeamRoles(skillOwner)
                        .filter { role -> role.playerId() != skillOwner.playerId() }
                        .firstOrNull { role ->
                            val hpPercent = if (GameCore.instance.debugConfig.easySkill) {
                                role.defaultProperty.hp - 1
                            } else {
                                role.defaultProperty.hp * skill.activeConditionNum[index] / 100
                            }
                            !role.isDeath() && role.currentProperty.hp <= hpPercent
                        }
                    if (lowHpTeammate != null) {
                        // Written as soon as this code matches, before the remaining codes, the
                        // combination and the status checks run. It is set even when the code is
                        // negated or the final result is false, and nothing here clears it.
                        GameCore.instance.tempTriggerRole = lowHpTeammate
                    } else {
                        pass = false
                    }
                }

                6 -> {
                    // Passes if any opposing role is alive and strictly below the percentage of
                    // its default HP. An empty opposing team fails.
                    val peerRoles = field.getPeerTeamRoles(skillOwner)
                    if (peerRoles.isEmpty() || peerRoles.none { r ->
                            isAliveUnderHpPercent(r, skill.activeConditionNum[index])
                        }) {
                        pass = false
                    }
                }

                11 -> {
                    // Looks up the parameter as a buff id in the holder's showBothBuff list; the
                    // code passes if any entry has that id.
                    val buff = skillOwner.showBothBuff.firstOrNull { itt ->
                        itt.id == skill.activeConditionNum[index]
                    }
                    if (buff == null) {
                        pass = false
                    }
                }

                12 -> {
                    // Passes when at least one role on the opposing team carries a buff whose id
                    // equals the parameter.
                    val peerRoles = field.getPeerTeamRoles(skillOwner)
                    if (peerRoles.isEmpty() || peerRoles.none { role ->
                            role.showBothBuff.any { itt -> itt.id == skill.activeConditionNum[index] }
                        }) {
                        pass = false
                    }
                }

                13 -> {
                    // Passes when any role returned by getMyTeamRoles has at least one bad buff of
                    // any id. The parameter is not read.
                    val myRoles = field.getMyTeamRoles(skillOwner)
                    if (myRoles.isEmpty() || myRoles.none { itt -> itt.showBadBuff.isNotEmpty() }) {
                        pass = false
                    }
                }

                14 -> {  // 判断对面是否有某buff
                    val buff = opposite.showBothBuff.firstOrNull { itt ->
                        itt.id == skill.activeConditionNum[index]
                    }
                    if (buff == null) {
                        pass = false
                    }
                }

                15 -> {
                    // 对面所有非召唤物都带有指定id的负面状态
                    val peerNotMonsterRoles = field.getPeerTeamRoles(skillOwner).filter { !it.isMinion() }
                    // If the opposing team is empty or made only of minions, all over an empty
                    // list is true and the code passes.
                    if (!peerNotMonsterRoles.all { role ->
                            role.showBadBuff.any { badBuff -> badBuff.id == skill.activeConditionNum[index] }
                        }) {
                        pass = false
                    }
                }

                21 -> {
                    // Needs the holder's own turn-begin event on the turn equal to the parameter.
                    // Code 22 is the same but passes on that turn or any later one.
                    if (touchSkill == null || !isTurnBegin(touchSkill) || !isMe || field.turn != skill.activeConditionNum[index]) {
                        pass = false
                    }
                }

                22 -> {
                    if (touchSkill == null || !isTurnBegin(touchSkill) || !isMe || field.turn < skill.activeConditionNum[index]) {
                        pass = false
                    }
                }

                23 -> {
                    // Passes on turns 1, 1 + n, 1 + 2n, and so on. With parameter 3 that is turns
                    // 1, 4 and 7. With parameter 1 the modulo test is skipped and every turn
                    // passes. A parameter of 0 reaches turn % 0, which throws ArithmeticException.
                    if (touchSkill == null || !isTurnBegin(touchSkill) || !isMe ||
                        skill.activeConditionNum[index] != 1 && field.turn % skill.activeConditionNum[index] != 1
                    ) {
                        pass = false
                    }
                }

                24 -> {
                    // Passes on multiples of the parameter: with 3, turns 0, 3, 6 and 9. With
                    // parameter 1, turn % 1 is always 0, so the whole failing clause is false and
                    // every turn passes.
                    if (touchSkill == null || !isTurnBegin(touchSkill) || !isMe ||
                        (skill.activeConditionNum[index] != 1 || field.turn < skill.activeConditionNum[index]) &&
                        field.turn % skill.activeConditionNum[index] != 0
                    ) {
                        pass = false
                    }
                }

                25 -> {
                    // Uses the same schedule as code 23 but does not require a turn-begin event.
                    // Any event, or none, passes as long as isMe holds.
                    if (!isMe ||
                        skill.activeConditionNum[index] != 1 && field.turn % skill.activeConditionNum[index] != 1
                    ) {
                        pass = false
                    }
                }

                26 -> {
                    // Uses the same schedule as code 24, again without requiring a turn-begin
                    // event and gated only by isMe.
                    if (!isMe ||
                        (skill.activeConditionNum[index] != 1 || field.turn < skill.activeConditionNum[index]) &&
                        field.turn % skill.activeConditionNum[index] != 0
                    ) {
                        pass = false
                    }
                }

                27 -> {
                    // Codes 27 to 30 mirror codes 21 to 24 exactly, except that they require a
                    // turn-end event instead of a turn-begin event.
                    if (touchSkill == null || !isTurnEnd(touchSkill) || !isMe || field.turn != skill.activeConditionNum[index]) {
                        pass = false
                    }
                }

                28 -> {
                    if (touchSkill == null || !isTurnEnd(touchSkill) || !isMe || field.turn < skill.activeConditionNum[index]) {
                        pass = false
                    }
                }

                29 -> {
                    if (touchSkill == null || !isTurnEnd(touchSkill) || !isMe ||
                        skill.activeConditionNum[index] != 1 && field.turn % skill.activeConditionNum[index] != 1
                    ) {
                        pass = false
                    }
                }

                30 -> {
                    if (touchSkill == null || !isTurnEnd(touchSkill) || !isMe ||
                        (skill.activeConditionNum[index] != 1 || field.turn < skill.activeConditionNum[index]) &&
                        field.turn % skill.activeConditionNum[index] != 0
                    ) {
                        pass = false
                    }
                }

                31 -> {
                    // Needs a turn-begin event whose owner is on the other side. Code 32 below
                    // needs one owned by a teammate other than the holder.
                    if (touchSkill == null || !isTurnBegin(touchSkill) || isMySide) {
                        pass = false
                    }
                }

                32 -> {
                    if (touchSkill == null || !isTurnBegin(touchSkill) || !isMyTeam) {
                        pass = false
                    }
                }

                34 -> {
                    // 从第 n 回合开始，每 4 回合一次
                    val startTurn = skill.activeConditionNum[index]
                    // && binds tighter than ||, so the event part fails only when both
                    // alternatives fail. The first alternative is the holder's own turn-begin
                    // event. The second is no touchSkill at all, while canDoubleSkill accepts the
                    // skill's trigger type and it is the holder's side's turn. The schedule then
                    // needs turn >= start and (turn - start) divisible by 4, so start 2 passes on
                    // turns 2, 6 and 10.
                    if ((touchSkill == null || !isTurnBegin(touchSkill) || !isMe) &&
                        (touchSkill != null || !canDoubleSkill(skill.triggerType) || !onesTurn) ||
                        field.turn < startTurn || (field.turn - startTurn) % 4 != 0
                    ) {
                        pass = false
                    }
                }

                35 -> {
                    // Takes the owner of a turn-begin event, looked up on the field. It must be on
                    // the other side and match the parameter through matchesBattleType. The
                    // matching role becomes tempTriggerRole.
                    val touchRole = touchSkill?.takeIf { isTurnBegin(it) }?.ownerIdentifier?.let { field.getRole(it) }
                    if (touchRole != null && !isMySide && matchesBattleType(touchRole, skill.activeConditionNum[index])) {
                        GameCore.instance.tempTriggerRole = touchRole     // 临时角色
                    } else {
                        pass = false
                    }
                }

                41 -> {
                    // Death events split by owner: code 41 needs the holder's own event, 42 one
                    // from the other side, 43 a teammate's, and 44 any owner at all.
                    if (touchSkill == null || !isDeath(touchSkill) || !isMe) {
                        pass = false
                    }
                }

                42 -> {
                    if (touchSkill == null || !isDeath(touchSkill) || isMySide) {
                        pass = false
                    }
                }

                43 -> {
                    if (touchSkill == null || !isDeath(touchSkill) || !isMyTeam) {
                        pass = false
                    }
                }

                44 -> {
                    if (touchSkill == null || !isDeath(touchSkill)) {
                        pass = false
                    }
                }

                45 -> {
                    // Needs any death event while the opposing team is empty or entirely dead. A
                    // single living opposing role makes it fail.
                    if (touchSkill == null || !isDeath(touchSkill)) {
                        pass = false
                    } else {
                        val peerRoles = field.getPeerTeamRoles(skillOwner)
                        if (peerRoles.isNotEmpty() && !peerRoles.all { role -> role.isDeath() }) {
                            pass = false
                        }
                    }
                }

                46 -> {
                    // Codes 46 to 48 limit death events to owners that are minions. Code 46 takes
                    // the other side, 47 the same side including the holder, and 48 either side.
                    if (touchSkill == null || !isDeath(touchSkill) || isMySide || !touchSkill.ownerIdentifier.isMinion()) {
                        pass = false
                    }
                }

                47 -> {
                    if (touchSkill == null || !isDeath(touchSkill) || !isMySide || !touchSkill.ownerIdentifier.isMinion()) {
                        pass = false
                    }
                }

                48 -> {
                    if (touchSkill == null || !isDeath(touchSkill) || !touchSkill.ownerIdentifier.isMinion()) {
                        pass = false
                    }
                }

                51 -> {
                    // Codes 51 to 53 read the dodge flag on the event's damage result, for the
                    // holder, the other side and a teammate in turn. A missing result or status
                    // counts as not dodged.
                    if (!isMe || touchSkill == null || !(touchSkill.damageResult?.damageStatus?.isDodge
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                52 -> {
                    if (isMySide || touchSkill == null || !(touchSkill.damageResult?.damageStatus?.isDodge
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                53 -> {
                    if (!isMyTeam || touchSkill == null || !(touchSkill.damageResult?.damageStatus?.isDodge
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                54 -> {
                    // Codes 54 to 56 need a damage-cast event flagged fatal, split the same way by
                    // who owns the event. A missing flag counts as not fatal.
                    if (touchSkill == null || !isCastDamage(touchSkill) || !isMe || !(touchSkill.damageResult?.damageStatus?.isFatal
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                55 -> {
                    if (touchSkill == null || !isCastDamage(touchSkill) || isMySide || !(touchSkill.damageResult?.damageStatus?.isFatal
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                56 -> {
                    if (touchSkill == null || !isCastDamage(touchSkill) || !isMyTeam || !(touchSkill.damageResult?.damageStatus?.isFatal
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                57 -> {
                    // Codes 57 to 59 need a healing event owned by the holder, the other side or a
                    // teammate. Codes 60 to 62 instead read the suck-blood flag on healResult.
                    if (touchSkill == null || !isHealing(touchSkill) || !isMe) {
                        pass = false
                    }
                }

                58 -> {
                    if (touchSkill == null || !isHealing(touchSkill) || isMySide) {
                        pass = false
                    }
                }

                59 -> {
                    if (touchSkill == null || !isHealing(touchSkill) || !isMyTeam) {
                        pass = false
                    }
                }

                60 -> {
                    if (!isMe || touchSkill == null || !(touchSkill.healResult?.healStatus?.isSuckBlood
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                61 -> {
                    if (isMySide || touchSkill == null || !(touchSkill.healResult?.healStatus?.isSuckBlood
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                62 -> {
                    if (!isMyTeam || touchSkill == null || !(touchSkill.healResult?.healStatus?.isSuckBlood
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                63 -> {
                    // Codes 63 to 65 react to gaining a buff and 66 to 68 to gaining a debuff,
                    // each split as holder, other side and teammate. Codes 69 to 71 also need the
                    // debuff's buffInfo to report isControl.
                    if (touchSkill == null || !isGettingBuff(touchSkill) || !isMe) {
                        pass = false
                    }
                }

                64 -> {
                    if (touchSkill == null || !isGettingBuff(touchSkill) || isMySide) {
                        pass = false
                    }
                }

                65 -> {
                    if (touchSkill == null || !isGettingBuff(touchSkill) || !isMyTeam) {
                        pass = false
                    }
                }

                66 -> {
                    if (touchSkill == null || !isGettingDebuff(touchSkill) || !isMe) {
                        pass = false
                    }
                }

                67 -> {
                    if (touchSkill == null || !isGettingDebuff(touchSkill) || isMySide) {
                        pass = false
                    }
                }

                68 -> {
                    if (touchSkill == null || !isGettingDebuff(touchSkill) || !isMyTeam) {
                        pass = false
                    }
                }

                69 -> {
                    if (!isMe || touchSkill == null || !isGettingDebuff(touchSkill) || !(touchSkill.buffInfo?.isControl()
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                70 -> {
                    if (isMySide || touchSkill == null || !isGettingDebuff(touchSkill) || !(touchSkill.buffInfo?.isControl()
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                71 -> {
                    if (!isMyTeam || touchSkill == null || !isGettingDebuff(touchSkill) || !(touchSkill.buffInfo?.isControl()
                            ?: false)
                    ) {
                        pass = false
                    }
                }

                72 -> {
                    // Codes 72 and 73 need a dispel-enemy event and 74 and 75 a dispel-myself
                    // event, each by the holder or by the other side. Code 76 is the holder's
                    // self-harm, 77 a teammate being wounded, and 78 to 80 summoning by holder,
                    // other side or teammate.
                    if (touchSkill == null || !isDispelEnemy(touchSkill) || !isMe) {
                        pass = false
                    }
                }

                73 -> {
                    if (touchSkill == null || !isDispelEnemy(touchSkill) || isMySide) {
                        pass = false
                    }
                }

                74 -> {
                    if (touchSkill == null || !isDispelMyself(touchSkill) || !isMe) {
                        pass = false
                    }
                }

                75 -> {
                    if (touchSkill == null || !isDispelMyself(touchSkill) || isMySide) {
                        pass = false
                    }
                }

                76 -> {
                    if (touchSkill == null || !isSelfHarm(touchSkill) || !isMe) {
                        pass = false
                    }
                }

                77 -> {
                    if (touchSkill == null || !isWounded(touchSkill) || !isMyTeam) {
                        pass = false
                    }
                }

                78 -> {
                    if (touchSkill == null || !isSummonMinion(touchSkill) || !isMe) {
                        pass = false
                    }
                }

                79 -> {
                    if (touchSkill == null || !isSummonMinion(touchSkill) || isMySide) {
                        pass = false
                    }
                }

                80 -> {
                    if (touchSkill == null || !isSummonMinion(touchSkill) || !isMyTeam) {
                        pass = false
                    }
                }

                // 自己指定buff层数 >= 编号-100
                in 101..199 -> {
                    val buffNum = skillOwner.getBuffLayer(skill.activeConditionNum[index])
                    // Example: code 103 with parameter 7 passes when the holder has at least 3
                    // layers of buff 7.
                    if (buffNum < abs(item) - 100) {
                        pass = false
                    }
                }

                // 对面指定buff层数 >= 编号-200
                in 201..299 -> {
                    val buffNum = opposite.getBuffLayer(skill.activeConditionNum[index])
                    // Example: code 205 with parameter 9 passes when the opposite role has 5 or
                    // more layers of buff 9.
                    if (buffNum < abs(item) - 200) {
                        pass = false
                    }
                }

                in 30000..39999 -> {
                    // 释放指定技能累计达到 n 次
                    val castTimes = item - 30000
                    // The event must be the holder casting a skill whose mainId equals the
                    // parameter. The holder's cast history, filtered to that mainId, must then
                    // hold at least code minus 30000 entries, so 30003 passes once three such
                    // casts are recorded.
                    if (touchSkill == null || !isCastSkill(touchSkill) || !isMe || touchSkill.mainId != skill.activeConditionNum[index]) {
                        pass = false
                    } else {
                        val skillXArr = field.getCastSkills(skillOwner).filter { itt ->
                            itt.mainId == skill.activeConditionNum[index]
                        }
                        if (skillXArr.size < castTimes) {
                            pass = false
                        }
                    }
                }

                301 -> {
                    // Needs only the holder's cast of the skill with this mainId, with no count
                    // attached.
                    if (touchSkill == null || !isCastSkill(touchSkill) || !isMe || touchSkill.mainId != skill.activeConditionNum[index]) {
                        pass = false
                    }
                }

                302 -> {
                    // The holder's total recorded casts must be a multiple of the parameter: with
                    // 3, counts of 0, 3 or 6 pass. A parameter of 0 throws ArithmeticException.
                    if (!isMe || touchSkill == null || !isCastSkill(touchSkill) ||
                        field.getCastSkills(skillOwner).size % skill.activeConditionNum[index] != 0
                    ) {
                        pass = false
                    }
                }

                in 303..306 -> {
                    // Codes 303 to 306 map to trigger types 1 to 4, so 303 means trigger type 1.
                    // Both the current event and the counted casts must have that trigger type.
                    val skillType = item - 302
                    if (!isMe || touchSkill == null || !isCastSkill(touchSkill) || touchSkill.triggerType != skillType) {
                        pass = false
                    } else {
                        val castSkillIds = field.getCastSkills(skillOwner)
                            .filter { itt -> itt.triggerType == skillType }
                        if (castSkillIds.size % skill.activeConditionNum[index] != 0) {
                            pass = false
                        }
                    }
                }

                in 311..320 -> {
                    // Codes 311 to 320 map to element types 1 to 10 and work the same way as the
                    // trigger-type codes above.
                    val elementType = item - 310
                    if (!isMe || touchSkill == null || !isCastSkill(touchSkill) || touchSkill.elementType != elementType) {
                        pass = false
                    } else {
                        val castSkillIds = field.getCastSkills(skillOwner)
                            .filter { itt -> itt.elementType == elementType }
                        if (castSkillIds.size % skill.activeConditionNum[index] != 0) {
                            pass = false
                        }
                    }
                }

                351 -> {
                    // Needs an event from the other side whose mainId equals the parameter. Unlike
                    // code 301, it does not require isCastSkill.
                    if (isMySide || touchSkill == null || touchSkill.mainId != skill.activeConditionNum[index]) {
                        pass = false
                    }
                }

                352 -> {
                    if (isMySide || touchSkill == null || !isCastSkill(touchSkill)) {
                        pass = false
                    } else {
                        var allyCastSkillTotal = 0
                        // Sums recorded casts over every role from getPeerTeamRoles, the team
                        // opposite the holder. The code passes when that sum is a multiple of the
                        // parameter.
                        field.getPeerTeamRoles(skillOwner).forEach { role ->
                            allyCastSkillTotal += field.getCastSkills(role).size
                        }
                        if (allyCastSkillTotal % skill.activeConditionNum[index] != 0) {
                            pass = false
                        }
                    }
                }

                in 353..356 -> {
                    // Codes 353 to 356 and 361 to 370 repeat code 352, filtering both the event
                    // and the counted casts by trigger type (code minus 352) or element type (code
                    // minus 360).
                    val skillType = item - 352
                    if (isMySide || touchSkill == null || !isCastSkill(touchSkill) || touchSkill.triggerType != skillType) {
                        pass = false
                    } else {
                        var castSkillTimes = 0
                        field.getPeerTeamRoles(skillOwner).forEach { role ->
                            castSkillTimes += field.getCastSkills(role).filter { itt -> itt.triggerType == skillType }.size
                        }
                        if (castSkillTimes % skill.activeConditionNum[index] != 0) {
                            pass = false
                        }
                    }
                }

                in 361..370 -> {
                    val elementType = item - 360
                    if (isMySide || touchSkill == null || !isCastSkill(touchSkill) || touchSkill.elementType != elementType) {
                        pass = false
                    } else {
                        var castSkillTimes = 0
                        field.getPeerTeamRoles(skillOwner).forEach { role ->
                            castSkillTimes += field.getCastSkills(role).filter { itt -> itt.elementType == elementType }.size
                        }
                        if (castSkillTimes % skill.activeConditionNum[index] != 0) {
                            pass = false
                        }
                    }
                }

                371 -> {
                    // Needs a magic cast (isMagic) from the holder's side whose caster has
                    // raceType 5. That caster becomes tempTriggerRole.
                    val touchRole = touchSkill?.takeIf { isCastSkill(it) && isMagic(it) }?.ownerIdentifier?.let { field.getRole(it) }
                    if (touchRole != null && isMySide && touchRole.getRace().raceType == 5) {
                        GameCore.instance.tempTriggerRole = touchRole
                    } else {
                        pass = false
                    }
                }

                in 381..385 -> {
                    // Needs a normal-attack cast from the holder's side whose caster's raceType
                    // equals code minus 380, so 383 needs raceType 3. The caster becomes
                    // tempTriggerRole.
                    val race = abs(item) - 380
                    val touchRole = touchSkill?.takeIf { isCastSkill(it) && it.isNormalAttackType() }?.ownerIdentifier?.let { field.getRole(it) }
                    if (touchRole != null && isMySide && touchRole.getRace().raceType == race) {
                        GameCore.instance.tempTriggerRole = touchRole
                    } else {
                        pass = false
                    }
                }

                402 -> {
                    // Codes 402 to 420 use at least instead of a multiple: 402 with parameter 5
                    // passes once the holder has 5 or more recorded casts. The typed variants
                    // filter by code minus 402 or code minus 410.
                    if (!isMe || touchSkill == null || !isCastSkill(touchSkill) ||
                        field.getCastSkills(skillOwner).size < skill.activeConditionNum[index]
                    ) {
                        pass = false
                    }
                }

                in 403..406 -> {
                    val skillType = item - 402
                    if (!isMe || touchSkill == null || !isCastSkill(touchSkill) || touchSkill.triggerType != skillType) {
                        pass = false
                    } else {
                        val castSkillIds = field.getCastSkills(skillOwner)
                            .filter { itt -> itt.triggerType == skillType }
                        if (castSkillIds.size < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                in 411..420 -> {
                    val elementType = item - 410
                    if (!isMe || touchSkill == null || !isCastSkill(touchSkill) || touchSkill.elementType != elementType) {
                        pass = false
                    } else {
                        val castSkillIds = field.getCastSkills(skillOwner)
                            .filter { itt -> itt.elementType == elementType }
                        if (castSkillIds.size < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                451 -> {
                    // Codes 451 to 470 mirror codes 351 to 370 for the opposing team, using at
                    // least instead of a multiple.
                    if (isMySide || touchSkill == null || touchSkill.mainId != skill.activeConditionNum[index]) {
                        pass = false
                    }
                }

                452 -> {
                    if (isMySide || touchSkill == null || !isCastSkill(touchSkill)) {
                        pass = false
                    } else {
                        var allyCastSkillTimes = 0
                        field.getPeerTeamRoles(skillOwner).forEach { ally ->
                            allyCastSkillTimes += field.getCastSkills(ally).size
                        }
                        if (allyCastSkillTimes < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                in 453..456 -> {
                    val skillType = item - 452
                    if (isMySide || touchSkill == null || !isCastSkill(touchSkill) || touchSkill.triggerType != skillType) {
                        pass = false
                    } else {
                        var castSkillTimes = 0
                        field.getPeerTeamRoles(skillOwner).forEach { role ->
                            castSkillTimes += field.getCastSkills(role).filter { itt -> itt.triggerType == skillType }.size
                        }
                        if (castSkillTimes < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                in 461..470 -> {
                    val elementType = item - 460
                    if (isMySide || touchSkill == null || !isCastSkill(touchSkill) || touchSkill.elementType != elementType) {
                        pass = false
                    } else {
                        var castSkillTimes = 0
                        field.getPeerTeamRoles(skillOwner).forEach { role ->
                            castSkillTimes += field.getCastSkills(role).filter { itt -> itt.elementType == elementType }.size
                        }
                        if (castSkillTimes < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                601 -> {
                    // Counts the holder's damage results with positive final damage. It passes on
                    // the holder's own damage-cast event with positive damage once that count
                    // reaches the parameter. The size <= 0 test keeps a zero or negative parameter
                    // from passing when no hits are recorded.
                    val size = field.getDamageResults(skillOwner).filter { it.damageValue.finalDamage > 0 }.size
                    if (touchSkill == null || !isCastDamage(touchSkill)) {
                        pass = false
                    } else {
                        val finalDamage = touchSkill.damageResult?.damageValue?.finalDamage ?: 0
                        if (finalDamage <= 0 || !isMe || size <= 0 || size < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                in 611..620 -> {
                    val damageType = item - 610
                    val size = field.getDamageResults(skillOwner).filter {
                        it.damageValue.finalDamage > 0 && it.type.value == damageType
                    }.size
                    if (touchSkill == null || !isCastDamage(touchSkill)) {
                        // The damage type is code minus 610, so 613 means type 3. The !! is
                        // reached only after damageResult's type has matched a non-null Int, so
                        // damageResult cannot be null there.
                        pass = false
                    } else if (touchSkill.damageResult?.type?.value != damageType ||
                        touchSkill.damageResult!!.damageValue.finalDamage <= 0 || !isMe || size <= 0 ||
                        size < skill.activeConditionNum[index]
                    ) {
                        pass = false
                    }
                }

                651 -> {
                    // Codes 651 and 661 to 670 apply the same counting as 601 and 611 to 620, but
                    // to the holder's wounded results and wound events.
                    val size = field.getWoundedResults(skillOwner).filter { it.damageValue.finalDamage > 0 }.size
                    if (touchSkill == null || !isWounded(touchSkill)) {
                        pass = false
                    } else {
                        val finalDamage = touchSkill.damageResult?.damageValue?.finalDamage ?: 0
                        if (finalDamage <= 0 || !isMe || size <= 0 || size < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                in 661..670 -> {
                    val damageType = item - 660
                    val size = field.getWoundedResults(skillOwner).filter {
                        it.damageValue.finalDamage > 0 && it.type.value == damageType
                    }.size
                    if (touchSkill == null || !isWounded(touchSkill)) {
                        pass = false
                    } else if (touchSkill.damageResult?.type?.value != damageType ||
                        touchSkill.damageResult!!.damageValue.finalDamage <= 0 || !isMe || size <= 0 ||
                        size < skill.activeConditionNum[index]
                    ) {
                        pass = false
                    }
                }

                501 -> {
                    val size = field.getDamageResults(skillOwner).filter { it.damageValue.finalDamage > 0 }.size
                    if (touchSkill == null || !isCastDamage(touchSkill)) {
                        pass = false
                    } else {
                        val finalDamage = touchSkill.damageResult?.damageValue?.finalDamage ?: 0
                        // Codes 501 to 570 use multiples instead of at least: 501 with parameter 4
                        // passes on the 4th, 8th and 12th positive hit the holder deals. A
                        // parameter of 0 throws ArithmeticException.
                        if (finalDamage <= 0 || !isMe || size <= 0 || size % skill.activeConditionNum[index] != 0) {
                            pass = false
                        }
                    }
                }

                in 511..520 -> {
                    val damageType = item - 510
                    val size = field.getDamageResults(skillOwner).filter {
                        it.damageValue.finalDamage > 0 && it.type.value == damageType
                    }.size
                    if (touchSkill == null || !isCastDamage(touchSkill)) {
                        pass = false
                    } else if (touchSkill.damageResult?.type?.value != damageType ||
                        touchSkill.damageResult!!.damageValue.finalDamage <= 0 || !isMe || size <= 0 ||
                        size % skill.activeConditionNum[index] != 0
                    ) {
                        pass = false
                    }
                }

                551 -> {
                    val size = field.getWoundedResults(skillOwner).filter { it.damageValue.finalDamage > 0 }.size
                    if (touchSkill == null || !isWounded(touchSkill)) {
                        pass = false
                    } else {
                        val finalDamage = touchSkill.damageResult?.damageValue?.finalDamage ?: 0
                        if (finalDamage <= 0 || !isMe || size <= 0 || size % skill.activeConditionNum[index] != 0) {
                            pass = false
                        }
                    }
                }

                in 561..570 -> {
                    val damageType = item - 560
                    val size = field.getWoundedResults(skillOwner).filter {
                        it.damageValue.finalDamage > 0 && it.type.value == damageType
                    }.size
                    if (touchSkill == null || !isWounded(touchSkill)) {
                        pass = false
                    } else if (touchSkill.damageResult?.type?.value != damageType ||
                        touchSkill.damageResult!!.damageValue.finalDamage <= 0 || !isMe || size <= 0 ||
                        size % skill.activeConditionNum[index] != 0
                    ) {
                        pass = false
                    }
                }

                580 -> {
                    // 受到普攻伤害的次数
                    val size = field.getWoundedResults(skillOwner).filter {
                        it.damageValue.finalDamage > 0 && it.damageSkill.isNormalAttackType()
                    }.size
                    if (touchSkill == null || !isWounded(touchSkill)) {
                        pass = false
                    } else if (field.getWoundedResults(skillOwner).lastOrNull()?.damageSkill?.isNormalAttackType() != true) {
                        pass = false
                    } else {
                        val finalDamage = touchSkill.damageResult?.damageValue?.finalDamage ?: 0
                        if (finalDamage <= 0 || !isMe || size <= 0 || size % skill.activeConditionNum[index] != 0) {
                            pass = false
                        }
                    }
                }

                in 701..710 -> {
                    val race = item - 700
                    // Passes when the holder's primary raceType equals code minus 700.
                    if (skillOwner.getRace().raceType != race) {
                        pass = false
                    }
                }

                in 711..720 -> {
                    val race = item - 710
                    val peerRoles = field.getPeerTeamRoles(skillOwner)
                    // Looks for any opposing role that is not a hero according to getAlly().isHero
                    // and has the given primary raceType.
                    if (peerRoles.isEmpty() || peerRoles.none { itt -> !itt.getAlly().isHero && itt.getRace().raceType == race }) {
                        pass = false
                    }
                }

                in 731..740 -> {
                    val race = item - 730
                    val teammates = field.getMyTeamRoles(skillOwner).filter { role ->
                        role.playerId() != skillOwner.playerId()
                    }
                    // Applies the same non-hero race test as above, but only to teammates whose
                    // playerId differs from the holder's.
                    if (teammates.isEmpty() || teammates.none { itt -> !itt.getAlly().isHero && itt.getRace().raceType == race }) {
                        pass = false
                    }
                }

                in 741..760 -> {
                    val race = item - 740
                    // Codes 741 to 800 repeat the three race tests above using raceType2, with
                    // offsets 740, 760 and 780.
                    if (skillOwner.getRace().raceType2 != race) {
                        pass = false
                    }
                }

                in 761..780 -> {
                    val race = item - 760
                    val peerRoles = field.getPeerTeamRoles(skillOwner)
                    if (peerRoles.isEmpty() || peerRoles.none { itt -> !itt.getAlly().isHero && itt.getRace().raceType2 == race }) {
                        pass = false
                    }
                }

                in 781..800 -> {
                    val race = item - 780
                    val teammates = field.getMyTeamRoles(skillOwner).filter { role ->
                        role.playerId() != skillOwner.playerId()
                    }
                    if (teammates.isEmpty() || teammates.none { itt -> !itt.getAlly().isHero && itt.getRace().raceType2 == race }) {
                        pass = false
                    }
                }

                801 -> {
                    // The local value is true when the code should fail. A positive parameter
                    // passes when the holder's team has at most that many roles. A zero or
                    // negative parameter passes when it has more than -parameter. Example: 3
                    // passes with 1 to 3 roles, -3 needs 4 or more, and 0 needs at least one.
                    val peerRolesSize = if (skill.activeConditionNum[index] > 0) field.getMyTeamRoles(skillOwner).size > skill.activeConditionNum[index] else field.getMyTeamRoles(skillOwner).size <= -skill.activeConditionNum[index]
                    if (peerRolesSize) {
                        pass = false
                    }
                }

                802 -> {
                    // Applies the same size rule as code 801, but to the opposing team.
                    val oppositeRoles = if (skill.activeConditionNum[index] > 0) field.getPeerTeamRoles(skillOwner).size > skill.activeConditionNum[index] else field.getPeerTeamRoles(skillOwner).size <= -skill.activeConditionNum[index]
                    if (oppositeRoles) {
                        pass = false
                    }
                }

                803 -> {
                    // Applies the same size rule to every role on the field.
                    val allRolesSize = if (skill.activeConditionNum[index] > 0) field.allRoles.size > skill.activeConditionNum[index] else field.allRoles.size <= -skill.activeConditionNum[index]
                    if (allRolesSize) {
                        pass = false
                    }
                }

                804 -> {
                    // Codes 804 to 806 apply the size rule of 801 to 803 to non-minions only.
                    // Codes 807 to 809 count minions only.
                    val myTeamRoles = field.getMyTeamRoles(skillOwner).filter { itt -> !itt.isMinion() }
                    if (skill.activeConditionNum[index] > 0) {
                        if (myTeamRoles.size > skill.activeConditionNum[index]) {
                            pass = false
                        }
                    } else {
                        if (myTeamRoles.size <= -skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                805 -> {
                    val peerRoles = field.getPeerTeamRoles(skillOwner).filter { itt -> !itt.isMinion() }
                    if (skill.activeConditionNum[index] > 0) {
                        if (peerRoles.size > skill.activeConditionNum[index]) {
                            pass = false
                        }
                    } else {
                        if (peerRoles.size <= -skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                806 -> {
                    val allRoles = field.allRoles.filter { itt -> !itt.isMinion() }
                    if (skill.activeConditionNum[index] > 0) {
                        if (allRoles.size > skill.activeConditionNum[index]) {
                            pass = false
                        }
                    } else {
                        if (allRoles.size <= -skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                807 -> {
                    val myTeamRoles = field.getMyTeamRoles(skillOwner).filter { itt -> itt.isMinion() }
                    if (skill.activeConditionNum[index] > 0) {
                        if (myTeamRoles.size > skill.activeConditionNum[index]) {
                            pass = false
                        }
                    } else {
                        if (myTeamRoles.size <= -skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                808 -> {
                    val peerRoles = field.getPeerTeamRoles(skillOwner).filter { itt -> itt.isMinion() }
                    if (skill.activeConditionNum[index] > 0) {
                        if (peerRoles.size > skill.activeConditionNum[index]) {
                            pass = false
                        }
                    } else {
                        if (peerRoles.size <= -skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                809 -> {
                    val allRoles = field.allRoles.filter { itt -> itt.isMinion() }
                    if (skill.activeConditionNum[index] > 0) {
                        if (allRoles.size > skill.activeConditionNum[index]) {
                            pass = false
                        }
                    } else {
                        if (allRoles.size <= -skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                810 -> {
                    // A positive parameter requires getMyMinion to find a minion for the holder. A
                    // zero or negative parameter requires that none exists.
                    if (if (skill.activeConditionNum[index] > 0) field.getMyMinion(skillOwner) == null
                        else field.getMyMinion(skillOwner) != null
                    ) {
                        pass = false
                    }
                }

                in 900..910 -> {
                    // The environment id must equal code minus 900, so 900 tests id 0 and 910
                    // tests id 10.
                    if (field.environment.id != abs(item) - 900) {
                        pass = false
                    }
                }

                in 1001..1012 -> {
                    // 与对面比较属性
                    val targetKey = abs(item) - 1000
                    val a = skillOwner.currentProperty
                    val b = opposite.currentProperty
                    // A positive parameter passes only when the holder's property strictly exceeds
                    // the opposite role's. A zero or negative parameter passes when it is equal or
                    // lower. Code 1003 compares property key 3.
                    if (if (skill.activeConditionNum[index] > 0) !(a.getPropertyByTarget(targetKey) > b.getPropertyByTarget(targetKey))
                        else !(a.getPropertyByTarget(targetKey) <= b.getPropertyByTarget(targetKey))
                    ) {
                        pass = false
                    }
                }

                in 1101..1112 -> {
                    val targetKey = abs(item) - 1100
                    val a = skillOwner.currentProperty
                    val b = opposite.currentProperty
                    // Uses the same comparison as codes 1001 to 1012, with the property key taken
                    // as code minus 1100, so 1105 compares key 5.
                    if (if (skill.activeConditionNum[index] > 0) !(a.getPropertyByTarget(targetKey) > b.getPropertyByTarget(targetKey))
                        else !(a.getPropertyByTarget(targetKey) <= b.getPropertyByTarget(targetKey))
                    ) {
                        pass = false
                    }
                }

                in 1401..1415 -> {
                    // 自己属性与数值比较
                    val targetKey = abs(item) - 1400
                    val value = skillOwner.currentProperty.getPropertyByTarget(targetKey)
                    // Example: parameter 300 passes at 300 or more, -300 passes at 300 or less,
                    // and 0 passes only at 0 or below.
                    if (if (skill.activeConditionNum[index] > 0) !(value >= skill.activeConditionNum[index])
                        else !(value <= -skill.activeConditionNum[index])
                    ) {
                        pass = false
                    }
                }

                in 1421..1435 -> {
                    // 对面属性与数值比较
                    val targetKey = abs(item) - 1420
                    val value = opposite.currentProperty.getPropertyByTarget(targetKey)
                    // Applies the same threshold rule as the previous range to the opposite role's
                    // property, with key code minus 1420.
                    if (if (skill.activeConditionNum[index] > 0) !(value >= skill.activeConditionNum[index])
                        else !(value <= -skill.activeConditionNum[index])
                    ) {
                        pass = false
                    }
                }

                1601 -> {
                    // Needs a damage-cast event from the holder's side, holder included. The
                    // positive damage results summed over getMyTeamRoles must reach the parameter.
                    if (touchSkill == null || !isCastDamage(touchSkill) || !isMySide) {
                        pass = false
                    } else {
                        var total = 0
                        field.getMyTeamRoles(skillOwner).forEach { role ->
                            total += field.getDamageResults(role).filter { it.damageValue.finalDamage > 0 }.size
                        }
                        if (total < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                in 1602..1611 -> {
                    // The damage type is code minus 1601, so 1602 means type 1. The event and
                    // every counted result must carry that type.
                    val damageType = item - 1601
                    if (touchSkill == null || !isCastDamage(touchSkill) || !isMySide ||
                        touchSkill.damageResult?.type?.value != damageType
                    ) {
                        pass = false
                    } else {
                        var total = 0
                        field.getMyTeamRoles(skillOwner).forEach { role ->
                            total += field.getDamageResults(role).filter {
                                it.damageValue.finalDamage > 0 && it.type.value == damageType
                            }.size
                        }
                        if (total < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                1612 -> {
                    // Code 1612 and codes 1613 to 1622 mirror the two codes above, using wound
                    // events and wounded results, with type code minus 1612.
                    if (touchSkill == null || !isWounded(touchSkill) || !isMySide) {
                        pass = false
                    } else {
                        var total = 0
                        field.getMyTeamRoles(skillOwner).forEach { role ->
                            total += field.getWoundedResults(role).filter { it.damageValue.finalDamage > 0 }.size
                        }
                        if (total < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                in 1613..1622 -> {
                    val damageType = item - 1612
                    if (touchSkill == null || !isWounded(touchSkill) || !isMySide ||
                        touchSkill.damageResult?.type?.value != damageType
                    ) {
                        pass = false
                    } else {
                        var total = 0
                        field.getMyTeamRoles(skillOwner).forEach { role ->
                            total += field.getWoundedResults(role).filter {
                                it.damageValue.finalDamage > 0 && it.type.value == damageType
                            }.size
                        }
                        if (total < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                1623 -> {
                    // Codes 1623 to 1644 repeat codes 1601 to 1622 but need a teammate's event.
                    // They also sum only over teammates whose playerId differs from the holder's.
                    if (touchSkill == null || !isCastDamage(touchSkill) || !isMyTeam) {
                        pass = false
                    } else {
                        val teammates = field.getMyTeamRoles(skillOwner).filter { role ->
                            role.playerId() != skillOwner.playerId()
                        }
                        var total = 0
                        teammates.forEach { role ->
                            total += field.getDamageResults(role).filter { it.damageValue.finalDamage > 0 }.size
                        }
                        if (total < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                in 1624..1633 -> {
                    val damageType = item - 1623
                    if (touchSkill == null || !isCastDamage(touchSkill) || !isMyTeam ||
                        touchSkill.damageResult?.type?.value != damageType
                    ) {
                        pass = false
                    } else {
                        val teammates = field.getMyTeamRoles(skillOwner).filter { role ->
                            role.playerId() != skillOwner.playerId()
                        }
                        var total = 0
                        teammates.forEach { role ->
                            total += field.getDamageResults(role).filter {
                                it.damageValue.finalDamage > 0 && it.type.value == damageType
                            }.size
                        }
                        if (total < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                1634 -> {
                    if (touchSkill == null || !isWounded(touchSkill) || !isMyTeam) {
                        pass = false
                    } else {
                        val teammates = field.getMyTeamRoles(skillOwner).filter { role ->
                            role.playerId() != skillOwner.playerId()
                        }
                        var total = 0
                        teammates.forEach { role ->
                            total += field.getWoundedResults(role).filter { it.damageValue.finalDamage > 0 }.size
                        }
                        if (total < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }

                in 1635..1644 -> {
                    val damageType = item - 1634
                    if (touchSkill == null || !isWounded(touchSkill) || !isMyTeam ||
                        touchSkill.damageResult?.type?.value != damageType
                    ) {
                        pass = false
                    } else {
                        val teammates = field.getMyTeamRoles(skillOwner).filter { role ->
                            role.playerId() != skillOwner.playerId()
                        }
                        var total = 0
                        teammates.forEach { role ->
                            total += field.getWoundedResults(role).filter {
                                it.damageValue.finalDamage > 0 && it.type.value == damageType
                            }.size
                        }
                        if (total < skill.activeConditionNum[index]) {
                            pass = false
                        }
                    }
                }
            }
            // 条件编号为负数时取反
            conditions.add(if (item < 0) !pass else pass)
        }

        // conditionLogic 为 1 时需全部满足，否则满足任一即可
        var ret = if (skill.conditionLogic != 1) {
            // With no conditions, any returns false and all returns true, so an empty list yields
            // true only under logic 1.
            conditions.any { it }
        } else {
            conditions.all { it }
        }
        // Status and element checks run only when the conditions passed and rolling is on, which
        // is why matchingConditionIndexes never reaches them.
        if (ret && roll) {
            // Each trigger type consults its own holder status check. Any other trigger type is
            // never blocked at this step.
            val statusBlocked = when (skill.triggerType) {
                TriggerType.ACTIVE.value -> !skillOwner.checkStatusCanActiveSkill(true)
                TriggerType.TRIGGER.value -> !skillOwner.checkStatusCanTriggerSkill(true)
                TriggerType.NORMAL_ATTACK.value -> !skillOwner.checkStatusCanNormalAttack(true)
                else -> false
            }
            if (statusBlocked) {
                ret = false
            }
            // The element check runs last and only if the status check did not already block the
            // skill.
            if (ret && !skillOwner.checkCanElementSkill(skill.elementType, true)) {
                return false
            }
        }
        return ret
    }

}

/**
 * Battle types 1..10 match the primary race type, 101..200 the secondary race type (offset by
 * 100); a negative battle type inverts the match. Example: 3 matches raceType 3, and 105 matches
 * raceType2 5. -3 matches any raceType except 3. An abs value outside both ranges never matches,
 * so a negative such value always matches.
 */
internal fun matchesBattleType(role: Role, battleType: Int): Boolean {
    val abs = abs(battleType)
    val matches = when (abs) {
        in 1..10 -> role.race.raceType == abs
        in 101..200 -> role.race.raceType2 == abs - 100
        else -> false
    }
    // Using != between two Booleans acts as exclusive or, which is what makes a negative battle
    // type flip the match.
    return matches != (battleType < 0)
}

/**
 * Returns true for a living role whose current HP is strictly below the given percentage of its
 * default HP. At exactly the percentage it fails: hp 50 of 100 with 50 gives 5000 < 5000, which is
 * false. Cross-multiplying avoids truncating division.
 */
internal fun isAliveUnderHpPercent(role: Role, hpPercent: Int): Boolean {
    if (role.isDeath()) return false
    val defaultHp = role.defaultProperty.hp
    // A role whose default HP is not positive is never counted, so the percentage is never taken
    // of a zero or negative maximum.
    if (defaultHp <= 0) return false
    // With easySkill on, any missing HP counts, whatever percentage was asked for.
    if (GameCore.instance.debugConfig.easySkill) return role.currentProperty.hp < defaultHp
    // Uses long to avoid int overflow. Example: hp 30 of 100 with hpPercent 50 gives 3000 < 5000.
    return role.currentProperty.hp.toLong() * 100 < defaultHp.toLong() * hpPercent
}

/**
 * True only for the ACTIVE and NORMAL_ATTACK trigger types. Condition 34 uses it so that, with no
 * touchSkill, those skills can pass its four-turn schedule during their side's turn.
 */
fun canDoubleSkill(triggerType: Int): Boolean =
    triggerType == TriggerType.ACTIVE.value || triggerType == TriggerType.NORMAL_ATTACK.value
