/*
 * Renders a debug section with three buttons that run a batch of draws (500, 5000 or 50000) in the
 * current monthly draw event and show the outcome in a statistics dialog. Each button launches a
 * coroutine in the section's remembered scope. runDrawSimulation checks for an active event, times
 * MelmeZoManager.performDraw and passes the resulting Award to showDrawStats. That function splits
 * the award into soldier allies, hero allies and skills, and merges duplicates by id into
 * DrawResultEntry rows. It then builds text with per-quality and per-entry counts as percentages
 * of the requested draw count, and posts it to the shared dialogState on the main thread.
 */
package app.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.codec.TimeUtils
import app.state2.UiStateHolder.dialogState
import app.theme.colorSlot04
import app.theme.dimen16Alt2
import app.theme.dimen62
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.logic.skill.quality
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.skill.Skill
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import ui.button.EffectButton
import ui.dialog.CommonAlert

@Composable
private fun drawDebugButton(text: String, onClick:()->Unit){
    EffectButton(
        modifier = Modifier
            .height(dimen62)
            .background(colorSlot04)
            .fillMaxWidth()
            .padding(horizontal = dimen16Alt2),
        onClick = onClick,
    ){
        Text(text = text, style = MaterialTheme.typography.h4)
    }
}

@Composable
fun drawDebugSection(modifier: Modifier = Modifier) {
    // The remembered scope is tied to this composable, so a running simulation is cancelled if the
    // section leaves composition.
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "活动抽卡测试",
            modifier = Modifier.padding(horizontal = dimen16Alt2),
            style = MaterialTheme.typography.h4
        )
        Text(
            text = "测试会直接发放奖励并累计月更抽卡次数",
            modifier = Modifier.padding(horizontal = dimen16Alt2),
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.size(dimen16Alt2))
        // Each click only launches a coroutine and returns, so clicking again while a run is still
        // going starts a second run alongside it.
        drawDebugButton("活动500抽测试"){ runDraw500Test(scope) }
        Spacer(modifier = Modifier.size(dimen16Alt2))
        drawDebugButton("活动5000抽测试"){ runDraw5000Test(scope) }
        Spacer(modifier = Modifier.size(dimen16Alt2))
        drawDebugButton("活动5w抽测试"){ runDraw50000Test(scope) }
    }
}

private fun runDraw500Test(scope: CoroutineScope) {
    scope.launch {
        runDrawSimulation(500)
    }
}

private fun runDraw5000Test(scope: CoroutineScope) {
    scope.launch {
        runDrawSimulation(5000)
    }
}

private fun runDraw50000Test(scope: CoroutineScope) {
    scope.launch {
        runDrawSimulation(50000)
    }
}

// Performs the draws in the active monthly draw event and shows the resulting statistics.
private suspend fun runDrawSimulation(count: Int) {
    // A count of zero or less ends the run silently, with no status message and no dialog.
    if (count <= 0) return
    // Without a drawable event, the player gets a status message on the main thread instead of a
    // dialog.
    if (MelmeZoManager.findDrawableActivity() == null) {
        withContext(Dispatchers.Main) {
            publishStatus(
                GameApp.instance.getWrapString(R.string.monthly_draw_no_activity)
            )
        }
        return
    }
    // The timing covers only performDraw, so the elapsed value leaves out the grouping and text
    // building that follow.
    val start = TimeUtils.getServerTimeMillis()
    // A null result ends the run without any message.
    val result = MelmeZoManager.performDraw(count) ?: return
    val elapsed = TimeUtils.getServerTimeMillis() - start
    showDrawStats(count, elapsed, result)
}

private suspend fun showDrawStats(count: Int, elapsed: Long, award: Award) {
    // Allies are split by isHero so that soldiers and heroes are counted and listed separately;
    // skills form the third group.
    val soldierEntries = award.outAllies.filterNot { it.isHero }.groupAlliesById()
    val heroEntries = award.outAllies.filter { it.isHero }.groupAlliesById()
    val skillEntries = award.skills.groupSkillsById()

    // Each entry's count already sums the num of every item with that id, so the total can differ
    // from the requested draw count printed beside it.
    val soldierTotal = soldierEntries.sumOf { it.countValue }
    val heroTotal = heroEntries.sumOf { it.countValue }
    val allyTotal = soldierTotal + heroTotal
    val skillTotal = skillEntries.sumOf { it.countValue }
    val total = allyTotal + skillTotal
    // typeCount is the number of distinct ids across the three groups.
    val typeCount = soldierEntries.size + heroEntries.size + skillEntries.size

    val sb = StringBuilder()
    sb.append("活动抽卡${count} 抽测试完成\n")
    sb.append("耗时：${elapsed}ms\n")
    sb.append("累计结果：$total / $count\n")
    sb.append("结果种类：$typeCount\n\n")
    // When nothing was obtained, only the header lines appear.
    if (total <= 0) {
        sb.append("未抽到任何结果")
    } else {
        // Every percentage below uses the requested draw count as its denominator, not the
        // obtained total.
        sb.appendQualityDistribution("兵种卡", soldierEntries.countByQuality(), count)
        sb.appendQualityDistribution("英雄卡", heroEntries.countByQuality(), count)
        sb.appendQualityDistribution("技能卡", skillEntries.countByQuality(), count)
        sb.appendEntryStatistics("兵种卡统计", soldierEntries, count)
        sb.appendEntryStatistics("英雄卡统计", heroEntries, count)
        sb.appendEntryStatistics("技能卡统计", skillEntries, count)
    }
    val content = sb.toString()
    // The dialog state is updated on the main thread.
    withContext(Dispatchers.Main) {
        dialogState.value = CommonAlert(
            title = "活动抽卡概率统计",
            content = content,
            onlyConfirm = true
        )
    }
}

/**
 * Writes one line per quality level with its count and percentage, or a single placeholder line
 * when the group is empty.
 */
private fun StringBuilder.appendQualityDistribution(
    title: String,
    distribution: Map<Int, Int>,
    totalCount: Int
) {
    append(title)
    append("品质分布：\n")
    if (distribution.isEmpty()) {
        append("无\n\n")
        return
    }
    // Highest quality comes first: a map {3=40, 5=2} prints quality 5 and then 3, and with 500
    // draws the count 2 shows as 0.4000%.
    distribution.toSortedMap(reverseOrder()).forEach { (qualityLevel, count) ->
        append("品质").append(qualityLevel).append(": ").append(count)
            .append(" (").append(formatPercent(count, totalCount)).append("%)\n")
    }
    append("\n")
}

private fun StringBuilder.appendEntryStatistics(
    title: String,
    entries: List<DrawResultEntry>,
    totalCount: Int
) {
    // An empty group adds nothing, not even its title, whereas the quality distribution still
    // prints a placeholder line.
    if (entries.isEmpty()) return
    append(title)
    append("：\n")
    entries.forEach { entry ->
        append(entry.entryNameValue).append(": ").append(entry.countValue)
            .append(" (").append(formatPercent(entry.countValue, totalCount)).append("%)\n")
    }
    append("\n")
}

private fun formatPercent(count: Int, total: Int): String {
    // A total of zero or less returns a fixed zero string instead of dividing by zero. Locale.US
    // keeps a dot as the decimal separator on any device locale; for example, 7 of 5000 gives 0.14
    // and prints 0.1400.
    if (total <= 0) return "0.0000"
    val percent = count.toDouble() / total.toDouble() * 100.0
    return String.format(Locale.US, "%.4f", percent)
}

/**
 * Merges allies with the same id into one entry, taking the name and quality from the first ally
 * in the group and summing num for the count. Entries are sorted by count descending, then by id
 * ascending, so counts A=3, B=3, C=5 order as C first, then the smaller id of A and B.
 */
private fun List<Ally>.groupAlliesById(): List<DrawResultEntry> {
    return groupBy { it.id }
        .map { (id, allies) ->
            val entryName = allies.first().getName()
            val count = allies.sumOf { it.num }
            DrawResultEntry(
                id = id,
                name = entryName,
                quality = allies.first().quality,
                count = count
            )
        }
        .sortedWith(
            compareByDescending<DrawResultEntry> { it.countValue }
                .thenBy { it.entryIdValue }
        )
}

/**
 * Uses the same merging and ordering as for allies, with the quality computed by the quality()
 * extension on the first skill of each group.
 */
private fun List<Skill>.groupSkillsById(): List<DrawResultEntry> {
    return groupBy { it.id }
        .map { (id, skills) ->
            val entryName = skills.first().name
            val count = skills.sumOf { it.num }
            DrawResultEntry(
                id = id,
                name = entryName,
                quality = skills.first().quality(),
                count = count
            )
        }
        .sortedWith(
            compareByDescending<DrawResultEntry> { it.countValue }
                .thenBy { it.entryIdValue }
        )
}

/**
 * Sums entry counts per quality level; for example, entries (q4,10), (q4,5) and (q5,1) give {4=15,
 * 5=1}.
 */
private fun List<DrawResultEntry>.countByQuality(): Map<Int, Int> {
    return groupBy { it.qualityValue }
        .mapValues { (_, entries) ->
            entries.sumOf { it.countValue }
        }
}
