/*
 * Supplies one shared placeholder Title and a uuid lookup for GameItem lists; the Title is built
 * from the no_title resource when this file's top-level members are first used, so
 * GameApp.instance must exist by then.
 */
package app.logic

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.GameItem
import com.pelsalio.core.model.Title

val defaultTitle = Title(name = GameApp.instance.getWrapString(R.string.no_title))

/**
 * Only the first matching index reaches callback; with no match, an empty list included, callback
 * never runs.
 */
fun <T : GameItem> List<T>.indexOfUuid(uuid: String, callback: (Int) -> Unit) {
    this.indexOfFirst { uuid == it.uuid }.let { index ->
        if (index != -1) {
            callback(index)
        }
    }
}

/** The callers' name for the helpers above. */
object GameItemUtils {
    val fallbackTitle: Title get() = defaultTitle
    fun getDefaultTitle(): Title = defaultTitle
}
