/*
 * Shows the awards of a LorviDor in a dialog that stays open only while the state holds a value.
 * Dismissing sets the state to null, which hides the dialog on the next recomposition.
 * LorviDorItem converts the value with toAward and draws it through showAwardList, using a copy of
 * the default style.
 */
package lorvidor.ui

import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.quality.GameUiHelper
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.toAward
import screen.common.ButtonSize
import ui.dialog.PanelDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

@Composable
fun LorviDorDialog(show: MutableState<LorviDor?>) {
    // A null value draws nothing, so callers open the dialog by assigning a LorviDor to the state.
    show.value?.let {
        PanelDialog(onDismiss = { show.value = null }) {
            Column(
                Modifier.fillMaxSize().padding(AppDimens.Dimen10),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(R.string.awards),
                    color = Color.Black,
                    style = MaterialTheme.typography.h1
                )
                Spacer(Modifier.size(AppDimens.Dimen10))
                // it is the non-null value read when this composition ran.
                LorviDorItem(it)
            }
        }
    }
}

@Composable
fun LorviDorItem(
    vip: LorviDor,
    size: ButtonSize? = ButtonSize.Large,
    onClick: (() -> Unit)? = null
) {
    showAwardList(
        modifier = Modifier,
        award = vip.toAward(),
        clickables = defaultStyle.copy(
            itemSize = size ?: ButtonSize.Large,
            callback = onClick,
            frameDrawable = GameUiHelper.getSkillFrame(3),
            textColor = Color.White
        )
    )
}
