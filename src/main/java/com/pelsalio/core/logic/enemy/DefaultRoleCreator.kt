/*
 * Object implementing RoleCreator that builds roles only through the interface's default
 * createDetailed pipeline.
 */
package com.pelsalio.core.logic.enemy

import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role

/**
 * 默认的角色创建器
 */
object DefaultRoleCreator : RoleCreator {
    /**
     * Swapping identifier and extraSkills here is required because createDetailed takes them in
     * the opposite order to create.
     */
    override fun create(
        race: Race,
        diffProperty: Property,
        extraSkills: List<Int>,
        identifier: Identifier,
        withRandomSkills: Boolean
    ): Role = createDetailed(race, diffProperty, identifier, extraSkills, withRandomSkills)
}
