package normeno.learning.presentation.ui

import android.os.Looper
import android.view.View
import api.ApiClient
import app.dictionary.AppPreferences
import app.resources.ResourceIds
import com.facebook.login.LoginManager
import com.normeno.account.AuthManager
import com.normeno.account.activitykt.NormenoAccount2Activity
import normeno.words.R
import normeno.words.dictionary.pro.DictionaryActivity
import normeno.words.ui.AppMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.UserProfileFragment
import stubs.server.LearningServer

/**
 * From the program's start, a guest taps the profile tab: the login screen opens, the guest signs in
 * with the stand-in Facebook identity against the servers on this machine, and back in the main
 * screen the profile tab shows, signed in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTabSignInTest {

    @After
    fun tearDown() {
        LoginManager.setStandInIdentity(null, null)
    }

    @Test
    fun guestOnTheProfileTabSignsInAndSeesTheProfile() {
        val server = LearningServer.shared()
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        val application = RuntimeEnvironment.getApplication()
        AuthManager.getInstance().logout()
        // A returning user: onboarding is done.
        AppPreferences.setBoolean("onboard_key", true)
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val launcher = Robolectric.buildActivity(DictionaryActivity::class.java, launch).setup().get()
        val main = Robolectric.buildActivity(AppMainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        LoginManager.setStandInIdentity("fb-profile-tab", "facebook-token-profile-tab")

        main.findViewById<View>(R.id.profile_nav).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val loginRequest = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, loginRequest.intent.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, loginRequest.intent).setup().get()
        login.findViewById<View>(ResourceIds.btnFacebookLogin).performClick()
        val accountRequest = shadowOf(login).nextStartedActivityForResult
        val account = Robolectric.buildActivity(NormenoAccount2Activity::class.java, accountRequest.intent).setup().get()
        await { account.isFinishing }
        shadowOf(login).receiveResult(accountRequest.intent, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        await { login.isFinishing }
        shadowOf(main).receiveResult(loginRequest.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AuthManager.getInstance().isLoggedIn)
        val profile = main.supportFragmentManager.findFragmentByTag("UserProfileFragment")
        assertTrue(profile is UserProfileFragment && profile.isVisible)
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
