package normeno.words.ui

import api.ApiClient
import com.normeno.account.AuthManager
import leaderboard.LearningServerUsers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.play.PlayStore
import stubs.server.LearningServer

/**
 * For a signed-in user the start asks Play for the purchases it still holds and sends each to the server: crystals
 * the server accepts are consumed, a subscription it accepts (looked up by Play's order id) is acknowledged, and a
 * purchase the server never saw paid is left as it is.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseCheckAtStartTest {

    @After
    fun signOut() = AuthManager.getInstance().logout()

    @Test
    fun theStartCompletesOnlyThePurchasesTheServerAccepts() {
        val app = RuntimeEnvironment.getApplication()
        val server = LearningServer.shared()
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        val (userId, token) = LearningServerUsers.signIn(server, "returning-buyer")
        LearningServerUsers.prepareApp(app)
        AuthManager.getInstance().saveAuthenticationToken(token)
        val play = PlayStore.install(app)
        play.add("inapp", "crystals50", "GPA.1", "unpaid-crystals", userId)
        play.add("inapp", "crystals50", "GPA.2", "paid-crystals", userId)
        play.add("subs", "premium_access", "GPA.3", "paid-premium", userId)
        server.markPlayPurchasePaid(userId, "crystals50", "GPA.2", "paid-crystals")
        server.markPlayPurchasePaid(userId, "premium_access", "GPA.3", "paid-premium")

        MainShellStart.start()
        // the purchases go to the server in Play's order: the unpaid one's answer is in before the paid one's
        MainShellStart.waitFor { play.consumed.isNotEmpty() && play.acknowledged.isNotEmpty() }
        assertEquals(listOf("paid-crystals"), play.consumed)
        assertEquals(listOf("paid-premium"), play.acknowledged)
    }
}
