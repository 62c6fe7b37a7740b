/*
 * Shows a skill collection page: a framed column with a "discovered" count over the total, then a
 * five-column lazy grid holding every skill. IllustrationSkillPage draws the frame and header and
 * passes the grid body to buildGrid. For each cell, buildGrid checks whether the skill's mainId is
 * in the unlocked list and shows either a normal or a hidden SingleSkillView. Both use a copy of
 * the skill with peek set.
 */
package R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.skill.Skill
import screen.skill.SingleSkillView

@Composable
fun IllustrationSkillPage(skills: List<Skill>, unlockedSkillMainIds: List<Int>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painter = painterResource(R.drawable.common_big_frame),
                contentScale = ContentScale.FillBounds
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier
                .size(AppDimens.paddingMedium)
        )
        // The first number is the size of the unlocked id list itself, not the number of matching
        // grid cells; for example, 3 ids and 40 skills give 3 over 40.
        Text(
            text = stringResource(R.string.discovered, unlockedSkillMainIds.size, skills.size),
            style = MaterialTheme.typography.h3
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppDimens.paddingMedium)
        ) {
            buildGrid(skills, unlockedSkillMainIds)
        }
    }
}

private fun LazyGridScope.buildGrid(
    skills: List<Skill>,
    unlockedSkillMainIds: List<Int>
) {
    // The lambda parameter is the position in skills, and an empty list yields no cells.
    items(skills.size) {
        // The match is on mainId, so every skill sharing an unlocked mainId shows as discovered,
        // and the list is scanned once per cell.
        if (unlockedSkillMainIds.contains(skills[it].mainId)) {
            SingleSkillView(
                skill = skills[it].copy(peek = true),
                color = Color.White
            )
        } else {
            // An undiscovered cell shows a question mark (hidden, so it is not recorded as seen),
            // and tapping it only posts the undiscovered message.
            SingleSkillView(
                skill = skills[it].copy(peek = true),
                color = Color.White,
                hidden = true,
                onSkillClick = {
                    publishStatus(GameApp.instance.getWrapString(R.string.undiscovered))
                }
            )
        }
    }
}
