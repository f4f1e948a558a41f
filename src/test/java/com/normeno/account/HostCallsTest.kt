/*
 * These tests sign a user in through the app's own start and the profile tab's Facebook sign-in
 * against LearningServer. They then drive the account module as a host app does:
 * EditProfileBuilder starts the update-profile and edit-profile screens, and AuthManager starts
 * password reset and calls updatePassword. Each result is checked on the server by reading
 * users/v1/me with the app's token. The provider feeds the builder the stored user and records
 * each onEditProfileFinished value in finished, and tearDown resets the identity LoginManager used
 * for the sign-in.
 */
package com.normeno.account

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import api.ApiClient
import com.facebook.login.LoginManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import normeno.learning.data.remote.dto.account.AuthenticateResponse
import normeno.words.R
import normeno.words.ui.AppMainActivity
import normeno.words.ui.MainShellStart
import normeno.words.ui.MainShellStart.waitFor
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.LearningServer

/**
 * The account module called as a host app calls it (AuthManager's builders and calls, the app's own base URL),
 * after the app's own sign-in from the program's start against the servers on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class HostCallsTest {
    /**
     * One server is shared across tests, and each test signs in its own identity.
     */
    private val server = LearningServer.shared()
    /**
     * The bits passed to each onEditProfileFinished call, in order.
     */
    private val finished = mutableListOf<Int>()

    /**
     * After an image upload or a profile update, the provider returns the user AuthManager
     * currently stores. On a user refresh it returns null.
     */
    private val provider = object : AuthManager.EditProfileBuilder.AppUserProvider<AuthenticateResponse> {
        private fun user() = AuthManager.getInstance().getUser(AuthenticateResponse::class.java)
        override fun getUserOnImageUpload(newUserJsonObject: JSONObject) = user()
        override fun getUserOnProfileUpdateFinished(newUserObject: JSONObject) = user()
        override fun getUserOnUserRefresh(userMeFromApi: String): AuthenticateResponse? = null
        override fun onEditProfileFinished(collectedBits: Int) { finished.add(collectedBits) }
    }

    @After
    fun tearDown() {
        LoginManager.setStandInIdentity(null, null)
    }

    /** The program's start, the profile tab's Facebook sign-in; returns the main screen, the host. */
    private fun signedIn(identity: String): AppMainActivity {
        // The URLs are set and the session is cleared first, so the sign-in starts with no session
        // and gets a token issued by this server.
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        AuthManager.getInstance().logout()
        val main = MainShellStart.start()
        MainShellStart.signInOnTheProfileTab(main, identity)
        assertTrue(AuthManager.getInstance().isLoggedIn)
        return main
    }

    private fun builder(host: AppMainActivity) = AuthManager.EditProfileBuilder<AuthenticateResponse>(host)
        .withMainAppsBaseUrl(ApiClient.APP_BASE_URL).withUserClass(AuthenticateResponse::class.java).withAppUserProvider(provider)

    /** The update-profile screen the host starts for a result, laid out. */
    private fun updateProfile(host: AppMainActivity): UpdateProfileActivity {
        builder(host).startUpdateProfileActivity()
        // Takes the for-result request the builder made. setCallingActivity gives the screen a
        // caller, as startActivityForResult would, so its result can be read from the shadow.
        val request = shadowOf(host).nextStartedActivityForResult
        val controller = Robolectric.buildActivity(UpdateProfileActivity::class.java, request.intent)
        shadowOf(controller.get()).setCallingActivity(host.componentName)
        return controller.setup().get()
    }

    /** The account as the server holds it (its profile through the app's token). */
    private fun serverProfile(): JsonObject {
        // Sends the token exactly as AuthManager returns it, as the Authorization header.
        val request = Request.Builder().url(server.learningBaseUrl() + "users/v1/me/")
            .header("Authorization", AuthManager.getInstance().authenticationToken).build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** The intent [host] started for the screen [screen] (the host started others before it). */
    private fun started(host: AppMainActivity, screen: Class<out Activity>) =
        generateSequence { shadowOf(host).nextStartedActivity }.first { it.component?.className == screen.name }

    private fun type(view: View, text: String) = (view as EditText).setText(text)

    @Test
    fun updateProfileChangesTheNameOnTheServer() {
        val main = signedIn("host-name")
        val screen = updateProfile(main)
        assertEquals(View.VISIBLE, screen.findViewById<View>(IdRes.btnChangePasswordOnEditProfile).visibility)
        assertEquals("Save changes", screen.findViewById<TextView>(IdRes.btnSaveChanges).text.toString())

        type(screen.findViewById(IdRes.etEditProfileName), "Rahim Uddin")
        screen.findViewById<View>(IdRes.btnSaveChanges).performClick()
        // Saving finishes the screen, with RESULT_OK, once the server has taken the new name.
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Rahim Uddin", serverProfile()["name"].asString)
        // Exactly one finish callback, with 0 bits.
        assertEquals(listOf(0), finished)
    }

    @Test
    fun thePasswordIsChangedThenResetAndTheServerTakesEachNewOne() {
        val main = signedIn("host-password")
        // Set on the update-profile screen (the app's token)...
        val screen = updateProfile(main)
        // This opens a password form inside the same screen, and idle() lets its views exist
        // before they are filled.
        screen.findViewById<View>(IdRes.btnChangePasswordOnEditProfile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        type(screen.findViewById(R.id.et2ResetNewPassword), "first-pass")
        type(screen.findViewById(R.id.et3ResetConfirmPassword), "first-pass")
        screen.findViewById<View>(R.id.btnResetPassword).performClick()
        // hasPassword turns true only once the new password has been accepted.
        waitFor { AuthManager.getInstance().hasPassword() }
        assertTrue(serverProfile()["pwd"].asBoolean)

        // ...reset on the screen startPwdResetActivity opens (the SSO token): the server checks the old one...
        AuthManager.getInstance().startPwdResetActivity(main, "Rahim", "", ApiClient.APP_BASE_URL)
        // Builds the reset screen from the intent startPwdResetActivity started, skipping any
        // earlier intents.
        val reset = Robolectric.buildActivity(PwdResetActivity::class.java, started(main, PwdResetActivity::class.java)).setup().get()
        type(reset.findViewById(R.id.et1ResetOldPassword), "first-pass")
        type(reset.findViewById(R.id.et2ResetNewPassword), "second-pass")
        type(reset.findViewById(R.id.et3ResetConfirmPassword), "second-pass")
        reset.findViewById<View>(R.id.btnResetPassword).performClick()
        waitFor { reset.isFinishing }
        assertEquals("PASSWORD_RESET_OK", shadowOf(reset).resultIntent.getStringExtra("PwdResetResult"))

        // ...and AuthManager.updatePassword (the app's token) is taken only with the second one as the old.
        val outcomes = mutableListOf<String>()
        val callback = object : com.normeno.account.Interfaces.UpdateOnRetrofitCallBack {
            override fun onSuccess() { outcomes.add("success") }
            override fun onError(message: String?) { outcomes.add("error") }
            override fun onFailure() { outcomes.add("failure") }
        }
        // The calls run in order, each waiting for its callback. The old password first-pass was
        // replaced by the reset, so it must fail with error, and second-pass must succeed.
        AuthManager.getInstance().updatePassword(ApiClient.APP_BASE_URL, "first-pass", "third-pass", callback)
        waitFor { outcomes.size == 1 }
        AuthManager.getInstance().updatePassword(ApiClient.APP_BASE_URL, "second-pass", "third-pass", callback)
        waitFor { outcomes.size == 2 }
        assertEquals(listOf("error", "success"), outcomes)
    }

    @Test
    fun aPictureTakenOnTheUpdateProfileScreenIsUploaded() {
        val main = signedIn("host-camera")
        // With these permissions already granted, the camera option goes straight to the
        // viewfinder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val screen = updateProfile(main)

        screen.findViewById<View>(IdRes.editProfilePicture).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Camera", sheet.findViewById<TextView>(IdRes.tvCamera).text.toString())
        sheet.findViewById<View>(IdRes.tvCamera).performClick()
        val viewFinder = { screen.findViewById<View>(R.id.viewFinder) }
        // Waits until the viewfinder is laid out with a width, before taking the picture.
        waitFor { viewFinder()?.width ?: 0 > 0 }
        screen.findViewById<View>(R.id.btnTakePicture).performClick()
        waitFor { screen.findViewById<View>(R.id.okButton)?.isShown == true }
        screen.findViewById<View>(R.id.okButton).performClick()
        // Polls the server until the profile's image field is no longer null, which means the
        // upload has completed.
        waitFor { !serverProfile()["image"].isJsonNull }

        val image = serverProfile()["image"].asString
        // Downloads the stored image; more than 100 bytes shows a real picture was uploaded.
        val bytes = OkHttpClient().newCall(Request.Builder().url(image).build()).execute().use { it.body!!.bytes() }
        assertTrue(bytes.size > 100)
        waitFor { screen.findViewById<View>(IdRes.progressBarForImageUploadUpdateProfile).visibility == View.GONE }
        assertEquals(View.GONE, screen.findViewById<View>(IdRes.progressBarForImageUploadUpdateProfile).visibility)
    }

    @Test
    fun editProfileAsksTheNameAndStoresIt() {
        val main = signedIn("host-enter-name")
        AuthManager.getInstance().whichOnboardingsAreRequired({ true }, { false })
        builder(main).startEditProfileActivity()
        // Builds the edit-profile screen from the intent the builder started.
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, started(main, EditProfileActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("What is your name?", edit.findViewById<TextView>(R.id.title).text.toString())
        type(edit.findViewById(IdRes.firstNameEditText), "Karim")
        type(edit.findViewById(IdRes.lastNameEditText), "Ahmed")
        edit.findViewById<View>(IdRes.next).performClick()
        // A finish callback means the screen has completed. The server's name must then be the
        // first and last names joined by a space.
        waitFor { finished.isNotEmpty() }
        assertEquals("Karim Ahmed", serverProfile()["name"].asString)
    }
}
