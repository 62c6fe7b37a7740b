package app.setting

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [action] with the inverse of [flag].
 */
internal class InvertingCollector(
    private val action: suspend (Boolean) -> Unit,
    private val flag: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is not used. For example, flag true calls action(false).
        action(!flag)
    }
}
