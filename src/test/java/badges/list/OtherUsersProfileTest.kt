/*
 * This test loads another user's profile through OtherUserViewModel twice against the shared
 * LearningServer. The first load uses a valid viewer token, and the second a token the server
 * rejects. The profile's owner completes one lesson first, so there are points to compare. Both
 * loads must yield Success with 10 points, which shows that the second load returns what the first
 * stored.
 */
package badges.list

import android.os.Looper
import app.api.result.Idle
import app.api.result.Success
import app.episode.OtherUserViewModel
import com.normeno.account.AuthManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import leaderboard.LearningServerUsers
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LearningServer

/** Another user's profile, opened from the leaderboard: loaded from the server, and from the stored copy when the server refuses. */
@RunWith(RobolectricTestRunner::class)
class OtherUsersProfileTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the view model's flow until it leaves Idle or 10 s pass, draining the main looper
     * between tries. It returns the last value read, so on a timeout it returns Idle, and the
     * caller's assertion message shows it.
     */
    private fun load(userId: String): Any {
        val viewModel = OtherUserViewModel(app, userId)
        return runBlocking {
            var result: Any = Idle<UserAccountDataItem>()
            val end = System.currentTimeMillis() + 10_000
            while (result is Idle<*> && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                result = viewModel.getUarFlow().first()
            }
            result
        }
    }

    @Test
    fun otherUsersProfileComesFromTheServerAndThenFromTheStoredCopy() {
        val server = LearningServer.shared()
        val (otherId, otherToken) = LearningServerUsers.signIn(server, "other-user")
        // The assertions below expect this one lesson to leave the user at 10 points.
        LearningServerUsers.completeLesson(server, otherToken, "ls2")
        val (_, ownToken) = LearningServerUsers.signIn(server, "other-user-viewer")
        LearningServerUsers.prepareApp(app)
        AuthManager.getInstance().saveAuthenticationToken(ownToken)

        val fromServer = load(otherId)
        // The result is put in the message, so a failure shows what came back instead.
        assertTrue("$fromServer", fromServer is Success<*>)
        assertEquals(10, ((fromServer as Success<*>).data as UserAccountDataItem).points)

        // A token the server does not accept: the profile stored by the first load is shown.
        AuthManager.getInstance().saveAuthenticationToken("not-a-token")
        val stored = load(otherId)
        assertTrue("$stored", stored is Success<*>)
        assertEquals(10, ((stored as Success<*>).data as UserAccountDataItem).points)
    }
}
