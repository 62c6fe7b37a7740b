/*
 * Prepares and draws a battle event whose enemies come from one pool and whose first enemy may
 * carry a halo skill drawn at random from a second pool. prepare builds and places the enemy
 * roles, then stores the drawn skill in selectedSkill. Layout reads that state to paint a
 * skill-based background and a halo overlay on top of BattleLayout's battle view. Because
 * selectedSkill is Compose state, setting it in prepare recomposes Layout.
 */
package event.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.theme.AppTheme
import app.codec.getDrawableIdByName
import app.battle.SharedHolder
import app.battle2.BattleLayout
import app.skill.SkillHelper
import app.state2.UiStateHolder
import screen.common.TextLabel
import event.EnemyRoleFactory
import event.EventHandler
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.util.RANDOM

class HaloBattlePlayHandler(override val enabled: Boolean = false, override val level: Int = 21): EventHandler() {
    /**
     * Stays null until prepare draws a non-zero halo; while it is null, Layout shows neither the
     * background nor any halo overlay.
     */
    private val selectedSkill = mutableStateOf<Skill?>(null)

    @Composable
    override fun Layout(event: Event) {
        Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.TopStart){
            selectedSkill.value?.let {
                // The drawable name is the skill id minus 4000, so id 4003 gives environment_3;
                // scaling by 1.2 makes the image overfill the box past its edges.
                Image(
                    painter = painterResource(getDrawableIdByName("environment_" + (it.id - 4000))),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().scale(1.2f)
                )

                // This layer is drawn after the image with the same scale, so the tint covers the
                // image exactly.
                Spacer(
                    Modifier.fillMaxSize().scale(1.2f)
                        .background(AppTheme.colorSlot03)
                )
            }
            BattleLayout.battleLayout(event) {
                selectedSkill.value?.let { sk ->
                    //单独显示光环
                    val isHalo = SharedHolder.instance.battleRunning.value
                    if(isHalo){//查看角标
                        TextLabel(text=stringResource(R.string.check_halo), modifier = Modifier.graphicsLayer {
                            translationX = AppDimens.dimen42.toPx()
                        }) {
                            // A tap hands UiStateHolder a copy with peek set, so selectedSkill
                            // itself is left unchanged.
                            UiStateHolder.secondarySkill.value = sk.copy(peek = true)
                        }
                    } else {
                        // graphicsLayer offsets move only the drawing, not the measured position,
                        // so the panel shifts without pushing other content.
                        Box(modifier = Modifier.width(AppDimens.dimen180).graphicsLayer {
                            translationX = -AppDimens.dimen42.toPx()
                            translationY = -AppDimens.dimen14.toPx()
                        },contentAlignment = Alignment.Center) {
                            Image(
                                painter = painterResource(R.drawable.common_frame_long),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth().graphicsLayer {
                                    scaleY = 1.3f
                                },
                                contentScale = ContentScale.FillWidth
                            )

                            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(
                                    stringResource(R.string.current_halo) + (sk.name),
                                    style = MaterialTheme.typography.h5
                                )
                                Spacer(Modifier.size(AppDimens.dimen4))

                                Text(
                                    text = SkillHelper.toRealDescAnnotated(
                                        sk,
                                        textStyle = MaterialTheme.typography.body1.toSpanStyle()
                                    ),
                                    modifier = Modifier.padding(horizontal = AppDimens.dimen6),
                                    style = MaterialTheme.typography.body1,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun prepare(event: Event) {
        val enemyMap = mutableMapOf<Int, Role>()
        // playPara1 needs at least two entries, the enemy pool id and then the halo pool id;
        // first() throws on an empty list.
        val enemyPool = SharedHolder.instance.core.getPoolById(event.playPara1.first().toInt())
        val enemyRaces: List<Race> = enemyPool.pool.map { SharedHolder.instance.core.getRaceById(it.toInt()) }
        val enemyRoles: List<Role> =
            enemyRaces.map { EnemyRoleFactory.createEventEnemyRole(it, event) }
        // Enemy i goes to slot positionListEnemy[i], so the pool must not list more races than
        // that list has positions.
        enemyRoles.forEachIndexed { index, role ->
            enemyMap[positionListEnemy[index]] = role
        }
        SharedHolder.instance.setEnemies(enemyMap)
        //随机光环
        val skillPool = SharedHolder.instance.core.getPoolById(event.playPara1[1].toInt())
        // One entry is picked uniformly through the shared RANDOM. An entry of 0 means no halo,
        // and an empty pool throws in first().
        val randomHalo = skillPool.pool.shuffled(RANDOM).first().toInt().takeIf { it!=0 }
        randomHalo?.let {
            val selectedHalo = SharedHolder.instance.core.getSkillById(it)
            // mutableMapOf keeps insertion order, so the owner is the role placed at
            // positionListEnemy[0]; an empty enemy map makes firstNotNullOf throw.
            val haloOwner = enemyMap.values.firstNotNullOf { role -> role }
            haloOwner.learnSkill(selectedHalo, haloOwner)
            selectedSkill.value = selectedHalo
        }
    }

}
