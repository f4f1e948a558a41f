package app.quiz.adapters

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.answer.domain.AnswerState
import app.episode.QuestionsViewModel
import app.selection.HintAdapter
import app.selection.QuestionAdapter
import normeno.learning.data.remote.dto.question.Question
import org.robolectric.Shadows.shadowOf
import ui.binding.ParentQuestionsFragmentBinding
import java.time.Duration
import java.util.concurrent.Executor

/** Plays the chapter player's pages the way a user does: taps, typing, speech results, the button below. */
object QuestionPages {

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The pager and the lists diff their items on a background thread, while [idle] moves the main looper's clock
     * on at once: the pager's move, posted 200 ms on, could then come before the diff that adds its page, and a tap
     * before the diff that rebinds its item. Diffing on the calling thread keeps the order that they take on a device.
     */
    fun diffOnCallingThread() = Class.forName("androidx.recyclerview.widget.AsyncDifferConfig\$Builder")
        .getDeclaredField("sDiffExecutor").apply { isAccessible = true }.set(null, Executor { it.run() })

    fun <T> waitFor(what: String, seconds: Int = 10, find: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        // read before each run of the looper, which also runs what came due meanwhile: the player clears a wrong
        // match by itself 2 s (real time) after it, and a stalled test could otherwise miss the verdict
        while (System.currentTimeMillis() < end) {
            find()?.let { return it }
            idle()
            Thread.sleep(10)
        }
        throw AssertionError("not reached: $what")
    }

    fun View.allViews(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()

    inline fun <reified V : View> View.findAll(): List<V> = allViews().filterIsInstance<V>()

    fun viewModel(player: Fragment) = ViewModelProvider(player)[QuestionsViewModel::class.java]

    fun binding(player: Fragment) = DataBindingUtil.getBinding<ParentQuestionsFragmentBinding>(player.requireView())!!

    fun current(player: Fragment): Question? = viewModel(player).uiState.value.let { it.questionsList?.getOrNull(it.currentQuestionPos) }

    /** The page of the current question, once the pager shows it. */
    fun page(player: Fragment): Fragment {
        val question = current(player)!!
        return waitFor("page of ${question.type}") {
            player.childFragmentManager.fragments.firstOrNull {
                binding(player).pager.currentItem == viewModel(player).uiState.value.currentQuestionPos &&
                    it.isResumed && it.view != null && (it.arguments?.getString("question_id") == question.id ||
                    question.type.endsWith("_CARD") && it is app.practice.result.QuestionInfoCardFragment)
            }
        }.also { idle(300) }
    }

    private fun touch(list: RecyclerView, item: View) {
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun item(list: RecyclerView, position: Int): View = waitFor("item $position") {
        list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.width > 0 }
    }

    /** Taps the hints with these texts, in order, in the page's hint list. */
    fun tapHints(page: Fragment, texts: List<String>) = texts.forEach { text ->
        val list = waitFor("hint $text") {
            page.requireView().findAll<RecyclerView>().firstOrNull { list ->
                (list.adapter as? HintAdapter)?.itemList?.any { it.hint == text } == true
            }
        }
        touch(list, item(list, (list.adapter as HintAdapter).itemList.indexOfFirst { it.hint == text }))
    }

    /** Matches a hint to a word of the question (the two lists of the matching page). */
    fun pair(page: Fragment, hint: String, word: String) {
        val lists = page.requireView().findAll<RecyclerView>()
        val hints = lists.first { it.adapter is HintAdapter }
        item(hints, (hints.adapter as HintAdapter).itemList.indexOfFirst { it.hint == hint }).performClick()
        idle()
        val words = lists.first { it.adapter is QuestionAdapter }
        item(words, (words.adapter as QuestionAdapter).itemList.indexOfFirst { it.word == word }).performClick()
        idle()
    }

    fun write(page: Fragment, text: String) {
        waitFor("a text field") { page.requireView().findAll<EditText>().firstOrNull { it.isShown } }.setText(text)
        idle()
    }

    /**
     * What the speech recogniser hands the page when it heard [phrase], once the page shows its question's title:
     * the page keeps a phrase heard before its question has come (read from the database on resume) and judges none.
     */
    fun say(page: Fragment, phrase: String) {
        val title = current(page.requireParentFragment())!!.title
        waitFor("the title of the page's question, $title") {
            page.requireView().findAll<TextView>().firstOrNull { it.isShown && it.text.toString() == title }
        }
        (page as RecognitionListener).onResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase))
        })
        idle()
    }

    /** The button below the page (check, next), once it can be pressed; back when the player took it. */
    fun pressButton(player: Fragment) {
        val button = binding(player).continueButton
        waitFor("button enabled") { button.takeIf { it.isEnabled } }
        Thread.sleep(850) // taps closer than 800 ms apart are ignored
        val model = viewModel(player)
        val before = model.uiState.value
        button.performClick()
        // moving on from a lesson first stores it as read: the next page comes when that write is done
        waitFor("press taken") { model.uiState.value.takeIf { it !== before } }
        idle(300)
    }

    /** Checks the answer given and returns what the player judged. */
    fun check(player: Fragment): AnswerState {
        pressButton(player)
        return waitFor("answer judged") {
            viewModel(player).uiState.value.answerState.takeIf { it is AnswerState.Correct || it is AnswerState.Wrong || it is AnswerState.Skipped }
        }
    }
}
