/*
 * Decides whether a skill fires. checkActiveConditions first rolls the owner's base trigger
 * chance. It then evaluates every entry of the skill's activeCondition list through checkCondition
 * and merges the results with AND or OR according to conditionLogic. checkCondition maps each
 * absolute condition id to one rule, reading the paired number from activeConditionNum at the same
 * index only when that rule uses it. The rules read global state rather than arguments: event
 * histories from EventManager, age, skills, allies and properties from PartyState, and record
 * lists from GameProgress.state, mostly limited to entries added at or after the skill's gainAge.
 */
package app.skill

import app.battle.SharedHolder
import app.continuegame.GameProgress
import app.logic.PartyState
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.toAward
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.util.chance
import event.EventManager
import kotlin.math.abs

/**
 * Holds no state of its own; each answer depends on the global game state at the moment of the
 * call.
 */
object SkillConditionChecker {
    /**
     * skillTarget is the triggering skill or event and may be null; rules that need it fail on
     * null, while rules based only on party or progress state ignore it.
     */
    fun checkActiveConditions(
        skill: Skill,
        skillOwner: Role,
        skillTarget: Skill?
    ): Boolean {
        // Results are collected for all conditions before they are combined, so every condition is
        // evaluated even once the outcome is settled, and an unknown id posts its status message
        // on every call.
        val results = mutableListOf<Boolean>()
        // 先检查基础概率，如果概率不通过，则直接失败（这是所有技能的基础）
        val baseChance = skillOwner.getChance(skill, skill.triggerType,skill.rate)
        // The chance roll comes before any condition, so a failed roll returns false whatever the
        // conditions say; the easySkill debug flag skips only this roll, not the conditions.
        if (!chance(baseChance) && !GameCore.instance.debugConfig.easySkill) return false

        // The index ties each condition id to its value in activeConditionNum, so both lists must
        // stay aligned position by position.
        skill.activeCondition.forEachIndexed { index, conditionId ->
            var passed = checkCondition(skill, skillTarget, conditionId, index)

            // 如果条件ID是负数，表示取反
            if (conditionId < 0) {
                // A negative id runs the same rule as its absolute value and flips the answer. For
                // example, -12000 passes when neither a learned skill nor an ally has that mainId.
                // Hard-coded false rules such as 30003 become true when negated, and an unknown
                // negative id, answered true by checkCondition, ends up false.
                passed = !passed
            }
            // With conditionLogic 1 an empty list passes, so only the chance roll matters; with
            // any other value an empty list fails, so such a skill never fires. Example: results
            // [true, false] pass under OR and fail under AND.
            results.add(passed)
        }
        // 根据逻辑模式返回最终结果
        return if (skill.conditionLogic == 1) {
            // AND模式：所有条件都必须满足
            results.isEmpty() || results.all { it }
        } else {
            // OR模式：至少一个条件满足
            results.isNotEmpty() && results.any { it }
        }
    }

    /**
     * 检查单个技能条件
     *
     * @param skill 技能
     * @param skillTarget 触发技能
     * @param conditionId 条件ID
     * @param index 条件在列表中的位置，对应的条件值只在需要时读取
     * @return 条件是否满足
     */
    private fun checkCondition(
        skill:Skill,
        skillTarget: Skill?,
        conditionId: Int,
        index: Int
    ): Boolean {
        // Lazy so that rules which never read the value (10700, 30001 and similar) work even when
        // activeConditionNum is shorter than activeCondition; rules that do read it throw
        // IndexOutOfBoundsException if the value is missing.
        val conditionValue by lazy { skill.activeConditionNum[index] }
        // Matching on the absolute id lets negated ids share the rules, with the sign applied by
        // the caller; only the else branch tests the signed conditionId.
        val absConditionId=abs(conditionId)
        // The ids and ranges below are disjoint, so each id reaches exactly one branch.
        return when {
            // 事件触发 - 玩家收到事件时
            absConditionId == 10000 -> {
                // A conditionValue of 0 accepts any triggering play; otherwise it must equal
                // triggerPlay(skillTarget). The same pattern recurs in the 10100 to 10500
                // branches.
                skillTarget != null &&
                        (isEventTrigger(skillTarget)) &&
                        (conditionValue==0 || conditionValue == triggerPlay(skillTarget))
            }
            // 偶遇触发 - 玩家收到事件时
            absConditionId  == 10100 -> {
                skillTarget != null &&
                        (isEncounterTrigger(skillTarget)) &&
                        (conditionValue==0 || conditionValue == triggerPlay(skillTarget))
            }
            // 机缘触发 - 玩家收到事件时
            absConditionId == 10200 -> {
                skillTarget != null &&
                        (isOpportunityTrigger(skillTarget)) &&
                        (conditionValue==0 || conditionValue == triggerPlay(skillTarget))
            }
            // 偶遇触发3次,依赖事件id
            absConditionId == 10300 || (absConditionId in 10301..10399)-> {
                // The last two digits give the period: 10300 and 10301 both mean every event, and
                // 10303 means every third. Example for 10303: 6 matching events since gainAge
                // gives 6 % 3 == 0 and passes, while 7 fails.
                val repeatCount=(absConditionId-10300).coerceAtLeast(1)
                if(skillTarget != null &&
                    (isEncounterTrigger(skillTarget)) &&
                    (conditionValue==0 || conditionValue == triggerPlay(skillTarget))){
                    // Counts getAllEventsFromAge from the skill's gainAge, filtered by the same
                    // play value, with 0 meaning any play; the 10400 branch counts
                    // getCurrentEventsFromAge and the 10500 branch counts getPoolEventsFromAge
                    // instead.
                    val currentAgeList = EventManager.getAllEventsFromAge(skill.gainAge).filter {
                        it.play == conditionValue || conditionValue == 0
                    }
                    // isNotEmpty stops a count of zero from passing, since 0 % n is 0.
                    currentAgeList.isNotEmpty() && currentAgeList.size % repeatCount == 0

                }else{
                    false
                }

            }
            // 机缘触发3次,依赖事件id
            absConditionId == 10400 || (absConditionId in 10401..10499)-> {
                val repeatCount=(absConditionId-10400).coerceAtLeast(1)
                if(  skillTarget != null &&
                    (isOpportunityTrigger(skillTarget)) &&
                    (conditionValue==0 || conditionValue == triggerPlay(skillTarget))){
                    val currentAgeList = EventManager.getCurrentEventsFromAge(skill.gainAge).filter {
                        it.play == conditionValue || conditionValue == 0
                    }
                    currentAgeList.isNotEmpty() && currentAgeList.size % repeatCount == 0
                } else{
                    false
                }


            }
            // 漏事件（偶遇机缘）触发
            absConditionId == 10500 || (absConditionId in 10501..10599)-> {
                // Unlike 10300 and 10400, either an encounter trigger or an opportunity trigger
                // qualifies here.
                val repeatCount=(absConditionId-10500).coerceAtLeast(1)
                if( skillTarget != null &&
                    (isEncounterTrigger(skillTarget) || isOpportunityTrigger(skillTarget)) &&
                    (conditionValue==0 || conditionValue == triggerPlay(skillTarget))){
                    val currentAgeList = EventManager.getPoolEventsFromAge(skill.gainAge).filter {
                        it.play == conditionValue || conditionValue == 0
                    }
                    currentAgeList.isNotEmpty() && currentAgeList.size % repeatCount == 0
                }else{
                    false
                }



            }
            // 触发技能id需等于条件值
            absConditionId  == 10600->{
                // Here conditionValue is compared to the triggering skill's id, not to its play.
                skillTarget != null &&
                (isEncounterTrigger(skillTarget) || isOpportunityTrigger(skillTarget)) &&
                skillTarget.id==conditionValue
            }

            // 玩家逢凶化吉触发
            absConditionId == 10700-> {
                skillTarget != null &&
                    (isFortuneReversalTrigger(skillTarget))
            }

            // 随机1-12事触发
            absConditionId == 10800 || absConditionId == 10801-> {
                if(skillTarget != null &&
                    (isRandomEventTrigger(skillTarget))){
                    // Only pool events whose play falls in idRange21To32 are counted.
                    val currentAgeList = EventManager.getPoolEventsFromAge(skill.gainAge).filter {
                          it.play in idRange21To32

                    }
                    // 10800 passes on every conditionValue-th matching event, while 10801 passes
                    // once the count reaches conditionValue; 10802/10803 and 10804/10805 split the
                    // same way. For the modulo ids conditionValue must be nonzero, because % by
                    // zero throws ArithmeticException. Example with value 4: 8 events pass both
                    // 10800 and 10801, while 9 events pass only 10801.
                    if (absConditionId == 10800) {
                        currentAgeList.isNotEmpty() && currentAgeList.size % conditionValue == 0
                    } else {
                        currentAgeList.size >= conditionValue
                    }
                } else{
                    false
                }

            }
            // 福缘 随机1-12事触发
            absConditionId == 10802 || absConditionId == 10803-> {
                if(skillTarget != null &&
                    (isBlessingRandomEventTrigger(skillTarget))){
                    // Same tests as 10800/10801, but counting getAllEventsFromAge and requiring
                    // isBlessingRandomEventTrigger.
                    val currentAgeList = EventManager.getAllEventsFromAge(skill.gainAge).filter {
                        it.play in idRange21To32
                    }
                    if (absConditionId == 10802) {
                        currentAgeList.isNotEmpty() && currentAgeList.size % conditionValue == 0
                    } else {
                        currentAgeList.size >= conditionValue
                    }
                } else{
                    false
                }

            }
            // 机缘 随机1-12事触发
            absConditionId == 10804 || absConditionId == 10805-> {
                if(  skillTarget != null &&
                    (isOpportunityRandomEventTrigger(skillTarget))){
                    // Same tests again, counting getCurrentEventsFromAge behind
                    // isOpportunityRandomEventTrigger.
                    val currentAgeList = EventManager.getCurrentEventsFromAge(skill.gainAge).filter {
                        it.play in idRange21To32
                    }
                    if (absConditionId == 10804) {
                        currentAgeList.isNotEmpty() && currentAgeList.size % conditionValue == 0
                    } else {
                        currentAgeList.size >= conditionValue
                    }
                } else{
                    false
                }


            }
            // 只有机缘才能触发 森罗万象(戾气2),漏事件频次
            absConditionId == 10810-> {
                if(  skillTarget != null &&
                    (isTypeTwoEventTrigger(skillTarget))){
                    // 10810 to 10812 differ only in their trigger check and id set (typeTwoIds,
                    // typeThreeIds, typeFourIds). Each passes on every conditionValue-th matching
                    // pool event since gainAge.
                    val currentAgeList = EventManager.getPoolEventsFromAge(skill.gainAge).filter {
                        it.play in typeTwoIds
                    }
                    currentAgeList.isNotEmpty() && currentAgeList.size % conditionValue == 0
                } else{
                    false
                }

            }
            // 只有机缘才能触发 你本可以 (戾气3),漏事件频次
            absConditionId == 10811-> {
                if(skillTarget != null &&
                    (isTypeThreeEventTrigger(skillTarget))){
                    val currentAgeList = EventManager.getPoolEventsFromAge(skill.gainAge).filter {
                        it.play in typeThreeIds
                    }
                    currentAgeList.isNotEmpty() && currentAgeList.size % conditionValue == 0
                } else{
                    false
                }
            }
            // 只有机缘才能触发 你本不可以(戾气4),漏事件频次
            absConditionId == 10812-> {
                if(skillTarget != null &&
                    (isTypeFourEventTrigger(skillTarget))){
                    val currentAgeList = EventManager.getPoolEventsFromAge(skill.gainAge).filter {
                      it.play in typeFourIds
                    }
                    currentAgeList.isNotEmpty() && currentAgeList.size % conditionValue == 0
                } else{
                    false
                }
            }


            // 自定义事件触发频次
            absConditionId == 11002 -> {
                // Fires every conditionValue years counted from gainAge, skipping the gain year
                // itself unless the period is 1. Example with gainAge 20 and value 5: age 20
                // fails, 25 and 30 pass, and 27 fails. With value 1, every age passes. Ages below
                // gainAge give a negative difference, and Kotlin's % still yields 0 for exact
                // multiples, so age 15 would pass as well.
                skillTarget != null &&
                (isAgeTrigger(skillTarget)) &&
                ((conditionValue ==  1 || PartyState.age2 != skill.gainAge) &&(PartyState.age2-skill.gainAge) % conditionValue == 0)
            }
            // x岁触发
            absConditionId == 11001 -> {
                skillTarget != null &&
                (isAgeTrigger(skillTarget)) &&
                (PartyState.age2 == conditionValue)
            }
            // 之前的岁数
            absConditionId == 11003 -> {
                // A positive value means strictly younger than it; zero or a negative value means
                // at least its magnitude. Example: 30 passes for ages up to 29, -30 passes from
                // age 30 on, and 0 passes for any non-negative age.
                if(conditionValue>0){
                    skillTarget != null &&
                    (isAgeTrigger(skillTarget)) &&
                    (PartyState.age2 < conditionValue)
                }else{
                    skillTarget != null &&
                    (isAgeTrigger(skillTarget)) &&
                   (PartyState.age2 >= -conditionValue)
                }

            }

            // 习得特定技能时触发
            absConditionId == 12000 -> {
                // Passes if a learned skill or an ally has that mainId. 12001 checks only learned
                // skills, so an ally holding the skill does not block 12001.
                val learned=PartyState.learnedSkillState
                val allies = PartyState.allies

                learned.any { it.mainId == conditionValue } || allies.any { it.mainId ==conditionValue }
            }
            // 未学习特定技能时触发
            absConditionId == 12001 -> {
                PartyState.learnedSkillState.none { it.mainId == conditionValue }
            }
            //功法池组解锁
            absConditionId==12100 -> {
                // 12100 to 12104 each look up the pool whose id is conditionValue and delegate to
                // it. 12101 and 12102 also pass the skill's gainAge, and 12103 compares the pool
                // with skillTarget, which may be null here.
                val pool = SharedHolder.instance.core.getPoolById(conditionValue)
                PartyState.isPoolUnlocked( pool)
            }
            absConditionId==12101 -> {
                val pool = SharedHolder.instance.core.getPoolById(conditionValue)
                GameProgress.isPoolLocked( pool, skill.gainAge)
            }
            absConditionId==12102 -> {
                val pool = SharedHolder.instance.core.getPoolById(conditionValue)
                GameProgress.isPoolBlocked(pool, skill.gainAge)
            }
            absConditionId==12103 -> {
                val pool = SharedHolder.instance.core.getPoolById(conditionValue)
                GameProgress.matchesPool(skillTarget,pool)
            }
            absConditionId==12104 -> {
                val pool = SharedHolder.instance.core.getPoolById(conditionValue)
                GameProgress.canClaimAward(pool.toAward())
            }

            //角色属性条件
            absConditionId in 23001..23010->{
                val adventureProps=PartyState.adventurePropsState.value
                // Ids 23001 to 23010 select property index 0 to 9 in the adventure props.
                val gapCondition=absConditionId-23001
                // The sign of conditionValue picks the comparison, independently of the id's sign:
                // -50 means the property is below 50, and 50 means at least 50. Example: 23003
                // with -50 passes when property index 2 is 49.
                if(conditionValue<0){//<
                    adventureProps.getValueByIndex(gapCondition)< abs(conditionValue)
                }else{ //>=
                    adventureProps.getValueByIndex(gapCondition)>=conditionValue
                }
            }
            //角色属性条件
            absConditionId == 24100-> {
                skillTarget != null &&
                (matchesPropertyCondition(skillTarget,conditionValue))
            }
            absConditionId == 24200-> {//HP上限
                skillTarget != null &&
                (matchesMaxHpCondition(skillTarget,conditionValue))
            }
            // Parses as (target present and HP-loss rule) or (target present and HP rule), so
            // either rule alone is enough.
            absConditionId == 24300-> {//hpMax - nowHp
                skillTarget != null &&
                (matchesHpLossCondition(skillTarget,conditionValue))||
                (skillTarget != null &&
                (matchesHpCondition(skillTarget,conditionValue)))
            }
            // 25000 uses type 0 in isRecordTrigger and needs at least one defeat record added at
            // or after gainAge, but the modulo is taken over the whole defeat list, older entries
            // included. Example with value 3: 2 old and 1 new records pass, while 3 old and 1 new
            // do not.
            absConditionId == 25000-> {
                if(skillTarget != null && (isRecordTrigger(skillTarget,0))){
                    val recordList=GameProgress.state.defeatEnemyRecord
                    val currentAgeList = recordList.filter {
                        it.addAge >= skill.gainAge
                    }

                    currentAgeList.isNotEmpty() && (GameProgress.state.defeatEnemyRecord.size % conditionValue == 0)

                }else{
                    false
                }

            }
            // 25100 ignores gainAge and record types; it passes once the total defeat record count
            // reaches conditionValue.
            absConditionId == 25100-> {
                if(skillTarget != null && (isRecordTrigger(skillTarget,0))){
                    val recordList=GameProgress.state.defeatEnemyRecord
                    if(recordList.isNotEmpty()){
                        recordList.size > 0 && recordList.size >= conditionValue
                    }else{
                        false
                    }
                }else{
                    false
                }


            }
            absConditionId == 25001 || (absConditionId in 25002..25009)->{
                // 25001 to 25009 give type 1 to 9, and only records of that type added at or after
                // gainAge count.
                val typeCode = absConditionId - 25000

                if (skillTarget != null &&  isRecordTrigger(skillTarget,typeCode)) {
                    val recordList = GameProgress.state.defeatEnemyRecord
                    if (recordList.size > 0) {
                        val currentAgeList = recordList.filter {
                            it.type ==typeCode &&
                                    it.addAge >= skill.gainAge
                        }
                        // There is no emptiness check on the filtered list, so if any defeat
                        // record exists but none match, 0 % conditionValue is 0 and the rule
                        // passes.
                        currentAgeList.size % conditionValue == 0

                    }else{
                        false
                    }
                }else{
                    false
                }
            }
            // 事件 附加年龄达标
            absConditionId == 25101 || (absConditionId in 25102..25109)->{
                // 25101 to 25109 give type 1 to 9 and pass once the matching records since gainAge
                // reach conditionValue.
                val typeCode = absConditionId - 25100
                if (skillTarget != null &&  isRecordTrigger(skillTarget,typeCode)) {
                val recordList = GameProgress.state.defeatEnemyRecord
                if (recordList.size > 0) {
                    val currentAgeList = recordList.filter {
                        it.type ==typeCode &&
                        it.addAge >= skill.gainAge
                    }
                    currentAgeList.size >= conditionValue
                }else{
                    false
                }
                }else{
                    false
                }
            }
            //卦象距离达到次数整
            absConditionId == 26000->{
                if (skillTarget != null &&  isLegionRecordTrigger(skillTarget,0)) {
                    // 26000 uses the whole getAllyRecord list with no age or type filter and
                    // passes on every conditionValue-th record.
                    val legionRecordList = GameProgress.state.getAllyRecord
                    if (legionRecordList.size > 0) {
                        legionRecordList.size % conditionValue == 0
                    }else{
                        false
                    }
                }else{
                    false
                }
            }
            //卦象距离达到次数整
            absConditionId in 26001..26005->{
                // 26001 to 26005 give type 1 to 5 and count only that type since gainAge. As with
                // 25001, a non-empty list with zero matches passes the modulo.
                val typeCode = (absConditionId - 26000)
                if (skillTarget != null &&  isLegionRecordTrigger(skillTarget,typeCode)) {
                    val legionRecordList = GameProgress.state.getAllyRecord
                    if (legionRecordList.size > 0) {
                        val currentAgeList = legionRecordList.filter {
                            it.type ==typeCode &&
                            it.addAge >= skill.gainAge
                        }
                        currentAgeList.size % conditionValue == 0
                    }else{
                        false
                    }
                }else{
                    false
                }
            }
            //卦象距离达到次数整 年龄
            absConditionId == 26100->{
                if (skillTarget != null &&  isLegionRecordTrigger(skillTarget,0)) {
                    val legionRecordList = GameProgress.state.getAllyRecord
                    // 26100 needs at least one ally record since gainAge, yet compares the total
                    // list size, old records included, with conditionValue.
                    val currentAgeList = legionRecordList.filter {
                        it.addAge >= skill.gainAge
                    }
                    currentAgeList.isNotEmpty() && legionRecordList.size>= conditionValue
                }else{
                    false
                }
            }
            //卦象距离达到次数整 年龄
            absConditionId in 26101..26105->{
                // Threshold form of 26001 to 26005: type 1 to 5 records since gainAge must number
                // at least conditionValue.
                val typeCode = (absConditionId - 26100)
                if (skillTarget != null &&  isLegionRecordTrigger(skillTarget,typeCode)) {
                    val legionRecordList = GameProgress.state.getAllyRecord
                    if (legionRecordList.size > 0) {
                        val currentAgeList = legionRecordList.filter {
                            it.type ==typeCode &&
                                    it.addAge >= skill.gainAge
                        }
                        currentAgeList.size >= conditionValue
                    }else{
                        false
                    }
                }else{
                    false
                }
            }
            //世界事件第一次（离开最初之地）
            absConditionId in 27000..27002->{
                // Each group of three ids maps to type 1, 2 or 3 by subtracting one less than the
                // group's first id; for example, 27001 - 26999 = 2. The six groups from 27000 to
                // 27017 read specialDecisionRecord1 to 6 with their own trigger checks. All of
                // them use the modulo test with no emptiness check, so zero matching records pass
                // whenever the trigger fires.
                val typeCode = (absConditionId - 26999)//只包括一二三纪元
                if (skillTarget != null && isFieldRecordTrigger(skillTarget,typeCode)) {
                    val fieldRecordList = GameProgress.state.specialDecisionRecord1
                    val currentAgeList = fieldRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size % conditionValue == 0

                } else{
                    false
                }
            }

            //世界事件第一次（离开东渝郡）
            absConditionId in 27003..27005->{
                // Reads specialDecisionRecord2 behind isSecondRecordTrigger; for example, 27004 -
                // 27002 gives type 2.
                val typeCode = (absConditionId - 27002)//只包括一二三纪元
                if (skillTarget != null && isSecondRecordTrigger(skillTarget,typeCode)) {
                    val secondRecordList = GameProgress.state.specialDecisionRecord2
                    val currentAgeList = secondRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size % conditionValue == 0

                } else{
                    false
                }
            }
            //世界事件第一次（离开天机城）
            absConditionId in 27006..27008->{
                val typeCode = (absConditionId - 27005)//只包括一二三纪元
                if (skillTarget != null && isThirdRecordTrigger(skillTarget,typeCode)) {
                    val thirdRecordList = GameProgress.state.specialDecisionRecord3
                    val currentAgeList = thirdRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size % conditionValue == 0

                } else{
                    false
                }
            }
            //世界事件第一次（离开高台镇）
            absConditionId in 27009..27011->{
                val typeCode = (absConditionId - 27008)//只包括一二三纪元
                if (skillTarget != null && isFourthRecordTrigger(skillTarget,typeCode)) {
                    val fourthRecordList = GameProgress.state.specialDecisionRecord4
                    val currentAgeList = fourthRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size % conditionValue == 0

                } else{
                    false
                }
            }
            //世界事件第一次（离开沙河谷镇）
            absConditionId in 27012..27014->{
                val typeCode = (absConditionId - 27011)//只包括一二三纪元
                if (skillTarget != null && isFifthRecordTrigger(skillTarget,typeCode)) {
                    val fifthRecordList = GameProgress.state.specialDecisionRecord5
                    val currentAgeList = fifthRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size % conditionValue == 0

                } else{
                    false
                }
            }
            //世界事件第一次（离开寒原镇）
            absConditionId in 27015..27017->{
                val typeCode = (absConditionId - 27014)//只包括一二三纪元
                if (skillTarget != null && isSixthRecordTrigger(skillTarget,typeCode)) {
                    val sixthRecordList = GameProgress.state.specialDecisionRecord6
                    val currentAgeList = sixthRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size % conditionValue == 0

                } else{
                    false
                }
            }
            //世界事件第二次（离开最初之地）
            absConditionId in 27100..27102->{
                // The groups from 27100 to 27117 repeat the 27000 ones over the same record lists
                // and types, but pass once the matching count reaches conditionValue rather than
                // on multiples. Example: 27101 (type 2) with value 2 passes from the second type-2
                // record since gainAge onward.
                val typeCode = (absConditionId - 27099)//只包括一二三纪元
                if (skillTarget != null && isFieldRecordTrigger(skillTarget,typeCode)) {
                    val fieldRecordList = GameProgress.state.specialDecisionRecord1
                    val currentAgeList = fieldRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size >= conditionValue

                } else{
                    false
                }
            }
            //世界事件第二次（离开东渝郡）
            absConditionId in 27103..27105->{
                val typeCode = (absConditionId - 27102)//只包括一二三纪元
                if (skillTarget != null && isSecondRecordTrigger(skillTarget,typeCode)) {
                    val secondRecordList = GameProgress.state.specialDecisionRecord2
                    val currentAgeList = secondRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size >= conditionValue

                } else{
                    false
                }
            }
            //世界事件第二次（离开天机城）
            absConditionId in 27106..27108->{
                val typeCode = (absConditionId - 27105)//只包括一二三纪元
                if (skillTarget != null && isThirdRecordTrigger(skillTarget,typeCode)) {
                    val thirdRecordList = GameProgress.state.specialDecisionRecord3
                    val currentAgeList = thirdRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size >= conditionValue

                } else{
                    false
                }
            }
            //世界事件第二次（离开高台镇）
            absConditionId in 27109..27111->{
                val typeCode = (absConditionId - 27108)//只包括一二三纪元
                if (skillTarget != null && isFourthRecordTrigger(skillTarget,typeCode)) {
                    val fourthRecordList = GameProgress.state.specialDecisionRecord4
                    val currentAgeList = fourthRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size >= conditionValue

                } else{
                    false
                }
            }
            //世界事件第二次（离开沙河谷镇）
            absConditionId in 27112..27114->{
                val typeCode = (absConditionId - 27111)//只包括一二三纪元
                if (skillTarget != null && isFifthRecordTrigger(skillTarget,typeCode)) {
                    val fifthRecordList = GameProgress.state.specialDecisionRecord5
                    val currentAgeList = fifthRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size >= conditionValue

                } else{
                    false
                }
            }
            //世界事件第二次（离开寒原镇）
            absConditionId in 27115..27117->{
                val typeCode = (absConditionId - 27114)//只包括一二三纪元
                if (skillTarget != null && isSixthRecordTrigger(skillTarget,typeCode)) {
                    val sixthRecordList = GameProgress.state.specialDecisionRecord6
                    val currentAgeList = sixthRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size >= conditionValue

                } else{
                    false
                }
            }
            //世界事件（来到仙界）
            absConditionId in 27118..27120->{
                // 27118 to 27120 read specialDecisionRecord7 with the modulo test; 27121 to 27123
                // read the same list with the threshold test.
                val typeCode = (absConditionId - 27117)//只包括一二三纪元
                if (skillTarget != null && isSeventhRecordTrigger(skillTarget,typeCode)) {
                    val seventhRecordList = GameProgress.state.specialDecisionRecord7
                    val currentAgeList = seventhRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size % conditionValue == 0

                } else{
                    false
                }
            }
            //世界事件第二次（来到仙界）
            absConditionId in 27121..27123->{
                val typeCode = (absConditionId - 27120)//只包括一二三纪元
                if (skillTarget != null && isSeventhRecordTrigger(skillTarget,typeCode)) {
                    val seventhRecordList = GameProgress.state.specialDecisionRecord7
                    val currentAgeList = seventhRecordList.filter {
                        it.addAge >= skill.gainAge && it.type ==typeCode
                    }
                    currentAgeList.size >= conditionValue

                } else{
                    false
                }
            }




            // 角色等级达到条件值
            absConditionId == 30000-> {
                // Reads the player's level directly, so skillTarget is not needed.
                PartyState.playerRole.value.level >= conditionValue
            }
            // 战败触发
            absConditionId == 30001-> {
                skillTarget != null &&
                (isDefeatTrigger(skillTarget))
            }
            // 取经技触发
            absConditionId == 30002-> {
                skillTarget != null &&
                (isPilgrimageTrigger(skillTarget))
            }
            // 这些条件在此处不判定，视为不满足
            absConditionId == 30003 || (absConditionId in 30200..30299) -> {
                // Always false here, so under AND mode a skill listing one of these ids fails;
                // negated, they always pass.
                false
            }

            // 未知条件：非0时提示配置错误，并视为满足
            else -> {
                // Id 0 falls through silently; any other unmatched id posts a status message on
                // each evaluation.
                if (conditionId != 0) {
                    publishStatus("请确认是否配置错误，技能triggerType不存在$conditionId")
                }
                // Unknown ids count as met, so an unmatched positive id does not block the skill,
                // while an unmatched negative id is inverted to false by the caller.
                true
            }
        }
    }

}
