/*
 * Feeds ExternalActivity the intents other apps and the quick-search notification send, then
 * checks the dialog it opens and what that dialog lists. Each test prepares the app with the
 * dictionary and offline translation modules, builds the activity and polls with waitFor, since
 * lookups and translations finish asynchronously. The helpers lay out the dialog's RecyclerView by
 * hand so its rows exist as child views, and read the view model's load state to know when the
 * empty-query suggestions have come in. An English word gets the details dialog, while a sentence
 * or a Bangla word gets the translation dialog.
 */
package normeno.words.ui.external_app_ui

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.helpers.WordDetailsUiState
import home.DictionaryAppStart
import home.DictionaryAppStart.waitFor
import mvvm.LoadState
import mvvm.MainAppViewModel
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import translate.TranslateDialogFragment
import translate.TranslationDialogFragment

/** Text that another app hands over: a selected word (PROCESS_TEXT) or shared text (SEND). */
@RunWith(RobolectricTestRunner::class)
class ExternalActivityTest {

    /**
     * Both dialog kinds are shown under the same tag; the wait ends once the fragment exists and
     * its dialog has been created.
     */
    private fun open(intent: Intent): DialogFragment {
        val activity = Robolectric.buildActivity(ExternalActivity::class.java, intent).setup().get()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("TranslationWindowDialog") as DialogFragment?)?.dialog != null }
        return activity.supportFragmentManager.findFragmentByTag("TranslationWindowDialog") as DialogFragment
    }

    /** The texts of the views with this id in the laid-out rows of the dialog's list. */
    private fun shown(dialog: DialogFragment, id: Int): List<String> {
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.word_details_list)
        // Robolectric does not lay out views by itself, so measuring and laying out the list in a
        // 1000 by 4000 box binds the rows that fit; rows past it are not counted.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // Rows with no view of this id add nothing, since mapNotNull drops them.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    // the dialog's empty-query suggestions, which it loads into the same list, have come in
    private fun suggestionsLoaded(dialog: DialogFragment) =
        ViewModelProvider(dialog)[MainAppViewModel::class.java].searchRepository.liveState.value == LoadState.SUCCESS

    @Test
    fun aSelectedEnglishWordShowsItsDetailsAndASharedSentenceTheTranslationDialog() {
        // The two module names give the dictionary and the offline translation data that these
        // lookups read.
        DictionaryAppStart.startedOnce("dictionary_data", "offline_translation")
        val word = open(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "apple"))
        assertTrue(word is TranslateDialogFragment)
        val dialog = word.dialog!!
        // The details load asynchronously; text appearing in this view is the sign that the dialog
        // has been filled.
        waitFor { dialog.findViewById<TextView>(R.id.dismiss_button).text.isNotEmpty() }
        assertEquals("Apple", dialog.findViewById<TextView>(R.id.part_of_speech).text.toString())
        assertEquals("আপেল", dialog.findViewById<TextView>(R.id.dismiss_button).text.toString())

        // shared text is cut to its quoted part when it has one; a sentence is translated in the dialog's rows
        val sentence = open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "He said \"good morning\" to me"))
        assertTrue(sentence is TranslationDialogFragment)
        // The translation row and the suggestions load into one list, so the wait covers both
        // before source_text is read.
        waitFor { shown(sentence, R.id.targetedTextTranslated) == listOf("ভালো সকাল") && suggestionsLoaded(sentence) }
        // The source text is expected with a trailing space after the quoted words.
        assertEquals(listOf("good morning "), shown(sentence, R.id.source_text))

        // a selected Bangla word is translated there too
        val water = open(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "পানি"))
        assertTrue(water is TranslationDialogFragment)
        waitFor { shown(water, R.id.targetedTextTranslated) == listOf("Water") && suggestionsLoaded(water) }
    }

    @Test
    fun theNotificationsQuickSearchTranslatesATypedSentenceAndATappedWordShowsItsMeaning() {
        DictionaryAppStart.startedOnce("dictionary_data", "offline_translation")
        // The notification's action opens the dialog with an empty search field.
        val dialog = open(Intent("open_input_dialog_action")).dialog!!
        val list = dialog.findViewById<RecyclerView>(R.id.word_details_list)
        // The same manual layout as the class's shown helper, returning the row views themselves.
        fun rows(): List<View> { list.measure(0, 0); list.layout(0, 0, 1000, 4000); return (0 until list.childCount).map { list.getChildAt(it) } }
        fun shown(id: Int) = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }
        // typed, the suggestions follow the text; done, the sentence is translated in the rows
        val typed = dialog.findViewById<EditText>(R.id.search_word)
        typed.setText("good")
        // A single typed word brings suggestions, one of whose rows shows Good.
        waitFor { rows().any { it.allViews.any { v -> v is TextView && v.text.toString() == "Good" } } }
        typed.setText("good morning")
        // A typed phrase clears the suggestions, so the list empties before done is pressed.
        waitFor { rows().isEmpty() }
        // IME_ACTION_DONE submits the phrase for translation.
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { shown(R.id.targetedTextTranslated) == listOf("ভালো সকাল") }
        assertEquals(listOf("good morning "), shown(R.id.source_text))
        assertEquals(listOf("Bangla"), shown(R.id.targeted_lang))

        // a word tapped in the sentence shows its meaning under it
        val morning = (rows()[0].findViewById<TextView>(R.id.source_text).text as Spanned)
            .let { it.getSpans(0, it.length, ClickableSpan::class.java) }.last()
        // The span's click is called directly, with the list standing as the clicked view.
        morning.onClick(list)
        // The tapped word's meaning replaces the row, so targeted_lang then holds the English
        // headword.
        waitFor { shown(R.id.targeted_lang) == listOf("Morning") }
        assertTrue(shown(R.id.targetedText).single().startsWith("সকাল"))
    }

    /** Text handed over while the window is still open is the text it takes up next. */
    @Test
    fun aWordSelectedWhileTheWindowIsOpenIsTheOneHandled() {
        DictionaryAppStart.startedOnce("dictionary_data", "offline_translation")
        // setup leaves the input dialog open before the second intent arrives.
        val screen = Robolectric.buildActivity(ExternalActivity::class.java, Intent("open_input_dialog_action")).setup()
        // newIntent hands a PROCESS_TEXT intent to the same instance, like a selection made in
        // another app while the window is open.
        screen.newIntent(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "পানি"))
        shadowOf(Looper.getMainLooper()).idle()
        val latest = screen.get().supportFragmentManager.findFragmentByTag("TranslationWindowDialog")!!
        // The dialog now under the tag carries the newer text in its arguments.
        assertEquals("পানি", latest.requireArguments().getString("source_text_key"))
    }

    @Test
    fun aWordTypedInTheQuickSearchLoadsItsDetailsWithNoNotFoundMessage() {
        DictionaryAppStart.startedOnce("dictionary_data", "offline_translation")
        val dialog = open(Intent("open_input_dialog_action"))
        val typed = dialog.dialog!!.findViewById<EditText>(R.id.search_word)
        typed.setText("morning")
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Polls the dialog's view model until the details state is loaded; the toast check then
        // shows no not-found message came during that load.
        waitFor { ViewModelProvider(dialog)[MainAppViewModel::class.java].getMutableLiveWordDetailState().value is WordDetailsUiState.LoadedWordDetails }
        assertFalse(ShadowToast.showedToast("Word details not found!"))
    }
}
