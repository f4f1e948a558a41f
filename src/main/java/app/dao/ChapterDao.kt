/*
 * Room DAO for the local learning cache: episode and chapter list and detail rows, each chapter's
 * questions, the user account, and reading-material articles with their paging remote keys.
 * Inserts use REPLACE, so saving server data again overwrites the local copy that has the same
 * primary key. Progress (finished flags, last played lesson, answer state, counts) is changed one
 * column at a time through UPDATE queries. The finished flag lives in both ChapterListItem and
 * ChapterDetailItem, and each table has its own setter. Suspend methods run on Room's background
 * executor; the plain methods block the calling thread.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import learning.readingmaterial.RmaRemoteKey
import learning.readingmaterial.RmaIdTitleTuple
import normeno.learning.data.remote.dto.account.EpisodeNameAndTotalChapterCount
import normeno.learning.data.remote.dto.account.UserAccountResponse
import normeno.learning.data.remote.dto.question.ChapterDetailItem
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.data.remote.dto.question.EpisodeDetailItem
import normeno.learning.data.remote.dto.question.EpisodeListItem
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.data.remote.dto.question.QuestionAnswerState
import normeno.learning.data.remote.dto.question.SubEpisodeDetailItem
import normeno.learning.data.remote.dto.question.Type
import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle

@Dao
interface ChapterDao {

    //    -----------------------------------------------------------------------------------------
//    DELETE QUERIES
//    -----------------------------------------------------------------------------------------
    @Query("DELETE FROM ChapterListItem")
    suspend fun clearChapterListItem()

    /**
     * Each clear method empties one whole table, with no filter by language or episode.
     */
    @Query("DELETE FROM EpisodeListItem")
    suspend fun clearEpisodeListItem()

    @Query("DELETE FROM ChapterDetailItem")
    suspend fun clearChapterDetailItem()

    @Query("DELETE FROM EpisodeDetailItem")
    suspend fun clearEpisodeDetailItem()

    @Query("DELETE FROM Question")
    suspend fun clearQuestions()

    //    -----------------------------------------------------------------------------------------
//    SELECT QUERIES
//    -----------------------------------------------------------------------------------------
    @Transaction
    @Query("SELECT * FROM chapterlistitem WHERE chapterId = :id AND lang=:lang")
    suspend fun selectChapterListItem(id: String, lang:String): ChapterListItem


    /**
     * Returns every episode in the given language, sorted by episodeNo ascending, for example 1,
     * 2, 3. The list is empty when none are stored.
     */
    @Query("SELECT * FROM episodelistitem WHERE lang=:lang order by episodeNo ASC")
    suspend fun selectAllEpisodesWhereLanguage(lang:String): List<EpisodeListItem>

    /**
     * The query selects the same episodeId column it filters on, so each matching chapter row
     * gives one copy of the argument. Three chapters stored for the episode give three equal
     * strings; none stored gives an empty list. The size of the list is the meaningful result.
     */
    @Query("SELECT episodeId FROM chapterlistitem WHERE episodeId = :episodeId")
    suspend fun selectChapterListItemsWhereEpisodeId(episodeId: String): List<String>

    /**
     * Returns the episode's chapters in the given language, leaving out the row whose id equals
     * excludedChapterId. If no row has that id, every chapter of the episode is returned.
     */
    @Transaction
    @Query("SELECT * FROM chapterlistitem WHERE episodeId=:episodeId and id !=:excludedChapterId AND lang=:lang")
    suspend fun selectAllChapterListItemWhere(
        episodeId: String,
        excludedChapterId: String,
        lang:String
    ): List<ChapterListItem>


    /**
     * Returns null when no EpisodeDetailItem has this id.
     */
    @Query("SELECT * FROM EpisodeDetailItem WHERE id = :episodeId")
    suspend fun selectEpisodeDetailItem(episodeId: String, title: String = "SPOKEN_ENGLISH"): EpisodeDetailItem?

    @Query("SELECT * FROM ChapterDetailItem WHERE ID IN(:listOfChapterIds)")
    fun selectAllChapterDetailItemsWhereIdIn(listOfChapterIds: List<String>): Flow<List<ChapterDetailItem>>


    /**
     * Returns null when no ChapterDetailItem has this id. This method is not a suspend function,
     * so it runs on the calling thread.
     */
    @Query("SELECT * FROM ChapterDetailItem WHERE id =:id")
    fun getChapterDetail(id: String): ChapterDetailItem?

    @Query("SELECT id, nameInEnglish AS title FROM episodedetailitem WHERE id = (SELECT episodeId FROM chapterdetailitem WHERE id = :chapterID)")
    fun getEpisodeName(chapterID: String): SubEpisodeDetailItem

    /**
     * Room fills EpisodeNameAndTotalChapterCount from the two selected columns by matching their
     * names.
     */
    @Query("SELECT nameInEnglish, totalChapter FROM episodedetailitem WHERE id = :episodeId")
    fun getEpisodeNameAndChapterCountByEpisodeId(episodeId: String): EpisodeNameAndTotalChapterCount

    /**
     * Matches rows on episodeId, so the argument is compared as an episode id. When the episode
     * has several chapters, the Boolean comes from the first row the query returns, not from all
     * of them together.
     */
    @Query("SELECT isFinished FROM chapterdetailitem WHERE episodeId = :chapterID")
    fun isEpisodeCompleted(chapterID: String): Boolean


    //    -----------------------------------------------------------------------------------------
//    INSERT QUERIES
//    -----------------------------------------------------------------------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun bulkInsertEpisodes(episodes: List<EpisodeListItem>)

    /**
     * REPLACE removes any row with the same primary key before inserting, so the stored row fully
     * takes the values of the new object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChapterListItem(chapterListItem: ChapterListItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChapterDetail(chapterDetailItem: ChapterDetailItem)

    /**
     * Stores one question. A question with an existing primary key overwrites the stored one,
     * including its answer state and counters.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetQuestion(question: Question)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEpisodeDetail(episodeDetailItem: EpisodeDetailItem)


    //    -----------------------------------------------------------------------------------------
//    UPDATE QUERIES
//    -----------------------------------------------------------------------------------------
    @Query("UPDATE ChapterListItem set isFinished = :chapterIsFinished  where id = :chapterId")
    fun setChapterListItemAsFinished(chapterId: String, chapterIsFinished: Boolean)

    /**
     * Only ChapterDetailItem changes here. The ChapterListItem copy of the flag is set separately
     * by setChapterListItemAsFinished, so both setters are needed for the two tables to agree.
     */
    @Query("UPDATE ChapterDetailItem set isFinished = :chapterIsFinished WHERE id = :chapterId")
    fun setChapterDetailAsFinished(chapterId: String, chapterIsFinished: Boolean)

    /**
     * Matches the stored row by primary key and overwrites all of its columns. If no row has that
     * key, nothing changes.
     */
    @Update
    fun updateQuestion(question: Question)

    /**
     * Sets only the answer state and leaves servingCount and correctAnswerCount as they are.
     */
    @Query("UPDATE Question set answeredStatus = :answerState where id = :questionId")
    fun updateQuestionAnswered(questionId: String, answerState: QuestionAnswerState)

    /**
     * Writes the given value as is rather than adding to the stored count, so the caller passes
     * the new total. For example, stored 2 plus one more correct answer means passing 3.
     */
    @Query("UPDATE Question set correctAnswerCount= :correctAnswerCount where id = :questionId")
    fun updateCorrectAnswerCount(questionId: String, correctAnswerCount: Int)

    /**
     * Like the correct-answer counter, this overwrites servingCount. A value of zero keeps the
     * question out of the answered, not-answered and wrong lists below, which all require
     * servingCount to be non-zero.
     */
    @Query("UPDATE Question set servingCount= :servingCount where id = :questionId")
    fun updateQuestionServingCount(questionId: String, servingCount: Int)

    /**
     * Stores the session number in lastPlayedLessonNo, which getLastPlayedChapterNoByChapterId
     * reads back and resetChapterDetailItem sets back to 1.
     */
    @Query("UPDATE ChapterDetailItem set lastPlayedLessonNo = :sessionNo where id = :chapterId")
    fun updateSession(chapterId: String, sessionNo: Int)

    /**
     * Return type is a non-null Int read straight from lastPlayedLessonNo.
     */
    @Query(value = "SELECT lastPlayedLessonNo FROM ChapterDetailItem WHERE id = :chapterId")
    fun getLastPlayedChapterNoByChapterId(chapterId: String): Int


    //    -----------------------------------------------------------------------------------------
//    COUNT QUERIES
//    -----------------------------------------------------------------------------------------
    @Query(value = "SELECT count(type) FROM Question WHERE (type = :type1 or type = :type2) AND chapterId = :chapterId")
    fun getLessonCountInQuestion(chapterId: String, type1: Type = Type.LESSON, type2: Type = Type.LESSON_COPY): Int


    /**
     * Counts the chapter's questions whose answeredStatus equals the given state. For example,
     * with 10 questions of which 4 are WRONG, passing WRONG returns 4.
     */
    @Query(value = "SELECT count(id) FROM Question WHERE answeredStatus =:answer  AND chapterId = :id")
    fun getAnsweredQuestionsCountByChapterId(
        id: String,
        answer: QuestionAnswerState
    ): Int

    /**
     * Counts every question of the chapter, whatever its type or answer state.
     */
    @Query(value = "SELECT count(id) FROM Question WHERE  chapterId = :chapterId")
    fun getQuestionCountByChapterId(
        chapterId: String,
    ): Int

    //    -----------------------------------------------------------------------------------------
//    CHECK QUERIES
//    -----------------------------------------------------------------------------------------
    @Query("SELECT EXISTS(SELECT 1 FROM chapterlistitem WHERE chapterId = :chapterId)")
    fun chapterExists(chapterId: String): Boolean

    /**
     * EXISTS yields 0 or 1, returned as an Int. The result is 1 as soon as the chapter has at
     * least one stored question.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM Question WHERE chapterId = :chapterId)")
    fun selectLevelCompleteWhere(chapterId: String): Int


    //    -----------------------------------------------------------------------------------------
//    SUPPORTIVE QUERIES
//    -----------------------------------------------------------------------------------------
    @Query("Select * FROM Question WHERE chapterId = :id order by sequence")
    fun getQuestionsByChapterId(id: String?): List<Question>

    /**
     * Returns the chapter to lesson 1 and marks it unfinished. Its questions, their answer states
     * and their counters are left unchanged.
     */
    @Query(value = "UPDATE ChapterDetailItem SET lastPlayedLessonNo = 1, isFinished = 0 WHERE id = :chapterId")
    fun resetChapterDetailItem(chapterId: String)

    /**
     * Sorting by sequence ascending with LIMIT 1 returns the question with the lowest sequence in
     * the chapter. The result is null when the chapter has no questions.
     */
    @Query("select * from question where chapterId = :chapterId order by sequence limit 1")
    fun getLastAnsweredQuestion(chapterId: String): Question?

    @Query("select * from Question where chapterId = :id and servingCount > 0 and answeredStatus = :answer")
    fun getAnsweredQuestionsByChapterId(
        id: String,
        answer: QuestionAnswerState
    ): List<Question>

    /**
     * Declared non-null and looked up by primary key.
     */
    @Query("SELECT * FROM Question WHERE id = :id")
    fun getQuestion(id: String): Question

    /**
     * Keeps questions that have been served (servingCount not zero) and whose state differs from
     * the given one, in sequence order. For example, passing CORRECT returns every served question
     * not yet answered correctly.
     */
    @Query("select * FROM question  where chapterId = :chapterId and servingCount !=0 and answeredStatus!=:answerState order by sequence")
    fun getNotAnsweredQuestionByChapterId(
        chapterId: String,
        answerState: QuestionAnswerState
    ): List<Question>

    /**
     * Same filter as the not-answered query but with equality. It defaults to WRONG, so it lists
     * served questions last answered wrongly, in sequence order.
     */
    @Query("select * FROM question where chapterId = :chapterId and servingCount !=0  and answeredStatus=:answerState order by sequence")
    fun getWrongQuestionByChapterId(
        chapterId: String,
        answerState: QuestionAnswerState = QuestionAnswerState.WRONG
    ): List<Question>


//    -----------------------------------------------------------------------------------------
//    USER
//    -----------------------------------------------------------------------------------------

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserAccount(userAccount: UserAccountResponse)

    /**
     * Returns null when no account is stored for this user id.
     */
    @Query("select * from useraccount where userId =:userId")
    suspend fun selectUserAccountWhereUserId(userId: String): UserAccountResponse?




//    -----------------------------------------------------------------------------------------
//    READING MATERIAL ARTICLES
//    -----------------------------------------------------------------------------------------

    @Query("SELECT * FROM readingmaterialarticle where language = :lang")
    fun selectAllReadingMaterialArticlesAsPagingSourceWhereLanguage(lang: String): PagingSource<Int, ReadingMaterialArticle>

    // Select the id and language of the next item based on a condition
    @Query("SELECT id, language FROM readingmaterialarticle WHERE publishDate < (SELECT publishDate FROM readingmaterialarticle WHERE id = :previousReadingMaterialId) ORDER BY publishDate DESC LIMIT 1")
    suspend fun selectNextReadingMaterialIdWhere(previousReadingMaterialId: String): RmaIdTitleTuple?

    @Query("SELECT * FROM readingmaterialarticle WHERE id = :readingMaterialId")
    suspend fun selectReadingMaterialArticleOrNullWhereId(readingMaterialId: String): ReadingMaterialArticle?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllReadingMaterialArticlesListOnConflictIgnore(someList: List<ReadingMaterialArticle>)

    /**
     * Replaces a single article that has the same primary key, for example after fetching its full
     * content.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReadingMaterialArticleOnConflictReplace(readingMaterialArticle: ReadingMaterialArticle)

    /**
     * Removes articles of every language, not only the one the paging source is showing.
     */
    @Query("DELETE FROM readingmaterialarticle")
    suspend fun clearReadingMaterialArticles()

    /**
     * Clears every reading-material remote key, the same way articles are cleared above.
     */
    @Query("DELETE FROM RmaRemoteKey")
    suspend fun clearRmaRemoteKeys()

    /**
     * Returns null when no remote key is stored for this article id.
     */
    @Query("SELECT * FROM RmaRemoteKey WHERE id = :rmaId")
    suspend fun selectRmaRemoteKeysWhereRmaId(rmaId: String): RmaRemoteKey?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllRmaKeys(rmaRemoteKeys: List<RmaRemoteKey>)
}
