/*
 * Starts the dictionary app once and creates a word-of-the-day widget through Robolectric's
 * AppWidgetManager shadow. It then reads the rendered view. The shown word is looked up in the
 * dictionary database, and its meaning is checked for Bengali script. After the save button is
 * clicked, the test polls the word DAO off the main thread until the word is found.
 */
package normeno.words

import android.appwidget.AppWidgetManager
import android.widget.TextView
import app.dictionary.DictionaryDatabase
import home.DictionaryAppStart
import home.DictionaryAppStart.offMain
import home.DictionaryAppStart.waitFor
import normeno.learning.core.data.database.AppDataBase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The word of the day widget on the home screen: today's word with its meaning, and its save button. */
@RunWith(RobolectricTestRunner::class)
class WordOfTheDayWidgetTest {

    @Test
    fun showsTodaysWordAndItsMeaningAndSavesIt() {
        val app = DictionaryAppStart.startedOnce()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget runs the widget provider's update for a new id and inflates the given
        // layout. The returned view holds whatever the widget set.
        val id = widgets.createWidget(WordOfTheDayWidget::class.java, R.layout.word_of_the_day_widget)
        val view = widgets.getViewFor(id)
        val word = view.findViewById<TextView>(R.id.wordTv).text.toString()
        val dictionary = DictionaryDatabase.getInstance(app)
        val wordId = dictionary.getWordID(word)
        // Any id that is not above 0 means the shown text is not a dictionary word.
        assertTrue("a dictionary word: $word", wordId > 0)
        val meaning = view.findViewById<TextView>(R.id.wordMeaning).text.toString()
        // U+0980 to U+09FF is the Unicode Bengali block; a single character from it is enough.
        assertTrue("its Bangla meaning: $meaning", meaning.any { it in '\u0980'..'\u09ff' })

        view.findViewById<TextView>(R.id.savedBtn).performClick()
        val words = AppDataBase.getInstance(app).wordDao()
        // The save is written later, so the test waits, running the DAO check off the main thread
        // until it finds the word.
        waitFor { offMain { words.checkExistingWordId(wordId, 1) } > 0 }
    }
}
