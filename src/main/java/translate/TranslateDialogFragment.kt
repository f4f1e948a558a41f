/*
 * Shows the details of one word in a Material alert dialog pinned to the top of the screen.
 * newInstance packs the word, its id and the main-app flag into arguments; onCreate reads them
 * into inherited fields, requests details from the view model and observes its state;
 * onCreateDialog inflates the binding, wires the views and sizes the window. Once loaded details
 * arrive, setDataForExternalDialog fills the headline texts and the list. The isInsideMainApp flag
 * decides whether the top icon only closes the dialog or hands off to ExternalActivity, and
 * whether dismissing also backs out of the host activity.
 */
package translate

import app.analytics.RemoteEventLogger
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import normeno.words.databinding.WordDetailsAlertDialogBinding
import vo.BackgroundStyle
import vo.ItemSpacing
import vo.SpacingDecoration
import app.dictionary.ui.DictionaryAdapter
import app.dictionary.ui.SelectionActionCallback
import app.dictionary.ui.WordListItem2
import kotlin.math.roundToInt
import normeno.words.R
import normeno.words.ui.external_app_ui.ExternalActivity
import app.dictionary.worddetails.WordDetailsFragment
import app.helpers.WordDetailsUiState
import app.helpers.getMainWordDetails

class TranslateDialogFragment : WordDetailsFragment() {

    /**
     * Set in createDialog and null until onCreateDialog runs, so every access uses a safe call.
     */
    private var binding2: WordDetailsAlertDialogBinding? = null
    /**
     * Assigned in onCreateDialog; the meaningText click handler resizes this dialog's window, so
     * that handler relies on the assignment having happened.
     */
    private lateinit var alertDialog: Dialog

    private var sourceWord: String? = null
    private var adapter: DictionaryAdapter? = null

    /**
     * Missing arguments fall back to a null word, id 0 and isInsideMainApp false. searchWord
     * copies sourceWord, so the title and the hand-off to the main app use the same text.
     */
    private fun readArguments() {
        sourceWord = arguments?.getString(SOURCE_WORD_KEY)
        wordId = arguments?.getInt(SOURCE_WORD_ID_KEY) ?: 0
        isInsideMainApp = arguments?.getBoolean(IS_INSIDE_MAIN_APP, false) ?: false

        searchWord = sourceWord
    }

    /**
     * A null selection copies an empty string; the toast and the analytics event tagged
     * TranslateFragment go out even when no clipboard service is returned.
     */
    private fun copySelectedText(selectedTxt: String?) {
        val clipboard = this.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText("copied", selectedTxt ?: "")
        clipboard?.setPrimaryClip(clipData)
        Toast.makeText(this.context, "Copied", Toast.LENGTH_SHORT).show()
        RemoteEventLogger.getInstance(this.context)
            .sendEvent(
                "action_copied",
                mapOf(
                    "source" to "TranslateFragment"
                )
            )
    }

    private fun setupCloseButton() {
        binding2?.speakerIcon?.let {
            it.setImageResource(R.drawable.ic_cross_with_no_bg)
            it.setOnClickListener {
                // Any exception thrown by dismiss is printed and swallowed.
                try { dismiss() } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    private fun setupViews2() {
        // The fragment is passed to the adapter, and this one adapter instance is shared by the
        // list and both selection callbacks.
        adapter = DictionaryAdapter(this)

        // Shows the searched word with its first character title-cased, so hello becomes Hello,
        // until the loaded details replace it.
        binding2?.partOfSpeech?.text = searchWord?.replaceFirstChar { it.titlecase() }

        // Every list item gets the common_margin dimension as bottom spacing and as left spacing.
        val afterLineSpacing = ItemSpacing(bottom = resources.getDimensionPixelOffset(R.dimen.common_margin))
        val startSpacing = ItemSpacing(left = resources.getDimensionPixelOffset(R.dimen.common_margin))
        val spacingDecoration = SpacingDecoration(
            bottom = afterLineSpacing,
            itemSpacing = startSpacing,
            background = BackgroundStyle(0)
        )

        // Text selection in both headline views uses a custom action mode that also receives the
        // adapter.
        binding2?.partOfSpeech?.customSelectionActionModeCallback = binding2?.partOfSpeech?.let { SelectionActionCallback(it, adapter) }
        binding2?.dismissButton?.customSelectionActionModeCallback = binding2?.dismissButton?.let { SelectionActionCallback(it, adapter) }

        binding2?.relatedList?.addItemDecoration(spacingDecoration)
        binding2?.relatedList?.adapter = adapter
        binding2?.relatedList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding2?.meaningText?.setOnClickListener {
            // Tapping grows the dialog from 40% to 80% of screen height, from 800 to 1600 px on a
            // 2000 px screen, and then hides meaningText so it cannot be tapped again.
            alertDialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * 0.80).roundToInt())
            binding2?.meaningText?.visibility = View.GONE
        }

        setupListeners()
    }

    private fun setupListeners() {
        binding2?.apply {
            // Inside the main app the top icon only closes the dialog; otherwise it dismisses and
            // asks ExternalActivity to open the main app at this word id and search word.
            if (isInsideMainApp) {
                setupCloseButton()
            } else {
                speakerIcon.setOnClickListener {
                    dismiss()
                    (activity as ExternalActivity?)?.openMainAppWordId(wordId, searchWord)
                }
            }

            exampleText.setOnClickListener {
                saveWord()
            }

            wordText.setOnClickListener {
                speakOut()
            }

            closeButton.setOnClickListener {
                copySelectedText(partOfSpeech.text?.toString())
            }
        }
    }

    private fun createDialog(): Dialog {
        // The binding is inflated and wired before the builder runs, so the root passed to setView
        // already has its adapter and listeners.
        binding2 = WordDetailsAlertDialogBinding.inflate(layoutInflater)
        setupViews2()

        // Background insets, given in pixels, pull the card in on each side; the top inset is the
        // largest.
        val dialog = MaterialAlertDialogBuilder(requireActivity()).setView(binding2?.root)
            .setBackgroundInsetEnd(25)
            .setBackgroundInsetStart(25)
            .setBackgroundInsetTop(50)
            .setBackgroundInsetBottom(10)
            .create()

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read first because getWordDetails uses the wordId they set.
        readArguments()
        viewModel?.getWordDetails(wordId, true)
        // The loaded details fill the dialog.
        viewModel?.getMutableLiveWordDetailState()?.observe(this) { state ->
            if (state is WordDetailsUiState.LoadedWordDetails) {
                // LiveData delivers only once the fragment is started, which comes after
                // onCreateDialog, so binding2 already exists here; states other than loaded
                // details are ignored.
                setDataForExternalDialog(state.wordDetails.getMainWordDetails(), state.wordUiDetails)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Stored in alertDialog so the meaningText click can resize the window later.
        alertDialog = createDialog()

        alertDialog.window?.apply {
            setGravity(Gravity.TOP)
            // Starts pinned to the top at full width and 40% of screen height, so 800 px on a 2000
            // px tall display.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * 0.40).roundToInt())
        }

        return alertDialog
    }

    /**
     * Returns the root view already handed to the dialog, or null if no dialog has been built yet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = binding2?.root

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            // Outside the main app the host activity is also sent back, so closing the dialog
            // leaves the host too; any exception here is ignored.
            if (!isInsideMainApp) activity?.onBackPressed()
        } catch (e: Exception) {

        }
    }

    /**
     * The pair's first value goes to partOfSpeech and its second to dismissButton; the list is
     * handed to the adapter, which also keeps the pair, and the shimmer is stopped and hidden once
     * the data is shown.
     */
    fun setDataForExternalDialog(mainWord: Pair<String, String>, state: List<WordListItem2>) {
        binding2?.partOfSpeech?.text = mainWord.first
        binding2?.dismissButton?.text = mainWord.second
        adapter?.addData(state as MutableList<WordListItem2>)
        adapter?.mainPair = mainWord

        binding2?.shimmerLayout?.stopShimmer()
        binding2?.shimmerLayout?.visibility = View.GONE
    }

    companion object {

        private const val SOURCE_WORD_KEY = "source_word_key"
        private const val SOURCE_WORD_ID_KEY = "source_word_id_key"
        private const val IS_INSIDE_MAIN_APP = "IS_INSIDE_MAIN_APP"

        /**
         * isInsideMainApp defaults to false here, the same fallback readArguments uses when the
         * key is missing.
         */
        fun newInstance(
            sourceText: String?,
            wordId: Int,
            isInsideMainApp: Boolean = false
        ): TranslateDialogFragment {
            val args = Bundle().apply {
                putString(SOURCE_WORD_KEY, sourceText)
                putInt(SOURCE_WORD_ID_KEY, wordId)
                putBoolean(IS_INSIDE_MAIN_APP, isInsideMainApp)
            }

            val fragment = TranslateDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Gives callers the dialog's binding, which is null until onCreateDialog has built it.
     */
    val customViewBinding: WordDetailsAlertDialogBinding? get() = binding2
}
