/*
 * Turns a skill's numeric target code into the list of roles the skill acts on, reading team, row,
 * column, buff and property data from the given BattleField. It first checks whether the owner is
 * in frenzy and records frenzy info through GameCore. It then needs the role directly opposite the
 * owner, and returns an empty list if there is none. Finally it dispatches on the code: small
 * codes pick allies, the 1xx block picks enemies, the 2xx block picks from both sides, and wide
 * ranges carry a race, property index, buff id, skill id or percentage inside the number. All
 * random picks share RANDOM, and isAliveUnderPropertyPercent does the percentage test for the
 * 801xx–815xx range.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.info.addFrenzyInfo
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.logic.identifier.masterId

/**
 * 获取技能的目标
 */
fun Skill.getTargets(
    targetType: Int,
    result: BattleField,
    skillOwner: Role,
    tempSkill: Skill? = null,
    previousTargets: List<Role> = emptyList(),
): List<Role> {
    //狂暴状态下的主动技和普攻都变成随机目标
    val isFrenzyAttack =
        skillOwner.isFrenzy() && (triggerType == TriggerType.ACTIVE.value || isNormalAttackType())
    // This runs before the direct-peer lookup, so frenzy info is recorded even when the function
    // then returns no targets.
    if (isFrenzyAttack) {
        //攻击前处理狂暴信息
        GameCore.instance.addFrenzyInfo(skillOwner)
    }
    //先找直接对面的角色，要是找不到就不能继续找别的角色
    val directRole = result.getDirectPeer(skillOwner) ?: return emptyList()
    //当前，角色是否有分裂攻击，一些目标在分解攻击的时候，会不一样
    val isDivideAttack = skillOwner.isDivideAttack(this)
    // The first branch that matches wins. Codes that match no branch, such as 14–20 or 110, reach
    // the else branch and get one random role.
    return when (targetType) {
        // Targets only the caster.
        1 -> listOf(skillOwner)
        //己方随机一个角色
        2 -> result.getMyTeamRoles(skillOwner).shuffled(RANDOM).firstOrNull()?.let { listOf(it) }
            ?: emptyList()
        //自己以外的己方随机一个角色
        3 -> result.getMyTeamRoles(skillOwner).filter { it.roleIdentifier != skillOwner.roleIdentifier }
            .shuffled(RANDOM).firstOrNull()?.let { listOf(it) } ?: emptyList()

        //己方全体，包括自己
        4 -> result.getMyTeamRoles(skillOwner)
        //己方自己除外全体
        5 -> result.getMyTeamRoles(skillOwner).filter { it.roleIdentifier != skillOwner.roleIdentifier }
        //己方随机一个非召唤单位
        6 -> result.getMyTeamRoles(skillOwner).filter { !it.isMinion }.shuffled(RANDOM).firstOrNull()
            ?.let { listOf(it) } ?: emptyList()

        //己方自己除外随机一个非召唤单位
        7 -> result.getMyTeamRoles(skillOwner).filter { it.roleIdentifier != skillOwner.roleIdentifier }
            .filter { !it.isMinion }.shuffled(RANDOM).firstOrNull()?.let { listOf(it) }
            ?: emptyList()

        //己方所有非召唤单位，包括自己
        8 -> result.getMyTeamRoles(skillOwner).filter { !it.isMinion }
        //己方所有非召唤单位（去除自己）
        9 -> result.getMyTeamRoles(skillOwner).filter { !it.isMinion }
            .filter { it.roleIdentifier != skillOwner.roleIdentifier }

        //己方我的召唤物
        10 -> result.getMyTeamRoles(skillOwner).filter { it.isMinion && it.masterId() == skillOwner.playerId() }
        //己方随机一个我的召唤物
        11 -> result.getMyTeamRoles(skillOwner).filter { it.isMinion && it.masterId() == skillOwner.playerId() }
            .shuffled(RANDOM).firstOrNull()?.let { listOf(it) } ?: emptyList()

        //己方随机一个召唤单位
        12 -> result.getMyTeamRoles(skillOwner).filter { it.isMinion }.shuffled(RANDOM).firstOrNull()
            ?.let { listOf(it) } ?: emptyList()

        //己方所有召唤单位
        13 -> result.getMyTeamRoles(skillOwner).filter { it.isMinion }
        in (21..30) -> {
            // The code carries the race: 23 gives camp 3, which keeps every ally whose
            // race.raceType is 3.
            val camp = targetType - 20
            result.getMyTeamRoles(skillOwner).filter { it.race.raceType == camp }
        }

        //己方当前面板中对应属性最高的角色
        in (31..45) -> {
            // The code carries a property index of 1–15; for example, 33 ranks allies by property
            // 3. Needs at least one non-minion ally, because maxBy throws on an empty list.
            val type = targetType - 30
            result.getMyTeamRoles(skillOwner).filter { !it.isMinion }
                .maxBy { it.currentProperty.getPropertyByTarget(type) }.let { listOf(it) }
        }

        //己方当前面板中对应属性最低的角色
        in (46..60) -> {
            // 46 maps to index 1 and 60 to index 15, so the lowest-value range uses the same
            // indices as 31–45.
            val type = targetType - 45
            result.getMyTeamRoles(skillOwner).filter { !it.isMinion }
                .minBy { it.currentProperty.getPropertyByTarget(type) }.let { listOf(it) }
        }

        //己方当前属性占基础属性比例最高的角色
        in (631..645) -> {
            // Ranks allies by current over base value. For example, 631 uses property 1, and a
            // role at 50 of 200 scores 0.25. As with the branches above, an empty non-minion list
            // makes maxBy throw.
            val type = targetType - 630
            result.getMyTeamRoles(skillOwner).filter { !it.isMinion }
                .maxBy {
                    it.currentProperty.getPropertyByTarget(type) / it.defaultProperty.getPropertyByTarget(
                        type
                    )
                }.let { listOf(it) }
        }

        //己方当前属性占基础属性比例最低的角色
        in (646..660) -> {
            // 646 maps to property 1, the same index scheme as 631–645, but picks the smallest
            // ratio.
            val type = targetType - 645
            result.getMyTeamRoles(skillOwner).filter { !it.isMinion }
                .minBy {
                    it.currentProperty.getPropertyByTarget(type) / it.defaultProperty.getPropertyByTarget(
                        type
                    )
                }.let { listOf(it) }
        }

        //己方前排所有角色（横排）
        61 -> result.getRow1ByRole(skillOwner)
        //己方后排所有角色（横排）
        62 -> result.getRow2ByRole(skillOwner)
        //己方我所在的横排所有角色
        63 -> result.getMyRowRoles(skillOwner)
        //己方我所在的竖排所有角色
        64 -> result.getMyColumnRoles(skillOwner)
        //己方所有前排随机1个角色
        65 -> result.getRow1ByRole(skillOwner).shuffled(RANDOM).take(1)
        //己方所有后排随机1个角色
        66 -> result.getRow2ByRole(skillOwner).shuffled(RANDOM).take(1)
        //己方所有角色随机2个
        67 -> result.getMyTeamRoles(skillOwner).shuffled(RANDOM).take(2)
        //己方所有角色随机3个
        68 -> result.getMyTeamRoles(skillOwner).shuffled(RANDOM).take(3)
        //己方所有角色随机4个
        69 -> result.getMyTeamRoles(skillOwner).shuffled(RANDOM).take(4)
        //己方所有角色随机5个
        70 -> result.getMyTeamRoles(skillOwner).shuffled(RANDOM).take(5)
        //己方所有同列的角色（自己除外）
        71 -> result.getMyColumnRoles(skillOwner).filter { it.playerId() != skillOwner.playerId() }
        in (10000..19999) -> {
            // For example, 10025 keeps allies whose buffList holds a buff with id 25.
            val buffId = targetType - 10000
            result.getMyTeamRoles(skillOwner).filter { r -> r.buffList.any { it.id == buffId } }
        }

        in (300000..399999) -> {
            // For example, 300123 keeps allies that have a skill with id 123.
            val skillId = targetType - 300000
            result.getMyTeamRoles(skillOwner).filter { r -> r.skills.any { it.id == skillId } }
        }

        /***********************敌方单位*************************************/
        151 -> result.getPeerRow1ByRole(skillOwner).ifEmpty {
            // The enemy front row is taken whole; only when it is empty does the code fall back to
            // a single random back-row enemy, not the whole back row.
            result.getPeerRow2ByRole(skillOwner).shuffled(RANDOM).take(1)
        }

        // This mirrors 151: the whole back row, or else one random front-row enemy.
        152 -> result.getPeerRow2ByRole(skillOwner).ifEmpty {
            result.getPeerRow1ByRole(skillOwner).shuffled(RANDOM).take(1)
        }

        // When the owner's own enemy column has no back role, the back role of the column of the
        // role directly opposite is used.
        153 -> result.getPeerColumnBackRole(skillOwner).ifEmpty {
            result.getMyColumnBackRole(directRole)
        }

        // The column fallback is anchored on directRole, which always exists here because the
        // function returned early otherwise.
        154 -> result.getPeerColumnRoles(skillOwner).ifEmpty {
            //如果敌方一列没有人了，就打直接对面角色所在的一列
            result.getMyColumnRoles(directRole)
        }

        // Unlike 151/152 there is no fallback, so an empty row gives an empty list. take(1) never
        // fails on an empty list.
        155 -> result.getPeerRow1ByRole(skillOwner).shuffled(RANDOM).take(1)
        156 -> result.getPeerRow2ByRole(skillOwner).shuffled(RANDOM).take(1)
        // take(n) returns fewer roles when the enemy team is smaller than n.
        157 -> result.getPeerTeamRoles(skillOwner).shuffled(RANDOM).take(2)
        158 -> result.getPeerTeamRoles(skillOwner).shuffled(RANDOM).take(3)
        159 -> result.getPeerTeamRoles(skillOwner).shuffled(RANDOM).take(4)
        160 -> result.getPeerTeamRoles(skillOwner).shuffled(RANDOM).take(5)
        in (20000..29999) -> {
            // Enemy buffs are matched through showBothBuff, while the ally branch 10000–19999 uses
            // buffList.
            val buffId = targetType - 20000
            result.getPeerTeamRoles(skillOwner)
                .filter { r -> r.showBothBuff.any { it.id == buffId } }
        }

        // The normal single target is chosen in this order: divide attack, then frenzy, then
        // taunt, then minion, then the role directly opposite.
        101 -> {
            if (isDivideAttack) {
                // A divide attack hits the whole enemy team and ignores taunt.
                result.getPeerTeamRoles(skillOwner)
            } else if (isFrenzyAttack) {
                //狂暴状态下的主动技和普攻都变成随机目标
                result.allRoles.shuffled(RANDOM).firstOrNull()?.let { listOf(it) } ?: emptyList()
            } else {
                //看是否存在嘲讽
                val tauntRole = result.getMyTeamRoles(directRole).firstOrNull {
                    // The immunity test sits inside the predicate, so an immune owner matches no
                    // role and taunt is skipped completely. directRole's team is the enemy team
                    // here.
                    it.isTaunt() && !skillOwner.isTauntImmune(this)
                }
                // With no taunting role, a minion found through getMinion(directRole) takes
                // priority over directRole itself.
                listOf(tauntRole
                    ?: //看是否存在召唤单位，优先打召唤单位
                    (result.getMinion(directRole) ?: directRole))

            }
        }

        // Any enemy can be picked, minions included, and taunt is not checked.
        102 -> result.getPeerTeamRoles(skillOwner).shuffled(RANDOM).firstOrNull()?.let { listOf(it) }
            ?: emptyList()

        103 -> result.getPeerTeamRoles(skillOwner)
        104 -> result.getPeerTeamRoles(skillOwner).filter { !it.isMinion }.shuffled(RANDOM).firstOrNull()
            ?.let { listOf(it) } ?: emptyList()

        105 -> result.getPeerTeamRoles(skillOwner).filter { !it.isMinion }
        // Only enemy-side minions whose masterId equals the owner's playerId are kept.
        106 -> result.getPeerTeamRoles(skillOwner).filter { it.isMinion && it.masterId() == skillOwner.playerId() }
        107 -> result.getPeerTeamRoles(skillOwner)
            .filter { it.isMinion && it.masterId() == skillOwner.playerId() }
            .shuffled(RANDOM).firstOrNull()?.let { listOf(it) } ?: emptyList()

        108 -> result.getPeerTeamRoles(skillOwner).filter { it.isMinion }.shuffled(RANDOM).firstOrNull()
            ?.let { listOf(it) } ?: emptyList()

        109 -> result.getPeerTeamRoles(skillOwner).filter { it.isMinion }
        in (111..120) -> {
            // 111–120 map to camps 1–10, the same encoding as the ally range 21–30.
            val camp = targetType - 110
            result.getPeerTeamRoles(skillOwner)
                .filter { r -> r.race.raceType == camp }
        }

        //敌方当前面板中对应属性最高的角色
        in (121..135) -> {
            // 121 ranks enemies by property 1 and 135 by property 15. maxBy needs at least one
            // non-minion enemy.
            val type = targetType - 120
            result.getPeerTeamRoles(skillOwner).filter { !it.isMinion }
                .maxBy { it.currentProperty.getPropertyByTarget(type) }.let { listOf(it) }
        }

        //敌方当前面板中对应属性最低的角色
        in (136..150) -> {
            // 136 maps to property 1, so the lowest-value search uses the same indices.
            val type = targetType - 135
            result.getPeerTeamRoles(skillOwner).filter { !it.isMinion }
                .minBy { it.currentProperty.getPropertyByTarget(type) }.let { listOf(it) }
        }

        //敌方当前属性占基础属性比例最高的角色
        in (721..735) -> {
            // Enemy counterpart of 631–645: 721 gives property 1, ranked by current over base
            // value.
            val type = targetType - 720
            result.getPeerTeamRoles(skillOwner).filter { !it.isMinion }
                .maxBy {
                    it.currentProperty.getPropertyByTarget(type) / it.defaultProperty.getPropertyByTarget(
                        type
                    )
                }.let { listOf(it) }
        }

        //敌方当前属性占基础属性比例最低的角色
        in (736..750) -> {
            // 736 gives property 1, the same index scheme, but picks the smallest ratio.
            val type = targetType - 735
            result.getPeerTeamRoles(skillOwner).filter { !it.isMinion }
                .minBy {
                    it.currentProperty.getPropertyByTarget(type) / it.defaultProperty.getPropertyByTarget(
                        type
                    )
                }.let { listOf(it) }
        }

        // 敌方存活且当前属性低于基础属性指定百分比的角色（百位以上为属性，后两位为百分比）
        in (80100..81599) -> {
            // The hundreds part carries the property and the last two digits carry the percentage.
            // For example, 80150 gives 80150/100 - 800 = 1 and rate 50, so it keeps enemies whose
            // property 1 is below 50% of base. 81599 gives property 15 and rate 99.
            val targetNum = targetType / 100 - 800
            val rate = targetType % 100
            result.getPeerTeamRoles(skillOwner).filter { r ->
                isAliveUnderPropertyPercent(r, targetNum, rate)
            }
        }

        /***********************双方单位*************************************/
        //双方所有角色
        201 -> result.allRoles
        //双方随机一个角色
        202 -> result.allRoles.shuffled(RANDOM).firstOrNull()?.let { listOf(it) } ?: emptyList()

        //双方自己除外全体
        203 -> result.allRoles.filter { it.roleIdentifier != skillOwner.roleIdentifier }
        //双方自己除外随机一个
        204 -> result.allRoles.filter { it.roleIdentifier != skillOwner.roleIdentifier }.shuffled(RANDOM)
            .firstOrNull()?.let { listOf(it) } ?: emptyList()

        //双方所有非召唤单位，包括自己
        205 -> result.allRoles.filter { !it.isMinion }
        //双方随机一个非召唤单位
        206 -> result.allRoles.filter { !it.isMinion }.shuffled(RANDOM).firstOrNull()
            ?.let { listOf(it) } ?: emptyList()

        //双方自己除外所有非召唤单位
        207 -> result.allRoles.filter { !it.isMinion }.filter { it.roleIdentifier != skillOwner.roleIdentifier }
        //双方自己除外随机一个非召唤单位
        208 -> result.allRoles.filter { !it.isMinion }.filter { it.roleIdentifier != skillOwner.roleIdentifier }
            .shuffled(RANDOM).firstOrNull()?.let { listOf(it) } ?: emptyList()

        //双方所有召唤单位
        209 -> result.allRoles.filter { it.isMinion }
        //双方随机一个召唤单位
        210 -> result.allRoles.filter { it.isMinion }.shuffled(RANDOM).firstOrNull()
            ?.let { listOf(it) } ?: emptyList()

        //双方非我的召唤物
        211 -> result.allRoles.filter { it.isMinion && it.masterId() != skillOwner.playerId() }
        //双方随机一个非我的召唤物
        212 -> result.allRoles.filter { it.isMinion && it.masterId() != skillOwner.playerId() }
            .shuffled(RANDOM).firstOrNull()?.let { listOf(it) } ?: emptyList()

        //刚刚攻击我的角色
        213 -> {
            // Each missing link (no tempSkill, no damageResult or no attacker) returns an empty
            // list from getTargets itself, not just from this branch.
            val id = tempSkill?.damageResult?.attacker ?: return emptyList()
            result.getRole(id)?.let { listOf(it) } ?: emptyList()
        }

        //刚刚触发的角色
        214 -> {
            // Reads shared GameCore state, so tempTriggerRole must be set before this code is
            // used.
            val id = GameCore.instance.tempTriggerRole ?: return emptyList()
            result.getRole(id)?.let { listOf(it) } ?: emptyList()
        }

        //我当前的目标，不收嘲讽影响
        215 -> previousTargets
        else -> {
            // Picks one random role from both sides. first() throws if allRoles is empty.
            listOf(result.allRoles.shuffled(RANDOM).first())
        }
    }
}

/**
 * 角色存活，且当前属性低于基础属性的指定百分比
 */
private fun isAliveUnderPropertyPercent(role: Role, targetNum: Int, rate: Int): Boolean {
    // Dead roles never qualify, whatever their stats.
    if (role.isDeath) {
        return false
    }
    val baseProperty = role.defaultProperty.getPropertyByTarget(targetNum)
    // A base value of zero or below excludes the role, so the percentage test only runs against a
    // positive base.
    if (baseProperty <= 0.0) {
        return false
    }
    // The test cross-multiplies instead of dividing. For example, current 40, base 100 and rate 50
    // give 4000 < 5000, so the role qualifies; at current 50 it gives 5000, which is not below
    // 5000, so the role does not.
    return role.currentProperty.getPropertyByTarget(targetNum) * 100 < baseProperty * rate
}
