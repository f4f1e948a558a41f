package app.dictionary.worddetails

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.allViews
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import app.dictionary.AppPreferences
import app.dictionary.DatabaseFileHelper
import app.dictionary.DictionaryDatabase
import home.DictionaryAppStart
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

/** The word details sheet as the home and dictionary screens open it: newInstance(...).show(fm, TAG); its save button saves the word and a second tap takes it out, and a related word tapped in it opens in its place. */
@RunWith(RobolectricTestRunner::class)
class WordDetailsFragmentTest {

    private fun openSheet(wordId: Int, isEnglish: Boolean, word: String): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WordDetailsFragment.newInstance(wordId, isEnglish, true, word)
            .show(activity.supportFragmentManager, WordDetailsFragment.TAG)
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.findFragmentByTag(WordDetailsFragment.TAG)!!.requireView()
        DictionaryAppStart.waitFor(5) { sheet.findViewById<TextView>(R.id.wordMeaning).text.isNotEmpty() }
        return sheet
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun openingAWordShowsItsMeaningInTheOtherLanguageAndItsSectionsSavesItAndOpensARelatedWord() {
        val app = RuntimeEnvironment.getApplication()
        // as MyApplication.onCreate and the dictionary_data install do
        RemoteEventLogger.getInstance().initRemoteEventLogger(app, false)
        AppPreferences.initPreference(app)
        app.resources.openRawResource(R.raw.dictionary).use { DatabaseFileHelper(app, it).createDataBase() }
        val dictionary = DictionaryDatabase.getInstance(app, true)!!
        val words = AppDataBase.getInstance(app).also { thread { it.initialize() }.join() }.wordDao()

        val apple = dictionary.getWordID("apple")
        val sheet = openSheet(apple, true, "apple")
        assertEquals("apple", sheet.text(R.id.wordTv))
        assertEquals("আপেল", sheet.text(R.id.wordMeaning))
        // the word's sections from the dictionary are listed under it, and the word can be saved
        assertTrue(sheet.findViewById<RecyclerView>(R.id.wordDetails).adapter!!.itemCount > 0)
        assertEquals(sheet.context.getString(R.string.icon_save), sheet.text(R.id.save_word))
        sheet.findViewById<View>(R.id.save_word).performClick()
        val saved = { var id = 0; thread { id = words.checkExistingWordId(apple, 1) }.join(); id }
        DictionaryAppStart.waitFor(5) { saved() == apple }
        // the button shows it saved, and a second tap takes it out again
        assertEquals(sheet.context.getString(R.string.icon_save_fill), sheet.text(R.id.save_word))
        sheet.findViewById<View>(R.id.save_word).performClick()
        DictionaryAppStart.waitFor(5) { saved() == 0 }
        assertEquals(sheet.context.getString(R.string.icon_save), sheet.text(R.id.save_word))

        // a related word tapped in the list (here the antonym of "good") opens in place of the shown one
        val good = openSheet(dictionary.getWordID("good"), true, "good")
        val list = good.findViewById<RecyclerView>(R.id.wordDetails).apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        val related = list.allViews.filterIsInstance<TextView>().mapNotNull { it.text as? Spanned }
            .firstNotNullOf { it.getSpans(0, it.length, ClickableSpan::class.java).firstOrNull() }
        related.onClick(list)
        DictionaryAppStart.waitFor(5) { good.text(R.id.wordMeaning).startsWith("খারাপ") }
        assertEquals("Bad", good.text(R.id.wordTv))

        // a Bangla word (isEnglish = false) reads the Bangla tables and shows the English meaning
        val friend = dictionary.getWordsV2(0, 1, "বন্ধু", null).single()
        assertEquals("Friend", openSheet(friend.rowId, false, friend.word).text(R.id.wordMeaning))
    }
}
