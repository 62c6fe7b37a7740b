/*
 * Classifies a Skill by its integer skillType code through extension properties. Each basic flag
 * matches one code, while isProfession and isAdventure combine several of those flags.
 */
package com.pelsalio.core.model.skill

val Skill.isAllySpecial get() = skillType == 1
val Skill.isBattleTree get() = skillType == 2
val Skill.isMagic get() = skillType == 4
val Skill.isHalo get() = skillType == 5
val Skill.isBattleProfession get() = skillType == 6
val Skill.isAdvProfession get() = skillType == 7
val Skill.isBattleForAlly get() = skillType == 8
val Skill.isAdvForAlly get() = skillType == 9
val Skill.isEquipBattle get() = skillType == 10
val Skill.isEquipAdv get() = skillType == 11
val Skill.isTalentAdv get() = skillType == 12
val Skill.isAdvBuilding get() = skillType == 13
val Skill.isAdvInGame get() = skillType == 14
val Skill.isProfession get() = isBattleProfession || isAdvProfession
/**
 * True for codes 7, 9, 11, 12, 13 and 14; for example skillType 9 counts as adventure but 8 does
 * not.
 */
val Skill.isAdventure
    get() = isAdvBuilding || isAdvInGame || isAdvProfession || isTalentAdv
            || isAdvForAlly || isEquipAdv
/**
 * 999 lies outside the 1..14 codes tested above, so a troop skill matches none of the other flags.
 */
val Skill.isTroopSkill get() = skillType == 999
