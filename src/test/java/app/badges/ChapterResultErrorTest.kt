package app.badges

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import leaderboard.LearningServerUsers
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.ui.components.QuestionPlayErrorView
import normeno.learning.presentation.uistates.ResultUIState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chapter result screen as the questions screen opens it: a result that couldn't reach the server shows the error view. */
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
}
