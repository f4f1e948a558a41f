/*
 * Tests play QuestionsViewModel through a two-question chapter that each test saves in a
 * LearningDatabase and then fetches. Each question is answered by the same sequence of calls, and
 * the test polls uiState between steps. In the first test the chapter is not finished: a wrong
 * answer appends its question again with servingCount 2, and a right one counts. In the second
 * test the chapter is marked finished first: nothing is served twice, and the practice result
 * holds one correct and one wrong answer.
 */
package app.episode

import android.app.Application
import android.os.Looper
import app.answer.domain.AnswerState
import app.answer.domain.Navigation
import app.answer.domain.QuestionsUIState
import app.dao.LearningPreferences
import app.datasource.LocalQuestionDataSource
import com.normeno.account.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.Answer
import normeno.learning.data.remote.dto.question.ChapterDetailItem
import normeno.learning.data.remote.dto.question.ChapterDetailResponse
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.presentation.uistates.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Playing a chapter through QuestionsViewModel: pages, checks, re-served wrong answers, the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionsViewModelTest {

    private lateinit var application: Application
    private lateinit var database: LearningDatabase

    /**
     * Runs before each test, so preferences and the account manager are set up before the test
     * body builds a QuestionsViewModel.
     */
    @Before
    fun setUp() {
        application = RuntimeEnvironment.getApplication()
        LearningPreferences.init(application)
        AuthManager.getInstance().initializeAccountKitInApplication { application }
        database = LearningDatabase.create(application)
    }

    /**
     * The serial comes from the id's last character, so q1 gets 49 and q2 gets 50; each question
     * starts at servingCount 1 with one accepted answer.
     */
    private fun question(id: String, answer: String, chapterId: String) = Question(
        id = id, type = "WRITE_FROM_OPPOSITE_LANGUAGE", title = id, body = null,
        answer = Answer(listOf(answer), null), hints = null, serial = id.last().code, difficulty = null,
        topics = null, chapterId = chapterId, answerState = null, servingCount = 1,
        explanation = null, totalPoints = 5, topicsPoint = null
    )

    /** The database outlives a test, so each test plays a chapter of its own. */
    private fun saveChapter(id: String, finished: Boolean) = runBlocking {
        val chapter = ChapterDetailItem(id, "Greetings", 1, 1, null, 2, 0, 10, false, 0, 0, 0)
        LocalQuestionDataSource(database).saveChapterDetail(
            ChapterDetailResponse(
                chapter, listOf(question("${id}q1", "good morning", id), question("${id}q2", "thank you", id))
            )
        )
        // Room refuses the main thread
        if (finished) withContext(Dispatchers.IO) { database.dao().setChapterDetailAsFinished(id, true) }
    }

    /** Runs the main looper (view model work) until the state holds, giving the IO threads time. */
    private fun QuestionsViewModel.await(condition: (QuestionsUIState) -> Boolean): QuestionsUIState {
        // Polls up to 500 rounds: idling the main looper runs the work the view model posted, and
        // each 10 ms sleep gives work on other threads time to finish.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(uiState.value)) return uiState.value
            Thread.sleep(10)
        }
        // After about five seconds of sleeping, the test fails and the message shows the last
        // state.
        throw AssertionError("state not reached: ${uiState.value}")
    }

    private fun QuestionsViewModel.answer(question: Question, text: String) {
        // Each wait guards the next step: the question must be selected before text is written,
        // written text must turn the button to Back before checking, and Retry marks the check as
        // done.
        getCurrentQuestion(question.id)
        await { singleUiState.value.question?.id == question.id }
        updateWrittenText(text)
        await { it.buttonState is Navigation.Back }
        checkAnswer(question)
        await { it.buttonState is Navigation.Retry }
    }

    @Test
    fun aWrongAnswerComesBackLaterAndARightOneCounts() {
        // Unfinished, so a wrong answer is expected to be served again.
        saveChapter("c1", finished = false)
        val viewModel = QuestionsViewModel(application)
        viewModel.fetchQuestions("c1", ChapterType.NORMAL_CHAPTER, null)
        val loaded = viewModel.await { it.questionsList != null }
        assertEquals(listOf("c1q1", "c1q2"), loaded.questionsList!!.map { it.id })
        assertTrue(loaded.buttonState is Navigation.Next)

        // The answer for q1 is good morning, so this text is wrong.
        viewModel.answer(loaded.questionsList!![0], "good night")
        val wrong = viewModel.uiState.value
        assertTrue(wrong.answerState is AnswerState.Wrong)
        assertEquals("good morning", wrong.answerState.correctAns)
        // served again at the end, once more
        assertEquals(listOf("c1q1", "c1q2", "c1q1"), wrong.questionsList!!.map { it.id })
        // The appended copy has served once more: 1 becomes 2.
        assertEquals(2, wrong.questionsList!![2].servingCount)

        viewModel.nextQuestion()
        // The button is back to Next at position 1 before the second question is answered.
        viewModel.await { it.currentQuestionPos == 1 && it.buttonState is Navigation.Next }
        // The capital T differs from the stored thank you, yet the test expects this answer to be
        // marked correct.
        viewModel.answer(wrong.questionsList!![1], "Thank you")
        val right = viewModel.uiState.value
        assertTrue(right.answerState is AnswerState.Correct)
        assertEquals(1, right.correctAnswerCount)
        assertEquals(1, right.progressForText)
        // Still three questions, since a right answer appends nothing.
        assertEquals(3, right.questionsList!!.size)
    }

    @Test
    fun aReplayedChapterEndsWithThePracticeResult() {
        // Finished, so this run is a replay.
        saveChapter("c2", finished = true)
        val viewModel = QuestionsViewModel(application)
        viewModel.fetchQuestions("c2", ChapterType.NORMAL_CHAPTER, null)
        val questions = viewModel.await { it.questionsList != null }.questionsList!!

        viewModel.answer(questions[0], "good morning")
        viewModel.nextQuestion()
        viewModel.await { it.currentQuestionPos == 1 && it.buttonState is Navigation.Next }
        // Wrong for q2, whose answer is thank you.
        viewModel.answer(questions[1], "no idea")
        // a replay serves no question twice
        assertEquals(2, viewModel.uiState.value.questionsList!!.size)
        // Moving on from the last question; the test then waits for the result loader to reach
        // Completed.
        viewModel.nextQuestion()

        val result = viewModel.await { it.practiceResult.loader == Loader.Completed }.practiceResult
        assertEquals(1, result.correctAnswerCount)
        assertEquals(1, result.wrongAnswerCount)
        // One right plus one wrong gives 2.
        assertEquals(2, result.totalAnswerCount)
    }
}
