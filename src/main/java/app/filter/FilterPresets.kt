/*
 * Builds the fixed sort and filter presets that list screens apply to Ally and Event collections,
 * plus two buttons that show or hide those controls. Each preset pairs a label, a colour and a
 * requiredItemSize list with either an Int sort key (ItemOrder) or a Boolean test (ItemFilter).
 * Every key or test is a small private function near the end of the object. Sort keys combine
 * quality and star. Ally tests read quality, the race GameCore returns for the ally's id, or the
 * ally's own race.raceType2, and event tests compare Event.play to fixed codes. The buttons only
 * flip a MutableState<Boolean> that the caller owns, so whoever reads that state decides what is
 * shown.
 */
package app.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.getQualityColor
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.GameCore
import com.pelsalio.core.R as CoreR
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Event
import ui.button.EffectButton

/**
 * Every list here is built once, when the object is first accessed, and each resource label is
 * read through GameApp.instance at that moment. GameApp.instance must therefore exist before first
 * access, and the labels are not read again afterwards.
 */
object FilterPresets {

/**
 * The first entry still orders by a combined key whatever its label says: quality times 100 plus
 * star. A quality 5, star 3 ally gets 503 and so stays apart from every quality 4 ally while star
 * is below 100. The other two entries order by quality alone or by star alone, so allies with
 * equal keys are left in whatever relative order the sorter produces.
 */
val heroSortOptions: List<ItemOrder<Ally, Int>> = listOf(
    ItemOrder(
        displayName = GameApp.instance.getWrapString(R.string.no_order),
        color = Color.White,
        requiredItemSize = listOf(1),
        compareValue = { heroQualityStarKey(it) },
    ),
    ItemOrder(
        displayName = GameApp.instance.getWrapString(R.string.quality),
        color = Color.White,
        requiredItemSize = listOf(1),
        compareValue = { heroQualityKey(it) },
    ),
    ItemOrder(
        displayName = GameApp.instance.getWrapString(R.string.star_level_hero),
        color = Color.White,
        requiredItemSize = listOf(1),
        compareValue = { heroStarKey(it) },
    ),
)

/**
 * Uses the same three key shapes as heroSortOptions, built from its own functions and labels. For
 * quality 7, star 2 the first entry gives 702, the second gives 7 and the third gives 2.
 */
val allySortOptions: List<ItemOrder<Ally, Int>> = listOf(
    ItemOrder(
        displayName = GameApp.instance.getWrapString(R.string.no_order),
        color = Color.White,
        requiredItemSize = listOf(1),
        compareValue = { allyQualityStarKey(it) },
    ),
    ItemOrder(
        displayName = GameApp.instance.getWrapString(R.string.ally_quality_title),
        color = Color.White,
        requiredItemSize = listOf(1),
        compareValue = { allyQualityKey(it) },
    ),
    ItemOrder(
        displayName = GameApp.instance.getWrapString(R.string.star_level),
        color = Color.White,
        requiredItemSize = listOf(1),
        compareValue = { allyStarKey(it) },
    ),
)

/**
 * Holds two mirror-image orders over a list that mixes heroes and non-heroes. The first entry
 * gives heroes the large weights and the second gives non-heroes the large weights. Switching
 * entries swaps which group's keys are larger, while inside each group the order stays quality
 * first, then star.
 */
val typeSortOptions: List<ItemOrder<Ally, Int>> = listOf(
    ItemOrder(
        displayName = GameApp.instance.getWrapString(R.string.hero),
        color = Color.White,
        requiredItemSize = listOf(1),
        compareValue = { heroSortKey(it) },
    ),
    ItemOrder(
        displayName = GameApp.instance.getWrapString(R.string.allies),
        color = Color.White,
        requiredItemSize = listOf(1),
        compareValue = { allySortKey(it) },
    ),
)

/**
 * The catch-all passes every Ally and lists requiredItemSize 1, 2 and 3. Each other entry matches
 * exactly one quality value, from 3 down to 1, and lists 2.
 */
val qualityFilters: List<ItemFilter<Ally>> = listOf(
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.all),
        color = Color.White,
        requiredItemSize = listOf(1, 2, 3),
        predicate = { acceptAnyHero(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.hero_quality_3),
        color = getQualityColor(7),
        requiredItemSize = listOf(2),
        predicate = { isHeroQuality3(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.hero_quality_2),
        color = getQualityColor(5),
        requiredItemSize = listOf(2),
        predicate = { isHeroQuality2(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.hero_quality_1),
        color = getQualityColor(1),
        requiredItemSize = listOf(2),
        predicate = { isHeroQuality1(it) },
    ),
)

/**
 * Ally entries fall into three bands by requiredItemSize. Race entries (1) fetch the race through
 * GameCore by card id and test raceType 1 to 4. Quality entries (2) test quality 7 down to 1.
 * Group entries (4) test the ally's own race.raceType2 for 1 to 11 and for 19. An ally whose
 * raceType2 is between 12 and 18 matches no group entry, so it passes only the catch-all, which
 * lists 1, 2 and 3.
 */
val allyRaceFilters: List<ItemFilter<Ally>> = listOf(
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.all),
        color = Color.White,
        requiredItemSize = listOf(1, 2, 3),
        predicate = { acceptAnyAlly(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.race1),
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isRaceType1(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.race2),
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isRaceType2(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.race3),
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isRaceType3(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.race4),
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isRaceType4(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_7),
        color = getQualityColor(7),
        requiredItemSize = listOf(2),
        predicate = { isQuality7(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_6),
        color = getQualityColor(6),
        requiredItemSize = listOf(2),
        predicate = { isQuality6(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_5),
        color = getQualityColor(5),
        requiredItemSize = listOf(2),
        predicate = { isQuality5(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_4),
        color = getQualityColor(4),
        requiredItemSize = listOf(2),
        predicate = { isQuality4(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_3),
        color = getQualityColor(3),
        requiredItemSize = listOf(2),
        predicate = { isQuality3(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_2),
        color = getQualityColor(2),
        requiredItemSize = listOf(2),
        predicate = { isQuality2(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_1),
        color = getQualityColor(1),
        requiredItemSize = listOf(2),
        predicate = { isQuality1(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group1),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup1(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group2),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup2(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group3),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup3(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group4),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup4(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group5),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup5(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group6),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup6(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group7),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup7(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group8),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup8(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group9),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup9(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group10),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup10(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group11),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup11(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group19),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup19(it) },
    ),
)

/**
 * Has the same layout as allyRaceFilters, plus a race entry for raceType 5. It points at its own
 * set of InAllies predicates, which run the same checks, so editing a predicate for one list
 * leaves the other list unchanged.
 */
val heroRaceFilters: List<ItemFilter<Ally>> = listOf(
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.all),
        color = Color.White,
        requiredItemSize = listOf(1, 2, 3),
        predicate = { acceptAnyAllyInAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.race1),
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isRaceType1InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.race2),
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isRaceType2InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.race3),
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isRaceType3InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.race4),
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isRaceType4InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.race5),
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isRaceType5InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_7),
        color = getQualityColor(7),
        requiredItemSize = listOf(2),
        predicate = { isQuality7InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_6),
        color = getQualityColor(6),
        requiredItemSize = listOf(2),
        predicate = { isQuality6InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_5),
        color = getQualityColor(5),
        requiredItemSize = listOf(2),
        predicate = { isQuality5InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_4),
        color = getQualityColor(4),
        requiredItemSize = listOf(2),
        predicate = { isQuality4InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_3),
        color = getQualityColor(3),
        requiredItemSize = listOf(2),
        predicate = { isQuality3InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_2),
        color = getQualityColor(2),
        requiredItemSize = listOf(2),
        predicate = { isQuality2InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(R.string.quality_1),
        color = getQualityColor(1),
        requiredItemSize = listOf(2),
        predicate = { isQuality1InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group1),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup1InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group2),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup2InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group3),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup3InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group4),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup4InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group5),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup5InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group6),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup6InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group7),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup7InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group8),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup8InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group9),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup9InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group10),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup10InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group11),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup11InAllies(it) },
    ),
    ItemFilter(
        displayName = GameApp.instance.getWrapString(CoreR.string.group19),
        color = Color.Blue,
        requiredItemSize = listOf(4),
        predicate = { isGroup19InAllies(it) },
    ),
)

/**
 * Event entries test Event.play against fixed codes: 1 to 11 for the white entries and 21 to 32
 * for the green ones. An event with play 12 to 20, or any code outside these, passes only the
 * catch-all. These labels are literal strings, so unlike the Ally lists they skip getWrapString
 * and app string resources. The catch-all is the only entry listing requiredItemSize 1 to 4; every
 * other entry lists 1.
 */
val eventFilters: List<ItemFilter<Event>> = listOf(
    ItemFilter(
        displayName = "全部",
        color = Color.White,
        requiredItemSize = listOf(1, 2, 3, 4),
        predicate = { acceptAnyEvent(it) },
    ),
    ItemFilter(
        displayName = "建造类",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isBuildEvent(it) },
    ),
    ItemFilter(
        displayName = "直接奖励类-陆上探索",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isLandDirectRewardEvent(it) },
    ),
    ItemFilter(
        displayName = "多选一奖励类-陆上探索",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isLandChoiceRewardEvent(it) },
    ),
    ItemFilter(
        displayName = "治疗类-陆上探索",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isLandHealEvent(it) },
    ),
    ItemFilter(
        displayName = "升级兵种类-陆上探索",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isLandTroopUpgradeEvent(it) },
    ),
    ItemFilter(
        displayName = "直接奖励类-海上探索",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isSeaDirectRewardEvent(it) },
    ),
    ItemFilter(
        displayName = "多选一奖励类-海上探索",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isSeaChoiceRewardEvent(it) },
    ),
    ItemFilter(
        displayName = "治疗类-海上探索",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isSeaHealEvent(it) },
    ),
    ItemFilter(
        displayName = "直接奖励类-地下探索",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isUndergroundDirectRewardEvent(it) },
    ),
    ItemFilter(
        displayName = "多选一奖励类-地下探索",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isUndergroundChoiceRewardEvent(it) },
    ),
    ItemFilter(
        displayName = "治疗类-地下探索",
        color = Color.White,
        requiredItemSize = listOf(1),
        predicate = { isUndergroundHealEvent(it) },
    ),
    ItemFilter(
        displayName = "诅咒之战直接奖励类-陆上探索",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isSpellDirectRewardLand(it) },
    ),
    ItemFilter(
        displayName = "诅咒之战多选一奖励类-陆上探索",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isSpellChoiceRewardLand(it) },
    ),
    ItemFilter(
        displayName = "诅咒之战直接奖励类-海上探索",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isSpellDirectRewardSea(it) },
    ),
    ItemFilter(
        displayName = "诅咒之战多选一奖励类-海上探索",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isSpellChoiceRewardSea(it) },
    ),
    ItemFilter(
        displayName = "诅咒之战直接奖励类-地下探索",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isSpellDirectRewardUnderground(it) },
    ),
    ItemFilter(
        displayName = "诅咒之战多选一奖励类-地下探索",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isSpellChoiceRewardUnderground(it) },
    ),
    ItemFilter(
        displayName = "遭遇战",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isEncounterEvent(it) },
    ),
    ItemFilter(
        displayName = "攻城战类",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isSiegeEvent(it) },
    ),
    ItemFilter(
        displayName = "守城战类",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isGarrisonEvent(it) },
    ),
    ItemFilter(
        displayName = "野怪-陆上探索",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isWildLandEvent(it) },
    ),
    ItemFilter(
        displayName = "野怪-海上探索",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isWildSeaEvent(it) },
    ),
    ItemFilter(
        displayName = "野怪-地下探索",
        color = Color.Green,
        requiredItemSize = listOf(1),
        predicate = { isWildUndergroundEvent(it) },
    ),
)

/**
 * Draws an icon button that flips showFilter on each tap. The state belongs to the caller, so the
 * panel it controls opens or closes through whichever composable reads that same state.
 */
@Composable
fun CommonFilterView(
    modifier: Modifier = Modifier,
    showFilter: MutableState<Boolean>,
) {
    // The caller's modifier is passed on unchanged, so size and placement come entirely from the
    // call site.
    EffectButton(
        modifier = modifier,
        onClick = { toggleFilterVisibility(showFilter) },
    ) {
        // Passes the content lambda's receiver on to CommonFilterViewSingletons, so the icon is
        // produced inside the button's own content scope.
        CommonFilterViewSingletons.filterIcon(this)
    }
}

/**
 * Has the same shape as CommonFilterView but uses rankIcon and toggleOrderVisibility. The state
 * passed in is flipped whatever it controls, even though the parameter is still named showFilter.
 */
@Composable
fun CommonOrderView(
    modifier: Modifier = Modifier,
    showFilter: MutableState<Boolean>,
) {
    EffectButton(
        modifier = modifier,
        onClick = { toggleOrderVisibility(showFilter) },
    ) {
        // Uses the same receiver hand-off as the filter button, with the rank icon instead of the
        // filter icon.
        CommonFilterViewSingletons.rankIcon(this)
    }
}

/**
 * Reads the value and then writes its negation, so two calls in a row restore the starting value.
 * Because this is a Compose MutableState, composables that read it recompose after the write.
 */
fun toggleFilterVisibility(showFilter: MutableState<Boolean>) {
    showFilter.value = !showFilter.value
}

/**
 * Has the same body as toggleFilterVisibility. The two are separate functions, so changing one
 * leaves the other unchanged.
 */
fun toggleOrderVisibility(showFilter: MutableState<Boolean>) {
    showFilter.value = !showFilter.value
}

/**
 * Catch-all for allyRaceFilters; the argument is ignored and every ally passes.
 */
private fun acceptAnyAlly(it: Ally): Boolean = true

/**
 * Race tests do not read card.race but look the race up in GameCore by card.id. The result
 * therefore follows GameCore's data for that id, including whatever getRaceById does when the id
 * is unknown.
 */
private fun isRaceType1(card: Ally): Boolean =
    GameCore.instance.getRaceById(card.id).raceType == 1

private fun isRaceType2(card: Ally): Boolean =
    GameCore.instance.getRaceById(card.id).raceType == 2

private fun isRaceType3(card: Ally): Boolean =
    GameCore.instance.getRaceById(card.id).raceType == 3

private fun isRaceType4(card: Ally): Boolean =
    GameCore.instance.getRaceById(card.id).raceType == 4

/**
 * Quality tests are exact matches, so an ally whose quality lies outside 1 to 7 fails every
 * quality entry.
 */
private fun isQuality7(card: Ally): Boolean = card.quality == 7

private fun isQuality6(card: Ally): Boolean = card.quality == 6

private fun isQuality5(card: Ally): Boolean = card.quality == 5

private fun isQuality4(card: Ally): Boolean = card.quality == 4

private fun isQuality3(card: Ally): Boolean = card.quality == 3

/**
 * Catch-all for qualityFilters; the argument is ignored.
 */
private fun acceptAnyHero(it: Ally): Boolean = true

/**
 * Hero quality tests cover only 1 to 3, so a higher quality passes only the catch-all.
 */
private fun isHeroQuality3(card: Ally): Boolean = card.quality == 3

private fun isHeroQuality2(card: Ally): Boolean = card.quality == 2

private fun isHeroQuality1(card: Ally): Boolean = card.quality == 1

private fun isQuality2(card: Ally): Boolean = card.quality == 2

/**
 * Quality fills the hundreds and star the units: quality 3, star 12 gives 312, and quality 4, star
 * 0 gives 400. Quality decides the order only while star stays below 100; at quality 3, star 100
 * the key is also 400.
 */
private fun heroQualityStarKey(it: Ally): Int = it.quality * 100 + it.star

private fun isQuality1(card: Ally): Boolean = card.quality == 1

/**
 * The sort key is quality alone, so allies of equal quality but different star get equal keys.
 */
private fun heroQualityKey(it: Ally): Int = it.quality

/**
 * Group tests read raceType2 directly from the ally's race field rather than through GameCore as
 * the race tests do.
 */
private fun isGroup1(card: Ally): Boolean = card.race.raceType2 == 1

/**
 * The sort key is star alone, ignoring quality.
 */
private fun heroStarKey(it: Ally): Int = it.star

private fun isGroup2(card: Ally): Boolean = card.race.raceType2 == 2

/**
 * Catch-all for heroRaceFilters; the argument is ignored.
 */
private fun acceptAnyAllyInAllies(it: Ally): Boolean = true

private fun isGroup3(card: Ally): Boolean = card.race.raceType2 == 3

/**
 * Performs the same GameCore lookup as isRaceType1 and is used only by heroRaceFilters.
 */
private fun isRaceType1InAllies(card: Ally): Boolean =
    GameCore.instance.getRaceById(card.id).raceType == 1

private fun isGroup4(card: Ally): Boolean = card.race.raceType2 == 4

private fun isRaceType2InAllies(card: Ally): Boolean =
    GameCore.instance.getRaceById(card.id).raceType == 2

private fun isGroup5(card: Ally): Boolean = card.race.raceType2 == 5

private fun isRaceType3InAllies(card: Ally): Boolean =
    GameCore.instance.getRaceById(card.id).raceType == 3

private fun isGroup6(card: Ally): Boolean = card.race.raceType2 == 6

private fun isRaceType4InAllies(card: Ally): Boolean =
    GameCore.instance.getRaceById(card.id).raceType == 4

private fun isGroup7(card: Ally): Boolean = card.race.raceType2 == 7

/**
 * Only heroRaceFilters has a raceType 5 entry; allyRaceFilters stops at 4, so in that list such an
 * ally passes only the catch-all.
 */
private fun isRaceType5InAllies(card: Ally): Boolean =
    GameCore.instance.getRaceById(card.id).raceType == 5

private fun isGroup8(card: Ally): Boolean = card.race.raceType2 == 8

/**
 * The InAllies quality tests repeat the exact-match checks above for heroRaceFilters.
 */
private fun isQuality7InAllies(card: Ally): Boolean = card.quality == 7

private fun isGroup9(card: Ally): Boolean = card.race.raceType2 == 9

private fun isQuality6InAllies(card: Ally): Boolean = card.quality == 6

private fun isGroup10(card: Ally): Boolean = card.race.raceType2 == 10

private fun isQuality5InAllies(card: Ally): Boolean = card.quality == 5

private fun isGroup11(card: Ally): Boolean = card.race.raceType2 == 11

private fun isQuality4InAllies(card: Ally): Boolean = card.quality == 4

/**
 * 19 is the only group tested above 11.
 */
private fun isGroup19(card: Ally): Boolean = card.race.raceType2 == 19

private fun isQuality3InAllies(card: Ally): Boolean = card.quality == 3

/**
 * Uses the same arithmetic as heroQualityStarKey: quality 6, star 4 gives 604.
 */
private fun allyQualityStarKey(it: Ally): Int = it.quality * 100 + it.star

private fun isQuality2InAllies(card: Ally): Boolean = card.quality == 2

private fun allyQualityKey(it: Ally): Int = it.quality

private fun isQuality1InAllies(card: Ally): Boolean = card.quality == 1

private fun allyStarKey(it: Ally): Int = it.star

/**
 * The InAllies group tests read race.raceType2 the same way as isGroup1 to isGroup19.
 */
private fun isGroup1InAllies(card: Ally): Boolean = card.race.raceType2 == 1

/**
 * Catch-all for eventFilters; every Event passes.
 */
private fun acceptAnyEvent(it: Event): Boolean = true

private fun isGroup2InAllies(card: Ally): Boolean = card.race.raceType2 == 2

/**
 * Each event test compares play to a single integer, and no two non-catch-all entries share a
 * code, so an event matches at most one of them.
 */
private fun isBuildEvent(card: Event): Boolean = card.play == 1

/**
 * Feeds the last group entry of heroRaceFilters. Each predicate is called by name, so where it
 * sits among these functions has no effect.
 */
private fun isGroup19InAllies(card: Ally): Boolean = card.race.raceType2 == 19

private fun isGroup3InAllies(card: Ally): Boolean = card.race.raceType2 == 3

/**
 * Land exploration codes run from 2 to 5, and 5 is the only troop-upgrade code.
 */
private fun isLandDirectRewardEvent(card: Event): Boolean = card.play == 2

private fun isGroup4InAllies(card: Ally): Boolean = card.race.raceType2 == 4

private fun isLandChoiceRewardEvent(card: Event): Boolean = card.play == 3

private fun isGroup5InAllies(card: Ally): Boolean = card.race.raceType2 == 5

private fun isLandHealEvent(card: Event): Boolean = card.play == 4

private fun isGroup6InAllies(card: Ally): Boolean = card.race.raceType2 == 6

private fun isLandTroopUpgradeEvent(card: Event): Boolean = card.play == 5

private fun isGroup7InAllies(card: Ally): Boolean = card.race.raceType2 == 7

/**
 * Sea exploration codes run from 6 to 8.
 */
private fun isSeaDirectRewardEvent(card: Event): Boolean = card.play == 6

private fun isGroup8InAllies(card: Ally): Boolean = card.race.raceType2 == 8

private fun isSeaChoiceRewardEvent(card: Event): Boolean = card.play == 7

private fun isGroup9InAllies(card: Ally): Boolean = card.race.raceType2 == 9

private fun isGroup10InAllies(card: Ally): Boolean = card.race.raceType2 == 10

private fun isGroup11InAllies(card: Ally): Boolean = card.race.raceType2 == 11

private fun isSeaHealEvent(card: Event): Boolean = card.play == 8

/**
 * Underground exploration codes run from 9 to 11; 11 is the highest code among the white entries.
 */
private fun isUndergroundDirectRewardEvent(card: Event): Boolean = card.play == 9

private fun isUndergroundChoiceRewardEvent(card: Event): Boolean = card.play == 10

private fun isUndergroundHealEvent(card: Event): Boolean = card.play == 11

// Heroes get the heavy weights, so they sort ahead of allies.
private fun heroSortKey(it: Ally): Int {
    // A hero of quality 3, star 2 gets 300000 + 2000 = 302000, and a non-hero of quality 7, star 5
    // gets 700 + 5 = 705. Every hero of quality 1 or more scores above every non-hero whose
    // quality times 100 plus star stays below 100000.
    val qualityWeight = if (it.isHero) it.quality * 100000 else it.quality * 100
    // Among heroes, star adds in thousands, so quality still decides the order while star stays
    // below 100.
    val starWeight = if (it.isHero) it.star * 1000 else it.star
    return qualityWeight + starWeight
}

// Allies get the heavy weights, so they sort ahead of heroes.
private fun allySortKey(it: Ally): Int {
    // Mirrors heroSortKey. A non-hero of quality 2, star 9 gets 200000 + 9000 = 209000, and a hero
    // of quality 3, star 1 gets 300 + 1 = 301.
    val qualityWeight = if (!it.isHero) it.quality * 100000 else it.quality * 100
    val starWeight = if (!it.isHero) it.star * 1000 else it.star
    return qualityWeight + starWeight
}

/**
 * The green entries start at play code 21; codes 12 to 20 have no dedicated entry.
 */
private fun isSpellDirectRewardLand(card: Event): Boolean = card.play == 21

private fun isSpellChoiceRewardLand(card: Event): Boolean = card.play == 22

private fun isSpellDirectRewardSea(card: Event): Boolean = card.play == 23

private fun isSpellChoiceRewardSea(card: Event): Boolean = card.play == 24

private fun isSpellDirectRewardUnderground(card: Event): Boolean = card.play == 25

/**
 * Codes 21 to 26 alternate between direct reward and choose-one reward across land, sea and
 * underground.
 */
private fun isSpellChoiceRewardUnderground(card: Event): Boolean = card.play == 26

/**
 * Codes 27 to 29 each have one dedicated entry.
 */
private fun isEncounterEvent(card: Event): Boolean = card.play == 27

private fun isSiegeEvent(card: Event): Boolean = card.play == 28

private fun isGarrisonEvent(card: Event): Boolean = card.play == 29

/**
 * Codes 30 to 32 are the three terrain variants of the same event kind.
 */
private fun isWildLandEvent(card: Event): Boolean = card.play == 30

private fun isWildSeaEvent(card: Event): Boolean = card.play == 31

/**
 * 32 is the highest code any event entry tests.
 */
private fun isWildUndergroundEvent(card: Event): Boolean = card.play == 32
}
