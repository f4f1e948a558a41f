/*
 * Opens AppMainActivity with the open_translation action and a source_key text, then waits for
 * TranslateFragment to show the translation in its result view. Remote config defaults switch the
 * screen on, and the @After resets them so other tests see it off. One test removes the network
 * and relies on the offline_translation module; the other installs only the dictionary module and
 * points translate_url at the local server.
 */
package normeno.words.ui.translate

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import home.DictionaryAppStart
import home.DictionaryAppStart.waitFor
import normeno.words.R
import normeno.words.ui.AppMainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LearningServer

/** The translate screen as the "open_translation" intent opens it (notification, text from other apps). */
@RunWith(RobolectricTestRunner::class)
class TranslateScreenTest {

    @Test
    fun openTranslationTranslatesTheTextOfflineWithTheNetworkOff() {
        val app = DictionaryAppStart.installModules("dictionary_data", "offline_translation")
        // the remote config turns the translate screen on (the stand-in answers its defaults)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_active_translate" to true))
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the default network and the active network info are cleared, so the connectivity
        // checks see no network.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val intent = Intent(app, AppMainActivity::class.java).setAction("open_translation")
            .putExtra("source_key", "good morning")
        val main = DictionaryAppStart.start(intent)
        // The fragment is created and its view attached asynchronously, so the wait covers both.
        waitFor { main.supportFragmentManager.findFragmentByTag("TranslateFragment")?.view != null }
        val screen = main.supportFragmentManager.findFragmentByTag("TranslateFragment")!!.requireView()
        val result = screen.findViewById<TextView>(R.id.second_button)
        // second_button holds the translated text and stays empty until the translation returns.
        waitFor { result.text.isNotEmpty() }
        // The input field shows the source_key text unchanged.
        assertEquals("good morning", screen.findViewById<TextView>(R.id.input_text).text.toString())
        assertEquals("ভালো সকাল", result.text.toString())
    }

    @Test
    fun openTranslationTranslatesTheTextOnlineOnTheServerWithoutTheOfflineModule() {
        // the remote config's translate_url, which the app stores at its start, points at the server on this machine
        val app = DictionaryAppStart.installModules("dictionary_data")
        // Without offline_translation installed, the result has to come from the server at
        // translate_url.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("is_active_translate" to true, "translate_url" to LearningServer.shared().translateBaseUrl())
        )

        val intent = Intent(app, AppMainActivity::class.java).setAction("open_translation")
            .putExtra("source_key", "Good night")
        val main = DictionaryAppStart.start(intent)
        waitFor { main.supportFragmentManager.findFragmentByTag("TranslateFragment")?.view != null }
        val result = main.supportFragmentManager.findFragmentByTag("TranslateFragment")!!.requireView()
            .findViewById<TextView>(R.id.second_button)
        waitFor { result.text.isNotEmpty() }
        assertEquals("ভালো রাত", result.text.toString())
    }

    @After
    fun remoteConfigAsBefore() {
        // Resets both defaults so later tests see the translate screen off and an empty translate
        // URL.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_active_translate" to false, "translate_url" to ""))
    }
}
