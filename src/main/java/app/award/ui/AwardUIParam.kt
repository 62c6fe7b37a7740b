/*
 * Holds the display options for an award item as one immutable value, with every field defaulted
 * so callers name only what differs.
 */
package app.award.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import screen.common.ButtonSize

/**
 * frameDrawable defaults to an R.drawable id while the other Int? fields default to null; minLine
 * and maxLine default to 1 and 2, and copy() yields a variant with a few fields changed.
 */
data class AwardUIParam(
    val showName: Boolean = true,
    val itemSize: ButtonSize = ButtonSize.Large,
    val frameDrawable: Int? = R.drawable.item_frame_new,
    val noFrameForItem: Boolean = false,
    val showNum: Boolean = true,
    val textFrameDrawable: Int? = null,
    val solidFrameDrawable: Int? = null,
    val textFrameDrawableYPadding: Dp = AppDimens.dimen0,
    val numInFrame: Boolean = true,
    val frameZIndex: Float = 0F,
    val peek: Boolean = false,
    val checkAffordable: Boolean = false,
    val showColumn: Boolean = true,
    val textColor: Color = Color.White,
    val showEffect: Boolean = false,
    val replaceIcon: Int? = null,
    val replaceText: String? = null,
    val minLine: Int = 1,
    val maxLine: Int = 2,
    val softWrap: Boolean = true,
    val showReputationLevel: Boolean = false,
    val callback: (() -> Unit)? = null
)
