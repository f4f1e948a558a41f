/*
 * Holds a word set's size, progress, status and type; status defaults to -1.
 */
package app.lesson.study

data class GreStudyUiData(
    val totalWords: Int,
    val currentProgress: Int = 0,
    val currentStatus: Int = -1,
    val greType: Int,
)
