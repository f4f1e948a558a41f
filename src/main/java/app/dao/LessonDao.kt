/*
 * Room data access for one table holding both lessons and vocabulary items, told apart by study
 * type, finished flag and language code. A paging source and suspend reads return rows in position
 * order, the next-item lookup walks that same order, and inserts replace rows with a matching key.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.lesson.study.StudyType
import normeno.learning.data.remote.dto.study.MoreStudyItem

@Dao
interface LessonDao {

    /**
     * Paging source for one finished state, type and language; studyType defaults to Lessons.
     */
    @Query("SELECT * FROM study_lesson_and_voc_data WHERE is_finished = :isFinished AND study_type = :studyType AND lang_code = :lang ORDER BY position ASC")
    fun getPagedLessons(isFinished: Boolean, studyType: StudyType = StudyType.Lessons, lang: String): PagingSource<Int, MoreStudyItem>

    /**
     * Unlike getPagedLessons, this read does not filter by language.
     */
    @Query("SELECT * FROM study_lesson_and_voc_data WHERE is_finished = :completed AND study_type = :studyType ORDER BY position ASC")
    suspend fun fetchMoreLessonData(studyType: StudyType = StudyType.Lessons, completed: Boolean = false): List<MoreStudyItem>

    /**
     * The subquery finds the previous item's position only while that item is unfinished; the
     * outer query returns the next position in the language, of any type or finished state.
     * Previous at 4 with rows at 5 and 6 gives 5; a finished or missing previous item makes the
     * subquery null, and the result is null.
     */
    @Query("SELECT * FROM study_lesson_and_voc_data WHERE lang_code = :lang AND position > (SELECT position from study_lesson_and_voc_data where is_finished = 0 AND id = :previousItemId LIMIT 1) ORDER BY position ASC LIMIT 1")
    suspend fun nextMoreStudyItem(previousItemId: String, lang: String): MoreStudyItem?

    @Query("SELECT * FROM study_lesson_and_voc_data WHERE lang_code = :lang AND position > (SELECT position from study_lesson_and_voc_data where is_finished = 0 AND id = :previousItemId LIMIT 1) ORDER BY position ASC LIMIT 1")
    suspend fun nextMoreStudyItems(previousItemId: String, lang: String): List<MoreStudyItem>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllLesson(lessons: List<MoreStudyItem>)

    /**
     * Returns the number of rows changed, so 0 means no row had that id and type.
     */
    @Query("UPDATE study_lesson_and_voc_data SET is_finished = :isCompleted WHERE study_type = :studyType AND id = :id")
    fun updateLesson(id: String, isCompleted: Boolean, studyType: StudyType = StudyType.Lessons) : Int

    /**
     * Deletes only rows of one finished state and one type.
     */
    @Query("DELETE FROM study_lesson_and_voc_data WHERE is_finished = :isFinished AND study_type = :studyType")
    suspend fun clearLesson(isFinished: Boolean, studyType: StudyType = StudyType.Lessons)

   /**
    * Deletes every row, across all types and languages.
    */
   @Query("DELETE FROM study_lesson_and_voc_data")
    suspend fun clearAllLessonData()
}
