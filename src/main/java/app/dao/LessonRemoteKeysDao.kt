/*
 * Room access for the paging remote keys of lessons and vocabulary, stored per item id, study type
 * and completion flag so finished and unfinished lists page separately.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.lesson.study.StudyType
import normeno.learning.data.remote.dto.study.StudyLessonAndVocRemoteKeys

@Dao
interface LessonRemoteKeysDao {

    /**
     * REPLACE overwrites keys for items already present.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAllLessonRemoteKeys(lessonRemoteKeys: List<StudyLessonAndVocRemoteKeys>)

    /**
     * Null when no row matches all three columns.
     */
    @Query("SELECT * FROM study_lesson_and_voc_remote_keys WHERE id = :id AND study_type = :studyType AND is_completed = :isCompleted")
    suspend fun getLessonRemoteKeys(id: String, studyType: StudyType = StudyType.Lessons, isCompleted : Boolean): StudyLessonAndVocRemoteKeys?

    @Query("DELETE FROM study_lesson_and_voc_remote_keys WHERE is_completed = :isCompleted AND study_type = :studyType")
    suspend fun clearLessonRemoteKeys(isCompleted: Boolean, studyType: StudyType = StudyType.Lessons)

    /**
     * Removes keys for every type and flag.
     */
    @Query("DELETE FROM study_lesson_and_voc_remote_keys")
    suspend fun clearKeys()
}
