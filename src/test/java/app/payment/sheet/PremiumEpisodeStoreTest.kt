/*
 * Starts the main shell signed in on the shared stub server as a free user and switches to the
 * course tab. It closes the course map to reach the AllEpisodes list, scrolls to the row labelled
 * with the premium-episode string and taps it. It then checks that the page shown in the map's
 * comingSoonStub names the premium episode, and that tapping its title adds the
 * CrystalStoreFragment. Each step goes through the private waitFor, which polls through
 * MainShellStart.waitFor until a view or fragment exists.
 */
package app.payment.sheet

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import api.ApiClient
import app.dao.LearningPreferences
import app.gameprogress.ImageFileDecoderShadow
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normeno.account.AuthManager
import leaderboard.LearningServerUsers
import normeno.words.R
import normeno.words.ui.MainShellStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.LearningServer
import ui.binding.AllEpisodesFragmentBinding
import ui.binding.BaseContentBinding
import ui.binding.LayoutGameProgressBinding

/** A free user picks the premium episode from the course tab's episode list: its page offers the store, which opens over the shell. */
@RunWith(RobolectricTestRunner::class)
class PremiumEpisodeStoreTest {

    @After
    fun signOut() = AuthManager.getInstance().logout()

    @Test
    @Config(shadows = [ImageFileDecoderShadow::class]) // the course map shows the image file it saved
    fun aPremiumEpisodeTappedByAFreeUserOpensTheStore() {
        // frames come as the clock moves: the map's pulse restarts itself on each end, which an unpaused frame clock runs endlessly
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val server = LearningServer.shared()
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        // signIn returns the user id and the token as a pair.
        val (userId, token) = LearningServerUsers.signIn(server, "free-episode-picker")
        LearningServerUsers.prepareApp(app)
        AuthManager.getInstance().saveAuthenticationToken(token)
        LearningPreferences.getInstance().userAccountInformation = "{\"userId\":\"$userId\",\"premium\":false}"
        // Puts the spoken-English onboarding time one day (86,400,000 ms) past now.
        LearningPreferences.getInstance().spokenEnglishOnBoardingShowTime = System.currentTimeMillis() + 86_400_000

        val main = MainShellStart.start()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.course_nav
        val course = waitFor { main.supportFragmentManager.findFragmentByTag("GameProgress")?.view }
        val courseBinding = DataBindingUtil.getBinding<LayoutGameProgressBinding>(course)!!
        // takeIf turns false into null, so waitFor keeps polling until the close image has a click
        // listener.
        waitFor { courseBinding.closeImage.hasOnClickListeners().takeIf { it } }
        // Closing the map is followed by the wait for the AllEpisodes fragment's list.
        courseBinding.closeImage.performClick()

        val episodes = waitFor {
            // More than one item is required, because the premium episode is the second.
            main.supportFragmentManager.findFragmentByTag("AllEpisodes")?.view
                ?.let { DataBindingUtil.getBinding<AllEpisodesFragmentBinding>(it)!!.episodeList }?.takeIf { (it.adapter?.itemCount ?: 0) > 1 }
        }
        val premiumLabel = app.getString(R.string.premium_episode)
        // the premium episode is the server's second, below the first on this small screen
        episodes.scrollToPosition(episodes.adapter!!.itemCount - 1)
        // Only attached children are searched, that is, rows currently laid out; the row matches
        // when its status_msg reads the premium label.
        val premiumRow = waitFor {
            (0 until episodes.childCount).map { episodes.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.status_msg)?.text?.toString() == premiumLabel }
        }
        premiumRow.performClick()

        val page = waitFor {
            // The stub's binding is cast to BaseContentBinding, and waitFor keeps polling until
            // its title is visible.
            courseBinding.comingSoonStub.binding?.let { it as BaseContentBinding }?.takeIf { it.titleText.isShown }
        }
        assertEquals(premiumLabel, page.actionText.text.toString())
        page.titleText.performClick()
        // The as? cast gives null until the store fragment is added, so the wait ends only when it
        // is.
        waitFor { main.supportFragmentManager.findFragmentByTag("CrystalStoreFragment") as? CrystalStoreFragment }
    }

    /**
     * Keeps the last value the block produced; if MainShellStart.waitFor returns while that value
     * is still null, an AssertionError is thrown.
     */
    private fun <T> waitFor(value: () -> T?): T {
        var result: T? = null
        MainShellStart.waitFor { result = value(); result != null }
        return result ?: throw AssertionError("not shown in time")
    }
}
