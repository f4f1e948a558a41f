package profile

import app.episode.UserProfileViewModel
import com.normeno.account.AuthManager
import leaderboard.LearningServerUsers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.server.LearningServer

/** The profile tab's account data: after signing in on the server on this machine, the profile holds that user's points. */
@RunWith(RobolectricTestRunner::class)
class UserProfileTest {
    @Test
    fun profileShowsTheSignedInUsersPoints() {
        val server = LearningServer.shared()
        val app = RuntimeEnvironment.getApplication()
        val (_, token) = LearningServerUsers.signIn(server, "profile-points")
        LearningServerUsers.completeLesson(server, token, "ls1")
        LearningServerUsers.completeLesson(server, token, "ls3")
        LearningServerUsers.prepareApp(app)
        AuthManager.getInstance().saveAuthenticationToken(token)

        val viewModel = UserProfileViewModel(app)
        viewModel.getUserAccountInformation()
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.userProfileUIState.value.userName == null && viewModel.userProfileUIState.value.errorMessage == null
            && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(null, viewModel.userProfileUIState.value.errorMessage)
        assertEquals(25, viewModel.userProfileUIState.value.points)
    }
}
