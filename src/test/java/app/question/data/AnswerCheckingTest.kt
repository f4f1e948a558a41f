/*
 * Checks how QuestionRepositoryImpl decides an AnswerState for spoken, gap-filling, spelling,
 * written and word-matching questions. Each test builds a Question with the `question` helper and
 * gives the user's input in one of two ways: passed straight to checkAnswer, or stored first in
 * the repository through updateHintSelection or updateWrittenText. Stored input stays in the
 * repository between checks, so a test clears or overwrites it before checking again. The matching
 * overload returns the state together with an updated question, and the next pair must be checked
 * against that returned question.
 */
package app.question.data

import app.answer.domain.AnswerState
import app.datasource.LocalQuestionDataSource
import kotlinx.coroutines.runBlocking
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.Answer
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.MultipleSelectionState
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.data.remote.dto.question.QuestionBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The answer checking rules of QuestionRepositoryImpl, as the question pages use them. */
@RunWith(RobolectricTestRunner::class)
class AnswerCheckingTest {

    /**
     * Rebuilt in setUp for each test, so hint selections and written text from one test never
     * reach another.
     */
    private lateinit var repository: QuestionRepositoryImpl

    @Before
    fun setUp() {
        // Backed by a real LearningDatabase created on the Robolectric application.
        repository = QuestionRepositoryImpl(
            LocalQuestionDataSource(LearningDatabase.create(RuntimeEnvironment.getApplication()))
        )
    }

    /**
     * Only type, answer, body and hints vary between tests; the answer becomes a one-entry list
     * inside Answer.
     */
    private fun question(
        type: String,
        answer: String,
        body: List<QuestionBody?>? = null,
        hints: List<Hint?>? = null
    ) = Question(
        id = "q1", type = type, title = null, body = body,
        answer = Answer(listOf(answer), null), hints = hints, serial = 1, difficulty = null,
        topics = null, chapterId = "c1", answerState = null, servingCount = 1,
        explanation = "why", totalPoints = 5, topicsPoint = null
    )

    @Test
    fun spokenAnswerNeedsAnExactMatchOrTwoThirdsOfItsWords() = runBlocking {
        val q = question("SPEAK_ENGLISH_SENTENCE", "How are you?")
        // Matches "How are you?" with case and the question mark ignored, so this counts as an
        // exact match.
        assertTrue(repository.checkAnswer(q, hashSetOf("how are you")) is AnswerState.Correct)
        // two of three words spoken: 66.7 %, accepted as partly correct
        assertTrue(repository.checkAnswer(q, hashSetOf("how", "you")) is AnswerState.Correct)
        // Only "you" matches, 1 word of 3, which is below two thirds, so the result is Wrong.
        val oneWord = hashSetOf("you there")
        val wrong = repository.checkAnswer(q, oneWord)
        assertTrue(wrong is AnswerState.Wrong)
        assertEquals("How are you?", wrong.correctAns)
        // checkAnswer empties the set it is given, so a caller cannot reuse the set after checking
        // it.
        assertTrue(oneWord.isEmpty())
        // When the third argument is false, the result is the TimedOut singleton, even though
        // these words would otherwise pass.
        assertSame(AnswerState.TimedOut, repository.checkAnswer(q, hashSetOf("how you"), false))
    }

    @Test
    fun gapsAreFilledWithTheSelectedHintsInOrder() = runBlocking {
        val body = listOf(
            QuestionBody(type = "word", word = "I"), QuestionBody(type = "gap"),
            QuestionBody(type = "word", word = "happy")
        )
        val q = question("FILL_IN_GAPS_WITH_TEXT", "I am happy", body = body)
        repository.updateHintSelection(Hint(hint = "was"))
        val wrong = repository.checkAnswer(q)
        assertTrue(wrong is AnswerState.Wrong)
        assertEquals("I was happy ", wrong.userInputString)
        // Without clearing, "am" would be added after "was" instead of replacing it.
        repository.clearHintSelection()
        repository.updateHintSelection(Hint(hint = "am"))
        assertTrue(repository.checkAnswer(q) is AnswerState.Correct)
    }

    @Test
    fun spellingJoinsLettersAndWrittenAnswersIgnoreCase() = runBlocking {
        val spelling = question("LEARN_SPELLING", "cat")
        // The letters are joined in the order they were selected, giving "cat".
        listOf("c", "a", "t").forEach { repository.updateHintSelection(Hint(hint = it)) }
        assertTrue(repository.checkAnswer(spelling) is AnswerState.Correct)

        val written = question("WRITE_FROM_OPPOSITE_LANGUAGE", "Good morning")
        // Leading and trailing spaces and letter case are ignored when comparing.
        repository.updateWrittenText(" good MORNING ")
        assertTrue(repository.checkAnswer(written) is AnswerState.Correct)
        repository.updateWrittenText("good night")
        assertTrue(repository.checkAnswer(written) is AnswerState.Wrong)
    }

    @Test
    fun matchingPairsCountOnlyWhenEveryGapIsFilled() = runBlocking {
        val body = listOf(QuestionBody(word = "sun"), QuestionBody(word = "moon"))
        val hints = listOf(Hint(hint = "surjo", correctPos = 0), Hint(hint = "chad", correctPos = 1))
        val q = question("LEARN_MULTIPLE_WORDS", "", body = body, hints = hints)

        // Pairing index 0 with index 1 does not match hint 0's correctPos of 0. The state is
        // Skipped and hint 0 is marked WRONG.
        val (wrongState, afterWrong) = repository.checkAnswer(q, 0, 1)
        assertSame(AnswerState.Skipped, wrongState)
        assertEquals(MultipleSelectionState.WRONG, afterWrong.hints!![0]!!.multipleSelectionState)

        // A right pair while another gap is still open gives Unanswered and disables that hint in
        // the returned copy only. The check below shows that the original q keeps its hint
        // enabled.
        val (firstState, afterFirst) = repository.checkAnswer(q, 0, 0)
        assertSame(AnswerState.Unanswered, firstState)
        assertEquals(false, afterFirst.hints!![0]!!.isEnable)
        assertEquals(true, q.hints!![0]!!.isEnable)
        // afterFirst is passed, not q, so that the first pair counts; the answer is Correct only
        // once every gap is filled.
        val (lastState, _) = repository.checkAnswer(afterFirst, 1, 1)
        assertTrue(lastState is AnswerState.Correct)
    }
}
