package com.pelsalio.core.logic.buff

import com.pelsalio.core.RecordingCallback
import com.pelsalio.core.config.BuffConfigParser
import com.pelsalio.core.duel
import com.pelsalio.core.hp
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.skill.normalBuff
import com.pelsalio.core.newCore
import com.pelsalio.core.role
import com.pelsalio.core.skill
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Buff rules, turn by turn (single-step battles): a damage-over-time buff ticks once a turn and
 * expires after its turns; a stat buff changes the property while it lasts and is then removed.
 */
class BuffRulesTest {

    private fun buffRow(line: String) = BuffConfigParser().parse(line)

    /** Active skill, once a battle (grave -1), putting buff [id] worth a flat [value] on [target] for [turns] turns. */
    private fun applyOnce(id: Int, value: Double, target: Int, turns: Int) =
        skill(effect = normalBuff, subType = id, target = target, num = value, reference = "0", triggerType = 3, grave = -1, buffTurns = turns)

    @Test
    fun damageOverTimeTicksEachTurnAndExpiresAfterItsTurns() {
        newCore(RecordingCallback(singleStep = true), listOf(buffRow("1001\tBleed\tLoses hp each turn.\t2\t0\t0")))
        val a = role(true, Property(hp = 1000, speed = 10), applyOnce(1001, 20.0, target = 101, turns = 2))
        val b = role(false, Property(hp = 1000, speed = 5))
        val battle = duel(a, b)
        val hpAfterEachTurn = runBlocking {
            battle.startBattle()
            (1..4).map { battle.nextStep(); b.hp }
        }
        assertEquals(listOf(980, 960, 960, 960), hpAfterEachTurn)
        assertTrue(b.buffList.isEmpty())
    }

    @Test
    fun statBuffChangesThePropertyAndIsRemovedWhenItExpires() {
        newCore(RecordingCallback(singleStep = true), listOf(buffRow("2001\tMight\tAttack up.\t1\t1\t0")))
        val a = role(true, Property(hp = 1000, attack = 100, speed = 10), applyOnce(2001, 50.0, target = 1, turns = 2))
        val battle = duel(a, role(false, Property(hp = 1000, speed = 5)))
        val attackAfterEachTurn = runBlocking {
            battle.startBattle()
            (1..3).map { battle.nextStep(); a.currentProperty.attack }
        }
        assertEquals(listOf(150, 150, 100), attackAfterEachTurn)
        assertTrue(a.buffList.isEmpty())
    }
}
