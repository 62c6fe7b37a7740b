package screen.ally

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.battle.SharedHolder
import app.logic.PartyState
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Ally
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.EmptyDialog

@Composable
fun showDialog(show: MutableState<Ally?>) {
    // When the state holds null nothing is drawn; dismiss() closes the dialog by clearing it.
    show.value?.let { ally ->

        // the pool entry of the same ally one star higher
        val starUpTo = SharedHolder.instance.core.allyPool.find {
            it.mainId == ally.mainId && it.star == ally.star + 1
        }
        val role = PartyState.toRole(ally)
        val newRole = starUpTo?.let {
            PartyState.toRole(it)
        }
        EmptyDialog(onClose = {
            dismiss(show)
        }) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no pool entry one star higher, the column stays empty, with neither the
                // skill panel nor the star-up button.
                newRole?.let {

                    allySkillPanel(
                        modifier = Modifier,
                        ally = ally,
                        newAlly = starUpTo,
                        role = role,
                        newRole = it,
                        onDismiss = {
                            UiStateHolder.dragAlly.value = null
                        }
                    )
                    Spacer(Modifier.size(AppDimens.dimen400))

                    drawStarUpView(ally)
                }
            }
        }
    }
}

fun dismiss(state: MutableState<Ally?>) {
    state.value = null
}

@Composable
fun drawStarUpView(ally: Ally) {
    Column(
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses >= so a star above the limit also counts as maxed.
        val maxed = ally.star >= ally.starLimit
        val text = when {
            maxed -> GameApp.instance.getWrapString(R.string.star_max)
            else -> GameApp.instance.getWrapString(R.string.do_star_up)
        }
        // A zero starUpNum always disables the button, since otherwise num >= 0 would pass.
        // Example: starUpNum 3 with num 2 stays disabled.
        val enabled = !ally.peek && ally.starUpNum != 0 && ally.num >= ally.starUpNum && !maxed

        GameButton(
            text = text,
            size = ButtonSize.Big,
            enabled = enabled,
            buttonColor = ButtonColor.Orange,
            onClick = {
                onStarUpClick(ally)
            },
        )
    }
}

fun onStarUpClick(ally: Ally) {
    val newAlly = PartyState.starUpAlly(ally)
    // A null result from starUpAlly leaves the selection and drag state untouched.
    newAlly?.let {
        UiStateHolder.selectAlly(it)
        // At the star limit the drag state is cleared; below it, it holds the upgraded ally.
        if (it.star == it.starLimit) {
            UiStateHolder.dragAlly.value = null
        } else {
            UiStateHolder.dragAlly.value = newAlly
        }
    }
}
