/*
 * Starts the main activity under Robolectric against a local stub server and checks what the app
 * does with a stored session at launch. `signedInSession` does a social login and then the
 * learning-server authenticate call over OkHttp, and stores the result through `AuthManager`.
 * Token lifetimes are set on the shared server before signing in, so the stored session carries
 * them. After that the program is started and `AuthManager` is read back. `tearDown` restores the
 * server's default lifetimes after every test.
 */
package com.normeno.account

import android.content.Intent
import android.os.Looper
import api.ApiClient
import app.dictionary.AppPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import normeno.learning.data.remote.dto.account.AuthenticateResponse
import normeno.words.ui.AppMainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LearningServer

/**
 * The token's life at the program's start: an app token near its expiry is refreshed with the
 * refresh token; a refresh token near its own expiry can't renew anything, so the user is logged out.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshAtStartTest {
    /**
     * One server instance is shared by all tests, so lifetime changes made by a test carry over
     * unless they are reset.
     */
    private val server = LearningServer.shared()
    /**
     * Seconds in a day; lifetimes are set as multiples of it, for example 10 * day = 864000
     * seconds.
     */
    private val day = 24L * 60 * 60

    /**
     * Restores 30 days for the app token and 180 days for the refresh token, so a short lifetime
     * set by one test does not reach the next.
     */
    @After
    fun tearDown() {
        server.accessTokenSeconds = 30 * day
        server.refreshTokenSeconds = 180 * day
    }

    /** Signs in on the server as the login screen does and stores the session as its login receiver does. */
    private fun signedInSession(identity: String): String {
        // Points the app's API client at the stub server before any call is made, so the later
        // refresh at start also reaches this server.
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        val http = OkHttpClient()
        // Local helper that posts a form and parses the body as a JSON object; `use` closes the
        // response, and `!!` fails the test if there is no body.
        fun post(url: String, form: FormBody): JsonObject = http.newCall(Request.Builder().url(url).post(form).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val social = post(server.accountsBaseUrl() + "users/v1/social/login/",
            FormBody.Builder().add("token", identity).add("social_media", "google").build())
        val session = post(server.learningBaseUrl() + "account/authenticate",
            FormBody.Builder().add("access_token", social["access_token"].asString).build())
        // The authenticate JSON is mapped into the app's own response type, so it is stored in the
        // same shape the app stores after a real login.
        val response = Gson().fromJson(session, AuthenticateResponse::class.java)
        val authManager = AuthManager.getInstance()
        authManager.saveAppUser(AuthenticateResponse::class.java, response)
        authManager.saveAuthenticationToken(response.auth.token)
        return authManager.authenticationToken
    }

    /**
     * Marks onboarding as done so the launch goes to the main activity and skips onboarding;
     * `setup()` takes it through create, start and resume.
     */
    private fun startTheProgram() {
        val application = RuntimeEnvironment.getApplication()
        AppPreferences.setBoolean("onboard_key", true)
        Robolectric.buildActivity(AppMainActivity::class.java, Intent(application, AppMainActivity::class.java)).setup()
    }

    @Test
    fun anExpiringAppTokenIsRefreshedAtStart() {
        // Ten days left: within the fourteen days before expiry in which the app renews it.
        server.accessTokenSeconds = 10 * day
        // The app token is issued with ten days left, while the refresh token keeps its default
        // lifetime.
        val oldToken = signedInSession("refresh-at-start")
        // Issued after sign-in, so any token the app gets back at start lasts 30 days.
        server.accessTokenSeconds = 30 * day

        startTheProgram()
        // Polls for up to 10 s, running queued main-looper tasks and sleeping 20 ms each round. It
        // stops early once the stored token differs from the old one; if that never happens, the
        // assertion below fails.
        val end = System.currentTimeMillis() + 10_000
        while (AuthManager.getInstance().authenticationToken == oldToken && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotEquals(oldToken, AuthManager.getInstance().authenticationToken)
        assertTrue(AuthManager.getInstance().isLoggedIn)
    }

    @Test
    fun anExpiringRefreshTokenLogsOutAtStart() {
        // Only the refresh token is short-lived here; the app token keeps its 30-day default.
        server.refreshTokenSeconds = 10 * day
        signedInSession("logout-at-start")

        startTheProgram()
        // A single idle and no polling: the logged-out state is expected once the main looper's
        // queued tasks have run.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AuthManager.getInstance().isLoggedIn)
        assertEquals(null, AuthManager.getInstance().authenticationToken)
    }
}
