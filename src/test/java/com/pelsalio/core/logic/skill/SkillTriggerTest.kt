/*
 * Runs whole battles one step at a time to check when skills fire. A basic attack fires each turn,
 * a rate-0 skill never fires, and a passive with an hp condition waits until the condition holds.
 * Each test starts the battle and calls nextStep a fixed number of times. It then reads the casts
 * the battle field recorded for the role.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.RecordingCallback
import com.pelsalio.core.duel
import com.pelsalio.core.hp
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.skill.directHeal
import com.pelsalio.core.newCore
import com.pelsalio.core.role
import com.pelsalio.core.skill
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Skill-trigger rules, turn by turn (single-step battles). */
class SkillTriggerTest {

    @Test
    fun normalAttackFiresEveryTurnAndARateZeroSkillNever() {
        newCore(RecordingCallback(singleStep = true))
        val attack = skill(num = 1.0)
        val never = skill(triggerType = 3, rate = 0.0)
        val a = role(true, Property(hp = 1000, attack = 100, speed = 10), attack, never)
        // A million hp keeps the enemy alive through all three steps, so the battle cannot end
        // early.
        val battle = duel(a, role(false, Property(hp = 1_000_000, speed = 5)))
        runBlocking {
            battle.startBattle()
            repeat(3) { battle.nextStep() }
        }
        val casts = battle.battleField.getCastSkills(a).map { it.id }
        // One attack per step over three steps gives exactly three casts of it.
        assertEquals(3, casts.count { it == attack.id })
        // Rate 0 keeps this skill from ever firing, even though it is an active skill that is
        // offered each turn.
        assertEquals(0, casts.count { it == never.id })
    }

    @Test
    fun passiveFiresOnlyOnceItsConditionHolds() {
        newCore(RecordingCallback(singleStep = true))
        // passive (type 1), condition 1: own hp at most 50% of max; heals itself a flat 300
        val lastStand = skill(effect = directHeal, target = 1, num = 300.0, reference = "0", triggerType = 1,
            conditions = listOf(1), conditionNums = listOf(50))
        val a = role(true, Property(hp = 1000, speed = 5), lastStand)
        // b is faster, 10 against 5, so it acts first each turn and takes 200 off a, which has no
        // defence.
        val b = role(false, Property(hp = 1000, attack = 200, speed = 10), skill())
        val battle = duel(a, b)
        val perTurn = runBlocking {
            battle.startBattle()
            (1..3).map {
                battle.nextStep()
                // The count is cumulative: it is the number of passive casts from the start, not
                // per turn.
                a.hp to battle.battleField.getCastSkills(a).count { s -> s.id == lastStand.id }
            }
        }
        // 800 and 600 are above half: no cast; the hit to 400 fires it once, back to 700
        assertEquals(listOf(800 to 0, 600 to 0, 700 to 1), perTurn)
    }
}
