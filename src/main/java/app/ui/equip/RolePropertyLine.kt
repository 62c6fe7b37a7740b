/*
 * Shows up to five labeled property rows for an AdventureProps receiver, in the fixed order
 * science, politics, military, religion, commerce. Each row pairs a string label, a drawable
 * looked up by name, the current value and wrapped tip text. A half-open index window and the
 * showZero flag together decide which rows are emitted.
 */
package app.ui.equip

import fenrodor.PropertyItemContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.codec.getDrawableIdByName
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.property.AdventureProps

/**
 * Property n is shown only when from <= n < to, so the defaults 0 and 100 include all five. For
 * example, from=2 and to=4 shows only politics and military. When showZero is false, a row whose
 * value is exactly 0 is skipped, while negative values still show.
 */
@Composable
fun AdventureProps.showRoleProps(showZero: Boolean = true, from: Int = 0, to: Int = 100) {
    if (from <= 1 && 1 < to){
        if (showZero || science != 0){
            PropertyItemContent(
                stringResource(R.string.role_prop1),
                getDrawableIdByName("adv_prop1"),
                science,
                GameApp.instance.getWrapString(R.string.prop1_tips)
            )
        }
    }
    if (from <= 2 && 2 < to){
        if (showZero || politics != 0){
            PropertyItemContent(
                stringResource(R.string.role_prop2),
                getDrawableIdByName("adv_prop2"),
                politics,
                GameApp.instance.getWrapString(R.string.prop2_tips)
            )
        }
    }
    if (from <= 3 && 3 < to){
        if (showZero || military != 0){
            PropertyItemContent(
                stringResource(R.string.role_prop3),
                getDrawableIdByName("adv_prop3"),
                military,
                GameApp.instance.getWrapString(R.string.prop3_tips)
            )
        }
    }
    if (from <= 4 && 4 < to){
        if (showZero || religion != 0){
            PropertyItemContent(
                stringResource(R.string.role_prop4),
                getDrawableIdByName("adv_prop4"),
                religion,
                GameApp.instance.getWrapString(R.string.prop4_tips)
            )
        }
    }
    if (from <= 5 && 5 < to){
        // Index 5 is the last slot, so a to of 5 or less always drops commerce.
        if (showZero || commerce != 0){
            PropertyItemContent(
                stringResource(R.string.role_prop5),
                getDrawableIdByName("adv_prop5"),
                commerce,
                GameApp.instance.getWrapString(R.string.prop5_tips)
            )
        }
    }
}
