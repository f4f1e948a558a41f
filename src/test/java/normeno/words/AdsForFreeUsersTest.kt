package normeno.words

import android.os.Looper
import app.dao.LearningPreferences
import app.dictionary.AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.normeno.account.AuthManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * With the remote ads flag on, the program's start switches ads on (the switch every banner,
 * rewarded and app-open ad reads) for a free user, and leaves them off for a premium user.
 */
@RunWith(RobolectricTestRunner::class)
class AdsForFreeUsersTest {

    @After
    fun remoteFlagOff() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("active_ads" to false))
        AuthManager.getInstance().logout()
    }

    @Test
    fun adsAreSwitchedOnAtStartForAFreeUserOnly() {
        assertTrue(adsOnAfterAStartAs(premium = false))
        assertFalse(adsOnAfterAStartAs(premium = true))
    }

    private fun adsOnAfterAStartAs(premium: Boolean): Boolean {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("active_ads" to true))
        // the stored account counts only for a signed-in user
        AuthManager.getInstance().saveAuthenticationToken("token")
        LearningPreferences.getInstance().userAccountInformation = "{\"userId\":\"ad-viewer\",\"premium\":$premium}"
        // The program starts again with the flag on and this account stored.
        (RuntimeEnvironment.getApplication() as MyApplication).onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        return AppPreferences.isActiveAds()
    }
}
