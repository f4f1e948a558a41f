/*
 * Drives the main activity under Robolectric as the practice_vocabulary action starts it, signed
 * in on the shared stub learning server, and exercises the "Food" bundle it lists. The helpers
 * find views by what is visible: `layOut` measures and lays out the whole window at a fixed size,
 * `texts` collects every TextView beneath a view, and `shown` picks the first visible one with an
 * exact text. `tapFoodBundle` signs in, starts the activity and clicks the bundle's row, and
 * `openFoodBundle` then waits until the LearnVelraRel fragment's card stack has items. Each test
 * then checks the cards, leaving with back before they settle, or a full practice round.
 */
package app.lesson.study

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.episode.StudyViewModel
import ui.binding.LearningFragmentPracticeBinding
import ui.binding.PracticeWordListBinding
import ui.binding.LearningFragmentSydelixBinding
import androidx.recyclerview.widget.RecyclerView
import app.dao.LearningPreferences
import com.normeno.account.AuthManager
import home.DictionaryAppStart
import leaderboard.LearningServerUsers
import normeno.words.ui.AppMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.server.LearningServer
import java.util.Locale
import java.util.concurrent.TimeUnit

/** A word bundle opened from the study tab's vocabulary list (the practice_vocabulary action), its cards and its practice round. */
@RunWith(RobolectricTestRunner::class)
class VocabularyFromStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // English locale and "en" qualifiers make the labels compared by exact text ("Food",
        // "Apple") the English ones.
        Locale.setDefault(Locale.ENGLISH)
        RuntimeEnvironment.setQualifiers("en")
        // The shared stub server is obtained before modules are installed; tapFoodBundle signs in
        // against this same instance.
        LearningServer.shared()
        DictionaryAppStart.installModules()
    }

    /**
     * Clears the token saved by tapFoodBundle, so no test starts signed in from the one before.
     */
    @After
    fun signOut() = AuthManager.getInstance().logout()

    /**
     * Depth-first in child order: a TextView yields itself, a ViewGroup its descendants'
     * TextViews, and any other view an empty list.
     */
    private fun texts(view: View): List<TextView> =
        if (view is TextView) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    /**
     * A RecyclerView adds its rows only while it is laid out, so measuring the window exactly at
     * 1080×4000 makes the rows that fit exist and gives isShown a laid-out tree.
     */
    private fun layOut(main: AppMainActivity): View = main.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Lays the window out again on each call, so polling it inside waitFor sees rows added since
     * the last poll.
     */
    private fun shown(main: AppMainActivity, text: String): View? = texts(layOut(main)).firstOrNull { it.isShown && it.text.toString() == text }

    /**
     * A fragment found by its tag but without a view counts as absent, so requireView in cards
     * never meets a missing view.
     */
    private fun fragment(main: AppMainActivity, tag: String): Fragment? = main.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.view != null }

    /**
     * The `!!` fails if the fragment's view was not inflated through data binding.
     */
    private fun cards(cardsFragment: Fragment) = DataBindingUtil.getBinding<LearningFragmentSydelixBinding>(cardsFragment.requireView())!!.cardStackView

    /** The notification's practice_vocabulary action opens the vocabulary list; the "Food" bundle is tapped. */
    private fun tapFoodBundle(): AppMainActivity {
        // signIn returns a pair whose second element is the token.
        AuthManager.getInstance().saveAuthenticationToken(LearningServerUsers.signIn(LearningServer.shared(), "vocabulary").second)
        // Stored before start, so the values are already set when the activity starts.
        LearningPreferences.getInstance().saveValue("CURRENT_LANGUAGE", "bn-en")
        val main = DictionaryAppStart.start(Intent(app, AppMainActivity::class.java).setAction("practice_vocabulary"))
        DictionaryAppStart.waitFor { shown(main, "Food") != null }
        var row: View = shown(main, "Food")!!
        // Climbs from the label to the RecyclerView's direct child, the row's item view, and
        // clicks that; with no RecyclerView above, the cast to View fails once the climb reaches
        // the view root.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        return main
    }

    /** [tapFoodBundle], then its cards are loaded. */
    private fun openFoodBundle(): AppMainActivity = tapFoodBundle().also { main ->
        DictionaryAppStart.waitFor { (fragment(main, "LearnVelraRel")?.let { cards(it) }?.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun aBundleOpensWithItsWords() {
        val main = openFoodBundle()
        val cards = cards(fragment(main, "LearnVelraRel")!!)
        // the bundle's words found in the dictionary (food: apple, rice, bread, water), the first on top
        assertEquals(2, cards.adapter!!.itemCount)
        // Lays out again on each poll, because the top card's views exist only after layout.
        DictionaryAppStart.waitFor { layOut(main); texts(cards).any { it.isShown && it.text.toString() == "Apple" } }
        assertTrue(texts(cards).any { it.isShown && it.text.toString() == "Apple" })
    }

    @Test
    fun backAtOnceFromABundleReturnsToTheList() {
        val main = tapFoodBundle()
        // back before the cards' entry animation (100 ms of the app's clock after they open) is due; then that time passes
        val deadline = System.currentTimeMillis() + 10_000
        // Advances the app's clock 1 ms at a time and stops as soon as the cards' fragment has a
        // view, so at most a few ms of app time pass before back; the 10 s wall-clock deadline
        // bounds the wait.
        while (fragment(main, "LearnVelraRel") == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        main.onBackPressedDispatcher.onBackPressed()
        // 200 ms of app time, twice the entry delay, so any work the cards delayed has run before
        // the check.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // Passes only if the cards' fragment is gone and the Food row is visible again.
        assertTrue(main.supportFragmentManager.findFragmentByTag("LearnVelraRel") == null && shown(main, "Food") != null)
    }

    @Test
    fun aPracticeRoundRunsToItsResult() {
        val main = openFoodBundle()
        // the bundle's word list, then its practice quiz
        DataBindingUtil.getBinding<LearningFragmentSydelixBinding>(fragment(main, "LearnVelraRel")!!.requireView())!!.studyThisWordList.performClick()
        DictionaryAppStart.waitFor { fragment(main, "LearningPracticeWord") != null }
        DataBindingUtil.getBinding<PracticeWordListBinding>(fragment(main, "LearningPracticeWord")!!.requireView())!!.titleText.performClick()
        DictionaryAppStart.waitFor { fragment(main, "LearningPracticeFrag") != null }
        val practice = DataBindingUtil.getBinding<LearningFragmentPracticeBinding>(fragment(main, "LearningPracticeFrag")!!.requireView())!!
        val next = practice.nextQuestionButton
        val choices = practice.mcqRecyclerView
        // The activity-scoped StudyViewModel; its practice controller gives the correct choice's
        // position for the current question.
        val controller = ViewModelProvider(main)[StudyViewModel::class.java].learningPracticeController
        var answered = 0
        // Each pass answers one question, until the round's completion view shows.
        while (practice.onCompleteView.visibility != View.VISIBLE) {
            // Waits until the next question's choices are loaded, or until next is already
            // enabled.
            DictionaryAppStart.waitFor { next.isEnabled || (choices.adapter?.itemCount ?: 0) > 0 }
            layOut(main)
            // the right meaning is tapped
            val right = controller.getPracticeMcqModel().correctAnswerPosition
            // The row at `right` gets a view holder only once laid out, so layout is repeated
            // until it exists.
            DictionaryAppStart.waitFor { layOut(main); choices.findViewHolderForAdapterPosition(right) != null }
            choices.findViewHolderForAdapterPosition(right)!!.itemView.performClick()
            DictionaryAppStart.waitFor { next.isEnabled }
            next.performClick()
            answered++
            DictionaryAppStart.waitFor { true }
            // Throws IllegalStateException after 20 answers, so a round that never completes fails
            // instead of looping forever.
            check(answered < 20) { "the round did not end" }
        }
        assertEquals(View.VISIBLE, practice.onCompleteView.visibility)
    }
}
