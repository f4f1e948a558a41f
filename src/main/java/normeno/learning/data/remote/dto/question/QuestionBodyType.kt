/*
 * Enum with two lowercase constants, word and gap, kept from shrinking.
 */
package normeno.learning.data.remote.dto.question

import androidx.annotation.Keep

@Keep
enum class QuestionBodyType {
    word,
    gap
}
