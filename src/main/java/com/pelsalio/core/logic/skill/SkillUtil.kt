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
