/*
 * Builds battle roles by summing skill-effect properties into one Property and passing it, with
 * the race and an identifier, to DefaultRoleCreator. The talent-based builders make three passes
 * in turn. Talents keyed by ids from ItemIdLists.getIds() are matched by mainId and level,
 * advanced skill ids are looked up directly, and extra-id talents count only for hero allies. The
 * player and hero builders give a player identifier. The enemy builders give an enemy identifier
 * and an added false.
 */
package event

import app.skill.SkillExtraEffects
import com.pelsalio.core.logic.enemy.DefaultRoleCreator
import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import pvp.ItemIdLists
import com.pelsalio.core.GameCore

fun createHeroRole(
    race: Race,
    talents: Map<Int, Int>,
    heroAdvSkillId: List<Int>
): Role {
    // Accumulator: a race with no matching talents and no advanced skills gets a plain Property().
    var property = Property()

    // The talent map is mainId to level, so an entry 501 to 3 selects the pool skill with mainId
    // 501 and level 3.
    talents.filterKeys { it in ItemIdLists.getIds() }.forEach { (mainHeroId, lv) ->
        val triggerSkill = GameCore.instance.skillPool.first {
            it.mainId == mainHeroId && it.level == lv
        }
        property += SkillExtraEffects.sumEffectProperties(triggerSkill, race, race.skillId)
    }
    heroAdvSkillId.forEach {
        // Advanced skills are fetched by their full id, not by mainId and level.
        val triggerSkill = GameCore.instance.getSkillById(it)
        property += SkillExtraEffects.sumEffectProperties(triggerSkill, race, race.skillId)
    }
    // Extra-id talents add their effects only when the race's ally is a hero and are ignored
    // otherwise.
    if (race.getAlly().isHero) {
        talents.filterKeys { it in ItemIdLists.getExtraIds() }.forEach { (mainHeroId, lv) ->
            val triggerSkill = GameCore.instance.skillPool.first {
                it.mainId == mainHeroId && it.level == lv
            }
            property += SkillExtraEffects.sumEffectProperties(triggerSkill, race, race.skillId)
        }
    }

    // Passes no fifth argument, unlike the enemy builders.
    return DefaultRoleCreator.create(
        race,
        property,
        emptyList(),
        Identifier.player(race.name)
    )
}

fun createEnemyRole(
    race: Race,
    talents: Map<Int, Int>,
    heroAdvSkillId: List<Int>
): Role {
    var property = Property()
    // The same three passes as createHeroRole, so talents and skills give enemies identical
    // bonuses.
    talents.filterKeys { it in ItemIdLists.getIds() }.forEach { (mainHeroId, lv) ->
        val triggerSkill = GameCore.instance.skillPool.first {
            it.mainId == mainHeroId && it.level == lv
        }
        property += SkillExtraEffects.sumEffectProperties(triggerSkill, race, race.skillId)
    }

    heroAdvSkillId.forEach {
        val triggerSkill = GameCore.instance.getSkillById(it)
        property += SkillExtraEffects.sumEffectProperties(triggerSkill, race, race.skillId)
    }
    if (race.getAlly().isHero) {
        talents.filterKeys { it in ItemIdLists.getExtraIds() }.forEach { (mainHeroId, lv) ->
            val triggerSkill = GameCore.instance.skillPool.first {
                it.mainId == mainHeroId && it.level == lv
            }
            property += SkillExtraEffects.sumEffectProperties(triggerSkill, race, race.skillId)
        }
    }

    // The trailing false is passed only by the enemy builders.
    return DefaultRoleCreator.create(
        race,
        property,
        emptyList(),
        Identifier.enemy(race.name),
        false
    )
}

fun createPlayerRole(
    race: Race,
    talents: Map<Int, Int>,
    heroAdvSkillId: List<Int>
): Role {
    var property = Property()
    // The inputs, the passes and the player identifier match createHeroRole, so both build from
    // the same values.
    talents.filterKeys { it in ItemIdLists.getIds() }.forEach { (mainSkillId, lv) ->
        val triggerSkill = GameCore.instance.skillPool.first {
            it.mainId == mainSkillId && it.level == lv
        }
        property += SkillExtraEffects.sumEffectProperties(triggerSkill, race, race.skillId)
    }

    heroAdvSkillId.forEach {
        val triggerSkill = GameCore.instance.getSkillById(it)
        property += SkillExtraEffects.sumEffectProperties(triggerSkill, race, race.skillId)
    }
    if (race.getAlly().isHero) {
        talents.filterKeys { it in ItemIdLists.getExtraIds() }.forEach { (mainHeroId, lv) ->
            val triggerSkill = GameCore.instance.skillPool.first {
                it.mainId == mainHeroId && it.level == lv
            }
            property += SkillExtraEffects.sumEffectProperties(triggerSkill, race, race.skillId)
        }
    }

    return DefaultRoleCreator.create(
        race,
        property,
        emptyList(),
        Identifier.player(race.name)
    )
}

/**
 * Skips all skill lookups and uses an empty Property() with the same enemy identifier and false
 * flag as createEnemyRole.
 */
fun createDefaultEnemyRole(race: Race): Role =
    DefaultRoleCreator.create(
        race,
        Property(),
        emptyList(),
        Identifier.enemy(race.name),
        false
    )

/** The callers' name for the role factories above. */
object RoleFactory {
    // The package qualifier reaches the top-level function, because an unqualified call here would
    // recurse into this member.
    fun createEnemyRole(race: Race, talents: Map<Int, Int>, heroAdvSkillId: List<Int>): Role =
        event.createEnemyRole(race, talents, heroAdvSkillId)

    fun createDefaultEnemyRole(race: Race): Role = event.createDefaultEnemyRole(race)
}
