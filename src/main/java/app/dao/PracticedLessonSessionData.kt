/*
 * Holds the two fields that LearningPreferences stores as JSON for practiced sessions.
 */
package app.dao

data class PracticedLessonSessionData(
    val lastPracticedDay: Int,
    val counterOfConsecutiveDays: Int
)
