/*
 * Holds the settings of a confirm alert, with optional extra Composable content and three
 * callbacks defaulting to no-ops.
 */
package ui.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp

/**
 * Text defaults are read from GameApp.instance each time an instance is built, so it must already
 * exist.
 */
data class CommonAlert(
    val title: String = GameApp.instance.getWrapString(R.string.please_confirm),
    val content: String = "",
    val cancelText: String = GameApp.instance.getWrapString(R.string.cancel),
    val confirmText: String = GameApp.instance.getWrapString(R.string.confirm),
    val onlyConfirm: Boolean = false,
    val extraContent: @Composable ColumnScope.() -> Unit = GameAlertDialogSingletons.content,
    val onConfirm: () -> Unit = {},
    val onClose: () -> Unit = {},
    val onCancel: () -> Unit = {},
)
