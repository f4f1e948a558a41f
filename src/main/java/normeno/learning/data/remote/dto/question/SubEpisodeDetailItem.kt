/*
 * Plain record of an id, a title and an integer levels count.
 */
package normeno.learning.data.remote.dto.question

import androidx.annotation.Keep

@Keep
data class SubEpisodeDetailItem(
    val id: String,
    val title: String,
    val levelsCount: Int
)
