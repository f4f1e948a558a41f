package normeno.words.ui.external_app_ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
        val list = sentence.dialog!!.findViewById<RecyclerView>(R.id.word_details_list)
        waitFor {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            texts(list).any { it.contains("ভালো সকাল") }
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
