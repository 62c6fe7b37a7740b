/*
 * The button's click launches PartyState.starUpAll as a coroutine on GameApp.globalScope, and
 * contentLambda exposes the RowScope content so callers can pass it wherever a RowScope slot
 * lambda is expected.
 */
package screen.ally

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.logic.PartyState
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.button.ButtonSize
import ui.button.GameButton

/**
 * 英雄弹窗中的一键升星按钮
 */
object AllyDialogComposables {
    object StarUpAllButtonContent {
        private fun onStarUpAllClick() {
            // starUpAll runs on the main thread, after the click handler has returned.
            GameApp.globalScope.launch(Dispatchers.Main) {
                PartyState.starUpAll()
            }
        }

        @Composable
        fun RowScope.Content() {
            GameButton(
                modifier = Modifier.padding(bottom = AppDimens.dimen6),
                text = stringResource(R.string.star_up_all),
                size = ButtonSize.Big,
                onClick = { onStarUpAllClick() }
            )
        }
    }
    /**
     * Wrapping the call in with(StarUpAllButtonContent) brings the member extension Content into
     * scope; without it, RowScope.Content could not be called from outside the object.
     */
    val contentLambda: @Composable RowScope.() -> Unit = { with(StarUpAllButtonContent) { Content() } }
}
