/*
 * These GameCore extensions turn battle events into localized log lines and pass each one to
 * onBattleInfo as a BattleInfo. Each message is built by joining a role's sideName and skill or
 * buff names with string resources read through AppWrapper. Skill, damage and heal events also
 * attach the skill, doer, target or damage result. The short notices go through addInfo with only
 * text and a type. getElementTypeName supplies the element label used in the ban notice.
 */
package com.pelsalio.core.logic.info

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.GameCore
import com.pelsalio.core.R
import com.pelsalio.core.logic.skill.getNameInfo
import com.pelsalio.core.logic.skill.isDot
import com.pelsalio.core.logic.skill.isHot
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.info.BattleInfo
import com.pelsalio.core.model.info.BattleInfoType
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

/**
 * Sends bare text with no skill, doer or target attached. The short notices below all route
 * through here.
 */
fun GameCore.addInfo(info: String, type: BattleInfoType) {
    onBattleInfo(BattleInfo(info, type = type))
}

/**
 * Content is appended directly after the skill name, so the caller must include any separator.
 */
fun GameCore.addSkillCastInfo(skillOwner: Role, content: String, skill: Skill) {
    onBattleInfo(
        BattleInfo(
            skillOwner.sideName + AppWrapper.getString(R.string.release)
                    + getNameInfo(skill) + content, skill = skill, doer = skillOwner,
            type = BattleInfoType.TriggerSkill
        )
    )
}
//获得Buff
fun GameCore.addBuffInfo(skillOwner: Role, skill: Skill, innerTarget: Role, buff: Buff) {
    onBattleInfo(
        BattleInfo(
            skillOwner.sideName + AppWrapper.getString(R.string.release)
                    + getNameInfo(skill) + innerTarget.sideName + AppWrapper.getString(R.string.gain)
                    + buff.nameInfo, skill = skill, buff = buff, doer = skillOwner, target = innerTarget,
            type = BattleInfoType.TriggerSkill
        )
    )
}
//额外技能
fun GameCore.addExtraSkillInfo(content: String, skill: Skill) {
    // The comma is added only when content is non-empty, so empty content ends the line at the
    // skill name. No doer is attached because the caster is always "you".
    onBattleInfo(
        BattleInfo(
            AppWrapper.getString(R.string.you_release)
                    + getNameInfo(skill) + if (content.isNotEmpty()) "," + content else "",
            skill = skill,
            type = BattleInfoType.ExtraSkill
        )
    )
}
//回合开始
fun GameCore.addTurnBeginInfo(role: Role, turn: Int) {
    // Every turn header starts with a newline except the player's first turn, so the log does not
    // open with a blank line. An enemy's turn 1 still gets the break.
    onBattleInfo(
        BattleInfo(
            "" + (if (role.isPlayer && turn == 1) "" else "\n")
                    + "> " + role.sideName + AppWrapper.getString(R.string.ones_turn) + turn,
            type = BattleInfoType.Battle
        )
    )
}
//伤害
fun GameCore.addDamageInfo(damage: DamageResult, doer: Role, target: Role) {
    val skill = damage.damageSkill
    // The number shown in the log is finalDamage.
    val value: Int = damage.damageValue.finalDamage
    // Damage-over-time lines name the buff instead of the doer. This relies on a DoT skill having
    // buffInfo set, because the !! throws when it is null.
    val tips = if (isDot(skill)) {
        skill.buffInfo!!.nameInfo+ AppWrapper.getString(R.string.let) + target.sideName+
                AppWrapper.getString(R.string.lost)+ value + AppWrapper.getString(R.string.hp)
    } else {
        doer.sideName + AppWrapper.getString(R.string.release) +
                getNameInfo(skill) + "," + AppWrapper.getString(R.string.let) + target.sideName +
                AppWrapper.getString(R.string.lost) + value + AppWrapper.getString(R.string.hp)
    }

    // The full DamageResult is attached so that log readers can see more than the shown number.
    onBattleInfo(
        BattleInfo(
            tips, skill, doer = doer, target = target, type = BattleInfoType.Damage, damageData = damage,
        )
    )
}
//治疗
fun GameCore.addHealInfo(skill: Skill, doer: Role, target: Role, healValue: Int) {
    // Heal-over-time lines credit the skill name with no caster. This branch ends on the heal
    // number without the hp suffix that the other branch adds.
    val tips = if (isHot(skill)) {
        getNameInfo(skill) + AppWrapper.getString(R.string.let)+ target.sideName +
                AppWrapper.getString(R.string.heal)+ healValue
    } else {
        doer.sideName + AppWrapper.getString(R.string.release) +
                getNameInfo(skill) + "," + AppWrapper.getString(R.string.let) + target.sideName +
                AppWrapper.getString(R.string.heal) + healValue + AppWrapper.getString(R.string.hp)
    }

    onBattleInfo(
        BattleInfo(
            tips, skill, doer = doer, target = target, type = BattleInfoType.Heal
        )
    )
}
//失败最大值
fun GameCore.addFailMaxTurn(){
    addInfo(AppWrapper.getString(R.string.over_turn), BattleInfoType.Battle)
}
//禁止加血
fun GameCore.addForbidHealInfo(role: Role){
    addInfo(role.sideName+ AppWrapper.getString(R.string.forbid_heal_tip), BattleInfoType.Battle)
}
//禁止技能
fun GameCore.addBanInfo(role: Role,elementType: Int){
    // The element label from getElementTypeName is placed between the two halves of the ban
    // sentence.
    addInfo(role.sideName+ AppWrapper.getString(R.string.ban_skill_tip1)+ getElementTypeName(elementType)+
            AppWrapper.getString(R.string.ban_skill_tip2) , BattleInfoType.Battle)
}
//二重施放
fun GameCore.addDoubleSkillInfo(role: Role) {
    addInfo(role.sideName + AppWrapper.getString(R.string.trigger_multi_cast), BattleInfoType.Battle)
}
//免疫控制
fun GameCore.addControlImmuneInfo(newBuff: Buff) {
    // This notice uses the buff's plain name rather than nameInfo and is logged under the Buff
    // type rather than Battle.
    addInfo(AppWrapper.getString(R.string.control_immune)+ newBuff.name , BattleInfoType.Buff)
}

//狂暴提示
fun GameCore.addFrenzyInfo(role: Role) {
    addInfo(role.sideName + AppWrapper.getString(R.string.frenzy_tips), BattleInfoType.Battle)
}

//沉默提示
fun GameCore.addFrozenInfo(role: Role) {
    addInfo(role.sideName + AppWrapper.getString(R.string.silent_tips), BattleInfoType.Battle)
}

//麻痹提示
fun GameCore.addPalsyInfo(role: Role) {
    addInfo(role.sideName + AppWrapper.getString(R.string.palsy_tips), BattleInfoType.Battle)
}

//缴械提示
fun GameCore.addDisarmInfo(role: Role) {
    addInfo(role.sideName + AppWrapper.getString(R.string.disarm_tips), BattleInfoType.Battle)
}


/**
 * Element types 1 to 4 each get their own label. Any other value, including 0 or a negative
 * number, falls through to the skill_type5 string.
 */
fun getElementTypeName(elementType: Int): String{
    return when(elementType){
        1 -> AppWrapper.getString(R.string.skill_typ1)
        2 -> AppWrapper.getString(R.string.skill_type2)
        3 -> AppWrapper.getString(R.string.skill_type3)
        4 -> AppWrapper.getString(R.string.skill_type4)
        else -> AppWrapper.getString(R.string.skill_type5)
    }
}
