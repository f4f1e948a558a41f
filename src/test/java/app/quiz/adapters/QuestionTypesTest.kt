/*
 * Plays a stored chapter of twelve question types and two lessons through the chapter player,
 * giving each question its wrong answer on the first serving and its right one when served again,
 * and records each verdict by type. `question`, `word` and `gap` build the data, and `plays` pairs
 * each question with two actions built on the `QuestionPages` helpers. Each setup prepares the
 * stub server and app, makes list diffs run on the calling thread, and stores the chapter before
 * the activity and the player start, so the player reads it on its first load. `playerWith` opens
 * a one-question chapter for two narrower checks: a speaking page given an empty recogniser
 * result, and a listening page's speaker tapped before its voice engine is ready.
 */
package app.quiz.adapters

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.databinding.DataBindingUtil
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dao.LearningPreferences
import app.answer.domain.AnswerState
import app.quiz.adapters.QuestionPages.check
import app.quiz.adapters.QuestionPages.current
import app.quiz.adapters.QuestionPages.findAll
import app.quiz.adapters.QuestionPages.page
import app.quiz.adapters.QuestionPages.pressButton
import app.quiz.adapters.QuestionPages.viewModel
import app.quiz.adapters.QuestionPages.waitFor
import app.datasource.LocalQuestionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import leaderboard.LearningServerUsers
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.question.Answer
import normeno.learning.data.remote.dto.question.ChapterDetailItem
import normeno.learning.data.remote.dto.question.ChapterDetailResponse
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.data.remote.dto.question.QuestionBody
import normeno.words.ui.AppMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import ui.binding.WriteAfterListeningFragmentBinding
import stubs.server.LearningServer
import java.util.Collections

/** Each question page of the chapter player refuses a wrong answer and, served again, takes the right one. */
@RunWith(RobolectricTestRunner::class)
class QuestionTypesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The id is "t" plus the serial, and the title is the type name, which is the text `say` waits
     * to see on a page. A null answer makes a question with no answer and an HTML explanation, as
     * the lessons below use. Every question starts with a serving count of 1, which the main loop
     * reads as the first serving.
     */
    private fun question(serial: Int, type: String, answer: String?, body: List<QuestionBody>? = null, hints: List<Hint>? = null) = Question(
        id = "t$serial", type = type, title = type, body = body,
        answer = answer?.let { Answer(listOf(it), null) }, hints = hints, serial = serial, difficulty = 1,
        topics = null, chapterId = "types", answerState = null, servingCount = 1,
        explanation = if (answer == null) "<p>Use <b>an</b> before a vowel sound.</p>" else "because", totalPoints = 10, topicsPoint = null
    )

    /**
     * `voice` becomes the body's voice-only flag; the listening question 8 sets it.
     */
    private fun word(text: String, voice: Boolean? = null) = QuestionBody(type = "word", word = text, isVoiceOnly = voice)
    /**
     * A body item with no word: the gap questions place it between two words, and a hint with
     * `correctPos = 1` names that slot.
     */
    private val gap = QuestionBody(type = "gap")

    /** Each question with its wrong and its right answer as the user gives them. */
    private val plays: List<Triple<Question, (Fragment) -> Unit, (Fragment) -> Unit>> = listOf(
        Triple(question(1, "LEARN_ONE_WORD", "apple", listOf(word("apple")), listOf(Hint(hint = "apple", imageUrl = "file:///apple.png"), Hint(hint = "book"))),
            { p -> QuestionPages.tapHints(p, listOf("book")) }, { p -> QuestionPages.tapHints(p, listOf("apple")) }),
        Triple(question(2, "LEARN_MULTIPLE_WORD", "", listOf(word("sun"), word("moon")), listOf(Hint(hint = "chad", correctPos = 1), Hint(hint = "surjo", correctPos = 0))),
            { p -> QuestionPages.pair(p, "chad", "sun") }, { p -> QuestionPages.pair(p, "chad", "moon"); QuestionPages.pair(p, "surjo", "sun") }),
        Triple(question(3, "LEARN_WORD_FROM_IMAGE", "cat", listOf(word("cat")), listOf(Hint(hint = "cat", imageUrl = "file:///cat.png"), Hint(hint = "dog", imageUrl = "file:///dog.png"))),
            { p -> QuestionPages.tapHints(p, listOf("dog")) }, { p -> QuestionPages.tapHints(p, listOf("cat")) }),
        Triple(question(4, "LEARN_SENTENCE_BUILDING", "I am happy", listOf(word("ami khushi").copy(meanings = listOf("I am happy", "I am glad"))), listOf(Hint(hint = "happy"), Hint(hint = "I"), Hint(hint = "am"))),
            { p -> assertEquals(listOf("I am happy", "I am glad"), meaningsShown(p, "ami khushi")); QuestionPages.tapHints(p, listOf("am", "I", "happy")) }, { p -> QuestionPages.tapHints(p, listOf("I", "am", "happy")) }),
        Triple(question(5, "LEARN_SPELLING", "cat", listOf(word("cat")), listOf(Hint(hint = "t"), Hint(hint = "c"), Hint(hint = "a"))),
            { p -> QuestionPages.tapHints(p, listOf("a", "c", "t")) }, { p -> QuestionPages.tapHints(p, listOf("c", "a", "t")) }),
        Triple(question(6, "FILL_IN_GAPS_WITH_TEXT", "I am happy", listOf(word("I"), gap, word("happy")), listOf(Hint(hint = "am", correctPos = 1), Hint(hint = "is"))),
            { p -> QuestionPages.tapHints(p, listOf("is")) }, { p -> QuestionPages.tapHints(p, listOf("am")) }),
        Triple(question(7, "WRITE_FROM_OPPOSITE_LANGUAGE", "Good morning"),
            { p -> QuestionPages.write(p, "Good night") }, { p -> QuestionPages.write(p, "good morning") }),
        Triple(question(8, "WRITE_AFTER_LISTENING", "I drink water", listOf(word("I drink water", voice = true))),
            { p -> QuestionPages.write(p, "I drink tea") }, { p -> QuestionPages.write(p, "I drink water") }),
        Triple(question(9, "FILL_IN_GAPS_AFTER_LISTENING", "I drink water", listOf(word("I"), gap, word("water"))),
            { p -> QuestionPages.write(p, "eat") }, { p -> QuestionPages.write(p, "drink") }),
        Triple(question(10, "FILL_IN_GAPS_WITH_SOUND", "I drink water", listOf(word("I"), gap, word("water")), listOf(Hint(hint = "drink", correctPos = 1, isVoiceOnly = true), Hint(hint = "eat", isVoiceOnly = true))),
            { p -> QuestionPages.tapHints(p, listOf("eat")) }, { p -> QuestionPages.tapHints(p, listOf("drink")) }),
        Triple(question(11, "SPEAK_ENGLISH_SENTENCE", "I read a book", listOf(word("I read a book"))),
            { p -> QuestionPages.say(p, "I cook") }, { p -> QuestionPages.say(p, "I read a book") }),
        Triple(question(12, "SPEAK_AFTER_LISTENING", "Good morning", listOf(word("Good morning"))),
            { p -> QuestionPages.say(p, "good night") }, { p -> QuestionPages.say(p, "Good morning") }),
    )

    /** Taps the question's highlighted [word]: the popup under it lists the word's meanings. */
    private fun meaningsShown(page: Fragment, word: String): List<String> {
        // Taps the first text view whose text equals the word exactly; `first` throws if the page
        // shows no such view.
        page.requireView().findAll<TextView>().first { it.text.toString() == word }.performClick()
        // Robolectric keeps the latest popup window shown in the application, and `waitFor` runs
        // the looper until it appears.
        val popup = waitFor("meanings of $word") { shadowOf(app).latestPopupWindow?.contentView }
        // A popup's content is not laid out by the test's activity, and its list creates no rows
        // until it is measured and laid out, so it is done here within 1080 by 2000.
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        popup.layout(0, 0, popup.measuredWidth, popup.measuredHeight)
        return popup.findAll<RecyclerView>().single().findAll<TextView>().filter { it.isShown }.map { it.text.toString() }
    }

    /**
     * Having no answer, these have no entry in `plays`, and the loop presses through them.
     */
    private val lessons = listOf(question(13, "LESSON", null), question(14, "LESSON_COPY", null))

    @Test
    fun everyPageRefusesAWrongAnswerAndTakesTheRightOne() {
        LearningServer.shared()
        LearningServerUsers.prepareApp(app)
        LearningPreferences.getInstance().isDictionaryDatabaseCreated = true // a highlighted word's meanings show
        QuestionPages.diffOnCallingThread()
        // Serials 1 to 12 come first and the two lessons, 13 and 14, after them.
        val questions = plays.map { it.first } + lessons
        // Blocks until the chapter is in the database, so the player finds it when it first loads.
        runBlocking {
            LocalQuestionDataSource(LearningDatabase.create(app)).saveChapterDetail(
                ChapterDetailResponse(ChapterDetailItem("types", "Types", 1, 1, null, 12, 2, 100, false, 0, 0, 0), questions)
            )
        }
        // `setup` takes the activity to resumed, so the transaction below can commit.
        val activity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        val player = QuestionsParentFragment.newInstance("types", ChapterType.NORMAL_CHAPTER)
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, player, "QuestionsParentFragment").addToBackStack("QuestionsParentFragment").commit()
        // The view is checked first, so the view model is looked up only once the player has
        // created its view.
        waitFor("questions") { player.view?.let { viewModel(player).uiState.value.questionsList } }

        // `judged` maps each type to its verdicts in order, and `shown` gathers every type the
        // pager displayed, including the cards the player inserts by itself.
        val judged = mutableMapOf<String, MutableList<String>>()
        val shown = mutableSetOf<String>()
        // Twelve questions, two verdicts each: the loop stops at 24, or at 399 when no current
        // question is left, and then the assertions report what is missing.
        while (judged.values.sumOf { it.size } < 2 * plays.size) {
            val question = current(player) ?: break
            val page = page(player)
            shown.add(question.type)
            // Matched by id, so lessons and inserted cards find no play.
            val play = plays.firstOrNull { it.first.id == question.id }
            if (play == null) { // lesson or card: read, then go on
                pressButton(player)
                continue
            }
            // Any serving count other than 1 is taken as the second serving and gets the right
            // answer.
            val firstServing = question.servingCount == 1
            // a match is judged as it is made; a right phrase is taken as soon as it is heard
            val judgedAtOnce = question.type == "LEARN_MULTIPLE_WORD" || question.type.startsWith("SPEAK") && !firstServing
            // each verdict as the player gives it: a wrong match is cleared 2 s (real time) after it shows, which one
            // slow run of the looper (the first wrong-answer animation, on a loaded machine) can span
            val verdictsGiven = Collections.synchronizedList(mutableListOf<AnswerState>())
            // With `Unconfined`, collection starts inside `launch`, before the answer is given, so
            // no verdict is missed; the first value collected is the current state, which is
            // dropped while it is still `Unanswered`.
            val recording = player.lifecycleScope.launch(Dispatchers.Unconfined) {
                viewModel(player).uiState.collect { it.answerState.takeIf { state -> state !is AnswerState.Unanswered }?.let(verdictsGiven::add) }
            }
            (if (firstServing) play.second else play.third)(page)
            // Pages judged at once get the last verdict collected; the others are judged by
            // `check`, which presses the button and waits for Correct, Wrong or Skipped.
            var state = if (judgedAtOnce) waitFor("judged: ${question.type}, serving ${question.servingCount}") { verdictsGiven.lastOrNull() }
                else check(player)
            // Stops collecting, so the next page's verdicts don't land in this question's list.
            recording.cancel()
            val verdicts = judged.getOrPut(question.type) { mutableListOf() }
            if (state is AnswerState.Skipped) { // a wrong match shows; the player clears it by itself and waits for the right ones
                verdicts.add("refused")
                // Both states must be back to `Unanswered` before the right pairs are made;
                // otherwise they would be tapped while the wrong match still shows.
                waitFor("cleared") { viewModel(player).takeIf { it.uiState.value.answerState is AnswerState.Unanswered && it.singleUiState.value.answerState is AnswerState.Unanswered } }
                QuestionPages.idle(300)
                play.third(page)
                state = waitFor("judged again: ${question.type}") { viewModel(player).uiState.value.answerState.takeIf { it is AnswerState.Wrong } }
            } else {
                // Only `Correct` counts as taken; `Wrong` is refused.
                verdicts.add(if (state is AnswerState.Correct) "taken" else "refused")
            }
            // No press after the 24th verdict, so the player is not moved on past the last judged
            // page.
            if (judged.values.sumOf { it.size } < 2 * plays.size) pressButton(player)
        }
        // Each type must have exactly one refusal and then one acceptance; a type judged once or
        // three times makes the maps differ.
        assertEquals(plays.associate { it.first.type to listOf("refused", "taken") }, judged)
        // the lessons, and the cards put in after three wrong and five right answers in a row, were shown too
        assertEquals(setOf("LESSON", "LESSON_COPY", "KEEP_UP_CARD", "THUMBS_UP_CARD"), shown - plays.map { it.first.type }.toSet())
    }

    /** The chapter player opened on a chapter of the one question of [type] in [plays]. */
    private fun playerWith(type: String): Fragment {
        LearningServer.shared()
        LearningServerUsers.prepareApp(app)
        QuestionPages.diffOnCallingThread()
        // `first` throws if no play has that type.
        val question = plays.first { it.first.type == type }.first
        runBlocking {
            LocalQuestionDataSource(LearningDatabase.create(app)).saveChapterDetail(
                ChapterDetailResponse(ChapterDetailItem("types", "Types", 1, 1, null, 1, 0, 10, false, 0, 0, 0), listOf(question))
            )
        }
        val activity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        val player = QuestionsParentFragment.newInstance("types", ChapterType.NORMAL_CHAPTER)
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, player, "QuestionsParentFragment").addToBackStack("QuestionsParentFragment").commit()
        waitFor("questions") { player.view?.let { viewModel(player).uiState.value.questionsList } }
        return player
    }

    /** A recogniser's result that holds no phrase is passed over: the phrase heard next is taken. */
    @Test
    fun aSpeakingPageTakesAPhraseAfterAnEmptyResult() {
        // Question 11, judged by a spoken phrase.
        val player = playerWith("SPEAK_ENGLISH_SENTENCE")

        val page = page(player)
        (page as RecognitionListener).onResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf<String>())
        })
        QuestionPages.idle()
        // `say` waits for the page's title before handing it the phrase.
        QuestionPages.say(page, "I read a book")
        // Pressing the button judges the phrase heard after the empty result.
        assertTrue(check(player) is AnswerState.Correct)
    }

    /** The speaker tapped before the voice engine is ready: once ready it says the sentence and still makes its sound. */
    @Test
    fun aListeningPageMakesItsSoundWhenItsSpeakerIsTappedBeforeTheEngineIsReady() {
        // Question 8, whose only body word is voice-only.
        val player = playerWith("WRITE_AFTER_LISTENING")

        val page = page(player)
        QuestionPages.idle()
        // The speaker is tapped before the engine has reported its start-up.
        DataBindingUtil.getBinding<WriteAfterListeningFragmentBinding>(page.requireView())!!.givenSound.speakButton.performClick()
        // The page's engine is the last text-to-speech instance created.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reporting success here is what makes the engine ready.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        // The expected text, trailing space included, must match both what was spoken and what was
        // synthesised to a file.
        assertEquals("I drink water ", engine.lastSpokenText)
        assertEquals("I drink water ", engine.lastSynthesizeToFileText)
    }
}
