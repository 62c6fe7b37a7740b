/*
 * Runs two whole battles under Robolectric and checks how each ends: one between roles built from
 * the config files' race, skill and buff rows, and one between two test-built roles that cannot
 * kill each other. RecordingCallback collects each battle's end and log lines, and single()
 * requires exactly one recorded end.
 */
package com.pelsalio.core.logic.battle

import android.app.Application
import com.pelsalio.core.AppWrapper
import com.pelsalio.core.R
import com.pelsalio.core.RecordingCallback
import com.pelsalio.core.config.BuffConfigParser
import com.pelsalio.core.config.ConfigParser
import com.pelsalio.core.config.RaceConfigParser
import com.pelsalio.core.config.SkillConfigParser
import com.pelsalio.core.duel
import com.pelsalio.core.logic.enemy.DefaultRoleCreator
import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.newCore
import com.pelsalio.core.role
import com.pelsalio.core.skill
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Whole battles through BattleController, with the battle log's text from the app's resources
 * (AppWrapper wired the way the Application wires it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BattleRunTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun wireStrings() {
        // Must run before any battle writes its log, so each logged line matches app.getString for
        // the same id and the `in callback.log` checks can find it.
        AppWrapper.initialize { app.getString(it) }
    }

    private fun <T : Any> rows(file: String, parser: ConfigParser<T>) =
        File("src/main/config/$file").readLines().filter { it.isNotBlank() }.map { parser.parse(it) }

    @Test
    fun battleOfConfigRolesEndsWithTheEnemiesDead() {
        val callback = RecordingCallback()
        // newCore seeds RANDOM with 7, so the battle's rolls repeat from run to run; its empty
        // buff.txt is replaced two lines below.
        val core = newCore(callback)
        core.setGameConfig("race.txt", rows("race.txt", RaceConfigParser()))
        core.setGameConfig("skill.txt", rows("skill.txt", SkillConfigParser()))
        core.setGameConfig("buff.txt", rows("buff.txt", BuffConfigParser()))
        fun hero(id: Int) = DefaultRoleCreator.create(core.getRaceById(id), Property(), identifier = Identifier.player("p$id"))
        fun foe(id: Int) = DefaultRoleCreator.create(core.getRaceById(id), Property(), identifier = Identifier.enemy("e$id"))
        // Slots 0 to 5 hold the six player roles and 10 to 12 the three enemies, as duel places
        // its enemy at slot 10.
        val slots = listOf(101, 102, 201, 202, 203, 204).withIndex().associate { (i, id) -> i to hero(id) } +
            listOf(301, 302, 303).withIndex().associate { (i, id) -> 10 + i to foe(id) }

        runBlocking { core.createBattleField(slots).startBattle() }

        // six heroes and allies against three foes: the players win before turn 50
        val end = callback.ends.single()
        assertFalse(end.lose)
        assertTrue(end.turns <= 50)
        assertTrue(end.enemies.all { it.isDeath() })
        assertTrue(end.players.any { !it.isDeath() })
        assertTrue(app.getString(R.string.defeated_the_enemy) in callback.log)
    }

    @Test
    fun battleNotDecidedByTurnFiftyIsLost() {
        val callback = RecordingCallback()
        newCore(callback)
        // With num 1.0, each hit is 1% of 100 attack against a million hp, so neither side can die
        // by turn fifty.
        val attack = skill(num = 1.0)
        val a = role(true, Property(hp = 1_000_000, attack = 100, speed = 10), attack)
        val b = role(false, Property(hp = 1_000_000, attack = 100, speed = 5), skill(num = 1.0))
        val battle = duel(a, b)
        runBlocking { battle.startBattle() }

        val end = callback.ends.single()
        assertTrue(end.lose)
        // Fifty casts of a's attack show the battle ran the full turn limit before it was lost.
        assertEquals(50, battle.battleField.getCastSkills(a).count { it.id == attack.id })
        assertFalse(a.isDeath() || b.isDeath())
        assertTrue(app.getString(R.string.over_turn) in callback.log)
    }
}
