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

    private fun openSheet(wordId: Int, isEnglish: Boolean, word: String): Pair<TextView, TextView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WordDetailsFragment.newInstance(wordId, isEnglish, true, word)
            .show(activity.supportFragmentManager, WordDetailsFragment.TAG)
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.findFragmentByTag(WordDetailsFragment.TAG) as WordDetailsFragment
        val wordView = sheet.requireView().findViewById<TextView>(R.id.wordTv)
        val meaning = sheet.requireView().findViewById<TextView>(R.id.wordMeaning)
        val deadline = System.currentTimeMillis() + 5000
        while (meaning.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(0, TimeUnit.MILLISECONDS)
        }
        return wordView to meaning
    }

    @Test
    fun openingAWordShowsItsMeaningInTheOtherLanguage() {
        val app = RuntimeEnvironment.getApplication()
        // as MyApplication.onCreate and the dictionary_data install do
        RemoteEventLogger.getInstance().initRemoteEventLogger(app, false)
        AppPreferences.initPreference(app)
        app.resources.openRawResource(R.raw.dictionary).use { DatabaseFileHelper(app, it).createDataBase() }
        val dictionary = DictionaryDatabase.getInstance(app, true)!!

        val (word, meaning) = openSheet(dictionary.getWordID("apple"), true, "apple")
        assertEquals("apple", word.text.toString())
        assertEquals("আপেল", meaning.text.toString())

        // a Bangla word (isEnglish = false) reads the Bangla tables and shows the English meaning
        val friend = dictionary.getWordsV2(0, 1, "বন্ধু", null).single()
        assertEquals("Friend", openSheet(friend.rowId, false, friend.word).second.text.toString())
    }
}
