package app.billing

import android.util.Base64
import app.analytics.RemoteEventLogger
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The session token rule ModuleBridge refreshes by: a JWT counts as valid until 14 days before its exp. */
@RunWith(RobolectricTestRunner::class)
class TokenExpiryTest {
    private fun jwt(expSeconds: Long) =
        "header." + Base64.encodeToString("{\"exp\":$expSeconds}".toByteArray(), Base64.NO_WRAP) + ".signature"

    @Before
    fun startLogger() {
        val application = RuntimeEnvironment.getApplication()
        RemoteEventLogger.getInstance(application).initRemoteEventLogger(application, false)
    }

    @Test
    fun validUntilFourteenDaysBeforeExpiry() {
        val nowSeconds = System.currentTimeMillis() / 1000
        val day = 24L * 60 * 60
        assertTrue(tokenIsValid(jwt(nowSeconds + 15 * day)))
        assertFalse(tokenIsValid(jwt(nowSeconds + 13 * day)))
        assertFalse(tokenIsValid(jwt(nowSeconds - 60)))
    }

    @Test
    fun aPayloadInTheUrlSafeAlphabetIsRead() {
        // a run of '?' encodes with '/' in the standard alphabet, '_' in the URL-safe one that tokens use
        val payload = "{\"exp\":${System.currentTimeMillis() / 1000 + 15 * 24L * 60 * 60},\"n\":\"?????????\"}"
        val encoded = Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        assertTrue(encoded.contains('_'))
        assertTrue(tokenIsValid("header.$encoded.signature"))
    }
}
