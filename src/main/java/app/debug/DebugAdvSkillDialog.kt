/*
 * Composable skill dialog that takes a mutable holder for a nullable skill callback.
 */
package app.debug

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.pelsalio.core.model.skill.Skill

@Composable
fun DebugAdvSkillDialog(callback: MutableState<((Skill) -> Unit)?>) {
}
