/*
 * Shows a four-tab skill dialog while the given flag is true, built from the player's learned
 * skills plus inherited lead-role skills whose mainId matches no learned skill. Each tab filters
 * the combined list by sheet number (tab index plus one), groups it by element type and lays each
 * group out three per row through SkillRowContent.SkillRow. Tab flags come from learnedSkillState
 * entries still marked new, and leaving a tab calls markSkillsSeen for that sheet. Within a group,
 * skills in the player's grave sort last, and from the third tab on they are tinted and carry an
 * effect status.
 */
package screen.skill

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isAdventure
import com.pelsalio.core.model.skill.isMagic
import com.pelsalio.core.model.skill.isProfession
import com.pelsalio.core.model.skill.isTalentAdv
import app.logic.BattleCardStats
import app.quality.GameUiHelper
import app.theme.AppDimens
import app.theme.ColorPalette
import screen.common.ButtonSize
import screen.common.IconSize
import screen.common.TextLabel2
import ui.dialog.PanelSheetDialog

object GameSkillDialog {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ShowSkillDialog(show: MutableState<Boolean>) {
        // The skill lists are recomputed on every composition while show is true; once it turns
        // false, nothing below is composed.
        if (show.value) {
            // 魔法、非天赋的冒险技能和职业技能
            val validSkills = BattleCardStats.learnedSkills.filter {
                it.isMagic || (it.isAdventure && !it.isTalentAdv) || it.isProfession
            }
            // A learned skill always wins over an inherited one with the same mainId. The
            // inherited copies get new = false, so they never look freshly learned.
            val inheritSkills = BattleCardStats.leadRole.skills
                .filter { entry -> validSkills.none { entry.mainId == it.mainId } }
                .map {
                    it.copy(new = false)
                }
            // Learned skills come first, so within each group they precede inherited ones before
            // the grave sort is applied.
            val allSkills = validSkills + inheritSkills
            val titles = listOf(
                stringResource(R.string.skill_sheet1),
                stringResource(R.string.skill_sheet2),
                stringResource(R.string.skill_sheet3),
                stringResource(R.string.skill_sheet4),
            )
            // Flag i is true when any learnedSkillState entry on sheet i + 1 is new. For example,
            // one new entry on sheet 3 lights the third tab. Only learnedSkillState is checked, so
            // inherited skills never light a tab.
            val titleHints = List(4) {
                BattleCardStats.learnedSkillState.filter { e -> e.isSkillSheet(it + 1) }
                    .let { l -> l.isNotEmpty() && l.any { it.new } }
            }
            // Keyed on show, so the dialog gets the same hide lambda across recompositions.
            val onHide = remember(show) { { show.hideDialog() } }
            PanelSheetDialog(
                onHide,
                titles = titles,
                flags = titleHints
            ) { currentSheet ->
                val skillList = allSkills.filter { it.isSkillSheet(currentSheet + 1) }
                // Each branch only hosts a dispose hook. The else branch catches every index from
                // 3 up and marks sheet 4, which matches the four titles.
                when (currentSheet) {
                    0 -> Box {
                        // The Unit key makes this effect start once each time the sheet is
                        // entered. On leaving, its dispose runs markSkillsSeen for this sheet.
                        // That happens on a tab switch and also when the dialog is hidden. The
                        // sheet number is one more than the tab index.
                        DisposableEffect(Unit) {
                            object : DisposableEffectResult {
                                override fun dispose() {
                                    BattleCardStats.markSkillsSeen { it.isSkillSheet(1) }
                                }
                            }
                        }
                    }

                    1 -> Box {
                        DisposableEffect(Unit) {
                            object : DisposableEffectResult {
                                override fun dispose() {
                                    BattleCardStats.markSkillsSeen { it.isSkillSheet(2) }
                                }
                            }
                        }
                    }

                    2 -> Box {
                        DisposableEffect(Unit) {
                            object : DisposableEffectResult {
                                override fun dispose() {
                                    BattleCardStats.markSkillsSeen { it.isSkillSheet(3) }
                                }
                            }
                        }
                    }

                    else -> Box {
                        DisposableEffect(Unit) {
                            object : DisposableEffectResult {
                                override fun dispose() {
                                    BattleCardStats.markSkillsSeen { it.isSkillSheet(4) }
                                }
                            }
                        }
                    }
                }
                // An empty tab shows one centered message instead of the grouped list.
                if (skillList.isEmpty()) {
                    Text(
                        text = stringResource(R.string.empty_dialog),
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h3,
                        modifier = Modifier.fillMaxSize()
                    )
                } else
                    Column(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // groupBy keeps groups in the order each elementType first appears in
                        // skillList, so group order follows the list order.
                        skillList.groupBy { it.elementType }.forEach { (value, groupedSkills) ->
                            val text = when (currentSheet) {
                                0 -> {
                                    // Sheets 0 and 2 require every skill on them to have a
                                    // non-null elementType; a null fails at the !! assertion.
                                    GameUiHelper.getMofaElementName(value!!)
                                }

                                2 -> {
                                    GameUiHelper.getRaceGroupName(value!!)
                                }

                                else -> ""
                            }
                            // Sheets 1 and 3 produce an empty name, so their groups stack without
                            // headers.
                            if (text.length > 0) {
                                TextLabel2(
                                    imageRes = R.drawable.shop_name_frame,
                                    entry = IconSize.Medium,
                                    text = text,
                                    translationY = -AppDimens.dimen2
                                )
                            }
                            // 显示当前类别中的卡牌
                            FlowRow(
                                modifier = Modifier.padding(
                                    horizontal = AppDimens.dimen16
                                ),
                                horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen42Alt2),
                                maxItemsInEachRow = 3,
                                overflow = FlowRowOverflow.Visible
                            ) {
                                // 显示当前类别中的卡牌
                                SkillRowContent.SkillRow(this, groupedSkills, currentSheet)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Clearing the flag drops the dialog body on the next composition, which is what fires the
     * active tab's dispose hook.
     */
    private fun MutableState<Boolean>.hideDialog() {
        value = false
    }

    object SkillRowContent {

        @Composable
        fun SkillRow(
            flowScope: FlowRowScope,
            show: List<Skill>,
            currentSheet: Int,
        ) {
            // Non-grave skills come first. sortedWith is stable, so order within each part stays
            // as given.
            for (index in show.sortedWith(GraveSkillComparator)) {
                var skill = index
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Equal spacers above and below set the vertical gap around each tile.
                    Spacer(modifier = Modifier.size(AppDimens.dimen123))
                    // Membership is matched by uuid against the player role's current graveSkills
                    // and is checked on the original skill before any copy.
                    val isGraveSkill = BattleCardStats.playerRole.value.graveSkills.any { it.uuid == skill.uuid }
                    // On the first two tabs the skill is shown unchanged. From the third tab on, a
                    // copy carries the battle effect status in extraInfo. The filter below uses
                    // the same tab split, so grave tinting also appears only from the third tab,
                    // although the grave sort applies on every tab.
                    skill = if (currentSheet in listOf(0, 1)) {
                        skill
                    } else {
                        skill.copy(extraInfo = BattleCardStats.getSkillEffectStatus(skill))
                    }
                    SingleSkillView(
                        skill = skill,
                        size = ButtonSize.Large,
                        filter = if (isGraveSkill && !currentSheet.let { it in listOf(0, 1) })
                            ColorFilter.tint(ColorPalette.colorSlot03, BlendMode.SrcAtop)
                        else null,
                        showName = true,
                        isNew = false,
                    )
                    Spacer(modifier = Modifier.size(AppDimens.dimen123))
                }
            }
        }

        /**
         * Orders by grave membership alone. Boolean compareTo puts false before true, so for A
         * (grave), B, C (grave) the result is B, A, C. graveSkills is read again on every
         * comparison.
         */
        private object GraveSkillComparator : java.util.Comparator<Skill> {
            override fun compare(o1: Skill?, o2: Skill?): Int {
                val skillsGrave = BattleCardStats.playerRole.value.graveSkills//grave 的技能
                val m1 = skillsGrave.any { it.uuid == o1?.uuid }
                val m2 = skillsGrave.any { it.uuid == o2?.uuid }
                return m1.compareTo(m2)
            }
        }
    }
}
