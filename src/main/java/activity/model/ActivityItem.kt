/*
 * Describes one activity entry whose name, visibility, subtitle, frame, unlock and red-dot state
 * are lambdas, read at each call.
 */
package activity.model

data class ActivityItem(
    val name: () -> String,
    val route: () -> Unit,
    val show: () -> Boolean = { true },
    val subText: () -> String = { "" },
    val frame: () -> String = { "shop_label" },
    val lockedToast: String = "",
    val unlock: () -> Boolean = { true },
    val red: () -> Boolean = { false },
    val pinToTop: Boolean = false,
)
