package normeno.learning.presentation.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import api.ApiClient
import app.analytics.RemoteEventLogger
import app.dao.LearningPreferences
import app.resources.ResourceIds
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.normeno.account.AuthManager
import com.normeno.account.activitykt.NormenoAccount2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LearningServer

/**
 * A guest on the login screen taps Facebook, signs in with the stand-in identity against the
 * servers on this machine, and the login screen closes with RESULT_OK, signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginActivityTest {

    @After
    fun tearDown() {
        LoginManager.setStandInIdentity(null, null)
    }

    @Test
    fun facebookSignInComesBackSignedIn() {
        val server = LearningServer.shared()
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        val application = RuntimeEnvironment.getApplication()
        LearningPreferences.init(application)
        RemoteEventLogger.getInstance().initRemoteEventLogger(application, true)
        val authManager = AuthManager.getInstance()
        authManager.initializeAccountKitInApplication { application }
        authManager.logout()
        FacebookSdk.sdkInitialize(application)
        LoginManager.setStandInIdentity("fb-login-screen", "facebook-token-login-screen")

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(ResourceIds.btnFacebookLogin).performClick()
        val accountIntent = shadowOf(login).nextStartedActivityForResult
        val account = Robolectric.buildActivity(NormenoAccount2Activity::class.java, accountIntent.intent).setup()
        await { account.get().isFinishing }
        shadowOf(login).receiveResult(accountIntent.intent, shadowOf(account.get()).resultCode, shadowOf(account.get()).resultIntent)

        await { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(authManager.isLoggedIn)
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
