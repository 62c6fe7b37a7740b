/*
 * Shows a dialog that lists every level of the skill held in `result`, or nothing while `result`
 * holds null. The skill's `mainId` selects its sibling entries from the shared skill pool. Each
 * entry is then drawn as level text plus an annotated description, with arrows between entries.
 * Callers open the dialog by setting the state to a skill. Dismissing it sets the state back to
 * null, which removes it on the next recomposition.
 */
package screen.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.battle.SharedHolder
import app.skill.SkillHelper
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.skill.Skill
import ui.dialog.PanelDialog

@Composable
fun SkillLevelInfoDialog(result: MutableState<Skill?>) {
    val skill = result.value
    if (skill != null) {
        // Entries keep the pool's own order, not a sort by level. If no pool entry shares the
        // `mainId`, the scroll area is left empty.
        val skillPool = SharedHolder.instance.core.skillPool
        val all = skillPool
            .filter{ it.mainId == skill.mainId}
        val level = skill.level
        // The dismiss lambda only nulls the shared state, so the dialog disappears because `skill`
        // becomes null when this function is recomposed.
        PanelDialog(
            { clearResult(result) }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.special_skill_info),
                    color = Color.Black,
                    style = MaterialTheme.typography.h1
                )
                Spacer(Modifier.size(AppDimens.getDimen10()))
                // `weight(1f)` gives the list whatever height the title and spacer leave, so only
                // this inner column scrolls.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Every level of the same skill, arrows in between, the current level highlighted
                    all
                        .forEachIndexed { index, it ->
                            if(index != 0){
                                // Drawn before every entry but the first, so three levels get two
                                // arrows.
                                Image(
                                    painter = painterResource(R.drawable.common_arrow_down),
                                    null,
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .size(AppDimens.getDimen36())
                                )
                            }
                            val levelAnnot = buildAnnotatedString {
                                append("Lv.${it.level}:")
                            }
                            // The highlight compares only `level`, so any entry matching the open
                            // skill's level is black and all others are dark gray.
                            Text(
                                levelAnnot + SkillHelper.toRealDescAnnotated(it,MaterialTheme.typography.h3.toSpanStyle()),
                                color = if(it.level == level) Color.Black else Color.DarkGray,
                                style = MaterialTheme.typography.h3,
                            )
                        }
                }
            }
        }
    }
}

private fun clearResult(result: MutableState<Skill?>) {
    result.value = null
}
