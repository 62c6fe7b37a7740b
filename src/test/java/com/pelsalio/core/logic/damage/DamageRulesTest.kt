package com.pelsalio.core.logic.damage

import com.pelsalio.core.cast
import com.pelsalio.core.config.BuffConfigParser
import com.pelsalio.core.duel
import com.pelsalio.core.hp
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.skill.SkillEnhancement
import com.pelsalio.core.model.skill.enhancement1Fatal
import com.pelsalio.core.model.skill.normalBuff
import com.pelsalio.core.newCore
import com.pelsalio.core.role
import com.pelsalio.core.skill
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Damage rules: defence by damage type, real damage, shields, fatal hits. */
class DamageRulesTest {

    private val attacker get() = role(true, Property(hp = 1000, attack = 100))

    @Test
    fun defenceReducesOnlyTheDamageOfItsType() {
        newCore()
        val a = attacker
        // physical defence 10 against constA 10 halves a physical hit; the type-2 defence is 0
        val b = role(false, Property(hp = 1000, defenses = listOf(10, 0, 0, 0, 0)))
        val battle = duel(a, b)
        battle.cast(skill(subType = 1), a)
        assertEquals(950, b.hp)
        battle.cast(skill(subType = 2), a)
        assertEquals(850, b.hp)
    }

    @Test
    fun realDamageMeetsOnlyRealDefenceScaledLikePhysicalAndGivesNoLifesteal() {
        newCore()
        val a = role(true, Property(hp = 1000, attack = 100, suckBloodRate = 50.0)).apply { currentHp = 500 }
        // real defence 10 against constA 10 halves the hit (an element type would use constB 5)
        val b = role(false, Property(hp = 1000, defenses = listOf(90, 90, 90, 90, 10)))
        duel(a, b).cast(skill(subType = 5), a)
        assertEquals(950, b.hp)
        assertEquals(500, a.hp)
    }

    @Test
    fun shieldAbsorbsDamageBeforeHp() {
        newCore(buffs = listOf(BuffConfigParser().parse("5111\tShield\tAbsorbs damage.\t1\t7\t20")))
        val a = attacker
        val b = role(false, Property(hp = 1000))
        val battle = duel(a, b)
        // a flat 30-point shield on itself (reference "0": effectNum is the value)
        battle.cast(skill(effect = normalBuff, subType = 5111, target = 1, num = 30.0, reference = "0", triggerType = 3), b)
        assertEquals(30, b.allShield())
        battle.cast(skill(), a)
        assertEquals(930, b.hp)
        assertEquals(0, b.allShield())
        battle.cast(skill(), a)
        assertEquals(830, b.hp)
    }

    @Test
    fun fatalHitMultipliesByFatalDamage() {
        newCore()
        val a = role(true, Property(hp = 1000, attack = 100, fatalDamage = 250.0))
        val b = role(false, Property(hp = 1000))
        val battle = duel(a, b)
        // a +100 fatal-rate enhancement makes the roll certain (the property rate is capped at 70)
        val sure = skill().copy(enhancementOneGame = listOf(SkillEnhancement(enhancement1Fatal, 100.0)))
        battle.cast(sure, a)
        assertEquals(750, b.hp)
        assertTrue(battle.battleField.getWoundedResults(b).single().damageStatus.isFatal)
    }
}
