/*
 * Room access to the test tables: testChapter holds one row per chapter and question holds that
 * chapter's questions. It offers replacing inserts, reads by chapter or question id, updates of
 * the correct-answer count and of a question's state, and wipes of each whole table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.test.model.TestChapter
import app.test.model.TestQuestion
import normeno.learning.data.remote.dto.question.QuestionAnswerState
import normeno.learning.data.remote.dto.question.Type

@Dao
interface TestDao {
    /**
     * Counts the chapter's questions with result = 1 whose type is either argument; callers that
     * leave the arguments out count LESSON and LESSON_COPY.
     */
    @Query("select count(id) from question where chapterID = :chapterId and (question.type = :type1 or question.type = :type2) and result = 1")
    fun getLessonCountInQuestion(
        chapterId: String,
        type1: Type = Type.LESSON,
        type2: Type = Type.LESSON_COPY
    ): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTestChapter(testChapter: TestChapter)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetQuestion(question: TestQuestion)
    /**
     * Overwrites the stored count with the given value rather than adding to it.
     */
    @Query("update testChapter set correctAnswerCount  = :count where chapterId = :chapterId")
    fun updateCorrectAnswerCount(chapterId: String, count: Int)
    @Query("Update question set state = :state where id = :questionId")
    fun updateQuestionAnswered(questionId: String, state: QuestionAnswerState)
    @Query("select * from testChapter where chapterId = :chapterID")
    fun getTestChapter(chapterID: String): TestChapter
    @Query("select * from question where chapterID = :chapterID")
    fun getTestQuestions(chapterID: String): List<TestQuestion>
    @Query("select * from question where id = :questionId")
    fun getTestQuestion(questionId: String): TestQuestion
    /**
     * Removes the questions of every chapter, not just one.
     */
    @Query("delete from question")
    fun clearTestQuestionTable()
    @Query("Delete from testChapter")
    fun clearTestChapterTable()
}
