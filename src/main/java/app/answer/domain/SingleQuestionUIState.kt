/*
 * Holds the state of one question: the selected hints, the spelling output, the selected positions
 * and whether a multiple-selection attempt was wrong once.
 */
package app.answer.domain

import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.Question

/**
 * The nullable fields start as null and answerState starts as TimedOut.
 */
data class SingleQuestionUIState(
    val isLoading: Boolean = false,
    val question: Question? = null,
    val selectedHints: List<Hint>? = null,
    val spellingOutputList: List<Hint>? = null,
    val answerState: AnswerState = AnswerState.TimedOut,
    val selectedHintPosition: Int? = null,
    val selectedQuestionPosition: Int? = null,
    val multipleSelectionWrongOnce: Boolean = false,
)
