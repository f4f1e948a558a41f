package app.dictionary.worddetails

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.analytics.RemoteEventLogger
import app.dictionary.AppPreferences
import app.dictionary.DatabaseFileHelper
import app.dictionary.DictionaryDatabase
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The word details sheet as the home and dictionary screens open it: newInstance(...).show(fm, TAG). */
@RunWith(RobolectricTestRunner::class)
class WordDetailsFragmentTest {

    @Test
    fun openingAWordShowsItsBanglaMeaningFromTheDictionary() {
        val app = RuntimeEnvironment.getApplication()
        // as MyApplication.onCreate and the dictionary_data install do
        RemoteEventLogger.getInstance().initRemoteEventLogger(app, false)
        AppPreferences.initPreference(app)
        app.resources.openRawResource(R.raw.dictionary).use { DatabaseFileHelper(app, it).createDataBase() }
        val dictionary = DictionaryDatabase.getInstance(app, true)!!
        val appleId = dictionary.getWordID("apple")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WordDetailsFragment.newInstance(appleId, true, true, "apple")
            .show(activity.supportFragmentManager, WordDetailsFragment.TAG)
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.findFragmentByTag(WordDetailsFragment.TAG) as WordDetailsFragment
        val word = sheet.requireView().findViewById<TextView>(R.id.wordTv)
        val meaning = sheet.requireView().findViewById<TextView>(R.id.wordMeaning)
        val deadline = System.currentTimeMillis() + 5000
        while (meaning.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(0, TimeUnit.MILLISECONDS)
        }

        assertEquals("apple", word.text.toString())
        assertEquals("আপেল", meaning.text.toString())
    }
}
