package normeno.learning.presentation.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import app.answer.domain.UserProfileUIState
import app.episode.UserProfileViewModel
import app.resources.ResourceIds
import com.google.firebase.installations.FirebaseInstallations
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.normeno.account.AuthManager
import com.normeno.account.activitykt.NormenoAccount2Activity
import normeno.words.R
import normeno.words.ui.AppMainActivity
import normeno.words.ui.MainShellStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        GoogleSignIn.setStandInAccount(null)
    }

    @Test
    fun guestOnTheProfileTabSignsInAndSeesTheProfile() {
        val main = guestAtStart()
        MainShellStart.signInOnTheProfileTab(main, "fb-profile-tab")
        assertProfileShown(main)
    }

    @Test
    fun guestOnTheProfileTabSignsInWithGoogleAndSeesTheProfile() {
        val main = guestAtStart()
        GoogleSignIn.setStandInAccount("profile.tab@example.com")

        MainShellStart.signIn(main, MainShellStart.loginRequestFromProfileTab(main), ResourceIds.btnGoogleLogin) { account ->
            // One Tap's account chooser opens and answers with the chosen account.
            MainShellStart.waitFor { shadowOf(account).lastIntentSenderRequest != null }
            // Answers the chooser's IntentSender request with RESULT_OK and an empty intent, under
            // that request's own code, so the callback registered for it runs.
            account.activityResultRegistry.dispatchResult(shadowOf(account).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, Intent())
        }
        // Lets the main screen handle the result passed back before the profile is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertProfileShown(main)
    }

    @Test
    fun theLoginScreenClosesOnlyOnceTheUsersDataHasLoaded() {
        val main = guestAtStart()
        LoginManager.setStandInIdentity("fb-profile-loaded", "facebook-token-fb-profile-loaded")
        // The chain is built by hand and the login result is never passed to the main screen, so
        // the check stays on the login activity itself.
        val login = Robolectric.buildActivity(LoginActivity::class.java, MainShellStart.loginRequestFromProfileTab(main)).setup().get()
        login.findViewById<View>(ResourceIds.btnFacebookLogin).performClick()
        val accountRequest = shadowOf(login).nextStartedActivityForResult.intent
        val account = Robolectric.buildActivity(NormenoAccount2Activity::class.java, accountRequest).setup().get()
        MainShellStart.waitFor { account.isFinishing }
        // The account screen's result is handed to login by hand, since Robolectric doesn't
        // deliver it between built activities.
        shadowOf(login).receiveResult(accountRequest, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        MainShellStart.waitFor { login.isFinishing }

        assertTrue(login.isFinishing)
        // the user's data is in when the screen closes, not still on its way
        assertNotEquals(UserProfileUIState(), ViewModelProvider(login)[UserProfileViewModel::class.java].userProfileUIState.value)
    }

    /** The program's start for a guest, against the servers on this machine. */
    private fun guestAtStart(): AppMainActivity {
        val server = LearningServer.shared()
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        // Logging out makes every test start as a guest, whatever an earlier test left signed in.
        AuthManager.getInstance().logout()
        return MainShellStart.start()
    }

    private fun assertProfileShown(main: AppMainActivity) {
        // Signed in and the profile fragment visible in the main screen: both are needed, since
        // either alone could come from a different path.
        assertTrue(AuthManager.getInstance().isLoggedIn)
        val profile = main.supportFragmentManager.findFragmentByTag("UserProfileFragment")
        assertTrue(profile is UserProfileFragment && profile.isVisible)
    }

    @Test
    fun theSixthTapOnTheLoginScreensAnimationCopiesTheInstallationId() {
        // Starts without guestAtStart; only the login screen's own animation and the clipboard are
        // checked.
        val main = MainShellStart.start()
        main.findViewById<View>(R.id.profile_nav).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val clipboard = login.getSystemService(ClipboardManager::class.java)

        // Five taps leave the clipboard empty, which shows the copy waits for the sixth.
        repeat(5) { login.findViewById<View>(ResourceIds.animation_view).performClick() }
        assertFalse(clipboard.hasPrimaryClip())
        login.findViewById<View>(ResourceIds.animation_view).performClick()
        assertEquals(FirebaseInstallations.getInstance().id.result, clipboard.primaryClip!!.getItemAt(0).text)
    }
}
