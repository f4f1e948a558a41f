/*
 * Page record with a string id, nullable prev and next ints, and a finished flag.
 */
package normeno.learning.data.remote.dto.question

import androidx.annotation.Keep

@Keep
data class SpokenEnglishPageData(
    val id: String,
    val prev: Int?,
    val next: Int?,
    val isFinished: Boolean?
)
