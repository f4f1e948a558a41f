package app.badges

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import leaderboard.LearningServerUsers
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.ui.components.QuestionPlayErrorView
import normeno.learning.presentation.uistates.ResultUIState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The chapter result screen as the questions screen opens it: a result that couldn't reach the server shows the error
 * view, and a new level's result left at once doesn't crash when its level animation is due.
 */
@RunWith(RobolectricTestRunner::class)
class ChapterResultErrorTest {
    @Test
    fun aResultThatCouldNotReachTheServerShowsTheNoInternetError() {
        LearningServerUsers.prepareApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val state = ResultUIState(appErrorState = AppErrorState.NO_INTERNET_ERROR)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ResultFragment.newInstance("c1", state, ChapterType.NORMAL_CHAPTER), "ResultFragment")
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val errorView = content.allViews.single { it is QuestionPlayErrorView } as QuestionPlayErrorView
        assertEquals("No internet", errorView.binding.messageText.text.toString())
    }

    @Test
    fun aNewLevelLeftBeforeItsAnimationStartsDoesNotCrash() {
        LearningServerUsers.prepareApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val state = ResultUIState(appErrorState = AppErrorState.NO_ERROR, currentLevel = 1, nextLevel = 2)
        val manager = activity.supportFragmentManager
        manager.beginTransaction()
            .add(android.R.id.content, ResultFragment.newInstance("c1", state, ChapterType.NORMAL_CHAPTER), "ResultFragment")
            .commitNow()
        // another screen opens over it within the 200 ms before the animation starts; the result stays on the back stack
        manager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        manager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        assertNull(manager.findFragmentByTag("ResultFragment")!!.view)
    }
}
