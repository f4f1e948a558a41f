package normeno.words.ui.external_app_ui

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import home.DictionaryAppStart
import home.DictionaryAppStart.waitFor
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import translate.TranslateDialogFragment
import translate.TranslationDialogFragment
import translation.TranslatedModel

/** Text that another app hands over: a selected word (PROCESS_TEXT) or shared text (SEND). */
@RunWith(RobolectricTestRunner::class)
class ExternalActivityTest {

    private fun open(intent: Intent): DialogFragment {
        val activity = Robolectric.buildActivity(ExternalActivity::class.java, intent).setup().get()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("TranslationWindowDialog") as DialogFragment?)?.dialog != null }
        return activity.supportFragmentManager.findFragmentByTag("TranslationWindowDialog") as DialogFragment
    }

    @Test
    fun aSelectedEnglishWordShowsItsDetailsAndASharedSentenceTheTranslationDialog() {
        DictionaryAppStart.startedOnce("dictionary_data", "offline_translation")
        val word = open(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "apple"))
        assertTrue(word is TranslateDialogFragment)
        val dialog = word.dialog!!
        waitFor { dialog.findViewById<TextView>(R.id.dismiss_button).text.isNotEmpty() }
        assertEquals("Apple", dialog.findViewById<TextView>(R.id.part_of_speech).text.toString())
        assertEquals("আপেল", dialog.findViewById<TextView>(R.id.dismiss_button).text.toString())

        // shared text is cut to its quoted part when it has one; a sentence is translated in the dialog
        val sentence = open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "He said \"good morning\" to me"))
        assertTrue(sentence is TranslationDialogFragment)
        // the dialog also loads its search suggestions into the list the translation rows use: under Robolectric
        // they land after the translation and replace its rows (on a device the on-device model answers later),
        // so the test reads the translation the dialog was handed to show
        val handed = TranslationDialogFragment::class.java.getDeclaredField("translatedData").apply { isAccessible = true }
        waitFor { (handed.get(sentence) as TranslatedModel?)?.translatedString?.contains("ভালো সকাল") == true }
    }

    @Test
    fun theNotificationsQuickSearchTranslatesATypedSentenceAndATappedWordShowsItsMeaning() {
        DictionaryAppStart.startedOnce("dictionary_data", "offline_translation")
        val dialog = open(Intent("open_input_dialog_action")).dialog!!
        val list = dialog.findViewById<RecyclerView>(R.id.word_details_list)
        fun rows(): List<View> { list.measure(0, 0); list.layout(0, 0, 1000, 4000); return (0 until list.childCount).map { list.getChildAt(it) } }
        fun shown(id: Int) = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }
        // typed, the suggestions follow the text; done, the sentence is translated in the rows
        val typed = dialog.findViewById<EditText>(R.id.search_word)
        typed.setText("good")
        waitFor { rows().any { it.allViews.any { v -> v is TextView && v.text.toString() == "Good" } } }
        typed.setText("good morning")
        waitFor { rows().isEmpty() }
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { shown(R.id.targetedTextTranslated) == listOf("ভালো সকাল") }
        assertEquals(listOf("good morning "), shown(R.id.source_text))
        assertEquals(listOf("Bangla"), shown(R.id.targeted_lang))

        // a word tapped in the sentence shows its meaning under it
        val morning = (rows()[0].findViewById<TextView>(R.id.source_text).text as Spanned)
            .let { it.getSpans(0, it.length, ClickableSpan::class.java) }.last()
        morning.onClick(list)
        waitFor { shown(R.id.targeted_lang) == listOf("Morning") }
        assertTrue(shown(R.id.targetedText).single().startsWith("সকাল"))
    }
}
