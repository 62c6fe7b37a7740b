/*
 * Object implementing RoleCreator whose create forwards every argument to the interface's default
 * createDetailed pipeline.
 */
package com.pelsalio.core.logic.enemy

import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role

/**
 * 默认的同伴创建器
 */
object DefaultAllyCreator : RoleCreator {
    /**
     * Arguments are passed by position, so identifier goes third and extraSkills fourth to match
     * the order of createDetailed's parameters.
     */
    override fun create(
        race: Race,
        diffProperty: Property,
        extraSkills: List<Int>,
        identifier: Identifier,
        withRandomSkills: Boolean
    ): Role = createDetailed(race, diffProperty, identifier, extraSkills, withRandomSkills)
}
