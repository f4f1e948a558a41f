/*
 * Stores and reads chapter quiz data (chapter details, questions, answer history) through the DAOs
 * of LearningDatabase. Most suspend methods move their DAO calls onto ioDispatcher with
 * withContext; modifyLastAnsweredQuestion, getLastAnswerHistory, insertAnswerHistory and
 * deleteAnswerHistory do not. Methods that take a ChapterType send TESTING_CHAPTER work to
 * testChapterDao and everything else to the main dao. saveChapterDetail resets a chapter's
 * progress fields before inserting it, and each getQuestionByChapterId call raises the stored
 * session count by one.
 */
package app.datasource

import app.answer.domain.AnswerState
import app.history.domain.AnswerHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.billing.apiQueryLanguageCode
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.ChapterDetailItem
import normeno.learning.data.remote.dto.question.ChapterDetailResponse
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.data.remote.dto.question.QuestionAnswerState
import normeno.learning.data.remote.dto.question.SubEpisodeDetailItem

/**
 * ioDispatcher defaults to Dispatchers.IO and can be swapped for another dispatcher through the
 * constructor.
 */
class LocalQuestionDataSource(
    private val database: LearningDatabase,
    private val ioDispatcher : CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Changes the passed response objects in place before inserting them, so the caller's
     * instances also carry the reset values afterwards.
     */
    suspend fun saveChapterDetail(chapterDetailResponse: ChapterDetailResponse) {
        withContext(ioDispatcher){
            val chapterListItem = database.dao().selectChapterListItem(
                id = chapterDetailResponse.chapter.id,
                lang = apiQueryLanguageCode()
            )
            // This is true only when a list item exists for this id and the current API language
            // code, and its levelCompleted is 2; a missing item gives false.
            chapterDetailResponse.chapter.isFinishedAlready = chapterListItem?.levelCompleted == 2
            chapterDetailResponse.chapter.correctAnswerCount = 0
            // For example, a response with 12 questions stores totalQuestion = 12, while
            // correctAnswerCount and sessionCount start at 0.
            chapterDetailResponse.chapter.totalQuestion = chapterDetailResponse.questions.size
            chapterDetailResponse.chapter.sessionCount = 0
            // debug text, built but not printed
            StringBuilder().append("finish check isFinish chapter ").append(chapterListItem?.levelCompleted == 2)
            StringBuilder().append("finish check chapterListItem ").append(chapterListItem)
            database.dao().insertChapterDetail(chapterDetailResponse.chapter)
            // Each question is tagged with the chapter id and stored as unanswered and served
            // once, so the chapter's not-answered query finds all of them on the first session.
            chapterDetailResponse.questions.forEach { question ->
                question.chapterId = chapterDetailResponse.chapter.id
                question.answerState = QuestionAnswerState.NOT_ANSWERED_YET
                question.servingCount = 1
                database.dao().insetQuestion(question)
            }
        }
    }

    // this is test chapter
    suspend fun getTestChapterDetailResponse(chapterId: String) : ChapterDetailResponse{
        // The !! operators throw a NullPointerException if the stored test chapter has no
        // chapterDetailItem or if any stored test question row has a null question.
        return withContext(ioDispatcher){
            val chapterDetailResponse = ChapterDetailResponse(
                chapter = database.testChapterDao().getTestChapter(chapterId).chapterDetailItem!!,
                questions = database.testChapterDao().getTestQuestions(chapterId).map {
                    it.question!!
                }
            )
            return@withContext chapterDetailResponse
        }
    }


    /**
     * Only Correct and Wrong keep their result. TimedOut and any other state are saved as
     * NOT_ANSWERED_YET, so that question is picked up again by getQuestionByChapterId.
     */
    suspend fun updateCurrentQuestionAnswered(id: String, answerState: AnswerState, chapterType: ChapterType){
        withContext(ioDispatcher){
            val questionAnswerState = when(answerState){
                is AnswerState.Correct -> {
                    QuestionAnswerState.CORRECT
                }
                is AnswerState.Wrong -> {
                    QuestionAnswerState.WRONG
                }
                is AnswerState.TimedOut -> {
                    QuestionAnswerState.NOT_ANSWERED_YET
                }
                else -> {
                    QuestionAnswerState.NOT_ANSWERED_YET
                }
            }
            // is testing chapter
            if (chapterType == ChapterType.TESTING_CHAPTER){
                database.testChapterDao().updateQuestionAnswered(
                    questionId = id,
                    state = questionAnswerState
                )
            }else{
                database.dao().updateQuestionAnswered(id,questionAnswerState)
            }
        }
    }

    /**
     * Overwrites the stored count with the given value instead of adding to it, so the caller
     * passes the new total.
     */
    suspend fun updateCorrectAnswerCount(chapterId: String, correctAnswerCount: Int, chapterType: ChapterType){
        withContext(ioDispatcher){
            // is testing chapter
            if (chapterType == ChapterType.TESTING_CHAPTER){
                database.testChapterDao().updateCorrectAnswerCount(chapterId, correctAnswerCount)
            }else{
                database.dao().updateCorrectAnswerCount(chapterId, correctAnswerCount)
            }
        }
    }

    suspend fun getChapterDetailById(chapterId: String): ChapterDetailItem? {
        return withContext(ioDispatcher){
            database.dao().getChapterDetail(chapterId)
        }
    }

    /**
     * The session list puts not-answered questions first and then wrong ones. The session write
     * uses the sessionCount of the passed item, so a chapterDetail with sessionCount 3 stores 4,
     * whatever the row currently holds.
     */
    suspend fun getQuestionByChapterId(chapterDetail: ChapterDetailItem): List<Question> {
        return withContext(ioDispatcher){
            val questions = mutableListOf<Question>()
            val notAnswered = database.dao()
                .getNotAnsweredQuestionByChapterId(chapterDetail.id, QuestionAnswerState.NOT_ANSWERED_YET)
            val wrongQuestions = database.dao().getWrongQuestionByChapterId(chapterDetail.id)
            questions.addAll(notAnswered)
            questions.addAll(wrongQuestions)

            // after adding to chapter questions, need to increase session count
            database.dao().updateSession(chapterDetail.id, chapterDetail.sessionCount + 1)
            questions
        }
    }

    /**
     * Returns every question of the chapter whatever its answer state, and does not change the
     * session count.
     */
    suspend fun getQuestionByChapterForPractice(chapterId: String): List<Question> {
        return withContext(ioDispatcher){
            database.dao().getQuestionsByChapterId(chapterId)
        }
    }

    /**
     * Marks both the list item and the detail row as finished. The Boolean returned is the result
     * of isEpisodeCompleted for this id, not whether the chapter update took effect.
     */
    suspend fun setChapterAsFinished(id: String): Boolean {
        return withContext(ioDispatcher){
            // debug text, built but not printed
            StringBuilder().append("<> setChapterAsFinished id ").append(id)
            database.dao().setChapterListItemAsFinished(id, true)
            // there is a same database dao inside chapter detail
            database.dao().setChapterDetailAsFinished(id, true)

            // checking episode completed or not
            database.dao().isEpisodeCompleted(id)
        }
    }

    suspend fun isChapterExists(chapterId: String): Boolean {
        return withContext(ioDispatcher){
            database.dao().chapterExists(chapterId)
        }
    }

    /**
     * Has no withContext, so these DAO calls run on the caller's thread. The !! throws if the
     * chapter has no answered question.
     */
    fun modifyLastAnsweredQuestion(chapterDetail: ChapterDetailItem): Question {
        val lastAnsweredQuestion = database.dao().getLastAnsweredQuestion(chapterDetail.id)!!
        lastAnsweredQuestion.answerState = QuestionAnswerState.NOT_ANSWERED_YET
        lastAnsweredQuestion.servingCount = 1
        database.dao().updateQuestion(lastAnsweredQuestion)
        // The new count comes from the passed item; correctAnswerCount 5 becomes 4. The question
        // itself is put back to unanswered and served once.
        database.dao().updateCorrectAnswerCount(chapterDetail.id, chapterDetail.correctAnswerCount - 1)
        return lastAnsweredQuestion
    }

    suspend fun getEpisodeNameByChapterId(chapterId: String) : SubEpisodeDetailItem? {
        return withContext(ioDispatcher){
            database.dao().getEpisodeName(chapterId)
        }
    }

    /**
     * The argument goes to the DAO as the chapter id. The question state is fixed to CORRECT.
     */
    suspend fun getAllCorrectAnsweredQuestionByChapterId(chapterName: String): List<Question> {
        return withContext(ioDispatcher){
            database.dao().getAnsweredQuestionsByChapterId(chapterName, QuestionAnswerState.CORRECT)
        }
    }

    /**
     * Uses the same CORRECT filter as the list query above, but the DAO returns only the count.
     */
    suspend fun getAllCorrectAnsweredQuestionCountByChapterId(chapterName: String): Int {
        return withContext(ioDispatcher){
            database.dao().getAnsweredQuestionsCountByChapterId(chapterName, QuestionAnswerState.CORRECT)
        }
    }

    suspend fun resetChapterDetail(chapterId: String) {
        return withContext(ioDispatcher){
            database.dao().resetChapterDetailItem(chapterId)
        }
    }

    /**
     * Reads the question back after the update, so the returned Question carries the new
     * servingCount.
     */
    suspend fun updateQuestionServingCount(questionId: String, servingCount: Int) : Question {
        return withContext(ioDispatcher){
            database.dao().updateQuestionServingCount(questionId, servingCount)
            database.dao().getQuestion(questionId)
        }
    }

    /**
     * For testing chapters, the !! throws if the stored row's question is null.
     */
    suspend fun getQuestionByQuestionID(id: String, chapterType: ChapterType): Question {
        return withContext(ioDispatcher){
            // testing chapter
            if (chapterType == ChapterType.TESTING_CHAPTER){
                database.testChapterDao().getTestQuestion(id).question!!
            }else{
                database.dao().getQuestion(id)
            }
        }
    }

    suspend fun getTotalQuestionCountByChapterId(chapterId: String): Int {
        return withContext(ioDispatcher){
            database.dao().getQuestionCountByChapterId(chapterId)
        }
    }

    /**
     * Uses the same routing as the other ChapterType methods: testing chapters query
     * testChapterDao and all other chapters query the main dao.
     */
    suspend fun getLessonCountInQuestion(chapterId: String, chapterType: ChapterType): Int {
        return withContext(ioDispatcher){
            // testing chapter
            if (chapterType == ChapterType.TESTING_CHAPTER){
                return@withContext database.testChapterDao().getLessonCountInQuestion(chapterId)
            }else{
                return@withContext database.dao().getLessonCountInQuestion(chapterId)
            }
        }
    }


    /**
     * Not suspend and no dispatcher switch. It returns the DAO's Flow as is, and limit is passed
     * through unchanged.
     */
    fun getLastAnswerHistory(limit: Int, chapterId: String) : Flow<List<AnswerHistory>> {
        return database.answerHistoryDao().getLastAnswerHistory(limit, chapterId)
    }

    // answer history database
    suspend fun insertAnswerHistory(answerHistory: AnswerHistory) {
        // Runs in the caller's coroutine context, because there is no withContext here.
        database.answerHistoryDao().insert(answerHistory)
    }

    suspend fun deleteAnswerHistory(chapterId: String) {
        // Removes the stored history for this chapter id only, again without a dispatcher switch.
        database.answerHistoryDao().clearAnswerHistoryByChapterId(chapterId)
    }

    suspend fun getAllAnswerHistoryByChapterId(chapterName: String): List<AnswerHistory> {
        return withContext(ioDispatcher){
            // The argument is passed to the DAO as the chapter key, the same as in the
            // correct-answer queries.
            database.answerHistoryDao().getAllAnswerHistoryByChapterId(chapterName)
        }
    }


    suspend fun getLastPlayedChapterNoByChapterId(chapterId: String): Int {
        return withContext(ioDispatcher){
            // Only reads from the main dao, so there is no testing-chapter routing here.
            database.dao().getLastPlayedChapterNoByChapterId(chapterId)
        }
    }



}
