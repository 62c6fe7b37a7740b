package language

import androidx.compose.runtime.Composable

/**
 * The language selector for Java callers (TopItemsRightKt): forwards to
 * [LanguageManager.LanguageSelectorView].
 */
object LanguageSelectorViewWrapper {
    @Composable
    fun LanguageSelectorView() {
        LanguageManager.LanguageSelectorView()
    }
}
