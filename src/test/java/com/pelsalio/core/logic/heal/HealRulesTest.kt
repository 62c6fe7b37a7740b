/*
 * Checks healing one cast at a time: a flat self-heal stops at max hp and records only the hp it
 * really added, and lifesteal returns a share of the damage dealt to the attacker. Each test calls
 * newCore() first, then builds roles and a duel, and fires skills with cast rather than full
 * turns.
 */
package com.pelsalio.core.logic.heal

import com.pelsalio.core.cast
import com.pelsalio.core.duel
import com.pelsalio.core.hp
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.skill.directHeal
import com.pelsalio.core.newCore
import com.pelsalio.core.role
import com.pelsalio.core.skill
import org.junit.Assert.assertEquals
import org.junit.Test

/** Heal rules: a heal restores hp up to max hp and no further; suck blood heals the attacker. */
class HealRulesTest {

    @Test
    fun healRestoresHpButNeverAboveMaxHp() {
        newCore()
        // Starting 100 below max leaves room for one full 60-point heal and then only 40 more.
        val a = role(true, Property(hp = 1000)).apply { currentHp = 900 }
        val battle = duel(a, role(false, Property(hp = 1000)))
        // Reference "0" makes num the flat amount healed, and target 1 aims it at the caster.
        val heal = skill(effect = directHeal, target = 1, num = 60.0, reference = "0", triggerType = 3)
        battle.cast(heal, a)
        assertEquals(960, a.hp)
        battle.cast(heal, a)
        assertEquals(1000, a.hp)
        // The recorded heal is the hp actually gained, 1000 minus 960, not the skill's 60.
        assertEquals(40, battle.battleField.getHealResults(a).last().healValue)
    }

    @Test
    fun suckBloodHealsTheAttackerByItsRateOfTheDamage() {
        newCore()
        val a = role(true, Property(hp = 1000, attack = 100, suckBloodRate = 25.0)).apply { currentHp = 500 }
        val b = role(false, Property(hp = 1000))
        duel(a, b).cast(skill(), a)
        assertEquals(900, b.hp)
        // b has no defence, so it takes the full 100, and 25% of that, 25, lifts a from 500 to
        // 525.
        assertEquals(525, a.hp)
    }
}
