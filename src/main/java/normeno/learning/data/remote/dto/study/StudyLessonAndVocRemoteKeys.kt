/*
 * Stores the previous and next page numbers and a finished flag for one item id and study type.
 */
package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import app.lesson.study.StudyType

@Keep
data class StudyLessonAndVocRemoteKeys(
    val id: String,
    val prev: Int?,
    val next: Int?,
    val studyType: StudyType,
    val isFinished: Boolean?
)
