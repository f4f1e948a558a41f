/*
 * Pairs a nullable episode title with its total chapter count.
 */
package normeno.learning.data.remote.dto.account

import androidx.annotation.Keep

@Keep
data class EpisodeNameAndTotalChapterCount(
    val title: String?,
    val chapter_count: Int
)
