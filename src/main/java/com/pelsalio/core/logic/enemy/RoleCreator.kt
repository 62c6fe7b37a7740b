/*
 * Defines how a Role is built. create is the entry point that implementers supply, and
 * createDetailed is the shared default pipeline. That pipeline starts the role at level 1 and
 * assigns the race. It then teaches the race's fixed skills and, only for non-player identifiers,
 * adds random and extra skills. Properties are set last.
 */
package com.pelsalio.core.logic.enemy

import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.logic.level.DefaultLevelController
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.logic.identifier.isPlayer

/**
 * 角色创建器
 */
interface RoleCreator {
    /**
     * 创建角色
     * @param race 种族
     * @param diffProperty 属性偏移
     */
    fun create(
        race: Race,
        diffProperty: Property,
        extraSkills: List<Int> = emptyList(),
        identifier: Identifier,
        withRandomSkills: Boolean = true
    ): Role

    /**
     * 创建角色
     * @param race 种族
     * @param diffProperty 属性偏移
     */
    fun createDetailed(
        race: Race,
        diffProperty: Property,
        roleIdentifier: Identifier,
        extraSkills: List<Int>,
        withRandomSkills: Boolean = true
    ): Role {
        val roleSeed = RANDOM.nextLong()
        // The level is set before the Role is constructed, so every role built here starts at
        // level 1.
        val levelController = DefaultLevelController().also { it.level = 1 }
        // 初始化角色
        return Role(roleIdentifier = roleIdentifier, roleLevel = levelController).also {
            // 给角色设定种族
            it.race = race
            // 给角色添加固有技能
            it.createSolidSkills(race)
            // extraSkills are applied only inside createRandomSkills, so players, and calls with
            // withRandomSkills false, get no extra skills either.
            if (!roleIdentifier.isPlayer() && withRandomSkills) {
                // 给角色添加随机技能
                it.createRandomSkills(race, extraSkills)
            }
            // 给角色设定属性
            it.setProperty(race, diffProperty)
        }
    }
}
