/*
 * Drives the phone-required sign-in from the main screen through real activities and fragments in
 * Robolectric, against the shared loopback server. openPhoneSignIn must run first: it points the
 * API client at the server and marks the Facebook token as needing a phone. It also logs out,
 * starts the main screen, taps the profile tab and opens the login and account activities from the
 * intents they request. It stores those activities and intents in fields so each test can pass
 * results back up the chain by hand. await polls a condition while moving the main looper's clock
 * forward, so delayed screen changes happen.
 */
package normeno.learning.presentation.ui

import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.widget.TextView
import api.ApiClient
import java.time.Duration
import app.resources.ResourceIds
import com.facebook.login.LoginManager
import com.normeno.account.AuthManager
import com.normeno.account.activitykt.NormenoAccount2Activity
import com.normeno.account.fragments.ContactUsFragment
import com.normeno.account.fragments.FeedBackResponseFragment
import com.normeno.account.fragments.OtpVerifyFragment2
import com.normeno.account.fragments.PhoneSignInFragment
import com.normeno.account.fragments.SignInOptionsBottomSheet
import normeno.words.R
import normeno.words.ui.AppMainActivity
import normeno.words.ui.MainShellStart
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
 * From the program's start, a guest on the profile tab signs in with a Facebook identity the account
 * server asks for a phone number: the phone sign-in screen opens, the code sent to the phone signs the
 * guest in and the profile shows; its "having trouble" sheet leads to contact-us, whose feedback
 * reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneRequiredSignInTest {

    /**
     * One server shared by all tests, so counts read from it are compared against earlier readings
     * rather than against zero.
     */
    private val server = LearningServer.shared()
    /**
     * Set by openPhoneSignIn, together with the fields below; reading them before it runs throws.
     */
    private lateinit var main: AppMainActivity
    private lateinit var login: LoginActivity
    /**
     * The request intents are kept because receiveResult must be given the same intent that
     * started each activity.
     */
    private lateinit var loginRequest: Intent
    private lateinit var accountRequest: Intent

    @After
    fun tearDown() {
        LoginManager.setStandInIdentity(null, null)
    }

    @Test
    fun facebookIdentityAskedForAPhoneSignsInWithTheCodeSentToThePhoneNotAWrongOne() {
        val account = openPhoneSignIn("facebook-token-phone-otp")
        val phoneScreen = account.supportFragmentManager.findFragmentByTag(PhoneSignInFragment.TAG)!!.requireView()
        phoneScreen.findViewById<TextView>(R.id.phoneNumberEditText).text = "01712345678"
        // The key used to look up the sent code is the country code shown on the screen followed
        // by the typed digits.
        val phone = phoneScreen.findViewById<TextView>(R.id.onlyCountryCode).text.toString() + "01712345678"
        phoneScreen.findViewById<View>(R.id.next).performClick()
        // The code screen exists only after the phone number request returns, so its view is
        // awaited rather than read at once.
        await { account.supportFragmentManager.findFragmentByTag(OtpVerifyFragment2.TAG)?.view != null }
        val otpScreen = account.supportFragmentManager.findFragmentByTag(OtpVerifyFragment2.TAG)!!.requireView()
        // A wrong code is refused, and the screen says so.
        otpScreen.findViewById<TextView>(R.id.pinEditText).text = if (server.otpSentTo(phone) == "000000") "111111" else "000000"
        // The code picked above always differs from the one the server sent: "111111" if the sent
        // code is "000000", otherwise "000000".
        otpScreen.findViewById<View>(R.id.next).performClick()
        // The hidden progress background marks the end of the verification request, so the error
        // text is read only after the reply.
        await { otpScreen.findViewById<View>(R.id.progressBackgroundView).visibility == View.GONE }
        assertEquals(account.getString(R.string.normeno_account_invalid_error_subtitle), otpScreen.findViewById<TextView>(R.id.errorTextView).text.toString())
        otpScreen.findViewById<TextView>(R.id.pinEditText).text = server.otpSentTo(phone)
        otpScreen.findViewById<View>(R.id.next).performClick()
        // Robolectric does not pass results between separately built activities. Each finished
        // activity's result code and intent are therefore handed to its caller: the account result
        // to the login screen, then the login result to the main screen.
        await { account.isFinishing }
        shadowOf(login).receiveResult(accountRequest, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        await { login.isFinishing }
        shadowOf(main).receiveResult(loginRequest, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // Lets the main screen handle the login result and switch to the profile before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AuthManager.getInstance().isLoggedIn)
        val profile = main.supportFragmentManager.findFragmentByTag("UserProfileFragment")
        assertTrue(profile is UserProfileFragment && profile.isVisible)
    }

    @Test
    fun havingTroubleLeadsToContactUsWhoseFeedbackReachesTheServer() {
        val account = openPhoneSignIn("facebook-token-phone-trouble")
        val phoneScreen = account.supportFragmentManager.findFragmentByTag(PhoneSignInFragment.TAG)!!.requireView()
        // Laid out one below the other, as each screen reads.
        assertEquals("Sign in with your phone number", phoneScreen.findViewById<TextView>(R.id.title2).text.toString())
        // The button's top below the main block's bottom shows that the two are stacked, not
        // overlapping.
        assertTrue(phoneScreen.findViewById<View>(R.id.next).top > phoneScreen.findViewById<View>(R.id.main).bottom)
        phoneScreen.findViewById<View>(R.id.someOption).performClick()
        // A height above 0 means the sheet has been laid out. The elvis makes a missing sheet or
        // view count as 0, so the wait keeps polling instead of failing.
        await { account.supportFragmentManager.findFragmentByTag(SignInOptionsBottomSheet.TAG)?.view?.height ?: 0 > 0 }
        val sheet = account.supportFragmentManager.findFragmentByTag(SignInOptionsBottomSheet.TAG)!!.requireView()
        assertEquals("Let us know", sheet.findViewById<TextView>(R.id.letUsKnowTitle).text.toString())
        assertTrue(sheet.findViewById<View>(R.id.clickLetUsKnow).height > 0)
        sheet.findViewById<View>(R.id.clickLetUsKnow).performClick()

        await { account.supportFragmentManager.findFragmentByTag(ContactUsFragment.TAG)?.view != null }
        val contactUs = account.supportFragmentManager.findFragmentByTag(ContactUsFragment.TAG)!!.requireView()
        // Layout may still be pending when the fragment's view first exists, so the positions are
        // awaited before they are asserted.
        await { contactUs.findViewById<View>(R.id.next).top > contactUs.findViewById<View>(R.id.feedBackEditText).bottom }
        assertTrue(contactUs.findViewById<View>(R.id.next).top > contactUs.findViewById<View>(R.id.feedBackEditText).bottom)
        // The count is taken before sending, so the check below is +1 over whatever earlier tests
        // left on the shared server.
        val received = server.feedbackReceived().size
        contactUs.findViewById<TextView>(R.id.phoneEditText).text = "+8801712345678"
        contactUs.findViewById<TextView>(R.id.emailEditText).text = "guest@example.org"
        contactUs.findViewById<TextView>(R.id.feedBackEditText).text = "The code never comes"
        contactUs.findViewById<View>(R.id.next).performClick()

        // The response fragment appears only after the submission is handled, so the server count
        // is compared after it shows.
        await { account.supportFragmentManager.findFragmentByTag(FeedBackResponseFragment.TAG)?.isVisible == true }
        assertEquals(received + 1, server.feedbackReceived().size)
    }

    /** From the start to the phone sign-in screen the account server opens for a Facebook identity it asks for a phone. */
    private fun openPhoneSignIn(facebookToken: String): NormenoAccount2Activity {
        // Must happen before any request, so the account and learning calls reach the loopback
        // server.
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        // The server keys the phone requirement by "facebook:" plus the token, which is why the
        // same token is passed to setStandInIdentity below.
        server.requirePhoneFor("facebook:$facebookToken")
        val application = RuntimeEnvironment.getApplication()
        // Ensures a guest start, so the profile tab asks for login instead of showing a profile.
        AuthManager.getInstance().logout()
        main = MainShellStart.start()
        LoginManager.setStandInIdentity("fb-$facebookToken", facebookToken)

        main.findViewById<View>(R.id.profile_nav).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The profile tab asks for the login screen through startActivityForResult; its intent is
        // taken and the activity built from it.
        loginRequest = shadowOf(main).nextStartedActivityForResult.intent
        login = Robolectric.buildActivity(LoginActivity::class.java, loginRequest).setup().get()
        login.findViewById<View>(ResourceIds.btnFacebookLogin).performClick()
        // An installed app is signed; the OTP request is signed with its certificate's hash.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).signatures = arrayOf(Signature("0102"))
        accountRequest = shadowOf(login).nextStartedActivityForResult.intent
        val account = Robolectric.buildActivity(NormenoAccount2Activity::class.java, accountRequest).setup().get()
        // Resumed, not just added, so the screen's views are ready to be filled and clicked.
        await { account.supportFragmentManager.findFragmentByTag(PhoneSignInFragment.TAG)?.isResumed == true }
        return account
    }

    /** Like the other sign-in tests' wait, but the main looper's clock moves on too: the screens go on after a 1.5 s result animation. */
    private fun await(condition: () -> Boolean) {
        // A 20 s deadline. Each round moves the main looper's clock 20 ms and sleeps 20 ms of real
        // time for background threads. The final assertTrue checks the condition once more, so a
        // timeout fails the test instead of returning quietly.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
