/*
 * Room access to answer-history rows for one chapter at a time. Reads come back newest first by
 * createdAt, either as an observed stream with a row limit or as a one-shot full list. Rows can
 * also be inserted with replacement or deleted per chapter.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.history.domain.AnswerHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface AnswerHistoryDao {
    /**
     * A limit of zero gives an empty list.
     */
    @Query("SELECT * FROM answerHistory WHERE chapterID = :chapterID ORDER BY createdAt DESC Limit :limit")
    fun getLastAnswerHistory(limit: Int, chapterID: String): Flow<List<AnswerHistory>>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(answerHistory: AnswerHistory)
    @Query("DELETE FROM answerHistory WHERE chapterID = :chapterId")
    fun clearAnswerHistoryByChapterId(chapterId: String)
    @Query("SELECT * FROM answerHistory WHERE chapterID = :chapterID ORDER BY createdAt DESC")
    fun getAllAnswerHistoryByChapterId(chapterID: String): List<AnswerHistory>
}
