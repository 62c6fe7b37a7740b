package app.quest

import com.pelsalio.core.config.QuestConfigParser
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/**
 * task.txt must speak the quest type codes that StatsTracker writes and QuestManager reads, and
 * give each quest the "min,max" level range that the daily, pvp and pass lists filter on.
 */
class QuestTableTest {
    private val quests = File("src/main/config/task.txt").readLines()
        .filter { it.isNotBlank() }
        .map { QuestConfigParser().parse(it) }

    @Test
    fun everyQuestTypeIsAKnownQuestType() {
        val known = QuestType.entries.map { it.code }.toSet()
        quests.forEach { assertTrue("quest ${it.id} has unknown type ${it.type}", it.type in known) }
    }

    @Test
    fun everyQuestHasALevelRange() {
        quests.forEach { assertTrue("quest ${it.id} needs a min,max level range", it.talent.size >= 2) }
    }
}
