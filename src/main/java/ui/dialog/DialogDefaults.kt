package ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** A dismiss action that does nothing, for dialogs that only close through their buttons. */
val noOp: () -> Unit = {}

/** Named button rows that some dialogs pass to PanelDialog. */
object SelectionPanel {
    /** An empty button row. */
    val EmptyContent: @Composable RowScope.() -> Unit get() = PanelDialogSingletons.content
}
