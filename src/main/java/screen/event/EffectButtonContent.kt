/*
 * Shows a row of overlapping icons for the most recent entries of PartyState.heroSkills, followed
 * by an animated count of that list's size. Tapping any icon calls resetSelectionState, which
 * writes the shared UiStateHolder.queueIndex. The count animates through AnimatedContent with
 * transitionSpec, and it is drawn by EffectedSkillNumContent via EventSelectComposables.
 */
package screen.event

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.codec.createContentTransform
import app.codec.getDrawableIdByName
import app.logic.PartyState
import app.skill.SkillHelper
import app.state2.UiStateHolder
import app.theme.AppDimens
import screen.common.ButtonSize
import screen.common.IconView

object EffectButtonContent {

    fun resetSelectionState() {
        // Writes the same fixed value whichever icon was tapped, so every icon has the same effect
        // on the shared state.
        UiStateHolder.queueIndex.intValue = 2
    }

    fun transitionSpec(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        with(scope) {
            // A clipping SizeTransform keeps content inside the animating bounds while the size
            // changes.
            return createContentTransform(600)using SizeTransform(clip = true)
        }
    }

    @Composable
    fun EffectButton(scope: BoxScope) {
        scope.apply {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Overlapping icons of the five most recent skills
                Row(
                    horizontalArrangement = Arrangement.spacedBy(-AppDimens.dimen8),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // takeLast returns the whole list when it has fewer than five skills. An empty
                    // list draws no icons, and the kept icons stay in list order from left to
                    // right.
                    PartyState.heroSkills
                        .takeLast(5)
                        .forEach { skillInBuff ->
                            IconView(
                                icon = skillInBuff.icon.run { getDrawableIdByName(this) },
                                size = ButtonSize.Small,
                                frame = SkillHelper.getFrameDrawable(),
                                onClick = {resetSelectionState()}
                            )
                        }
                }

                // Keyed on the list size, so replacing a skill without changing the count triggers
                // no animation.
                AnimatedContent(
                    targetState = PartyState.heroSkills.size,

                    transitionSpec = {
                        transitionSpec(this@AnimatedContent)
                    },
                    label = "",
                    content = EventSelectComposables.effectedSkillNumLambda
                )
            }
        }
    }
}
