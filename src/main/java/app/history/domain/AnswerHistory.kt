/*
 * Holds one answer record: its time, correctness, chapter id and shouldCount flag.
 */
package app.history.domain

data class AnswerHistory(
    val time: Long,
    val isCorrect: Boolean,
    val chapterId: String,
    val shouldCount: Boolean
)
