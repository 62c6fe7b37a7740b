package mail

import app.pool.AwardFromServer
import kotlinx.serialization.Serializable

/**
 * Server-supplied inbox message.
 *
 * Title and content are maps of strings; whether the award was claimed is
 * tracked locally by [awardCode].
 */
@Serializable
data class EmailData(
    val id: Int = 0,
    val title: Map<String, String> = emptyMap(),
    val content: Map<String, String> = emptyMap(),
    val link: String = "",
    val type: Int = 0,
    val awardCode: String = "",
    val award: AwardFromServer? = null,
    val createTime: Long = 0L,
) {
    val idValue get() = id
    val titleValue get() = title
    val contentValue get() = content
    val linkValue get() = link
    val awardCodeValue get() = awardCode
    val awardValue get() = award
    val createTimeValue get() = createTime
}
