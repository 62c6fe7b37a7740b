/*
 * Shows one Vip entry in a dialog that stays open while the MutableState holds a value and closes
 * when dismissal writes null back into it. VipDialog adds a title and spacing, then hands the
 * entry to VipItem. VipItem draws type-1 effects through the shared award list and every other
 * type as a framed icon with its description underneath.
 */
package feature.vip.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.codec.getDrawableIdByName
import app.quality.getSkillFrame
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Vip
import com.pelsalio.core.model.toAward
import screen.common.ButtonSize
import screen.common.IconView
import ui.dialog.PanelDialog

@Composable
fun VipDialog(show: MutableState<Vip?>) {
    // A null state renders nothing here, which is what hides the dialog after dismissal.
    val vip = show.value ?: return
    // The dismiss lambda is remembered per state object, so recompositions reuse it; it clears the
    // state to close the dialog.
    PanelDialog(remember(show) {{ show.value = null }}) {
        Column(
            modifier = Modifier.fillMaxSize().padding(AppDimens.getDimen10()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.awards), color = Color.Black, style = MaterialTheme.typography.h1)
            Spacer(Modifier.size(AppDimens.getDimen10()))
            VipItem(vip)
        }
    }
}

@Composable
fun VipItem(vip: Vip, buttonSize: ButtonSize? = ButtonSize.Large, callback:(()->Unit)?=null) {
    // Effect type 1 is shown as an award; anything else as an icon with its description
    if (vip.effectType == 1) {
        // In this branch the entry is drawn as an award with its name hidden; a null buttonSize
        // falls back to Large.
        val award = vip.toAward()
        showAwardList(
            Modifier,
            award = award,
            clickables = defaultStyle.copy(
                showName = false,
                itemSize = buttonSize ?: ButtonSize.Large,
                frameDrawable = getSkillFrame(3),
                textColor = Color.White,
                callback = callback
            )
        )
    } else {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The click handler is rebuilt only when callback changes, and it does nothing when
            // callback is null.
            IconView(icon = getDrawableIdByName(vip.pic),
                frame = getSkillFrame(3),
                size = buttonSize ?: ButtonSize.Large,
                zIndex = 99f,
                onClick = remember(callback) {{ callback?.invoke() }})
            Spacer(Modifier.size(AppDimens.getDimen10()))
            // The description text appears only in this non-award branch.
            Text(vip.desc, color = Color.Black, style = MaterialTheme.typography.h3)
        }
    }
}
