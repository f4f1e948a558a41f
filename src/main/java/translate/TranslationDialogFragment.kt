/*
 * Shows a dialog pinned to the top of the screen that either translates a given text at once or,
 * in input mode, lets the user type a query and pick from search suggestions. The text is read
 * from the arguments in onCreate, and a translation starts there unless the host activity's intent
 * asks for input mode. A result passed to setTranslatedDataToDialogView then fills the list with
 * source, header and translated rows. A single non-Bengali word is instead looked up through
 * MainAppViewModel, and the observed word-details state renders it, records search history and
 * stores the saved status. sourceText2, currentWord, mainWordId and savedStatus are shared between
 * these paths and the adapter callbacks, and the view binding is inflated in onCreateDialog before
 * onCreateView returns its root.
 */
package translate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import adapters.SearchRowClickActions
import app.analytics.RemoteEventLogger
import normeno.words.databinding.TranslateDialogBinding
import app.db.model.SearchHistory
import vo.BackgroundStyle
import vo.ItemSpacing
import vo.SpacingDecoration
import app.dictionary.ui.DictionaryAdapter
import app.dictionary.ui.WordDetailsActionListener
import app.dictionary.ui.WordListItem2 as WordDetailsUIDataModel
import app.dictionary.ui.WordListItem2.SearchHistoryUiModel
import app.dictionary.ui.WordListItem2.SourceTextUiModel
import app.dictionary.ui.WordListItem2.TargetedHeaderUiModel
import app.dictionary.ui.WordListItem2.TargetedTextUiModel
import app.dictionary.ui.WordListItem2.WordRowUiModel
import app.helpers.WordDetailsUiState
import app.helpers.getMainWordDetails
import app.helpers.getMainWordId
import app.helpers.isSingleWord
import app.helpers.notFoundMainWordDetails
import app.helpers.sendSilentCrashToRemote
import app.helpers.showKeyboard
import app.learn.model.WordDetailsRow
import app.notify.WordListHelper
import normeno.words.R
import normeno.words.ui.external_app_ui.ExternalActivity
import normeno.words.ui.translate.TranslateFragment
import app.billing.ThemeUtils
import translation.TranslatedModel
import mvvm.BookMarkManager
import mvvm.BookMarkModel
import mvvm.LoadState
import mvvm.MainAppViewModel
import app.wordlist.ui.WordListSelectFragment
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Acts as the adapter's WordDetailsActionListener, so row actions such as save, speak, copy and
 * open-details land in the overrides near the end.
 */
class TranslationDialogFragment : TranslateFragment(), WordDetailsActionListener {
    /**
     * Last translation result; showTranslationData rebuilds rows from it, also when going back
     * from word details to the translation.
     */
    private var translatedData: TranslatedModel? = null
    /**
     * True when the first word of the loaded main pair is not Bengali; sent along with bookmark
     * changes.
     */
    private var isEnglishWord: Boolean = false
    /**
     * Save state of the current word: 0 unsaved, 1 saved, and any other value makes the save
     * action open the word-list picker instead of toggling. Each loaded word-details state sets
     * it.
     */
    private var savedStatus = 0
    /**
     * Assigned in onCreateDialog; the more button resizes this dialog's window.
     */
    private lateinit var alertDialog: Dialog

    /**
     * Text being translated or looked up; comes from the arguments, from setSourceText or from the
     * search box on Done.
     */
    private var sourceText2: String? = null
    /**
     * Inflated in buildDialog, so it is null until onCreateDialog has run; every use is null-safe.
     */
    private var dialogBinding: TranslateDialogBinding? = null

    private var viewModel: MainAppViewModel? = null
    private var resultAdapter: DictionaryAdapter? = null

    /**
     * Id of the main word from the last details lookup; it stays 0 until one loads, and the
     * open-app button opens the word page only when it is above 0.
     */
    private var mainWordId = 0
    /**
     * True when the host activity was started with the input-dialog action; then nothing is
     * translated up front and the search box with suggestions is shown.
     */
    private var isOpenInputDialog = false

    /**
     * Whether a details result is preceded by the source-text row; searchOrTranslate sets it to
     * false for a single-word lookup.
     */
    private var showTranslation = true

    private var mainWord = ""
    /**
     * Source text split into words for the source row; empty until splitSearchWords runs.
     */
    private var searchWords: List<String> = ArrayList()
    /**
     * Word whose details are loaded or shown; cleared on going back to the translation, so the
     * open-app button then opens the translate page.
     */
    private var currentWord = ""

    private val adapterClickListener: SearchRowClickActions =
        object : SearchRowClickActions {
            // Removes a history row; the list is refreshed by the liveDelete observer, not here.
            override fun onClickCross(position: Int) {
                val adapter = resultAdapter ?: return

                val uiDataModel = adapter.uiDataModelList[position]

                if (uiDataModel !is SearchHistoryUiModel) return

                viewModel?.searchRepository?.deleteFromHistory(uiDataModel.searchHistory)
            }

            override fun onClickForDetails(position: Int) {
                val adapter = resultAdapter ?: return

                // Skips a position beyond the current list.
                if (position >= adapter.itemCount) return

                val uiDataModel = adapter.uiDataModelList[position]

                // Only history and word rows carry a word to search; clicks on other row types are
                // ignored.
                if (uiDataModel !is SearchHistoryUiModel && uiDataModel !is WordRowUiModel) return

                // A history row searches its stored word, a word row its meaning.
                val someWord: String? = if (uiDataModel is SearchHistoryUiModel) {
                    val searchHistory = uiDataModel.searchHistory
                    searchHistory.word
                } else {
                    val wordRow = (uiDataModel as WordRowUiModel).wordRow
                    wordRow.meaning
                }

                // The chosen text becomes the new source and takes the same route as a typed
                // query.
                setSourceText(someWord)

                searchOrTranslate()
            }
        }

    private val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        // Every edit, clearing included, reloads suggestions for the trimmed text; they reach the
        // list through the liveState observer.
        override fun afterTextChanged(editable: Editable?) {
            if (editable == null) return

            viewModel?.searchRepository?.loadSearchSuggestionsAsync(editable.trim().toString())


            // Analytics failures are only printed, so typing goes on regardless.
            try {
                RemoteEventLogger.getInstance(context).sendEvent("search_page_typing", "action", "user_is_typing")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created here, before onViewCreated attaches observers to it.
        initViewModel()

        readArguments()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Also inflates the binding; DialogFragment calls this before onCreateView, which then
        // returns that same root.
        alertDialog = buildDialog()
        alertDialog.window?.let {
            it.setGravity(Gravity.TOP)
            // Full width and 60% of the screen height, e.g. 1200 px on a 2000 px screen; the more
            // button later raises it to 80%.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * 0.6).roundToInt())
        }
        alertDialog.window?.setGravity(Gravity.TOP)
        return alertDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return dialogBinding?.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeOnlineTranslate()
        initCustomView()

        dialogBinding?.let {
            // This watcher drives the suggestions; initCustomView adds a second one that only
            // toggles the clear button.
            it.searchWord.addTextChangedListener(searchTextWatcher)
        }

        // An empty query loads the first suggestion list, which the liveState observer shows only
        // in input mode.
        viewModel?.searchRepository?.loadSearchSuggestionsAsync("")


    }

    private fun initViewModel() {
        activity?.let {
            // The factory is built from the activity's application, but the owner is this
            // fragment, so the view model is scoped to the dialog.
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(it.application)
            viewModel = ViewModelProvider(this, factory).get(MainAppViewModel::class.java)
        }
    }

    /**
     * Chooses between a dictionary lookup and a full translation of sourceText2. For example
     * "apple" is a single non-Bengali word and goes to loadWordDetails, while "good morning" or a
     * Bengali word is split and translated. showTranslation records the branch, so showWordDetails
     * knows whether to add the source row.
     */
    private fun searchOrTranslate() {

        if (isSingleWord(sourceText2) && !WordListHelper.isBengali(sourceText2)) {
            currentWord = sourceText2 ?: ""
            loadWordDetails()
            showTranslation = false
            RemoteEventLogger.getInstance(context)
                .sendEvent("word_details_from_quick_search", emptyMap())
        } else {
            splitSearchWords()
            doTranslate(sourceText2)
            showTranslation = true
            RemoteEventLogger.getInstance(context)
                .sendEvent("translate_from_quick_search", emptyMap())
        }

    }

    /**
     * Runs for the header's save action. With savedStatus 0 the word is bookmarked and the status
     * becomes 1; with 1 it is removed from every list and becomes 0. Both post the new state to
     * BookMarkManager and show a snackbar. Any other value opens the word-list picker.
     */
    private fun toggleSavedWord(mainWordId: Int) {
        if (!isAdded || context == null) return
        RemoteEventLogger.getInstance(context)
            .sendEvent("action_save_word", mapOf("source" to "TranslationWindowDialog"))

        when (savedStatus) {

            //Save the word
            0 -> {
                savedStatus = 1
                viewModel?.bookMarkWord(mainWordId, isEnglishWord)
                showSavedSnackbar(currentWord, mainWordId, true)
                BookMarkManager.getSingletonInstance().postValue(
                    BookMarkModel(
                        mainWordId,
                        currentWord,
                        isEnglishWord,
                        savedStatus
                    )
                )
            }

            //Unsave the word
            1 -> {
                savedStatus = 0
                viewModel?.deleteWordFromAllWordList(mainWordId, isEnglishWord)
                showSavedSnackbar(currentWord, mainWordId, false)
                BookMarkManager.getSingletonInstance().postValue(
                    BookMarkModel(
                        mainWordId,
                        currentWord,
                        isEnglishWord,
                        savedStatus
                    )
                )
            }

            //Select the WordList
            else -> {
                if (!isAdded || context == null) return
                // Here the language is taken from currentWord, not from isEnglishWord.
                val isEnglishWordQ = !WordListHelper.isBengali(currentWord)
                val select = WordListSelectFragment.getInstance(
                    mainWordId, isEnglishWordQ
                )
                select.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "SelectWordListsFragment"
                )
            }
        }
    }

    /**
     * Called after a details result is rendered, stamped with the current time; mainWordId and
     * currentWord must already hold the loaded word.
     */
    private fun saveSearchHistory() {
        val searchHistory = SearchHistory()
        searchHistory.wordId = mainWordId
        searchHistory.word = currentWord
        searchHistory.lastSearchTimeMillis = System.currentTimeMillis()

        viewModel?.searchRepository?.saveHistoryAndGetWordIdAtUiPos(searchHistory)
    }

    // The view model hands its flag on as the word's isEnglish (the saved-word check reads it so).
    private fun loadWordDetails() {
        viewModel?.getWordDetails(isBangla = !WordListHelper.isBengali(currentWord), search = currentWord)
        RemoteEventLogger.getInstance(context)
            .sendEvent(
                "action_search_word_meaning_from_notification",
                mapOf("source" to "TranslationWindowDialog")
            )
    }

    /**
     * Tints the search box against the theme: a dark theme gets the light bar color, otherwise the
     * dark one. Without a context or the drawable the default background stays.
     */
    private fun applySearchBoxStyle() {
        val ctx = context ?: return

        val drawable =
            AppCompatResources.getDrawable(ctx, R.drawable.dialog_search_box_background) ?: return

        val tintColor = if (ThemeUtils.isDarkTheme(ctx)) {
            ContextCompat.getColor(ctx, R.color.light_search_bar_color_for_dialog)
        } else {
            ContextCompat.getColor(ctx, R.color.dark_search_bar_color_for_dialog)
        }

        DrawableCompat.setTint(drawable, tintColor)
        dialogBinding?.searchView?.background = drawable
    }

    /**
     * Word details and the suggestion streams below are observed against the view's lifecycle.
     */
    private fun observeOnlineTranslate() {
        viewModel?.getMutableLiveWordDetailState()?.observe(
            viewLifecycleOwner
        ) { uiState ->

            when (uiState) {
                WordDetailsUiState.Loading -> {}

                // The view model posts Initial when a lookup finds no details.
                WordDetailsUiState.Initial -> {
                    Toast.makeText(
                        context,
                        "Word details not found!",
                        Toast.LENGTH_SHORT
                    ).show()
                    resultAdapter?.searchWord = ""

                }

                is WordDetailsUiState.LoadedWordDetails -> {
                    try {
                        // Stored so that the next save action toggles from the state just loaded.
                        savedStatus = uiState.isSavedAtLeastOnce
                        val words = uiState.wordDetails.getMainWordDetails()
                        // Language is judged from the first word of the pair; mainWord takes the
                        // first side when it is not Bengali and the second side otherwise.
                        isEnglishWord = !WordListHelper.isBengali(words.first)
                        mainWord = if (isEnglishWord) words.first else words.second
                        mainWordId = uiState.wordDetails.getMainWordId()

                        // With both sides present the pair is shown as is; otherwise
                        // notFoundMainWordDetails builds a pair from the details and the searched
                        // word.
                        if (words.first.isNotEmpty() && words.second.isNotEmpty()) {

                            showWordDetails(words, uiState.wordUiDetails)
                        } else {
                            val pair: Pair<String, String> =
                                notFoundMainWordDetails(uiState.wordDetails, currentWord)

                            showWordDetails(pair, uiState.wordUiDetails)
                        }

                        // History is saved only on this path; the fallback below renders without
                        // saving.
                        saveSearchHistory()
                    } catch (e: Exception) {
                        e.printStackTrace()

                        // If building the pair throws, the first row of the first non-empty
                        // details list is used: the header is currentWord with only its first
                        // letter capitalised, e.g. "APPLE" becomes "Apple", and the text is that
                        // row's Bangla. With no non-empty list nothing is shown.
                        val filteredVaue = uiState.wordDetails.filter {
                            it.isNotEmpty()
                        }

                        if (filteredVaue.isNotEmpty()) {
                            var word = currentWord.lowercase(Locale.ROOT)

                            // Make the first character uppercase
                            if (word.isNotEmpty()) {
                                word = word[0].titlecase() + word.substring(1)
                            }

                            showWordDetails(
                                Pair(
                                    word,
                                    (filteredVaue[0][0] as WordDetailsRow).bangla
                                ), uiState.wordUiDetails
                            )
                        }
                        e.printStackTrace()
                    }
                }
            }
        }

        // Suggestions fill the list only in the input dialog: in the others they would replace the
        // translation rows whenever the empty-query load answers after the translation.
        viewModel?.searchRepository?.liveState?.observe(
            viewLifecycleOwner
        ) { loadState ->
            if (loadState == LoadState.SUCCESS && isOpenInputDialog) {
                viewModel?.searchRepository?.searchResult?.let {
                    resultAdapter?.submitSuggestionList(it)
                }
            }
        }
        // After a history row is deleted, the refreshed suggestion list is submitted again; unlike
        // liveState, this does not check for input mode.
        viewModel?.searchRepository?.liveDelete?.observe(
            viewLifecycleOwner
        ) { loadState: LoadState? ->
            if (loadState == LoadState.SUCCESS) {
                val searchResult = viewModel!!.searchRepository.searchResult
                resultAdapter?.submitSuggestionList(searchResult)
            }
        }
    }

    /**
     * Rebuilds the translation view from translatedData: the source row with its split words, a
     * header built with true where showWordDetails passes false, and the translated text. Used
     * both for a fresh result and when going back from word details.
     */
    private fun showTranslationData() {
        val wordModelsUiData: MutableList<WordDetailsUIDataModel> = ArrayList()

        wordModelsUiData.add(SourceTextUiModel(sourceText2, searchWords))

        wordModelsUiData.add(
            TargetedHeaderUiModel(
                true,
                translatedData?.translatedString,
                savedStatus
            )
        )
        wordModelsUiData.add(
            TargetedTextUiModel(
                translatedData?.translatedString, false
            )
        )

        resultAdapter?.addData(wordModelsUiData)
    }

    /**
     * Renders a details result: the source row only when the query was translated, a header with
     * the main word and save state, its meaning, then the lookup's own rows. The pair is also
     * handed to the adapter as mainPair, and the shimmer gives way to the more button.
     */
    private fun showWordDetails(
        pair: Pair<String, String>,
        wordModelsUiList: List<WordDetailsUIDataModel>
    ) {
        val wordModelsUiData: MutableList<WordDetailsUIDataModel> = ArrayList()

        if (showTranslation) {
            wordModelsUiData.add(SourceTextUiModel(sourceText2, searchWords))
        }
        wordModelsUiData.add(TargetedHeaderUiModel(false, pair.first, savedStatus))
        wordModelsUiData.add(TargetedTextUiModel(pair.second, true))
        wordModelsUiData.addAll(wordModelsUiList as MutableList<WordDetailsUIDataModel>)
        resultAdapter?.addData(wordModelsUiData)
        resultAdapter?.mainPair = pair

        dialogBinding?.let {
            it.shimmerLoader.visibility = View.GONE
            it.moreButton.visibility = View.VISIBLE
        }
    }

    /**
     * In input mode the shimmer starts hidden because nothing loads until the user submits;
     * otherwise it runs until a translation or details result arrives.
     */
    private fun buildDialog(): Dialog {
        dialogBinding = TranslateDialogBinding.inflate(layoutInflater)

        if (isOpenInputDialog) {
            dialogBinding?.shimmerLoader?.visibility = View.GONE
        } else {
            dialogBinding?.shimmerLoader?.visibility = View.VISIBLE
            startLoading()
        }

        // Background insets in pixels: 25 at each side, 50 at the top and 10 at the bottom.
        return MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding?.root)
            .setBackgroundInsetEnd(25)
            .setBackgroundInsetStart(25)
            .setBackgroundInsetTop(50)
            .setBackgroundInsetBottom(10)
            .create()
    }

    private fun startLoading() {
        resetLoadingState()
        dialogBinding?.shimmerLoader?.startShimmer()
    }

    /**
     * Runs when a translation result arrives; the details path hides the shimmer in
     * showWordDetails instead.
     */
    private fun stopLoading() {
        dialogBinding?.shimmerLoader?.stopShimmer()
        dialogBinding?.shimmerLoader?.visibility = View.GONE

    }

    private fun resetLoadingState() {
    }

    /**
     * Confirms a save or removal inside the dialog. The word is lowercased with its first letter
     * capitalised, e.g. "HELLO" shows as "Hello". The Change action opens the word-list picker for
     * that id, judging the language from the original text. Nothing is shown when the dialog has
     * no window.
     */
    private fun showSavedSnackbar(str: String, wordId: Int, isSaved: Boolean) {
        var word = str.lowercase(Locale.ROOT)
        // Make the first character uppercase
        if (word.isNotEmpty()) {
            word = word[0].titlecase() + word.substring(1)
        }
        val text: String = if (isSaved) "\"$word\" added to \"Saved Words\"."
        else "\"$word\" deleted."

        val actionText = context?.getString(R.string.change)

        val snackbar = getDialogRootView()?.let {
            Snackbar.make(
                it,
                text,
                Snackbar.LENGTH_LONG
            )
                .setAction(actionText) {
                    if (isAdded && context != null) {
                        val isEnglishWord: Boolean = !WordListHelper.isBengali(str)
                        val select =
                            WordListSelectFragment.getInstance(wordId, isEnglishWord)
                        select.show(
                            (context as AppCompatActivity).supportFragmentManager,
                            "SelectWordListsFragment"
                        )
                    }
                }
        }
        snackbar?.show()
    }

    /**
     * Newlines become spaces and the text is cut at single spaces, so "good\nmorning" gives
     * ["good", "morning"], while two spaces in a row leave an empty entry. Null text gives an
     * empty list.
     */
    private fun splitSearchWords() {
        val searchString = sourceText2?.replace("\n".toRegex(), " ")
        searchWords = searchString?.split(" ") ?: emptyList()
    }

    /**
     * Runs in onCreate. In input mode it stops after reading the text, so no translation starts
     * and searchWords stays empty until the user submits; otherwise a non-null text is translated
     * at once.
     */
    private fun readArguments() {
        sourceText2 = arguments?.getString("source_text_key")

        val action = activity?.intent?.action
        isOpenInputDialog = action == "open_input_dialog_action"
        if (isOpenInputDialog) return

        sourceText2?.let {
            doTranslate(it)
        }

        splitSearchWords()
    }

    /**
     * Null before the dialog is created or after it is gone.
     */
    private fun getDialogRootView(): View? {
        return dialog?.window?.decorView?.rootView
    }

    private fun initCustomView() {
        if (isOpenInputDialog) {
            dialogBinding?.searchBox?.visibility = View.VISIBLE
            applySearchBoxStyle()
            // The keyboard is asked for first, and focus is requested in a posted call so that it
            // runs after the view is laid out.
            dialogBinding?.searchWord?.showKeyboard()
            dialogBinding?.searchWord?.post {
                dialogBinding?.searchWord?.requestFocus()
            }

        } else {
            dialogBinding?.searchBox?.visibility = View.GONE
        }

        // Local watcher that shows the clear button only while the box has text.
        val searchTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) return

                dialogBinding?.crossButton?.visibility =
                    if (editable.isEmpty()) View.GONE else View.VISIBLE

            }
        }

        dialogBinding?.crossButton?.setOnClickListener {
            dialogBinding?.searchWord?.text?.clear()
        }

        dialogBinding?.searchWord?.addTextChangedListener(searchTextWatcher)

        // Only Done submits; the trimmed box text replaces sourceText2. Returning false leaves the
        // action unconsumed, so the default IME handling still runs.
        dialogBinding?.searchWord?.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sourceText2 = (dialogBinding?.searchWord?.text?.toString() ?: "").trim()

                searchOrTranslate()
            }

            false
        }

        // The adapter reports row actions to this fragment and row clicks to adapterClickListener.
        resultAdapter = DictionaryAdapter(this, adapterClickListener)

        // Input mode and the normal dialog use different bottom padding dimensions.
        val paddingForRecyclerView = ItemSpacing(
            bottom = if (isOpenInputDialog) {
                resources.getDimensionPixelOffset(R.dimen.bottom_padding_for_recyclerview)
            } else {
                resources.getDimensionPixelOffset(R.dimen.bottom_padding_for_recyclerview_normal_dialog)
            }
        )


        // The bottom padding goes after the last row and the start margin before every row.
        val spacingDecoration = SpacingDecoration(
            lastItem = paddingForRecyclerView,
            itemSpacing = ItemSpacing(left = resources.getDimensionPixelOffset(R.dimen.common_margin)),
            background = BackgroundStyle(0)
        )
        dialogBinding?.wordDetailsList?.addItemDecoration(spacingDecoration)

        dialogBinding?.wordDetailsList?.adapter = resultAdapter
        dialogBinding?.wordDetailsList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Dismisses, then opens the word page when a word is loaded (id above 0 and a current
        // word), else the translate page for the source text. Both calls need the host to be an
        // ExternalActivity.
        dialogBinding?.openAppImage?.setOnClickListener {
            dismiss()

            if (mainWordId > 0 && currentWord.isNotEmpty()) {
                (activity as ExternalActivity?)?.openMainAppWordId(mainWordId, currentWord)
            } else {
                (activity as ExternalActivity?)?.openTranslatePage(sourceText2)
            }
        }

        dialogBinding?.moreButton?.setOnClickListener {
            // Grows the window to 80% of the screen height, e.g. 1600 px on a 2000 px screen, and
            // hides the button, which has no further step.
            alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * 0.8).roundToInt())
            dialogBinding?.moreButton?.visibility = View.GONE
        }

    }

    override fun shouldAnimateBottomSheet(): Boolean {
        return true
    }

    override fun onTextToSpeech(text: String?) {
        speakOut(text)
    }

    /**
     * Clearing currentWord sends the open-app button to the translate page again.
     */
    override fun onBackToTranslation() {
        currentWord = ""
        showTranslationData()
    }

    /**
     * Looks up the tapped text with the same language flag as loadWordDetails; the result arrives
     * through the word-details observer.
     */
    override fun onClickForDetails(mainWordId: Int, text: String) {
        currentWord = text ?: ""
        viewModel?.getWordDetails(isBangla = !WordListHelper.isBengali(text), search = text)
        RemoteEventLogger.getInstance(context).sendEvent(
            "action_open_word_details_from_translation_dialog",
            mapOf("source" to "TranslationWindowDialog")
        )
    }

    /**
     * Same lookup as the overload above, driven by text alone.
     */
    override fun onClickForDetails(text: String) {
        currentWord = text ?: ""
        viewModel?.getWordDetails(isBangla = !WordListHelper.isBengali(currentWord), search = currentWord)
        RemoteEventLogger.getInstance(context).sendEvent(
            "action_open_word_details_from_translation_dialog",
            mapOf("source" to "TranslationWindowDialog")
        )
    }

    override fun onCopyText(textToCopy: String?) {
        copySelectedText(textToCopy)
    }

    /**
     * Only stores the text; the caller then runs the search or translation.
     */
    fun setSourceText(text: String?) {
        sourceText2 = text
    }

    /**
     * Stores the translation result, stops the shimmer and renders the translation rows with the
     * more button.
     */
    fun setTranslatedDataToDialogView(data: TranslatedModel?) {
        translatedData = data

        stopLoading()
        showTranslationData()

        dialogBinding?.moreButton?.visibility = View.VISIBLE
    }

    public override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            // Reads as activity == null or (not finishing and not destroyed): a live host gets a
            // back press on dismissal, and a null activity makes the safe cast do nothing. Any
            // exception is sent to remote crash reporting.
            if (activity == null || !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                (activity as ComponentActivity?)?.onBackPressed()
            }
        } catch (e: Exception) {
            sendSilentCrashToRemote(e, context)
        }
    }

    override fun onSaveWord() {
        // Uses the id of the last loaded word.
        toggleSavedWord(mainWordId)
    }

    companion object {
        /**
         * Stores the text under the key that readArguments reads; a null text is allowed, and then
         * no translation starts.
         */
        fun newInstance(sourceText: String?): TranslationDialogFragment {
            val arguments = Bundle()
            arguments.putString("source_text_key", sourceText)

            val translationDialogFragment = TranslationDialogFragment()
            translationDialogFragment.arguments = arguments
            return translationDialogFragment
        }
    }
}
