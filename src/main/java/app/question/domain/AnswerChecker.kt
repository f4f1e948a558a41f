/*
 * Suspending check of a question against a set of strings that yields an AnswerState;
 * withPartialCorrect defaults to true.
 */
package app.question.domain

import app.answer.domain.AnswerState
import java.util.HashSet
import normeno.learning.data.remote.dto.question.Question

interface AnswerChecker {
    suspend fun checkAnswer(
        question: Question,
        speechSet: HashSet<String>,
        withPartialCorrect: Boolean = true
    ): AnswerState
}
