package ui.theme

import androidx.compose.ui.unit.Dp
import app.theme.AppDimens

/** Spacing of the review prompt (app.review.ui.ReviewDialogSingletons). */
val dialogHorizontalPadding: Dp get() = AppDimens.dimen16Alt2
val titleSpacing: Dp get() = AppDimens.dimen10
val contentSpacing: Dp get() = AppDimens.dimen16Alt2
