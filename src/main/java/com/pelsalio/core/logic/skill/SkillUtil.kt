package com.pelsalio.core.logic.skill

import com.pelsalio.core.GameCore
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isMagic

/**
 * Magic skills take the first scroll with the same id; otherwise 2.
 */
fun Skill.quality(): Int =
    if (isMagic) GameCore.instance.scrollPool.firstOrNull { it.id == id }?.quality ?: 2
    else 2

/**
 * The skill's name as the battle log shows it (see Skill.nameInfo).
 */
fun getNameInfo(skill: Skill): String = skill.nameInfo

/**
 * The skill's description with its numbers filled in (see Skill.realDesc).
 */
fun getRealDesc(skill: Skill): String = skill.realDesc
