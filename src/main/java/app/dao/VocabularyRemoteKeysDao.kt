/*
 * Room access to stored remote keys in SequenceRemoteKeys, filtered by study type, which defaults
 * to Vocabulary. The calls read the newest matching key, insert a batch with replacement, or clear
 * the keys.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.lesson.study.StudyType
import normeno.learning.data.remote.dto.study.StudyLessonAndVocRemoteKeys

@Dao
interface VocabularyRemoteKeysDao {
    /**
     * Returns the most recently created row for the id with the given completion flag and a
     * non-zero totalItemCount, or null when none match.
     */
    @Query("SELECT * FROM SequenceRemoteKeys WHERE id = :id and isCompleted = :isCompleted and studyType = :studyType and totalItemCount != 0 order by studyType, createdAt desc limit 1")
    suspend fun getVocabularyRemoteKeys(id: String, isCompleted: Boolean, studyType: StudyType = StudyType.Vocabulary): StudyLessonAndVocRemoteKeys?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAllVocabularyRemoteKeys(lessonRemoteKeys: List<StudyLessonAndVocRemoteKeys>)
    /**
     * Deletes every row with that flag and type, for all ids.
     */
    @Query("DELETE FROM SequenceRemoteKeys WHERE isCompleted = :isCompleted and studyType = :studyType")
    suspend fun clearVocabularyRemoteKeys(isCompleted: Boolean, studyType: StudyType = StudyType.Vocabulary)
}
