/*
 * Stores composable lambdas as values that forward their receiver scope and argument to
 * EffectButtonContent and EffectedSkillNumContent.
 */
package screen.event

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object EventSelectComposables {
    val effectButtonLambda:@Composable BoxScope.()->Unit = @Composable{
        EffectButtonContent.EffectButton(this)
    }

    /**
     * it is the AnimatedContent target state, which is the current skill count.
     */
    val effectedSkillNumLambda:@Composable AnimatedContentScope.(Int)->Unit = @Composable{
        EffectedSkillNumContent.Content(this, it)
    }
}
