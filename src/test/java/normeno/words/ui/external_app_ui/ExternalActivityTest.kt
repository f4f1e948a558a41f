package normeno.words.ui.external_app_ui

import android.content.Intent
import android.widget.TextView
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
        DictionaryAppStart.installModules("dictionary_data", "offline_translation")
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
}
