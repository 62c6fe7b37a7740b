/*
 * Renders the integer handed over by the AnimatedContent in EffectButtonContent as a formatted
 * string resource, in h5 typography.
 */
package screen.event

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R

object EffectedSkillNumContent {

    @Composable
    fun Content(scope: AnimatedContentScope, count: Int) {
        // apply only makes the scope the receiver. The body never uses it.
        scope.apply {
            Text(
                stringResource(
                    R.string.effected_skill_num,
                    count
                ),
                style = MaterialTheme.typography.h5
            )
        }
    }

}
