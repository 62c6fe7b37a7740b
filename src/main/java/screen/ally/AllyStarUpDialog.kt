/*
 * Shows a dialog for raising an ally by one star, with a preview of the next star level and a
 * button that performs the upgrade. AllyStarUpDialog reads the ally from a MutableState and looks
 * up the next-star version in the shared ally pool. It passes both allies and their roles to
 * AllySkillPanel, which shows the star change, the copy progress and the property differences.
 * DoAllyStarUpView then runs the upgrade through PartyState in a run, or through the ally manager
 * plus a diamond charge outside one. After an upgrade it writes the new ally, or null, back into
 * the same state, so the dialog re-renders or closes.
 */
package screen.ally

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.codec.getDrawableIdByName
import app.logic.PartyState
import app.pool.RewardManager
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.ui.equip.MainPropertyLine
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.role.Role
import screen.common.CommonBar
import screen.common.PanelLayout
import screen.common.PanelSize
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.EmptyDialog

/**
 * Draws the ally's race picture from a drawable looked up by name, inset by dimen4 and clipped
 * with 50% corners so it appears round.
 */
@Composable
fun AllyHeadImage(
    modifier: Modifier,
    ally: Ally
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Image(
            painterResource(getDrawableIdByName(ally.race.pic)),
            contentDescription = null,
            Modifier
                .fillMaxSize()
                .padding(AppDimens.dimen4)
                .clip(RoundedCornerShape(50))
        )
    }
}

/**
 * Lays out the preview from top to bottom: a heading with the old and new star, the head image
 * beside a copy-count bar, then property lines. The close callback is handed to PanelLayout.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AllySkillPanel(modifier: Modifier, ally: Ally, nextAlly: Ally,  role: Role, nextRole: Role, onClose: () -> Unit,) {
    PanelLayout(modifier, PanelSize.Normal, true,  onClose) {
        // 顶部
        Column(
            Modifier.fillMaxSize(),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            // Heroes and other allies use different string resources, but both get the same two
            // numbers. For example, a star 2 ally whose next form is star 3 formats with 2 and 3.
            val str = if (ally.isHero) {
                stringResource(R.string.hero_star_up_tips, ally.star, nextAlly.star)
            } else {
                stringResource(R.string.ally_star_up_tips, ally.star, nextAlly.star)
            }

            Text(
                str,
                Modifier,
                Color.Black,
                style = MaterialTheme.typography.h1,
            )

            // In the row below, CommonBar gets ally.num and ally.starUpNum, the same pair that
            // DoAllyStarUpView compares to decide whether the button is enabled.
            Spacer(Modifier.size(AppDimens.dimen4))
            //卡牌信息
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                //英雄信息
                //头像
                AllyHeadImage(
                    Modifier
                        .size(AppDimens.dimen58),
                    ally
                )

                // 星魂信息里面
                CommonBar(
                    Modifier
                        .size(AppDimens.dimen120, AppDimens.dimen222),
                    ally.num,
                    ally.starUpNum,
                    backgroundRes = R.drawable.common_card_empty,
                    foregroundRes = R.drawable.common_card_line,
                    textColor = Color.White,
                    textStyle = MaterialTheme.typography.h6,
                )
            }

            Spacer(Modifier.size(AppDimens.dimen36Alt2))
            // 更新属性
            val size = AppDimens.dimen4
            // At most three property items share a row before wrapping, and overflow stays visible
            // instead of being clipped.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(size),
                verticalArrangement = Arrangement.Center,
                maxItemsInEachRow = 3,
                overflow = FlowRowOverflow.Visible
            ) {
                // The next role's properties are drawn against the current role's properties, so
                // the lines compare the two levels.
                nextRole.currentProperty.MainPropertyLine(
                    role.currentProperty,
                    true,
                    style = MaterialTheme.typography.h4,
                )
            }
        }
    }
}

/**
 * Out of a run (show = UiStateHolder.hoveredAlly) it stars up a collection ally for copies and
 * diamonds; in a run (show = UiStateHolder.dragAlly, inGame = true) it stars up a party ally for
 * copies alone.
 */
@Composable
fun AllyStarUpDialog(show: MutableState<Ally?>, inGame: Boolean = false) {
  // Nothing is composed while the state holds null, so setting show.value to null is enough to
  // close the dialog.
  show.value?.let { ally ->
      val nextAlly = SharedHolder.instance.core.allyPool.firstOrNull {
        it.mainId == ally.mainId && it.star == (ally.star + 1)
      }
      val role = PartyState.toRole(ally)
      val nextRole = nextAlly?.let { PartyState.toRole(it) }

      // The close lambda is remembered per state object, so it is not rebuilt on every
      // recomposition.
      val close = remember(show) { { show.value = null } }
    EmptyDialog(close) {
        // 内容层
        Column(Modifier.fillMaxSize(), Arrangement.Center,Alignment.CenterHorizontally) {
            // Without a next level, the dialog still opens but its column stays empty, and only
            // EmptyDialog's close applies.
            nextRole?.let {
                // nextRole only exists when nextAlly was found
                AllySkillPanel(Modifier, ally, nextAlly!!, role, it, close)
                Spacer(Modifier.size(AppDimens.dimen14))
                DoAllyStarUpView(ally, show, inGame)
            }
        }
  }
  }
}

@Composable
fun DoAllyStarUpView(ally: Ally, show: MutableState<Ally?> = UiStateHolder.hoveredAlly, inGame: Boolean = false) {
    Column(
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The star limit comes from the ally itself, so reaching it both disables the button and
        // changes its label.
        val maxStar = ally.star >= ally.starLimit
        val str = if (maxStar) GameApp.instance.getWrapString(
            R.string.star_max) else GameApp.instance.getWrapString(
            R.string.do_star_up)

        // The button is enabled only when every check passes. The card must not be peek, and
        // starUpNum must be non-zero. It must also be below its star limit, and the player must
        // own enough copies and, out of a run, diamonds. For example, num 3 with starUpNum 5
        // keeps it disabled.
        val enable =
            !ally.peek && ally.starUpNum != 0/*不可进阶的卡牌*/
                    && ally.num >= ally.starUpNum && !maxStar && (inGame || RewardManager.diamonds.value >= ally.starUpRes)

        // Keyed on ally, the handler is rebuilt whenever a new ally is shown, so it never upgrades
        // a stale one. It captures show and inGame along with it.
        val click = remember(ally) {
            {
                // The grey button still takes presses: out of a run, the diamonds are checked here.
                val newAlly = if (inGame) PartyState.starUpAlly(ally)
                    else if (RewardManager.diamonds.value < ally.starUpRes) null.also {
                        publishStatus(GameApp.instance.getWrapString(R.string.diamond_not_enough))
                    }
                    else SharedHolder.instance.allyManager.starUp(ally)?.also { RewardManager.addDiamonds(-ally.starUpRes) }
                if (newAlly != null) {
                    // The upgraded ally is passed to UiStateHolder.showAlly before the dialog
                    // state is updated.
                    UiStateHolder.showAlly(newAlly)
                    // At the star limit the dialog closes, since there is no further level to
                    // preview. Below the limit, it moves to the upgraded ally.
                    if (newAlly.star == newAlly.starLimit) {
                        show.value = null
                    } else {
                        show.value = newAlly
                    }
                }
            }
        }
        // The label shows either the max-star text or the star-up text, and the enabled flag only
        // changes how the button looks.
        GameButton(
            text = str,
            size = ButtonSize.Big,
            enabled = enable,
            buttonColor = ButtonColor.Orange,
            onClick = click
        )
    }
}
