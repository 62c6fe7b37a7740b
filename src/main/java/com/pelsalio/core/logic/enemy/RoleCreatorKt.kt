/*
 * Role extension functions that createDetailed uses to fill in a new role: fixed race skills,
 * random plus extra skills, and starting properties. Each skill id is resolved by finding the
 * first skill with that id in GameCore.instance.skillPool. The skill is then learned with the
 * role's own identifier.
 */
@file:JvmName("RoleCreatorKt")

package com.pelsalio.core.logic.enemy

import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.util.RANDOM

/**
 * 给角色添加随机技能
 */
fun Role.createRandomSkills(race: Race, extraSkills: List<Int>) {
    // 随机打乱种族的随机技能id列表
    val randomSkills = race.randomSkillId.shuffled(RANDOM)
        // 取指定个数的技能
        .take(race.randomSkillNum.first())

    // Only the first element of randomSkillNum is used as the count. Example: five ids with a
    // count of 2 teach two ids in shuffled order; a count above the list size takes all of them.
    for (skillId in randomSkills) {
        // 找到技能
        val skill = GameCore.instance.skillPool.first {
            // first throws NoSuchElementException when no pooled skill has this id, stopping
            // creation partway.
            it.id == skillId
        }
        // 把技能学会
        this.learnSkill(skill, this.roleIdentifier)
    }

    // Extra skills are learned after the random ones, and 0 is not skipped here, unlike the
    // fixed-skill path.
    for (skillId in extraSkills) {
        // 找到技能
        val skill = GameCore.instance.skillPool.first {
            it.id == skillId
        }
        // 把技能学会
        this.learnSkill(skill, this.roleIdentifier)
    }
}

/**
 * 给角色添加固有技能
 */
fun Role.createSolidSkills(race: Race) {
    val skillIds = race.skillId
    // 给角色添加固有技能
    for (skillId in skillIds) {
        // 排除技能为0的无效技能
        if (skillId == 0) continue
        // 查找技能
        val skill = GameCore.instance.skillPool.first {
            // Same lookup as above; every nonzero id in race.skillId must exist in the pool, in
            // list order.
            it.id == skillId
        }
        // 学会技能
        this.learnSkill(skill, this.roleIdentifier)
    }
}

/**
 * 给角色设置属性
 */
fun Role.setProperty(race: Race, diffProperty: Property) {
    // 种族属性加上属性差，并确保属性不为负
    this.initProperty = (race.getProperty() + diffProperty).ensureNotNegative()
    // 设置默认属性
    this.setPropertyToDefault()
}
