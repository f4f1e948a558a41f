/*
 * Holds a single integer id, kept from code shrinking by @Keep.
 */
package normeno.learning.data.remote.dto.question

import androidx.annotation.Keep

@Keep
data class QuestionInfo(
    val id: Int
)
