/*
 * Describes one menu entry whose unlock, visibility and red-dot conditions are lambdas.
 */
package more

data class MoreItem(
    val name: String,
    val route: () -> Unit,
    val icon: String,
    val unlock: () -> Boolean = { true },
    val visible: () -> Boolean = { true },
    val red: () -> Boolean = { false }
)
