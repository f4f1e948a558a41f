package normeno.words.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import app.dictionary.AppPreferences
import app.resources.ResourceIds
import com.facebook.login.LoginManager
import com.normeno.account.activitykt.NormenoAccount2Activity
import normeno.words.R
import normeno.words.dictionary.pro.DictionaryActivity
import normeno.learning.presentation.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The program's start as the launcher makes it for a user past the first-run onboarding, up to the moment the bottom navigation answers taps. */
object MainShellStart {
    /** The launcher, then the main shell with the intent the launcher starts (or [intent]). */
    fun start(intent: Intent? = null): AppMainActivity {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.setBoolean("onboard_key", true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(DictionaryActivity::class.java, launch).setup().get()
        val main = Robolectric.buildActivity(AppMainActivity::class.java, intent ?: shadowOf(launcher).nextStartedActivity).setup().get()
        // The tabs are joined once the dictionary database is open: the navigation shows again then.
        waitFor { main.findViewById<View>(R.id.bottomNavigation).visibility == View.VISIBLE }
        return main
    }

    /** A guest taps the profile tab of [main]: the login screen's request, which the tab starts for a result. */
    fun loginRequestFromProfileTab(main: AppMainActivity): Intent {
        main.findViewById<View>(R.id.profile_nav).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val loginRequest = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, loginRequest.component!!.className)
        return loginRequest
    }

    /** A guest on [main] taps the profile tab and signs in with the stand-in's Facebook [identity]. */
    fun signInOnTheProfileTab(main: AppMainActivity, identity: String) {
        LoginManager.setStandInIdentity(identity, "facebook-token-$identity")
        signInWithFacebook(main, loginRequestFromProfileTab(main))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in with Facebook (the stand-in's identity) on the login screen that [main] asked for: each screen hands its result back. */
    fun signInWithFacebook(main: AppMainActivity, loginRequest: Intent) = signIn(main, loginRequest, ResourceIds.btnFacebookLogin)

    /**
     * Signs in with the login screen's [button] on the login screen that [main] asked for; [answer] plays the user's
     * part on the account screen (a chooser), then each screen hands its result back.
     */
    fun signIn(main: AppMainActivity, loginRequest: Intent, button: Int, answer: (NormenoAccount2Activity) -> Unit = {}) {
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginRequest).setup().get()
        login.findViewById<View>(button).performClick()
        val accountRequest = shadowOf(login).nextStartedActivityForResult.intent
        val account = Robolectric.buildActivity(NormenoAccount2Activity::class.java, accountRequest).setup().get()
        answer(account)
        waitFor { account.isFinishing }
        shadowOf(login).receiveResult(accountRequest, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        waitFor { login.isFinishing }
        shadowOf(main).receiveResult(loginRequest, shadowOf(login).resultCode, shadowOf(login).resultIntent)
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // The main clock moves on too, so delays posted on the main thread come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
