/*
 * Clears and fills a local database that holds test chapters and cached content, using an injected
 * dispatcher that defaults to the IO pool. clearCache and clearTestTableData switch to that
 * dispatcher, while clearDataInBulk runs its DAO calls on the caller's context. saveData resets a
 * downloaded chapter's progress fields, stores the chapter, then stores each of its questions
 * linked to that chapter.
 */
package app.datasource

import app.test.model.TestChapter
import app.test.model.TestQuestion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.ChapterDetailResponse
import normeno.learning.data.remote.dto.question.QuestionAnswerState

class LocalTestingDataSource(
    val database: LearningDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun clearCache() {
        withContext(ioDispatcher) {
            clearDataInBulk()
        }
    }

    /**
     * The calls run one after another, so if one throws, the tables cleared before it stay
     * cleared.
     */
    suspend fun clearDataInBulk() {
        database.dao().clearRmaRemoteKeys()
        database.dao().clearReadingMaterialArticles()
        database.dao().clearEpisodeListItem()
        database.dao().clearEpisodeDetailItem()
        database.dao().clearChapterListItem()
        database.dao().clearChapterDetailItem()
        database.dao().clearQuestions()

        database.testChapterDao().clearTestChapterTable()
        database.testChapterDao().clearTestQuestionTable()

        database.spokenEnglishDao().clearAllPagedData()

        database.studyLessonDao().clearAllLessonData()
        database.studyLessonKeysDao().clearKeys()
    }

    /**
     * Empties only the two test tables and leaves all other cached data in place.
     */
    suspend fun clearTestTableData() {
        withContext(ioDispatcher) {
            database.testChapterDao().clearTestChapterTable()
            database.testChapterDao().clearTestQuestionTable()
        }
    }

    suspend fun saveData(chapterDetailResponse: ChapterDetailResponse) {
        withContext(ioDispatcher) {
            // Mutates the response's chapter in place before insert, so the stored row starts with
            // zero correct answers and zero sessions, and totalQuestion equals the response's
            // question count, e.g. 12 questions gives 12.
            chapterDetailResponse.chapter.apply {
                isFinishedAlready = true
                correctAnswerCount = 0
                totalQuestion = chapterDetailResponse.questions.size
                sessionCount = 0
            }

            database.testChapterDao().insertTestChapter(TestChapter(chapterDetailResponse.chapter))


            // Each question is marked unanswered, given a serving count of 1 and linked to the
            // chapter id before its insert; an empty question list stores only the chapter.
            for (question in chapterDetailResponse.questions) {
                question.apply {
                    chapterId = chapterDetailResponse.chapter.id
                    answerState = QuestionAnswerState.NOT_ANSWERED_YET
                    servingCount = 1
                }
                database.testChapterDao().insetQuestion(TestQuestion(question))
            }
        }

    }
}
