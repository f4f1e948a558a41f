/*
 * Lists the possible outcomes of a question's answer, including the unanswered starting state.
 */
package normeno.learning.data.remote.dto.question

import androidx.annotation.Keep

@Keep
enum class QuestionAnswerState {
    CORRECT, WRONG, PARTIALLY_CORRECT, NOT_ANSWERED_YET
}
