/*
 * Hosts EpisodeUnlockerResultFragment in a bare AppCompatActivity, once for each ResultUIState,
 * and reads the laid-out views. With no error, the screen shows the unlocked message and the map
 * button. With a no-internet error, it shows the QuestionPlayErrorView, hides the message and
 * turns the button into a retry.
 */
package app.practice.result

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.resources.StringResources
import leaderboard.LearningServerUsers
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.ui.components.QuestionPlayErrorView
import normeno.learning.presentation.uistates.ResultUIState
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The episode-unlock result screen as the questions screen adds it: the unlocked message, or the error view and its retry. */
@RunWith(RobolectricTestRunner::class)
class EpisodeUnlockResultTest {
    @Before
    fun setUp() {
        // Prepares the app before each test, ahead of any fragment.
        LearningServerUsers.prepareApp(RuntimeEnvironment.getApplication())
    }

    /**
     * Each call builds a fresh activity, so the two states never share a fragment or its views.
     */
    private fun shown(state: ResultUIState): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EpisodeUnlockerResultFragment.newInstance("un2", state), "EpisodeUnlockerResultFragment")
            .commitNow()
        // commitNow creates the view; the idle then runs whatever the fragment posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(android.R.id.content)
    }

    @Test
    fun unlockedShowsTheMessageAndAnErrorShowsTheErrorViewWithRetry() {
        // playSound false, so no sound is played for the unlocked state.
        val unlocked = shown(ResultUIState(appErrorState = AppErrorState.NO_ERROR, playSound = false))
        assertEquals("Episode unlocked!",
            unlocked.findViewById<TextView>(R.id.crystal_count).text.toString())
        assertEquals("Go to the map",
            unlocked.findViewById<TextView>(R.id.title).text.toString())

        val failed = shown(ResultUIState(appErrorState = AppErrorState.NO_INTERNET_ERROR))
        // single fails if there is no error view or more than one.
        val errorView = (failed as ViewGroup).allViews.single { it is QuestionPlayErrorView }
        assertEquals(View.VISIBLE, errorView.visibility)
        assertEquals(View.GONE, failed.findViewById<View>(R.id.crystal_count).visibility)
        // In the error state the title reads the retry text instead of "Go to the map".
        assertEquals(failed.context.getString(StringResources.try_again), failed.findViewById<TextView>(R.id.title).text.toString())
    }
}
