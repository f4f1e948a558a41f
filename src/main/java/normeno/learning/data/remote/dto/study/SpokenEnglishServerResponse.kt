/*
 * Holds one page of chapter items from the server with its page size.
 */
package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import normeno.learning.data.remote.dto.question.ChapterListItem

@Keep
data class SpokenEnglishServerResponse(
    val pageSize: Int,
    val chapters: List<ChapterListItem>
)
