/*
 * A fragment, built on BaseBottomSheetDialogFragment, that translates typed text through
 * TranslationViewModel, either online or through an installable offline translation feature.
 * onCreateView inflates both layouts but returns only one root, picked by
 * AppPreferences.isActiveTranslation(), while later UI updates go through the nullable
 * onlineBinding. onViewCreated registers both observers before setupListeners, so a translation
 * started from the launching intent's text already has its result observers. Online results arrive
 * through UiState on the view lifecycle; offline results arrive through TranslationState or
 * FeatureInstallState on the activity lifecycle, re-registered by each doTranslate. Most outcomes
 * also send a named event through RemoteEventLogger.
 */
package normeno.words.ui.translate

import app.analytics.RemoteEventLogger
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import normeno.words.databinding.TranslateFragmentBinding
import normeno.words.databinding.TranslationUnavailableBinding
import app.dictionary.AppPreferences
import app.helpers.UiState
import app.notify.WordListHelper
import normeno.words.R
import ui.sheet.BaseBottomSheetDialogFragment
import translate.TranslationDialogFragment
import translation.FeatureInstallState
import translation.TranslatedModel
import translation.TranslationState
import app.util.CommonUtils
import app.translation.vm.TranslationViewModel
import app.translation.vm.TranslationViewModelFactory
import java.util.Locale

/**
 * The class is open, and showTranslation checks whether this instance is a
 * TranslationDialogFragment. It is also the TextToSpeech init listener for the engine built in
 * onCreate.
 */
@Suppress("unused", "UNUSED_PARAMETER", "UNUSED_ANONYMOUS_PARAMETER")
open class TranslateFragment : BaseBottomSheetDialogFragment(), TextToSpeech.OnInitListener {

    /**
     * Scoped to this fragment; the factory needs the Application, so the first access, made by the
     * observers in onViewCreated, must come after attach.
     */
    private val viewModel: TranslationViewModel by viewModels {
        TranslationViewModelFactory(requireActivity().application)
    }

    /**
     * Both bindings are filled in onCreateView, and the shown code never clears them, so each ?.
     * call fails silently only before the view is inflated.
     */
    private var onlineBinding: TranslateFragmentBinding? = null
    private var offlineBinding: TranslationUnavailableBinding? = null

    private var textToSpeech: TextToSpeech? = null
    /**
     * Holds the source text of the translation most recently shown by showTranslation.
     */
    private var lastSourceString: String? = null
    /**
     * Counts re-initializations triggered by TranslationState.Loading; its value goes into event
     * names and returns to 0 after a TranslationSuccess.
     */
    private var retryCount = 0;
    /**
     * Set in onAttach only when the activity was opened with the "open_translation" action;
     * setupListeners fills the input with it and translates it right away.
     */
    private var sourceText: String?= null

    private fun observeOnlineTranslate() {
        // Bound to viewLifecycleOwner, so no update reaches the bindings after the view is
        // destroyed; states not matched below are ignored.
        viewModel.mutableLiveOnlineTranslate.observe(viewLifecycleOwner) { state ->
            when {
                // Empty is treated as a failed online translation: the failure event is logged and
                // the button label is restored.
                state == UiState.Empty -> {
                    RemoteEventLogger.getInstance(context)
                        .sendEvent("translate_failed", mapOf("source" to "TranslateFragment"))
                    setTranslatingState(false)
                }

                // Both strings must be non-empty for anything to be shown, but the success event
                // is sent in every Loaded case, including one with empty text.
                state is UiState.Loaded<*> -> {
                    setTranslatingState(false)
                    if (state.translatedString.isNotEmpty() && state.sourceText.isNotEmpty()) {
                        showTranslation(TranslatedModel(state.sourceText, state.translatedString))
                    }
                    RemoteEventLogger.getInstance(context)
                        .sendEvent("translate_succeeded", mapOf("source" to "TranslateFragment"))
                }

                state == UiState.Loading -> {
                    setTranslatingState(true)
                }

            }
        }
    }

    /**
     * The observer is tied to the activity, not to this fragment, so earlier observers are removed
     * first; without that, each doTranslate would stack one more observer reacting to the same
     * state. The captured source is what a Loading retry translates again, and it is null for the
     * call from onViewCreated.
     */
    private fun observeOfflineModel(source: String? = null) {
        activity?.let { viewModel.translatedModel?.removeObservers(it) }
        if (isAdded && context != null)
            viewModel.translatedModel?.observe(requireActivity()) { state ->
                when {
                    // Ready hides secondLabel and contentLayout, the view updateInstallButton
                    // makes clickable for installing.
                    state == TranslationState.Ready -> {
                        onlineBinding?.secondLabel?.visibility = View.GONE
                        onlineBinding?.contentLayout?.visibility = View.GONE
                        RemoteEventLogger.getInstance(context).sendEvent(
                            "offline_translation_model_down_success",
                            mapOf()
                        )
                        RemoteEventLogger.getInstance(context).sendEvent(
                            "offline_translation_feature_installed",
                            mapOf()
                        )

                        RemoteEventLogger.getInstance().sendPeopleProperty(
                            "- Installed Offline Translation",
                            true
                        )

                    }

                    state == TranslationState.Idle -> {
                        setDownloadingState(true)
                    }

                    // The failure event goes out before the attach check, because only the Toast
                    // needs a live context.
                    state is TranslationState.DownloadFailed -> {
                        RemoteEventLogger.getInstance(context).sendEvent(
                            "offline_translation_model_down_failed",
                            mapOf()
                        )
                        if (!isAdded || context == null) return@observe
                        setDownloadingState(false)
                        Toast.makeText(
                            context,
                            "Failed to download offline translation file",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    state is TranslationState.TranslationFailed -> {
                    }

                    state is FeatureInstallState.Downloading -> {
                        val downloadProgress = state.progress * 100f / state.totalDownload
                    }

                    // A failed feature install resets the download indicators so firstLabel shows
                    // again.
                    state is FeatureInstallState.Failed -> {
                        setDownloadingState(false)
                        RemoteEventLogger.getInstance(context).sendEvent(
                            "offline_translation_feature_failed",
                            mapOf()
                        )
                    }

                    state == FeatureInstallState.Installed -> {
                        RemoteEventLogger.getInstance(context).sendEvent(
                            "offline_translation_feature_installed",
                            mapOf()
                        )
                    }

                    state == FeatureInstallState.Installing -> {
                        setDownloadingState(true)
                    }

                    // When success follows retries, the event name carries the attempt count, for
                    // example "translatorClosed_and_ReInit_success_2" after two
                    // re-initializations, and then the counter is reset.
                    state is TranslationState.TranslationSuccess -> {
                        showTranslation(state.translatedModel)
                        RemoteEventLogger.getInstance(context).sendEvent(
                            "offline_translation_success", mapOf()
                        )
                        if (retryCount > 0) {
                            RemoteEventLogger.getInstance(context).sendEvent(
                                "translatorClosed_and_ReInit_success_$retryCount", mapOf()
                            )
                            retryCount = 0
                        }

                        RemoteEventLogger.getInstance().sendIncrementalPeopleProperty(
                            "- Offline Translation",
                            1.0
                        )
                        RemoteEventLogger.getInstance().sendIncrementalPeopleProperty(
                            "- Total Translation ",
                            1.0
                        )
                    }

                    state == TranslationState.Loading -> {
                        // Re-initialize the translator and retry, at most five times
                        if (retryCount > 4) {
                            return@observe
                        }
                        // Clearing translateModule before initializeTranslationFeature gives the
                        // view model a fresh translator, and doTranslate registers this observer
                        // again. Traced: the first Loading makes retryCount 1 and logs
                        // "..._tries_1"; after the fifth, retryCount is 5 and the next Loading
                        // returns at the check above.
                        retryCount++
                        viewModel.translateModule = null
                        viewModel.initializeTranslationFeature()
                        doTranslate(source)

                        RemoteEventLogger.getInstance(context).sendEvent(
                            "translatorClosed_and_ReInit_tries_$retryCount",
                            mapOf()
                        )
                        RemoteEventLogger.getInstance(context).catchCrashedInfoInCatchBlock(
                            "close_translate_already",
                            retryCount.toString(),
                            null
                        )
                    }

                }

            }
    }

    /**
     * Once the feature is installed, the install layout is hidden; otherwise tapping it requests
     * installation.
     */
    private fun updateInstallButton() {
        if (viewModel.isTranslationFeatureInstalled()) {
            onlineBinding?.contentLayout?.visibility = View.GONE
        } else {
            onlineBinding?.contentLayout?.setOnClickListener(this::onInstallClick)
        }
    }

    private fun onInstallClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        // The install is requested only when CommonUtils.checkForInternet reports a connection;
        // otherwise a toast asks the user to connect.
        if (CommonUtils.checkForInternet(context)) {
            viewModel.requestTranslationFeatureInstall()
        } else {
            Toast.makeText(context, this.resources.getString(R.string.on_internet_connect), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The toolbar is taken from the binding whose root onCreateView returned, since both read the
     * same preference.
     */
    private fun setupToolbar() {
        val activity = (requireActivity() as AppCompatActivity)
        val isOnline = AppPreferences.isActiveTranslation()
        val toolbar : Toolbar? = if (isOnline)  onlineBinding?.toolbarBinding?.toolbar else offlineBinding?.toolbar?.toolbar
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()
        setHasOptionsMenu(true)
        toolbar?.title = context?.getString(R.string.translate)
        toolbar?.setNavigationOnClickListener(this::onToolbarNavigate)
    }

    /**
     * Navigation taps are handed to the activity's back handling, which closes this screen as a
     * back press would.
     */
    private fun onToolbarNavigate(@Suppress("UNUSED_PARAMETER") view: View?) {
        val fragmentActivity: ComponentActivity? = activity
        fragmentActivity?.onBackPressed()
    }

    /**
     * setText runs before the TextWatcher is added, so the watcher reacts only to later edits, not
     * to the text taken from the intent.
     */
    private fun setupListeners() {
        if (sourceText != null) {
            onlineBinding?.inputText?.setText(sourceText)
            doTranslate(sourceText)
        }
        onlineBinding?.thirdButton?.setOnClickListener(this::onTranslateClick)
        onlineBinding?.thirdLabel?.setOnClickListener(this::onSpeakClick)
        onlineBinding?.inputText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                if (!isAdded || context == null) return
                val isTextEmpty = editable.isNullOrEmpty()
                if (!isTextEmpty) {
                    onlineBinding?.subtitleText?.visibility = View.VISIBLE
                } else {
                    onlineBinding?.subtitleText?.visibility = View.GONE
                }

                // The direction follows the script of the input: Bengali text sets the labels to
                // "… to English" and "English", any other text to "… to Bangla" and "Bangla", and
                // empty text restores the plain label.
                val isString = WordListHelper.isBengali(editable.toString())

                if (isTextEmpty) {
                    onlineBinding?.thirdButton?.text = getText(R.string.translate)
                } else if (isString) {
                    onlineBinding?.thirdButton?.text = "${getText(R.string.translate)} to English"
                    onlineBinding?.firstButton?.text =
                        resources.getString(R.string.translation, "English")
                } else {
                    onlineBinding?.thirdButton?.text = "${getText(R.string.translate)} to Bangla"
                    onlineBinding?.firstButton?.text =
                        resources.getString(R.string.translation, "Bangla")
                }
            }
        })
        onlineBinding?.iconImage?.setOnClickListener(this::onCopyClick)
        onlineBinding?.subtitleText?.setOnClickListener(this::onClearClick)
        updateInstallButton()
    }

    /**
     * Translates whatever the input holds, which may be empty; doTranslate then skips offline
     * observing.
     */
    private fun onTranslateClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        doTranslate(onlineBinding?.inputText?.text?.toString())
    }

    /**
     * Speaks secondButton's text, which is where showTranslation writes the translated string.
     */
    private fun onSpeakClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        speakOut(onlineBinding?.secondButton?.text?.toString())
        RemoteEventLogger.getInstance(context)
            .sendEvent("action_text_to_speech", mapOf("source" to "TranslateFragment"))
    }

    /**
     * Copies the translated string shown in secondButton, not the input.
     */
    private fun onCopyClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        copySelectedText(onlineBinding?.secondButton?.text?.toString())
    }

    /**
     * Clearing the input also fires the TextWatcher, which hides subtitleText and restores the
     * plain button label; the result area is hidden here.
     */
    private fun onClearClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        onlineBinding?.inputText?.text?.clear()
        onlineBinding?.rootLayout?.visibility = View.GONE
    }

    private fun onRootClick(@Suppress("UNUSED_PARAMETER") view: View?) {
    }

    /**
     * Called from onViewCreated and on every ON_RESUME; nothing happens until the feature is
     * installed.
     */
    private fun initTranslationIfInstalled() {
        if (viewModel.isTranslationFeatureInstalled()) {
            viewModel.initializeTranslationFeature()
        }
    }

    /**
     * Online is preferred only when a connection exists and the user preference is set; either
     * false sends false to the view model.
     */
    private fun shouldPrioritizeOnline(): Boolean {
        return CommonUtils.checkForInternet(context) && AppPreferences.isPrioritizeOnlineTranslation()
    }

    /**
     * The dialog subclass receives the model even when it is null; in this fragment a null model
     * leaves the result view unchanged.
     */
    private fun showTranslation(translatedModel: TranslatedModel?) {
        if (this is TranslationDialogFragment) {
            setTranslatedDataToDialogView(translatedModel)
            return
        }
        translatedModel?.let {
            onlineBinding?.rootLayout?.visibility = View.VISIBLE
            onlineBinding?.secondButton?.text = it.translatedString
            lastSourceString = it.sourceString
        }
    }


    /**
     * Shows secondLabel and the progress bar in place of firstLabel while downloading, and the
     * reverse afterwards.
     */
    private fun setDownloadingState(isDownloading: Boolean) {
        if (isDownloading) {
            onlineBinding?.firstLabel?.visibility = View.GONE
            onlineBinding?.secondLabel?.visibility = View.VISIBLE
            onlineBinding?.progressBar?.visibility = View.VISIBLE
        } else {
            onlineBinding?.firstLabel?.visibility = View.VISIBLE
            onlineBinding?.secondLabel?.visibility = View.GONE
            onlineBinding?.progressBar?.visibility = View.GONE
        }
    }

    private fun setTranslatingState(isRunning: Boolean) {
        // getText would throw after detach.
        if (!isAdded || context == null) return
        // While running, the button text is blanked and the loading indicator is shown; stopping
        // restores the label.
        if (isRunning) {
            onlineBinding?.loadingIndicator?.smoothToShow()
            onlineBinding?.thirdButton?.text = ""
        } else {
            onlineBinding?.loadingIndicator?.smoothToHide()
            onlineBinding?.thirdButton?.text = getText(R.string.translate)
        }
    }

    /**
     * A null item copies an empty string; the toast and event are sent even when no clipboard
     * service is returned.
     */
    fun copySelectedText(item: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("copied", item ?: "")
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
        RemoteEventLogger.getInstance(context)
            .sendEvent("action_copied", mapOf("source" to "TranslateFragment"))
    }

    override fun onInit(status: Int) {
        // On success the engine is set to US English, the language used by speakOut.
        if (status == TextToSpeech.SUCCESS) {
            val result: Int? = textToSpeech?.setLanguage(Locale.US)
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
            } else {
                // languages not supported.
            }
        } else {
            // Initialization failed.
        }
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken, and every utterance uses the same fixed id;
     * null text is ignored.
     */
    fun speakOut(text: String?) {
        text?.let {
            textToSpeech?.speak(it, TextToSpeech.QUEUE_FLUSH, null, "utteranceId")
        }
    }


    /**
     * The view model picks the path using the online flag; the offline observer is re-registered
     * only when the feature is installed and the text is non-empty.
     */
    protected fun doTranslate(inputText: String?) {
        viewModel.doTranslate(inputText, shouldPrioritizeOnline())
        if (viewModel.isTranslationFeatureInstalled() && !inputText.isNullOrEmpty()) {
            observeOfflineModel(inputText)
        }
    }

    companion object {
        /**
         * Returns a fresh fragment with an empty arguments bundle.
         */
        fun newInstance(): TranslateFragment {
            return TranslateFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The intent is read on attach, so sourceText is ready before setupListeners runs in
        // onViewCreated.
        if (activity?.intent?.action == "open_translation") {
            sourceText = activity?.intent?.getStringExtra("source_key")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The engine is created before super.onCreate with this fragment as its init listener, and
        // onDestroy shuts it down.
        textToSpeech = TextToSpeech(context, this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        onlineBinding = TranslateFragmentBinding.inflate(inflater, container, false)
        offlineBinding = TranslationUnavailableBinding.inflate(inflater, container, false)
        val isOnline = AppPreferences.isActiveTranslation()
        // The root click listener on the shown layout invokes onRootClick.
        val rootView : View? = if (isOnline)  onlineBinding?.root else offlineBinding?.root
        rootView?.setOnClickListener(this::onRootClick)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        textToSpeech?.shutdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RemoteEventLogger.getInstance(context)
            .sendEvent("open_translate_page", mapOf("source" to "TranslateFragment"))
        observeOnlineTranslate()
        observeOfflineModel()
        setupToolbar()
        setupListeners()
        initTranslationIfInstalled()

        // Observes the fragment's lifecycle, not the view's, so the translator is re-initialized
        // on each resume and closed on destroy only when the feature is installed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    initTranslationIfInstalled()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    if (viewModel.isTranslationFeatureInstalled()) {
                        viewModel.translateModule?.closeTranslation()
                    }
                }

                else -> {
                }
            }
        })

    }

}
