/*
 * Draws the floating battle text for one role as a top-aligned column of image rows, all chosen
 * from a single ActionState. Each block is checked on its own, so if isState holds for more than
 * one type, the attack, heal and skill sections stack in that order. Numbers are drawn as rows of
 * drawable images, one per id, from the digit-list extensions in app.codec rather than as text.
 * Each image is tinted with a 20% alpha colour using SrcAtop, so the colour lands only on the
 * image's drawn pixels.
 */
package app.battle2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.codec.damageDigitsMinusFirst
import app.codec.damageDigitsPlusFirst
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.core.model.action.ActionState
import com.pelsalio.core.model.action.ActionStateType
import screen.common.ButtonSize
import screen.skill.SingleSkillView

/**
 * Stateless composable whose output depends only on actionState, so it recomposes whenever a new
 * state is passed in. The modifier applies to the outer Column only.
 */
@Composable
fun RoleDamageOrSkillText(
    modifier: Modifier = Modifier,
    actionState: ActionState,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (actionState.isState(ActionStateType.BeingAttack)) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Damage digits come from actionState.value, not from damage.damageValue. The tint
                // colour below is picked from the damage type.
                val painterIds = actionState.value.damageDigitsMinusFirst
                // A fatal hit gives each digit a dimen19 slot instead of dimen16Alt2. The 1.5f
                // scale enlarges only the drawing, not the measured slot, so neighbouring digits
                // can overlap visually. The code dereferences damage with !!, so it needs damage
                // set whenever the state is BeingAttack.
                painterIds.forEach { painterId ->
                    Image(
                        painter = painterResource(painterId),
                        contentDescription = null,
                        modifier = Modifier
                            .width(
                                if (actionState.damage?.damageStatus?.isFatal == true
                                ) AppDimens.dimen19 else AppDimens.dimen16Alt2
                            )
                            .scale(1.5f),
                        contentScale = ContentScale.FillWidth,
                        colorFilter = ColorFilter.tint(
                            ColorPalette.getDamageTypeColor(actionState.damage!!.type).copy(alpha = .2f),
                            BlendMode.SrcAtop
                        )
                    )
                }
            }
            // Damage absorbed by the normal shield gets its own row under the main damage row.
            val normalShieldBlockedDamage: Int =
                actionState.damage!!.damageValue.normalShieldBlockedDamage
            // Zero or negative amounts draw no row, so an unshielded hit shows only the main
            // damage line.
            if (normalShieldBlockedDamage > 0) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same digit conversion and sizing as the main row, but fixed width with no
                    // fatal case and a constant colorSlot30 tint.
                    val painterIds = normalShieldBlockedDamage.damageDigitsMinusFirst
                    painterIds.forEach { painterId ->
                        Image(
                            painter = painterResource(painterId),
                            contentDescription = null,
                            modifier = Modifier
                                .width(AppDimens.dimen16Alt2)
                                .scale(1.5f),
                            contentScale = ContentScale.FillWidth,
                            colorFilter = ColorFilter.tint(
                                (ColorPalette.colorSlot30).copy(alpha = .2f),
                                BlendMode.SrcAtop
                            )
                        )
                    }
                }
            }

            // The second shield amount follows the same pattern with colorSlot31. It appears
            // beneath the normal-shield row when both are positive.
            val allShieldBlockedDamage: Int = actionState.damage!!.damageValue.allShieldBlockedDamage
            if (allShieldBlockedDamage > 0) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val painterIds = allShieldBlockedDamage.damageDigitsMinusFirst
                    painterIds.forEach { painterId ->
                        Image(
                            painter = painterResource(painterId),
                            contentDescription = null,
                            modifier = Modifier
                                .width(AppDimens.dimen16Alt2)
                                .scale(1.5f),
                            contentScale = ContentScale.FillWidth,
                            colorFilter = ColorFilter.tint(
                                (ColorPalette.colorSlot31).copy(alpha = .2f),
                                BlendMode.SrcAtop
                            )
                        )
                    }
                }
            }
        }

        // The heal row sits after any attack rows in the same Column.
        if (actionState.isState(ActionStateType.BeingHeal)) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // A missing heal result falls back to 0, so a BeingHeal state with no healResult
                // still draws the digit images for 0. It never draws an empty row.
                val painterIds =
                    (actionState.healResult?.healValue ?: 0).damageDigitsPlusFirst
                // Unlike the damage rows, no contentScale is given, so Image uses its default Fit
                // scaling inside the dimen16Alt2 width.
                painterIds.forEach { painterId ->
                    Image(
                        painter = painterResource(painterId),
                        contentDescription = null,
                        modifier = Modifier
                            .width(AppDimens.dimen16Alt2)
                            .scale(1.5f),

                        colorFilter = ColorFilter.tint(
                            ColorPalette.colorSlot13.copy(alpha = .2f),
                            BlendMode.SrcAtop
                        )
                    )
                }
            }
        }

        // The skill row pairs a small skill icon with its name on one line.
        if (actionState.isState(ActionStateType.DoSkill)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The icon is drawn only when a skill is present. Its click handler does nothing,
                // so the icon is display-only here.
                if (actionState.skill != null)
                    SingleSkillView(
                        skill = actionState.skill!!,
                        size = ButtonSize.Small,
                        showName = false,
                        onSkillClick = { }
                    )
                // The spacer and name are drawn even without a skill, leaving a gap and an empty
                // string.
                Spacer(Modifier.size(AppDimens.dimen4))
                // With softWrap off, one max line and Visible overflow, a long name stays on one
                // line and can draw past the row's bounds.
                Text(
                    text = actionState.skill?.name ?: "",
                    style = MaterialTheme.typography.h1,
                    color = Color.White,
                    overflow = TextOverflow.Visible,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}
