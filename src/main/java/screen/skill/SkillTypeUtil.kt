/*
 * Maps a skill to the drawable id of its type badge, and picks a text color for a card's front or
 * back.
 */
package screen.skill

import androidx.compose.ui.graphics.Color
import app.codec.getDrawableIdByName
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isAdventure

fun Skill.getSkillTypeLabel(): Int {
    // For example, a non-adventure skill with `elementType` 3 resolves the name
    // "card_skill_type_3".
    return if (isAdventure(this)) getDrawableIdByName("card_adventure_type_${elementType}")
    else getDrawableIdByName("card_skill_type_${elementType}")
}

fun getSkillTypeColor(isFront: Boolean): Color {
    return if (isFront) Color.White else Color.Gray
}
