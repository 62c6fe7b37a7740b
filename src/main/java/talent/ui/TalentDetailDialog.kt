/*
 * Renders a talent's detail dialog and its star-up control. showTalentDetailDialog is driven by a
 * MutableState that holds a talent main id: a non-null value draws the dialog, and dismissing
 * writes null back. The dialog finds the talent record for the current level and lists that level
 * and the next from the skill pool. It also puts showTalentStarUpView in its button area with the
 * same skill. The star-up view prices the next level, checks conditions and affordability, and on
 * success launches the upgrade on the main dispatcher, then stores the returned talent's main id
 * in UiStateHolder.showTalentDetail.
 */
package talent.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.toAward
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.config2.TalentManager
import app.effect.FullScreenEffect.dialogUpgradeState
import app.effect.FullScreenEffect.flashEffect
import app.effect.FullScreenEffect.starUpEffect
import app.gift.GiftManager
import app.pool.RewardManager
import app.skill.getRealDescColorful
import app.state2.UiStateHolder
import app.theme.dimen36Alt2
import app.theme.imageSizeSmall
import app.theme.paddingLarge
import app.theme.paddingMedium
import app.theme.paddingSmall
import screen.common.ItemSize
import screen.skill.SkillLevelButton
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.PanelDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Recomposes whenever show.value changes, and draws nothing while it is null.
 */
@Composable
fun showTalentDetailDialog(show: MutableState<Int?>) {
    if (show.value != null) {
        // Levels come from TalentManager keyed by talent main id, and a talent with no entry
        // counts as level 0, that is, not learned.
        val talentCurrentLevel = TalentManager.getTalentLevels()[show.value]?:0
        // Clamped to at least 1 so an unlearned talent still resolves the level-1 record: current
        // 0 gives 1, and current 3 stays 3.
        val realMinTalentLevel = max(1,talentCurrentLevel)
        // first throws NoSuchElementException when the pool has no record for this main id and
        // level, so every id written to show needs a matching record.
        val talent = GameCore.instance.talentPool.first { it.mainId == show.value && it.level == realMinTalentLevel }
        // This skill's mainId selects the level descriptions listed below, and the same skill is
        // handed to the star-up view.
        val skill = GameCore.instance.getSkillById(talent.talentSkill)
        // Not yet learned or already maxed: only one level is listed
        val lines = if (talentCurrentLevel == 0 || talentCurrentLevel == talent.levelLimit) 1 else 2
        PanelDialog(
            buttons = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // CenterEnd pins the level button to the right edge, inset by dimen36Alt2.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd){
                        SkillLevelButton(Modifier.padding(end = dimen36Alt2), skill)
                    }
                    // The star-up view re-reads the level from the skill's main id and prices the
                    // next level on its own.
                    showTalentStarUpView(
                        skill = skill
                    )
                }
            },
            onDismiss = {
                dismissDialog(show)
            },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Below the limit the title shows the step: current 2 gives NameLv2-Lv3, and
                    // an unlearned talent gives NameLv0-Lv1. At the limit it shows only the
                    // current level.
                    if (talentCurrentLevel < talent.levelLimit)
                        Text(text = talent.name+"Lv"+talentCurrentLevel+"-Lv"+(talentCurrentLevel+1), color = Color.Black, style = MaterialTheme.typography.h1)
                    else
                        Text(text = talent.name+"Lv"+talentCurrentLevel, color = Color.Black, style = MaterialTheme.typography.h1)
                    Spacer(modifier = Modifier.size(paddingSmall))
                    // Holds the skill records of every level that share this skill's main id.
                    val list = GameCore.instance.skillPool.filter { it.mainId == skill.mainId }
                    Spacer(modifier = Modifier.size(paddingLarge))
                    // weight(1f) gives this list the space left under the title, and the scroll
                    // keeps long descriptions reachable.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(horizontal = paddingLarge)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Records below the shown level are dropped, and take(lines) keeps the
                        // first one or two in skillPool order. For example, current 2 of limit 5
                        // keeps levels 2 and 3 when the pool lists them ascending, while current 0
                        // keeps only level 1.
                        val leftRecords = list.filter { it.level >= realMinTalentLevel }
                        // This lambda's skill shadows the outer skill, so the row and text below
                        // describe the listed record.
                        leftRecords.take(lines).forEach { skill ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The next level gets a blue label and the current level a green
                                // one. A record that matches neither gets an empty row.
                                if (skill.level == talentCurrentLevel + 1) {
                                    val nextLevel = stringResource(R.string.next_level)
                                    Text(nextLevel, color = Color.Blue, style = MaterialTheme.typography.h3)
                                    Image(
                                        painterResource(R.drawable.common_arrow_down),
                                        null,
                                        modifier = Modifier.size(imageSizeSmall)
                                    )
                                } else if (skill.level == talentCurrentLevel) {
                                    val nextLevel = stringResource(R.string.current_level)
                                    Text(nextLevel, color = Color.Green, style = MaterialTheme.typography.h3)
                                    Image(
                                        painterResource(R.drawable.common_arrow_down),
                                        null,
                                        modifier = Modifier.size(imageSizeSmall)
                                    )
                                }
                            }
                            // The level prefix is joined to the description's own styled spans,
                            // which use the h2 span style as their base.
                            Text(
                                text = AnnotatedString("Lv." + skill.level + ":") + skill.getRealDescColorful(
                                    MaterialTheme.typography.h2.toSpanStyle()
                                ),
                                color = Color.Black,
                                style = MaterialTheme.typography.h2
                            )
                            Spacer(modifier = Modifier.size(paddingMedium))
                        }
                    }
                }
            }
        )
    }
}

/**
 * Writing null hides the dialog on the next recomposition, since showTalentDetailDialog draws only
 * for a non-null value.
 */
private fun dismissDialog(show: MutableState<Int?>) {
    show.value = null
}

@Composable
fun showTalentStarUpView(modifier: Modifier = Modifier, skill: Skill) {
    // Here the level is keyed by the skill's main id, and it is 0 when absent.
    val talentCurrentLevel = TalentManager.getTalentLevels()[skill.mainId]?:0
    // Holds the target level, one above the current.
    val realMinTalentLevel = talentCurrentLevel+1
    // Finds the talent record whose skill is this exact skill id, and throws if there is none.
    val talent = GameCore.instance.talentPool.first { it.talentSkill == skill.id }
    // Null when no record exists at the target level, as at the cap. The cost is then an empty
    // Award.
    val nextTalent = GameCore.instance.talentPool.firstOrNull { it.mainId == talent.mainId && it.level == realMinTalentLevel }
    // Cost of the next level: pool award (if any) plus the plain cost
    val costAward = nextTalent?.let { item -> (if (item.costPool == 0) Award() else GameCore.instance.getPoolById(item.costPool).toAward()) + Award(diamond = item.cost) } ?: Award()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.size(paddingSmall))
        // Judged from the level of the record found by skill id, not from the stored level.
        val canNextTalentLevel = talent.level < talent.levelLimit
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The cost row appears only when a next level exists. A next record with costPool 0
            // and cost 100 prices at Award(diamond = 100), and a non-zero costPool adds that
            // pool's award on top.
            if (nextTalent != null) {
                showAwardList(
                    modifier = modifier,
                    award = costAward,
                    clickables = defaultStyle.copy(
                        showName = false,
                        itemSize = ItemSize.Small,
                        showNum = true,
                        showEffect = false,
                        textColor = Color.White,
                        checkAffordable = true,
                    )
                )
            }
        }
        Spacer(modifier = Modifier.size(paddingSmall))
        // checkCondition returns a lock flag together with the message to publish when locked.
        val (error, reason) = TalentManager.checkCondition(talent)
        // star_max is shown only for a learned talent whose record is at its limit. Unlearned and
        // upgradable talents both read building_star_up.
        val text = if(talentCurrentLevel == 0) stringResource(R.string.building_star_up)
            else if(!canNextTalentLevel) stringResource(R.string.star_max)
            else stringResource(R.string.building_star_up)
        // Enabled needs the record below its limit and the cost affordable, while locked follows
        // the condition check.
        GameButton(
            text = text,
            size = ButtonSize.Big,
            enabled = talent.level != talent.levelLimit && RewardManager.canAffordAward(costAward),
            locked = error,
            buttonColor = ButtonColor.Orange,
            onClick = {
                if(error) {
                    // Checks run in order: condition lock first, then the cap, then the cost. Each
                    // stops at the first failure with a status message.
                    publishStatus(reason)
                    return@GameButton
                }
                if(!canNextTalentLevel) {
                    publishStatus(GameApp.instance.getWrapString(R.string.star_max))
                    return@GameButton
                }
                if(!RewardManager.canAffordAward(costAward)) {
                    // The first gift popup is marked as shown before the shortfall is reported.
                    GiftManager.markFirstPopupShown()
                    publishStatus(GameApp.instance.getWrapString(R.string.talent_resource_not_enough))
                    return@GameButton
                }
                GameApp.globalScope.launch(Dispatchers.Main) {
                    // Called with true only after the affordability check above has passed. Its
                    // return value isn't examined, so the upgrade goes on regardless.
                    RewardManager.canAffordAward(costAward, true)
                    // The upgrade effect plays before the talent level changes.
                    flashEffect(dialogUpgradeState, starUpEffect)
                    val data = TalentManager.upgradeTalent(talent)
                    // Stores the upgraded talent's main id, or null when upgradeTalent returns
                    // null.
                    UiStateHolder.showTalentDetail.value = data?.mainId
                }
            }
        )
    }
}
