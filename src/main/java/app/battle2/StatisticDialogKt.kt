/*
 * Builds the end-of-battle statistics dialog from the damage, heal and cast records in
 * SharedHolder.instance.battleHolder.value. StatisticDialog shows the panel while its flag is
 * true. GameStatisticView stacks per-side skill cards, total-damage text and bar charts. The top*
 * helpers reduce raw result lists to a single (skill, number) pair for the cards, and the bar
 * builders group results per skill and colour each bar from the module-level colorPalette. Every
 * value is recomputed from the battle holder on each composition rather than remembered.
 */
package app.battle2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.battle.SharedHolder
import app.codec.getDrawableIdByName
import app.theme.AppDimens
import app.theme.AppTheme
import ui.button.EffectButton
import ui.dialog.PanelDialog

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.skill.Skill

import kotlin.random.Random

import me.bytebeats.views.charts.bar.BarChart
import me.bytebeats.views.charts.bar.BarChartData
import me.bytebeats.views.charts.bar.render.label.SimpleLabelDrawer
import me.bytebeats.views.charts.bar.render.xaxis.SimpleXAxisDrawer
import me.bytebeats.views.charts.bar.render.yaxis.SimpleYAxisDrawer

/**
 * Draws nothing while the flag is false. The dialog's dismiss callback writes false into the same
 * caller-owned state, so the panel disappears on the next recomposition.
 */
@Composable
fun StatisticDialog(show: MutableState<Boolean>) {
    if (show.value) {
        PanelDialog(
            { dismissDialog(show) },
        ) {
            GameStatisticView()
        }
    }
}

/**
 * Writing false is the only way the dialog closes, because visibility is read solely from this
 * state.
 */
private fun dismissDialog(show: MutableState<Boolean>) {
    show.value = false
}

/**
 * Both totals add up finalDamage per side on each composition. For example, player results of 120
 * and 80 give the total_damage string followed by 200. The enemy sum is appended to the
 * gain_damages string.
 */
@Composable
fun GameStatisticView() {
    val playerDamageSum =
        SharedHolder.instance.battleHolder.value
            .getDamageResultsBySide(Identifier.player()).sumOf { it.damageValue.finalDamage }
    val enemyDamageSum =
        SharedHolder.instance.battleHolder.value
            .getDamageResultsBySide(Identifier.enemy()).sumOf { it.damageValue.finalDamage }
    // The scroll state is remembered so the offset survives recomposition. Two card rows plus up
    // to four charts can be taller than the panel.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The player row is shown first, then the enemy row, with the same layout.
        StatisticCards(true)
        Spacer(modifier = Modifier.height(AppDimens.dimen4))
        StatisticCards(false)
        Spacer(modifier = Modifier.height(AppDimens.dimen4))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.dimen10),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.total_damage) + playerDamageSum,
                color = Color.Black,
                style = MaterialTheme.typography.h4
            )
            Text(
                text = stringResource(R.string.gain_damages) + enemyDamageSum,
                color = Color.Black,
                style = MaterialTheme.typography.h4
            )
        }
        Spacer(modifier = Modifier.height(AppDimens.dimen10))
        GameStatisticChart()
    }
}

/**
 * The playerTop* values hold enemy data when isPlayer is false, since every lookup switches on the
 * flag. Each of the three cards has weight 1f, so they split the row width equally.
 */
@Composable
fun StatisticCards(isPlayer: Boolean) {
    val playerTopSkill = topDamageSkill(
        SharedHolder.instance.battleHolder.value
            .getDamageResultsBySide(if (isPlayer) Identifier.player() else Identifier.enemy())
    )
    val playerTopHealSkill = topHealSkill(
        SharedHolder.instance.battleHolder.value
            .getHealResultsBySide(if (isPlayer) Identifier.player() else Identifier.enemy())
    )
    val playerTopCastSkill = topCastSkill(
        SharedHolder.instance.battleHolder.value
            .getCastSkillsBySide(if (isPlayer) Identifier.player() else Identifier.enemy())
    )
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SingleStatisticCard(
            modifier = Modifier.weight(1f),
            title = stringResource(
                if (isPlayer) R.string.best_dps_skill
                else R.string.best_dps_skill_enemy
            ),
            playerTopSkill
        )
        SingleStatisticCard(
            modifier = Modifier.weight(1f),
            title = stringResource(
                if (isPlayer) R.string.best_heal
                else R.string.best_heal_enemy
            ),
            playerTopHealSkill
        )
        SingleStatisticCard(
            modifier = Modifier.weight(1f),
            title = stringResource(
                if (isPlayer) R.string.best_release
                else R.string.best_release_enemy
            ),
            playerTopCastSkill
        )
    }
}

/**
 * Drops results whose skill id is not positive, then merges results that share a mainId. For each
 * group it uses the first result's skill and sums finalDamage. For example, A(mainId 1)=50,
 * B(mainId 1)=30 and C(mainId 2)=70 give 80 against 70, so A's skill is returned with 80. On a tie
 * maxByOrNull keeps the group seen first. An empty or fully filtered list returns null.
 */
fun topDamageSkill(list: List<DamageResult>): Pair<Skill, Int>? {
    return list.filter { it.damageSkill.id > 0 }
        .groupBy { it.damageSkill.mainId }
        .mapValues { entry ->
            val skill = entry.value.first().damageSkill
            val damageSum = entry.value.sumOf { it.damageValue.finalDamage }
            Pair(skill, damageSum)
        }.values.maxByOrNull { it.second }
}

/**
 * Same grouping and tie rule as topDamageSkill, but it sums healValue instead of damage.
 */
fun topHealSkill(list: List<HealResult>): Pair<Skill, Int>? {
    return list.filter { it.healSkill.id > 0 }
        .groupBy { it.healSkill.mainId }
        .mapValues { entry ->
            val skill = entry.value.first().healSkill
            val healSum = entry.value.sumOf { it.healValue }
            Pair(skill, healSum)
        }.values.maxByOrNull { it.second }
}

/**
 * Counts list entries per mainId instead of summing. For example, [x, y, x] with x and y on
 * different mainIds yields x with 2.
 */
fun topCastSkill(list: List<Skill>): Pair<Skill, Int>? {
    return list.filter { it.id > 0 }
        .groupBy { it.mainId }
        .mapValues { entry ->
            val skill = entry.value.first()
            val skillCast = entry.value.size
            Pair(skill, skillCast)
        }.values.maxByOrNull { it.second }
}

/**
 * A null pair falls back to the default icon name, an empty skill name and the none_ending text.
 * The card still keeps its size in the row.
 */
@Composable
fun SingleStatisticCard(
    modifier: Modifier,
    title: String,
    pair: Pair<Skill, Int>?,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Setting minLines and maxLines both to 2 gives every title the same height, so the
            // image cards in one row line up even when only one title wraps.
            Text(text = title, color = Color.Black, maxLines = 2, minLines = 2, style = MaterialTheme.typography.h5)
            // The fallback name goes through getDrawableIdByName exactly like a real skill icon.
            val icon = pair?.first?.icon ?: "main_frame_1"
            SingleImageCard(
                modifier = Modifier.size(width = AppDimens.dimen90Alt2, height = AppDimens.imageCardHeight),
                iconRes = getDrawableIdByName(icon),
                text = pair?.first?.name ?: "",
            )
            // The number is a damage sum, a heal sum or a cast count, depending on which top*
            // helper built the pair.
            Text(text = pair?.second?.toString() ?: stringResource(R.string.none_ending), color = Color.Black, style = MaterialTheme.typography.h6)
        }
    }
}

/**
 * Handed to EffectButton so the image card gets the button's look while a tap does nothing.
 */
fun onClickNoop() {
}

/**
 * The image fills the whole button. The overlay column splits the height in a 3:2 ratio, so the
 * name strip covers the lower two fifths of the picture.
 */
@Composable
fun SingleImageCard(
    modifier: Modifier,
    iconRes: Int,
    text: String,
) {
    EffectButton(
        modifier,
        ::onClickNoop
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.dimen4)
                .clip(RoundedCornerShape(AppDimens.dimen4)),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.fillMaxSize().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This empty weighted box only reserves the upper three fifths, which pushes the name
            // strip down.
            Box(
                modifier = Modifier.weight(3f),
                contentAlignment = Alignment.TopStart
            ) {

            }
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(AppDimens.dimen4)
                    .background(AppTheme.colorSlot05)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.size(AppDimens.dimen10))
                Text(
                    text = text,
                    style = MaterialTheme.typography.h6,
                )
            }
        }
    }
}

/**
 * Formats with no decimals, so an axis value of 1234.6 becomes "1235".
 */
fun formatValue(value: Float): String {
    return String.format("%.0f", value)
}

/**
 * Builds four bar lists, damage and heal for each side. Each chart and its heading appear only
 * when its list is non-empty, but the 26-unit spacers after each block are always laid out. One
 * set of label and axis drawers is shared by all four charts.
 */
@Composable
fun GameStatisticChart() {
    val damageList =
        buildDamageBars(
            SharedHolder.instance.battleHolder.value
                .getDamageResultsBySide(Identifier.player())
        )
    val healList =
        toHealBars(
            SharedHolder.instance.battleHolder.value
                .getHealResultsBySide(Identifier.player())
        )
    val labelDrawer = SimpleLabelDrawer(
        drawLocation = SimpleLabelDrawer.DrawLocation.Inside,
        textSize = MaterialTheme.typography.body1.fontSize,
        textColor = Color.Black
    )
    val xAxisDrawer = SimpleXAxisDrawer(axisLineColor = Color.Black)
    // Axis labels go through formatValue, so fractional tick values show as whole numbers.
    val yAxisDrawer = SimpleYAxisDrawer(labelTextSize = MaterialTheme.typography.body1.fontSize, labelTextColor = Color.Black, labelFormatter = { value -> formatValue(value) }, axisColor = Color.Black)
    val enemyDamageList =
        buildDamageBars(
            SharedHolder.instance.battleHolder.value
                .getDamageResultsBySide(Identifier.enemy())
        )
    val enemyHealList =
        toHealBars(
            SharedHolder.instance.battleHolder.value
                .getHealResultsBySide(Identifier.enemy())
        )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (damageList.isNotEmpty()) {
            Text(text = stringResource(R.string.ally_damage), color = Color.Black, style = MaterialTheme.typography.h3)
            Spacer(modifier = Modifier.size(AppDimens.dimen16Alt2))
            BarChart(
                barChartData = BarChartData(bars = damageList),
                modifier = Modifier.size(width = AppDimens.dimen220Alt3, height = AppDimens.dimen140),
                xAxisDrawer = xAxisDrawer,
                yAxisDrawer = yAxisDrawer,
                labelDrawer = labelDrawer
            )
        }
        Spacer(modifier = Modifier.size(AppDimens.dimen26))
        if (healList.isNotEmpty()) {
            Text(text = stringResource(R.string.ally_heal), color = Color.Black, style = MaterialTheme.typography.h3)
            Spacer(modifier = Modifier.size(AppDimens.dimen16Alt2))
            BarChart(
                barChartData = BarChartData(bars = healList),
                modifier = Modifier.size(width = AppDimens.dimen220Alt3, height = AppDimens.dimen140),
                xAxisDrawer = xAxisDrawer,
                yAxisDrawer = yAxisDrawer,
                labelDrawer = labelDrawer
            )
        }
        Spacer(modifier = Modifier.size(AppDimens.dimen26))
        if (enemyDamageList.isNotEmpty()) {
            Text(text = stringResource(R.string.enemy_damage), color = Color.Black, style = MaterialTheme.typography.h3)
            Spacer(modifier = Modifier.size(AppDimens.dimen16Alt2))
            BarChart(
                barChartData = BarChartData(bars = enemyDamageList),
                modifier = Modifier.size(width = AppDimens.dimen220Alt3, height = AppDimens.dimen140),
                xAxisDrawer = xAxisDrawer,
                yAxisDrawer = yAxisDrawer,
                labelDrawer = labelDrawer
            )
        }
        Spacer(modifier = Modifier.size(AppDimens.dimen26))
        if (enemyHealList.isNotEmpty()) {
            Text(text = stringResource(R.string.enemy_heal), color = Color.Black, style = MaterialTheme.typography.h3)
            Spacer(modifier = Modifier.size(AppDimens.dimen16Alt2))
            BarChart(
                barChartData = BarChartData(bars = enemyHealList),
                modifier = Modifier.size(width = AppDimens.dimen220Alt3, height = AppDimens.dimen140),
                xAxisDrawer = xAxisDrawer,
                yAxisDrawer = yAxisDrawer,
                labelDrawer = labelDrawer
            )
        }
        Spacer(modifier = Modifier.size(AppDimens.dimen26))
    }
}

/**
 * Groups by mainId without the positive-id filter the top* helpers apply. Each group holds at
 * least one result, so reduce always has a starting element. The label is the first result's skill
 * name, and bars follow the order in which each mainId first appears.
 */
fun toHealBars(list: List<HealResult>): List<BarChartData.Bar> {
    return list.groupBy { it.healSkill.mainId }
        .map { entry ->
            val label = entry.value.first().healSkill.name
            // For example, heal values of 40 and 25 in one group give a bar value of 65.0.
            val total = entry.value.map { it.healValue }.reduce { acc, value -> acc + value }.toFloat()
            val color = randomPaletteColor()
            BarChartData.Bar(
                label = label,
                value = total,
                color = color,
            )
        }
}

/**
 * Holds thirteen colours that randomPaletteColor reads for every bar built in this file.
 */
private var colorPalette = mutableListOf(
    Color(0xFFF44336),
    Color(0xFFE91E63),
    Color(0xFF9C27B0),
    Color(0xFF673AB7),
    Color(0xFF3F51B5),
    Color(0xFF03A9F4),
    Color(0xFF009688),
    Color(0xFFCDDC39),
    Color(0xFFFFC107),
    Color(0xFFFF5722),
    Color(0xFF795548),
    Color(0xFF9E9E9E),
    Color(0xFF607D8B)
)

/**
 * Draws a uniform index in 0 until size for each call. Picks are independent, so two bars can get
 * the same colour. Because the bar lists are rebuilt on every composition, a skill's colour can
 * change between recompositions.
 */
fun randomPaletteColor() = colorPalette[Random.nextInt(colorPalette.size)]

/**
 * Sums rawDamage per mainId, whereas the total text and the top damage card use finalDamage, so
 * bar heights can differ from those numbers. Like toHealBars, it keeps entries whose skill id is
 * not positive, so they form bars of their own.
 */
fun buildDamageBars(list: List<DamageResult>): List<BarChartData.Bar> {
    return list
        .groupBy { it.damageSkill.mainId }
        .map { entry ->
            val label = entry.value.first().damageSkill.name
            val total = entry.value.map { it.rawDamage }.reduce { acc, value -> acc + value }.toFloat()
            val color = randomPaletteColor()
            BarChartData.Bar(
                label = label,
                value = total,
                color = color,
            )
        }
}
