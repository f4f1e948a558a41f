/*
 * An activity that opens over other apps to translate or look up text handed to it by a selection
 * "process text" action, a share, or a notification action. On creation and on each new intent,
 * handleIntent picks the source of the text. Single non-Bengali words go through a dictionary
 * lookup on an IO coroutine, and the result decides between the word-details dialog and the
 * translation dialog on the main thread. The show methods remember the last word, id and
 * translation text for the public open* methods, which restart AppMainActivity in a cleared task
 * with matching extras. Each path also sends a named analytics event.
 */
package normeno.words.ui.external_app_ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.analytics.RemoteEventLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import normeno.words.databinding.TranslationOverlayBinding
import app.dictionary.DictionaryDatabase
import app.helpers.Coroutines
import app.helpers.LocaleHelper
import app.helpers.isSingleWord
import home.HomeFragment
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R
import normeno.words.ui.AppMainActivity
import translate.DismissibleActivity
import translate.TranslateDialogFragment
import translate.TranslationDialogFragment
import app.notify.WordListHelper

class ExternalActivity : DismissibleActivity() {

    private var word: String? = null

    /**
     * Stored by showTranslationDialog so that openTranslatePage can reuse it when it is called
     * with null.
     */
    private var translationText: String? = null

    private var binding: TranslationOverlayBinding? = null
    /**
     * Written from the IO coroutine and read on the main thread; a value of 0 or less means the
     * word was not found.
     */
    var wordId: Int = 0

    override fun attachBaseContext(newBase: Context?) {

        if (newBase != null) {
            // The locale helper runs on the incoming context before super attaches it, and only
            // when that context is non-null.
            LocaleHelper.initLanguageSettingsInApplicationAndAttachToBaseContextInEveryActivity(
                    newBase
            )
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translation_over_other_app)
        binding = TranslationOverlayBinding.inflate(layoutInflater)
        handleIntent()

    }

    /**
     * Makes a tap on the binding's root view behave like Back, dismissing the overlay.
     */
    public override fun onDismissActivity() {
        binding?.root?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleIntent reads getIntent(), so the new text replaces the one the activity opened with.
        setIntent(intent)
        handleIntent()
    }

    private fun handleIntent() {


        intent ?: return


        // The notification shortcut opens an empty input dialog instead of reading text from the
        // intent.
        if (intent.action != null && intent.action.equals("open_input_dialog_action")) {
            showTranslationDialog(null)
            RemoteEventLogger.getInstance(this).sendEvent(
                "open_quick_search_from_notification", mapOf()
            )
        } else {

            val wordDParam = intent.getIntExtra(
                "WORD_D_PARAM", 0
            )

            var text: String?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // EXTRA_PROCESS_TEXT exists only from API 23, so older devices always fall through
                // to the share text below.
                text = intent.getCharSequenceExtra(
                    Intent.EXTRA_PROCESS_TEXT
                )?.toString()
            } else {
                text = null
            }
            if (text == null) {
                // Share text is reduced to its quoted parts, for example the input `say "hi" now`
                // becomes "hi".
                text = extractQuotedText(
                    intent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
                )
                RemoteEventLogger.getInstance(this).sendEvent(
                    "action_open_external_dialog_from_share", mapOf()
                )
            } else {
                RemoteEventLogger.getInstance(this).sendEvent(
                    "action_open_external_dialog_from_translate_option", mapOf()
                )
            }


            // Non-Bengali single words try the dictionary first, and everything else goes straight
            // to the translation dialog.
            if (isSingleWord(text) && !WordListHelper.isBengali(text)) {

                manageExternalWordDetails(text, wordDParam)
            } else {
                showTranslationDialog(text)
            }

        }
    }

    private fun manageExternalWordDetails(
        text: String,
        wordDParam: Int
    ) {
        Coroutines.io {
            try {
                // Indexes and the app database are prepared before getWordID, because the lookup
                // runs against them.
                DictionaryDatabase.getInstance(applicationContext)
                    .createIndexes()

                AppDataBase.getInstance(applicationContext).initialize()

                wordId =
                    DictionaryDatabase.getInstance(applicationContext)
                        .getWordID(text)

                // Fragment transactions have to run on the main thread, so the result is handed
                // back there.
                Coroutines.main {

                    if (wordId > 0) {
                        showWordDetailsDialog(text, wordId)
                    } else {
                        showTranslationDialog(text)
                    }


                }

            } catch (e: Exception) {
                // Any failure in the database steps replaces both dialogs with an error dialog
                // offering to open the main app.
                runOnUiThread {

                    createErrorDialog().show()
                }
            }
        }
    }

    private fun showTranslationDialog(text: String?) {
        translationText = text
        val inputFragment = TranslationDialogFragment.newInstance(
            text
        )
        // commitAllowingStateLoss lets the dialog be added even if the activity state was already
        // saved while the lookup ran, at the cost of the dialog not being restored. Both dialogs
        // share the same tag.
        supportFragmentManager.beginTransaction().add(
            inputFragment,
            "TranslationWindowDialog"
        ).commitAllowingStateLoss()


        RemoteEventLogger.getInstance(this).sendEvent(
            "action_open_external_translation_dialog", mapOf()
        )

    }

    private fun showWordDetailsDialog(word: String, wordId: Int) {

        this.word = word
        this.wordId = wordId

        val inputFragment = TranslateDialogFragment.newInstance(
            word, wordId
        )
        supportFragmentManager.beginTransaction().add(
            inputFragment,
            "TranslationWindowDialog"
        ).commitAllowingStateLoss()

        RemoteEventLogger.getInstance(this).sendEvent(
            "action_open_external_word_details", mapOf()
        )
    }

    // Joins the quoted parts of the text, or returns the text unchanged when there are none.
    private fun extractQuotedText(
        string: String
    ): String {
        // The lazy match pairs each quote with the next one, so `"a" x "b"` matches `"a"` and
        // `"b"`, giving "a, b" after quote removal and the default ", " join.
        val regex = "\".*?\"".toRegex()

        val result = regex
            .findAll(string)
            ?.map { s ->
                s.value.replace(
                    "\"", ""
                )
            }
            ?.toList()
            ?.joinToString()
        // No matches, or only empty quotes such as `""`, give an empty join, so the original text
        // is returned.
        return if (result == null || result.isEmpty()) {
            string
        } else result
    }

    private fun createErrorDialog(): Dialog {
        RemoteEventLogger.getInstance(this).sendEvent(
            "showing_error_dialog_for_external_app_open", mapOf()
        )
        return MaterialAlertDialogBuilder(this).setIcon(R.drawable.ic_launcher)
            .setTitle(R.string.title_external_app)
            .setMessage(R.string.message_external_app).setBackgroundInsetEnd(25)
            .setBackgroundInsetStart(25)
            .setBackgroundInsetTop(50).setBackgroundInsetBottom(10)
            .setPositiveButton(
                R.string.open_app
            ) { di, i ->
                di.dismiss()
                openMainApp()
            }
            .setNegativeButton(R.string.cancel) { di, i ->
                di.dismiss()
                // Cancel falls back to Back, closing the overlay without opening the app.
                onBackPressed()
            }.create()

    }

    fun openMainApp() {
        val intent = Intent(this, AppMainActivity::class.java)
        // NEW_TASK with CLEAR_TASK discards the existing task, so AppMainActivity starts as the
        // new root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)

        RemoteEventLogger.getInstance(this).sendEvent(
            "open_app_from_external_dialog", mapOf()
        )
    }

    fun openMainAppWordId(id: Int, wordEn: String?) {
        val intent = Intent(this, AppMainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The "moreDetails" action, together with the wordId and English-word extras, tells
        // AppMainActivity which word to open.
        intent.setAction("moreDetails")
        intent.putExtra("wordId", id)
        intent.putExtra(HomeFragment.wordEnFromIntentKey, wordEn)
        startActivity(intent)

        RemoteEventLogger.getInstance(this).sendEvent(
            "open_app_with_details_from_external_dialog", mapOf()
        )
    }

    fun openTranslatePage(text: String?) {
        val intent = Intent(this, AppMainActivity::class.java)
        // A null argument falls back to the text from the last showTranslationDialog call, which
        // itself may be null for the input-dialog path.
        translationText = if (text != null) text else translationText
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The action is set only when there is text, but source_key is always put, even if null or
        // empty.
        if (!translationText.isNullOrEmpty()) {
            intent.setAction("open_translation")
        }
        intent.putExtra("source_key", translationText)
        startActivity(intent)

        RemoteEventLogger.getInstance(this).sendEvent(
            "open_app_with_translate_from_external_dialog", mapOf()
        )
    }
}
