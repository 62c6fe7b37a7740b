/*
 * Shows a detail dialog for whatever skill the given state holds, and clears that state when the
 * dialog is dismissed. SkillDetailDialog reads the skill once, refreshes party and ally state for
 * it in a one-time effect, then stacks the name, optional stars, tag labels, image beside
 * description and enhancement texts in a scrolling column. SkillImageView draws the skill's icon
 * under a frame, and SkillLevelButton fills the button slot when stars apply. Callers open the
 * dialog by assigning a skill and close it by setting null.
 */
package screen.skill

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.pelsalio.chuanqirensheng.R
import app.codec.getDrawableIdByName
import app.logic.PartyState
import app.quality.GameUiHelper
import app.theme.AppDimens
import app.ally.state.AllyStateStore
import screen.common.Stars
import screen.common.TitleLabel
import app.skill.toRealDescAnnotated
import ui.dialog.PanelDialog
import com.pelsalio.core.model.skill.Skill

@Composable
fun SkillDetailDialog(show: MutableState<Skill?>) {
    // Copying the state into a local gives a stable non-null snapshot that the lambdas below can
    // smart-cast and share, since the state's value could change between reads.
    val fixedSkill = show.value
    if (fixedSkill != null) {
        // Keyed on Unit, the refresh runs when the dialog first enters composition, not on every
        // recomposition; setting the state to null and then to a skill again runs it anew.
        LaunchedEffect(Unit) {
            PartyState.refreshSkill(fixedSkill)
            AllyStateStore.onSkillChanged(fixedSkill)
        }
        // Dismissing writes null back into the shared state, so the next recomposition skips the
        // whole block and the dialog disappears.
        PanelDialog(
            onDismiss = { show.value = null },
            buttons = {
                if (fixedSkill.canShowStar()) {
                    // The full-width box with end alignment pushes the level button to the right
                    // edge, and the end padding keeps it clear of that edge.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        SkillLevelButton(
                            modifier = Modifier.padding(end = AppDimens.dimen36Alt2),
                            skill = fixedSkill
                        )
                    }
                }
            }, content = {
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(fixedSkill.name, color = Color.Black, style = MaterialTheme.typography.h1)
                    // The same canShowStar check gates both the stars here and the level button,
                    // so they appear or hide together.
                    if (fixedSkill.canShowStar()) {
                        Spacer(modifier = Modifier.size(AppDimens.dimen4))
                        // The skill's level is passed directly as the star count, for example
                        // level 3 gives count 3.
                        Stars(count = fixedSkill.level, starSize = AppDimens.dimen20Alt)
                    }
                    Spacer(modifier = Modifier.size(AppDimens.dimen4))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // One fixed-size label per tag id, spread evenly across the row; with no
                        // tags the row is empty but the spacers around it still leave their gaps.
                        fixedSkill.skillTagIds.forEach {
                            TitleLabel(
                                text = GameUiHelper.getSkillTagName(it),
                                iconRes = R.drawable.common_frame4,
                                modifier = Modifier.size(
                                    width = AppDimens.dimen130Alt,
                                    height = AppDimens.dimen48
                                ),
                                color = Color.Black
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(AppDimens.dimen16Alt2))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The image and the description sit side by side; the description's fixed
                        // width makes long text wrap instead of widening the row.
                        SkillImageView(fixedSkill)
                        Text(
                            modifier = Modifier.width(AppDimens.dimen150),
                            text = fixedSkill.toRealDescAnnotated(),
                            color = Color.Black,
                            style = MaterialTheme.typography.h4
                        )
                    }
                    Spacer(modifier = Modifier.size(AppDimens.dimen26))
                    // Each enhancement adds one red line in list order, and desc() is called again
                    // on every recomposition.
                    fixedSkill.allEnhancements.forEach {
                        val desc = it.desc()
                        Text(
                            text = desc,
                            color = Color.Red,
                            style = MaterialTheme.typography.h4
                        )
                    }
                }
            }
        )
    }
}

@Composable
fun SkillImageView(skill: Skill) {
    // Children of a Box are drawn in order, so the frame image is painted over the icon.
    Box(contentAlignment = Alignment.Center) {
        // The icon shares the frame's size but is padded inward, so the cropped artwork stays
        // inside the frame's border.
        Image(
            painter = painterResource(getDrawableIdByName(skill.icon)),
            contentDescription = null,
            modifier = Modifier.size(
                width = AppDimens.dimen130Alt,
                height = AppDimens.dimen150
            ).padding(horizontal = AppDimens.dimen4, vertical = AppDimens.dimen6),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(R.drawable.common_frame2),
            contentDescription = null,
            modifier = Modifier.size(
                width = AppDimens.dimen130Alt,
                height = AppDimens.dimen150
            )
        )
    }
}

@Composable
fun SkillLevelButton(modifier: Modifier, skill: Skill) {
    // Currently draws nothing.
}
