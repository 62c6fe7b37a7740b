/*
 * Holds a box-scoped lambda that draws the privacy dialog by delegating to PrivacyDialogContent.
 */
package app.agreement

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object DialogComposables {

    val content: (@Composable BoxScope.() -> Unit) = {
        PrivacyDialogContent().Content(this)
    }
}
