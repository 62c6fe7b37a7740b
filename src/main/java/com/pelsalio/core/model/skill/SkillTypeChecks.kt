package com.pelsalio.core.model.skill

// Function forms of the skill type checks in SkillType.kt, for callers that call them.
fun isMagic(skill: Skill): Boolean = skill.isMagic
fun isProfession(skill: Skill): Boolean = skill.isProfession
fun isAdvBuilding(skill: Skill): Boolean = skill.isAdvBuilding
fun isAdvInGame(skill: Skill): Boolean = skill.isAdvInGame
fun isBattleTree(skill: Skill): Boolean = skill.isBattleTree
fun isAdventure(skill: Skill): Boolean = skill.isAdventure
fun isHalo(skill: Skill): Boolean = skill.isHalo
fun isEquipAdv(skill: Skill): Boolean = skill.isEquipAdv
