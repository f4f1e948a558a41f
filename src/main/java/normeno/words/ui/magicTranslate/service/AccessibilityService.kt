/*
 * Runs an accessibility service with two overlay features: a draggable floating button that
 * translates the text node it is dropped on, and a quick-meaning popup for single words the user
 * selects. Drag positions arrive through updateView, which debounces a depth-first scan of the
 * active window's node tree for a text node under the button. The node's text goes to
 * OfflineTranslateViewModel, and its LiveData observers call onTranslationResult, which either
 * writes the translation into an edit field or shows it in an overlay sized to the node. Fields
 * such as searchText, nodeBounds, needsNodeScan, isEditTextFound and failedAttempts are shared
 * between the timer thread, coroutines and the main thread. onCreate must build the view model and
 * the overlay views before any window is added; onDestroy removes the observeForever observers,
 * the receiver and the overlays.
 */
package normeno.words.ui.magicTranslate.service

import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import app.analytics.RemoteEventLogger
import normeno.words.databinding.MagicTranslateNotWorkingBinding
import app.dictionary.AppPreferences
import app.dictionary.DictionaryDatabase
import app.helpers.Coroutines
import app.helpers.UiState
import app.helpers.getMainWordDetails
import app.helpers.getRealScreenSize
import app.helpers.getWindowParam
import app.helpers.isSingleWord
import app.helpers.statusBarHeight
import app.notify.NotificationHelper
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R
import normeno.words.ui.external_app_ui.ExternalActivity
import normeno.words.utils.ui.DraggableFloatingActionButton
import app.translate2.OfflineTranslateViewModel
import translation.FeatureInstallState
import translation.TranslatedModel
import translation.TranslationState
import app.util.CommonUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay

/**
 * Also acts as the floating button's listener: initialPosition, updateView and onClick are called
 * back by DraggableFloatingActionButton.
 */
class AccessibilityService : android.accessibilityservice.AccessibilityService(),
    DraggableFloatingActionButton.ClickListener {
    /**
     * True while the full-screen alert overlay is shown, so that the background scan does not
     * count failed attempts or raise another alert on top of it.
     */
    var clickView = false
    /**
     * The last trimmed selection seen in onAccessibilityEvent; the word-details popup's more
     * button opens it in ExternalActivity.
     */
    private var selectedText: String? = null
    /**
     * Number of failed scans needed before the "no text found" toast is shown. With 1 the toast
     * appears on every failed scan below maxRetries.
     */
    private val onWordDetailsClick = 1
    /**
     * After this many failed scans in a row the alert overlay replaces the toast and both counters
     * go back to 0.
     */
    private val maxRetries = 6
    /**
     * Counts failed scans since the last toast; reset each time the toast is shown.
     */
    var onDetailsButtonClick = 0
    /**
     * Counts failed scans in a row. It is reset when a translation is shown or written into an
     * edit field, and when the alert is shown.
     */
    var failedAttempts = 0

    /**
     * Dictionary word id from the last lookup in fetchWordDetails; values above 0 mean the word
     * was found. It is sent as "WORD_D_PARAM" on every ExternalActivity launch, including the one
     * from the translation details button.
     */
    private var onAlertButtonClick: Int = 0
    /**
     * Root view of the quick word-meaning popup window; it is added hidden and only made visible
     * by showWordDetails.
     */
    private var onAlertTouch: View? = null
    private var wordMeaningText: TextView? = null
    private var wordDetailsParams: WindowManager.LayoutParams? = null
    /**
     * Text of the node last matched by findTextViewNode. A retry after a failed translation and
     * the details button both reuse it.
     */
    private var searchText = ""
    private var floatingRootView: View? = null
    private var floatingButton: DraggableFloatingActionButton? = null
    /**
     * Set in initViews, which onCreate runs before any method that inflates views.
     */
    private lateinit var layoutInflater: LayoutInflater

    /**
     * Cached copy of the preference. onAccessibilityEvent reads it on every event to decide
     * whether to capture rootInActiveWindow.
     */
    private var isMagicTranslateEnabled: Boolean = false

    private var translateOverlayBinding: MagicTranslateNotWorkingBinding? = null
    private var translationFeature: OfflineTranslateViewModel? = null

    private var translatedObserver: Observer<TranslationState>? = null
    /**
     * Allows one automatic retry after TranslationFailed; a second failure in a row only clears
     * it.
     */
    private var isTranslationRetried = false
    /**
     * True between FeatureInstallState.Installing and the end of the download. While it is set, an
     * online failure does not show the download alert again.
     */
    private var isDownloadingOffline = false
    private var onlineTranslateObserver: Observer<UiState>? = null

    private var toast: Toast? = null

    /**
     * Called back when the floating button starts from its resting place. It re-arms canSearchNode
     * so the next drag can claim an edit field again.
     */
    override fun initialPosition(x: Float, y: Float) {
        canSearchNode = true

    }

    private var removeTapView: TextView? = null
    private var detailsButtonIcon: ImageView? = null
    private var translatedView: View? = null
    /**
     * Snapshot of rootInActiveWindow taken on each accessibility event while magic translate is
     * on; the timer task scans this tree.
     */
    private var rootNode: AccessibilityNodeInfo? = null

    /**
     * Set when the matched node's class is an EditText. onTranslationResult then writes into
     * editableNode instead of showing an overlay, and the timer task stops counting failures.
     */
    var isEditTextFound = false
    /**
     * Lets only one edit field be claimed per drag. findTextViewNode clears it when it claims a
     * field, and initialPosition sets it again.
     */
    private var canSearchNode = true

    private var detailsButtonView: View? = null


    /**
     * Start index of the current text selection from TYPE_VIEW_TEXT_SELECTION_CHANGED.
     */
    private var applyMagicTranslateState = 0
    /**
     * End index of the current text selection; when it equals the start index the caret is only
     * placed and nothing is looked up.
     */
    private var ensureTranslationFeature = 0

    /**
     * Int.MIN_VALUE is a sentinel. Current time minus it falls far outside the tap window, so the
     * next click always starts a new count.
     */
    private var lastTapTime = Int.MIN_VALUE.toLong()



    /**
     * Initializes the translator only when the feature reports itself installed; otherwise the
     * alert's download button later asks for the install.
     */
    private fun initTranslationFeatureIfInstalled() {
        if (translationFeature?.isTranslationFeatureInstalled() == true) translationFeature?.initializeTranslationFeature()
    }

    /**
     * Adds a full-screen overlay that either reports that magic translate found a problem or, when
     * isOfflineDownload is true, offers to download offline translation. It does nothing but show
     * a toast without the draw-over-apps permission.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showTranslationAlert(isOfflineDownload: Boolean) {
        if (!CommonUtils.checkDrawOverlayPermission(this)) {
            Toast.makeText(
                applicationContext,
                "Please, Make sure display over other apps permission has allowed",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Marks the overlay as showing so the drag scan in updateView skips its failure handling
        // until the overlay is dismissed.
        clickView = true
        translateOverlayBinding = MagicTranslateNotWorkingBinding.inflate(layoutInflater)
        val params = getWindowParam(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.TOP or Gravity.LEFT

        // isOnlineTranslationPreferred holds the WindowManager that initViews assigns; every
        // overlay window in this class is added and removed through it.
        isOnlineTranslationPreferred?.addView(translateOverlayBinding?.root, params)
        translateOverlayBinding?.titleTv?.text = if (isOfflineDownload) {
            resources.getString(R.string.offline_translation_download_hint)
        } else {
            resources.getString(R.string.magic_translate_occur_problem)
        }

        translateOverlayBinding?.gotItBtn?.text = if (isOfflineDownload) {
            RemoteEventLogger.getInstance(this)
                .sendEvent("open_offline_translation_not_downloaded_alert", emptyMap())
            resources.getString(R.string.offline_translation_download_btn_text)
        } else {
            RemoteEventLogger.getInstance(this)
                .sendEvent("open_magic_translation_not_working_alert", emptyMap())
            resources.getString(R.string.ok_str)
        }

        // The button removes the overlay through its root view. Only in download mode does it then
        // ask for the feature install, and only with Wi-Fi or cellular available; otherwise it
        // shows a toast.
        translateOverlayBinding?.gotItBtn?.setOnClickListener {
            isOnlineTranslationPreferred?.removeViewImmediate(it?.rootView)
            clickView = false
            if (isOfflineDownload) {
                if (isNetworkAvailable()) {
                    translationFeature?.requestTranslationFeatureInstall()
                } else {
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.on_internet_connect),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }



        // A touch anywhere on the overlay also dismisses it, and returning true consumes the event
        // so it does not reach views beneath.
        translateOverlayBinding?.root?.setOnTouchListener { view, event ->
            isOnlineTranslationPreferred?.removeViewImmediate(view?.rootView)
            clickView = false
            true
        }
    }

    /**
     * Launches ExternalActivity for the given text in a new, separate task kept out of recents. A
     * null text launches nothing; only the log line still runs.
     */
    private fun openExternalActivity(
        selectedText: String?
    ) {
        if (selectedText != null) {
            val intent = Intent(this, ExternalActivity::class.java)
            // The three flags are separate bits, so adding them gives the same value as or-ing
            // them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    + Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            intent.putExtra("WORD_D_PARAM", onAlertButtonClick)
            // EXTRA_PROCESS_TEXT exists from API 23 (M); older releases get the text under
            // EXTRA_TEXT.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                intent.putExtra(
                    Intent.EXTRA_PROCESS_TEXT, selectedText
                )
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, selectedText)
            }
            startActivity(intent)
        }
        Log.e("click for open<> ", "${this.selectedText}")
    }


    /**
     * Puts the floating button's root view on screen, starts its animations and records in
     * preferences that the icon is on the window. Any failure, such as the view already being
     * attached, is only printed.
     */
    private fun addMagicIcon() {
        try {
            isOnlineTranslationPreferred?.addView(floatingRootView, floatingButtonParams)
            floatingButton?.setupFadeAnim(floatingButton)
            floatingButton?.translateAnimSetup(floatingButton)
            // Only reached when addView did not throw, so the flag reflects a successful add.
            AppPreferences.setIsMagicIconAddedOnWindow(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Attaches the translation text window and the details button window, both hidden, so
     * showTranslatedText later only has to move and show them. The details button is removed first
     * so that adding it again does not fail on an attached view.
     */
    private fun addTranslatedViews() {
        if (!CommonUtils.checkDrawOverlayPermission(this)) {
            Toast.makeText(
                applicationContext,
                "Please, Make sure display over other apps permission has allowed",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        try {
            isOnlineTranslationPreferred?.removeViewImmediate(detailsButtonIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Both adds share one try, so if the text window is still attached the details button
            // is not added either.
            try {
                isOnlineTranslationPreferred?.addView(removeTapView, translatedParams)
                isOnlineTranslationPreferred?.addView(detailsButtonIcon, detailsParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Both windows stay attached but invisible until a translation arrives.
        removeTapView?.visibility = View.GONE
        detailsButtonIcon?.visibility = View.GONE

    }

    /// Magic Translate Window view
    private var isOnlineTranslationPreferred: WindowManager? = null
    /**
     * Window parameters of the floating button; set in initViews with FLAG_NOT_FOCUSABLE and
     * anchored top-left.
     */
    private var floatingButtonParams: WindowManager.LayoutParams? = null
    /**
     * Latest x of the floating button reported by updateView; the hit test in findTextViewNode
     * compares node bounds against it.
     */
    private var positionDetailsButton: Int = 0
    /**
     * Latest y reported by updateView. findTextViewNode shifts it by the status bar height and a
     * medium margin before comparing.
     */
    private var touchDy: Int = 0
    private var detailsParams: WindowManager.LayoutParams? = null
    private var translatedParams: WindowManager.LayoutParams? = null

    /**
     * Debounce timer for drag updates; each updateView call cancels the previous one, and
     * onDestroy cancels the last.
     */
    private var scanTimer: Timer? = null

    /**
     * Attaches the word-meaning popup window hidden, so that showWordDetails only has to move it
     * and make it visible.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun addTapView() {
        if (!CommonUtils.checkDrawOverlayPermission(this)) {
            Toast.makeText(
                applicationContext,
                "Please, Make sure display over other apps permission has allowed",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        try {
            isOnlineTranslationPreferred?.addView(onAlertTouch, wordDetailsParams)
            onAlertTouch?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Called as the floating button moves. Each call cancels the pending scan and schedules a new
     * one 100 ms later, so only the last position of a drag triggers a search. For example, five
     * updates 30 ms apart lead to one scan, 100 ms after the last.
     */
    override fun updateView(x: Float, y: Float) {
        positionDetailsButton = x.toInt()
        touchDy = y.toInt()
        Log.e("move ", "touchDx: $positionDetailsButton touchDy: $touchDy")
        scanTimer?.cancel()
        scanTimer = Timer()

        // Once the floating button stops moving, look for a text node under it
        scanTimer?.schedule(object : TimerTask() {
            // Runs on the Timer's own background thread, not on the main thread.
            override fun run() {
                // Opens the one-shot window in which findTextViewNode may claim a node; a
                // successful match closes it again.
                needsNodeScan = true

                Coroutines.default {

                    // The scan itself starts the translation when it finds a node; the returned
                    // value is only used to decide whether this attempt failed.
                    val checkNode = findTextViewNode(rootNode)
                    // Gives a translation started by the scan two seconds to appear, so
                    // isTranslatedVisible and isEditTextFound are current before a failure is
                    // counted.
                    delay(2000)
                    if (checkNode == null
                        && !clickView
                        && !isTranslatedVisible
                        && !isEditTextFound
                    ) {

                        Log.e("call coroutine block ", "<><>end<><> $checkNode")


                        // Both counters go up together on each failed scan. With maxRetries 6,
                        // failures 1 to 5 each show the toast and the sixth shows the alert
                        // instead.
                        onDetailsButtonClick += 1
                        failedAttempts += 1

                        Coroutines.main {
                            if (failedAttempts >= maxRetries) {
                                showTranslationAlert(false)
                                failedAttempts = 0
                                onDetailsButtonClick = 0
                            } else {
                                // onDetailsButtonClick is at least 1 after the increment, so with
                                // onWordDetailsClick at 1 this branch runs on every failure below
                                // the limit.
                                if (onDetailsButtonClick >= onWordDetailsClick) {
                                    // Cancelling the previous toast keeps repeated failures from
                                    // queuing several toasts.
                                    toast?.cancel()
                                    toast = Toast.makeText(
                                        applicationContext,
                                        "\u09ae\u09cd\u09af\u09be\u099c\u09bf\u0995 \u099f\u09c1\u09b2 \u099f\u09bf \u0995\u09cb\u09a8\u09cb \u09b2\u09c7\u0996\u09be \u0996\u09c1\u0981\u099c\u09c7 \u09aa\u09be\u09df\u09a8\u09bf\u0964 \u09ae\u09cd\u09af\u09be\u099c\u09bf\u0995 \u099f\u09c1\u09b2 \u099f\u09bf \u09b2\u09c7\u0996\u09be\u09b0 \u0989\u09aa\u09b0 \u09ad\u09be\u09b2\u09cb\u09ad\u09be\u09ac\u09c7 \u099f\u09c7\u09a8\u09c7 \u09a7\u09b0\u09c1\u09a8",
                                        Toast.LENGTH_SHORT
                                    )
                                    toast?.show()
                                    onDetailsButtonClick = 0


                                    RemoteEventLogger.getInstance(applicationContext)
                                        .sendEvent("shown_toast_magic_translate_not_find_text", emptyMap())
                                }
                            }
                        }
                        this.cancel()
                    }
                }

            }
        }, 100)
    }

    /**
     * A click on the floating button only clears the remembered text, so the details button has
     * nothing to open until the next match.
     */
    override fun onClick(view: View?) {
        searchText = ""
    }

    // OnCreate Service method
    override fun onCreate() {
        // Order matters here: the view model must exist before the observers attach to its
        // LiveData, and initViews must create the windows and parameters before any add call uses
        // them.
        super.onCreate()
        Log.e("Called onCreate service ", "$floatingRootView ")
        translationFeature = OfflineTranslateViewModel.newInstance(getApplication())
        observeOnlineTranslate()
        initTranslationFeatureIfInstalled()
        observeTranslateState(null)
        initViews()
        Log.e("Called onCreate service ", "$floatingButton ")
        // Without the draw-over-apps permission no overlay is attached; the receiver and the
        // cached flags below are still set up.
        if (!CommonUtils.checkDrawOverlayPermission(this)) Toast.makeText(
            applicationContext,
            "Please, Make sure display over other apps permission has allowed",
            Toast.LENGTH_SHORT
        ).show()
        else {
            if (AppPreferences.isEnableMagicTranslateTranslation()) {
                addTranslatedViews()
                addMagicIcon()
            }
            if (AppPreferences.isEnableTapToWordMeaning()) {
                addTapView()
            }
        }
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerCommandReceiver()
        isTapToMeaningEnabled = AppPreferences.isEnableTapToWordMeaning()
        isMagicTranslateEnabled = AppPreferences.isEnableMagicTranslateTranslation()
        isTripleTapEnabled = AppPreferences.getBoolean("enable_triple_tap", false)
        if (AppPreferences.getBoolean("enable_sticky_notification", false)) NotificationHelper.displayStickyNotification(
            this
        )
    }

    /**
     * Online translation is chosen only when Wi-Fi or cellular is up and the user prefers online;
     * otherwise the offline translator is used.
     */
    private fun shouldUseOnlineTranslation(): Boolean {
        Log.e("network status ", "${isNetworkAvailable()}")
        return isNetworkAvailable() && AppPreferences.isPrioritizeOnlineTranslation()
    }

    /**
     * RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from inside the app.
     */
    private fun registerCommandReceiver() {
        val filter = IntentFilter()
        filter.addAction("normeno.words.accessibility")
        ContextCompat.registerReceiver(
            this,
            actionReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Reacts to settings changes sent by the app. The extra stored under the action's own name
     * says which feature changed, and the current preference is then read again.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val extra = intent?.extras
            var eventType: Any? = null

            if (intent != null && extra != null) {
                // get returns the raw value; only the exact strings compared below have any
                // effect, and anything else is ignored.
                eventType = extra.get("normeno.words.accessibility")
            }

            Log.e("call BroadcastReceiver ", "receiver<><> $eventType")
            if (eventType == "event_key_magic_trans") {
                updateMagicTranslateState()
            } else if (eventType == "event_key_tap_to_meaning") {
                // Turning the feature off removes the popup window. Turning it on calls
                // hideWordDetails, which removes the popup if present and adds it again hidden.
                isTapToMeaningEnabled = AppPreferences.isEnableTapToWordMeaning()
                if (!isTapToMeaningEnabled) removeTapToMeaningView()
                else hideWordDetails()
            } else if (eventType == "enable_triple_tap") {
                isTripleTapEnabled = AppPreferences.getBoolean("enable_triple_tap", false)
            }
        }
    }

    /**
     * Re-reads the magic translate preference and adds or removes its overlays to match. When
     * enabling, the button's root view is removed first so addMagicIcon can attach it again
     * without failing, and the translation windows are rebuilt.
     */
    private fun updateMagicTranslateState() {
        isMagicTranslateEnabled = AppPreferences.isEnableMagicTranslateTranslation()
        Log.e("isEnable magic translate ", "<> $isMagicTranslateEnabled")
        if (!isMagicTranslateEnabled) removeMagicViews()
        else {
            try {
                // Removing a view that is not attached throws; that case is printed and the
                // re-adding in finally still runs.
                isOnlineTranslationPreferred?.removeViewImmediate(floatingRootView)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                removeTranslatedViews()
                addMagicIcon()
                floatingButton?.visibility = View.VISIBLE
            }
        }
        if (AppPreferences.getBoolean(
                "enable_sticky_notification", false
            )
        ) NotificationHelper.displayStickyNotification(this)
    }

    /**
     * Removes the magic translate overlays and stores the feature as off. If any removal throws,
     * the later removals and the preference write are skipped and nothing is logged.
     */
    private fun removeMagicViews() {
        try {
            isOnlineTranslationPreferred?.removeViewImmediate(floatingButton)
            isOnlineTranslationPreferred?.removeViewImmediate(removeTapView)
            isOnlineTranslationPreferred?.removeViewImmediate(detailsButtonIcon)
            AppPreferences.setEnableMagicTranslateTranslation(false)
        } catch (e: Exception) {
        }
    }

    /**
     * Removes the word-meaning popup and stores tap-to-meaning as off; if the removal throws, the
     * preference is left unchanged.
     */
    private fun removeTapToMeaningView() {
        try {
            isOnlineTranslationPreferred?.removeViewImmediate(onAlertTouch)
            AppPreferences.setEnableTapToMeaning(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Common endpoint for offline and online results. A null model is ignored. For an edit field
     * the translation replaces the field's text; for any other node it is drawn in an overlay over
     * the node's bounds.
     */
    private fun onTranslationResult(translatedString: TranslatedModel?) {
        if (translatedString != null) {
            Log.e("Translate<> ", "$translatedString")
            RemoteEventLogger.getInstance(this).sendEvent("magic_translation_success", emptyMap())
            RemoteEventLogger.getInstance().sendIncrementalPeopleProperty("- Magic Translation", 1.0)
            RemoteEventLogger.getInstance().sendIncrementalPeopleProperty("- Total Translation ", 1.0)
            if (isEditTextFound) { // handle EditText node
                // refresh updates the cached node with the field's current state before the
                // set-text action is performed on it.
                editableNode?.refresh()
                val arguments = bundleOf()
                arguments.putString(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, translatedString.translatedString)
                editableNode?.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments)
                failedAttempts = 0
                RemoteEventLogger.getInstance(this).sendEvent("set_translated_text_in_input_filed", emptyMap())
            } else {  // handle TextView node
                // nodeBounds holds the screen bounds stored on the main thread when the node was
                // matched. The overlay uses window coordinates, so the status bar height is
                // subtracted from top and bottom.
                val rect = nodeBounds
                Log.e("param h of float btn  ", "${floatingButtonParams?.height}")
                showTranslatedText(isVisible = true, translatedString.translatedString, rect.left, rect.top - statusBarHeight(), rect.bottom - statusBarHeight())
            }
        }
    }


    //// Magic Translate Service data

    private var editableNode: AccessibilityNodeInfo? = null
    /**
     * Screen bounds of the matched text node; showTranslatedText sizes and places the overlay from
     * it.
     */
    private var nodeBounds = Rect()
    /**
     * Screen bounds of the node whose text selection changed; showWordDetails places the popup
     * above its top edge.
     */
    private val sourceBounds = Rect()


    /**
     * Set by the timer task before a scan and cleared after a match, so each drag claims at most
     * one node.
     */
    private var needsNodeScan = false
    /**
     * True while the translation overlay is shown; the timer task then skips failure counting.
     */
    private var isTranslatedVisible = false

    /**
     * Searches the node tree depth-first and returns the first node that has a TextView, EditText
     * or ViewGroup class name with non-empty text and lies under the floating button. A match also
     * starts its translation. Nodes that do not match have their children searched in order; a
     * null node or a tree with no match returns null.
     */
    private fun findTextViewNode(nodeInfo: AccessibilityNodeInfo?): AccessibilityNodeInfo? {
        if (nodeInfo == null) return null
        Log.e("node ", "$nodeInfo <><><> node text ${nodeInfo.text} ")
        // Elvis binds tighter than &&, so the ViewGroup test reads as (class name contains
        // ViewGroup) and (text not empty). A null class name counts as no match.
        val isNodeTyped = (nodeInfo.className?.contains(TextView::class.java.simpleName)
            ?: false) || (nodeInfo.className?.contains(EditText::class.java.simpleName)
            ?: false) || (nodeInfo.className?.contains(ViewGroup::class.java.simpleName)
            ?: false && !nodeInfo.text.isNullOrEmpty())

        if (isNodeTyped) {
            // Matching only happens while a scan is open; otherwise every node is only walked
            // through.
            if (needsNodeScan) {
                val rect = Rect()
                // The hit test below uses the button's x as is, and for y, touchDy minus the
                // status bar height plus a medium margin. With touchDy 500, a 60 px status bar and
                // a 16 px margin the probe y is 456, which hits a node spanning 400 to 480 whose
                // left and right edges surround the button's x.
                nodeInfo.getBoundsInScreen(rect)
                Log.e(
                    "node rect ",
                    "left: ${rect.left} right ${rect.right} top: ${rect.top} bottom: ${rect.bottom}"
                )
                Log.e("node ", nodeInfo.toString())
                Log.e("search text :: ", nodeInfo.text.toString())
                Log.e(
                    "touch area ",
                    "dx :: $positionDetailsButton dy without status: ${touchDy + statusBarHeight()}"
                )
                // The node lies under the floating button
                if (rect.left <= positionDetailsButton && positionDetailsButton <= rect.right &&
                    rect.top <= touchDy - statusBarHeight() + resources.getDimensionPixelSize(R.dimen.common_margin_medium) &&
                    touchDy - statusBarHeight() + resources.getDimensionPixelSize(R.dimen.common_margin_medium) <= rect.bottom
                ) {
                    // A node that passes the hit test but has empty text does not match, and its
                    // children are searched instead.
                    if ((nodeInfo.text?.length ?: 0) > 0) {
                        Log.e("node text <> :", nodeInfo.text.toString())
                        Log.e("search text x ", "${floatingButtonParams?.x} y ${floatingButtonParams?.y}")
                        Log.e(
                            "search floating height ",
                            "${floatingButtonParams?.height}"
                        )
                        Log.e("search node text ", "${nodeInfo.className}")

                        // Stored for later use by the details button and the retry path after a
                        // failed translation.
                        searchText = nodeInfo.text?.toString() ?: ""

                        try {
                            // Class.forName loads the class in this process. Framework classes
                            // resolve; a name this process cannot load throws and is handled below
                            // as a non-editable node.
                            if (EditText::class.java.isAssignableFrom(Class.forName(nodeInfo.className.toString()))) {
                                // If an edit field was already claimed during this drag, the node
                                // is returned without translating and without closing the scan.
                                if (canSearchNode) {
                                    isEditTextFound = true
                                    editableNode = nodeInfo
                                    canSearchNode = false
                                    Log.e(
                                        "set text on search node $ ",
                                        searchText
                                    )
                                } else return nodeInfo
                            } else {
                                // Clearing the edit-field state sends the next result to the
                                // overlay instead of into a field matched earlier.
                                editableNode = null
                                isEditTextFound = false
                            }
                        } catch (e: ClassNotFoundException) {
                            editableNode = null
                            isEditTextFound = false
                            e.printStackTrace()
                        }
                        // The bounds and the translate call are moved to the main thread; the
                        // overlay later reads nodeBounds from there.
                        Coroutines.main {
                            nodeBounds = rect
                            doTranslate(searchText)
                        }

                        // Closes the scan so later nodes and later scans of the same drag do not
                        // start another translation.
                        needsNodeScan = false
                        return nodeInfo
                    }
                }
            }
        }
        // getChild may return null, which the null check at the top turns into no match.
        for (i in 0 until nodeInfo.childCount) {
            findTextViewNode(nodeInfo.getChild(i))?.let {
                return it
            }
        }
        return null
    }

    /**
     * Maps an event type to its constant name; only used in log output. Types not listed, and a
     * null event, give "Unknown".
     */
    private fun eventTypeName(event: AccessibilityEvent?): String {
        return when (event?.eventType) {


            // Device/touch states

            AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_START -> "TYPE_TOUCH_EXPLORATION_GESTURE_START"
            AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_END -> "TYPE_TOUCH_EXPLORATION_GESTURE_END"
            AccessibilityEvent.TYPE_TOUCH_INTERACTION_START -> "TYPE_TOUCH_INTERACTION_START"
            AccessibilityEvent.TYPE_TOUCH_INTERACTION_END -> "TYPE_TOUCH_INTERACTION_END"
            AccessibilityEvent.TYPE_GESTURE_DETECTION_START -> "TYPE_GESTURE_DETECTION_START"
            AccessibilityEvent.TYPE_GESTURE_DETECTION_END -> "TYPE_GESTURE_DETECTION_END"

            // View-specific user interactions
            AccessibilityEvent.TYPE_VIEW_HOVER_ENTER -> "TYPE_VIEW_HOVER_ENTER"
            AccessibilityEvent.TYPE_VIEW_HOVER_EXIT -> "TYPE_VIEW_HOVER_EXIT"
            AccessibilityEvent.TYPE_VIEW_SCROLLED -> "TYPE_VIEW_SCROLLED"
            AccessibilityEvent.TYPE_VIEW_CLICKED -> "TYPE_VIEW_CLICKED"
            AccessibilityEvent.TYPE_VIEW_LONG_CLICKED -> "TYPE_VIEW_LONG_CLICKED"
            AccessibilityEvent.TYPE_VIEW_FOCUSED -> "TYPE_VIEW_FOCUSED"
            AccessibilityEvent.TYPE_VIEW_SELECTED -> "TYPE_VIEW_SELECTED"
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> "TYPE_VIEW_ACCESSIBILITY_FOCUSED"
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED -> "TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED"

            // Window state transitions
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> "TYPE_WINDOW_STATE_CHANGED"
            AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED -> "TYPE_NOTIFICATION_STATE_CHANGED" // active notification in the status bar

            // Screen Component announcement
            AccessibilityEvent.TYPE_ANNOUNCEMENT -> "TYPE_ANNOUNCEMENT"
            AccessibilityEvent.TYPE_WINDOWS_CHANGED -> "TYPE_WINDOWS_CHANGED"
            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED -> "TYPE_WINDOW_CONTENT_CHANGED"

            // Editable text
            AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED -> "TYPE_VIEW_TEXT_CHANGED"
            AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED -> "TYPE_VIEW_TEXT_SELECTION_CHANGED"
            AccessibilityEvent.TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY -> "TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY"

            AccessibilityEvent.TYPE_ASSIST_READING_CONTEXT -> "TYPE_ASSIST_READING_CONTEXT"
            AccessibilityEvent.TYPE_VIEW_CONTEXT_CLICKED -> "TYPE_VIEW_CONTEXT_CLICKED"

            else -> "Unknown"
        }
    }

    /**
     * Handles every accessibility event: it refreshes the root node used by the drag scan, looks
     * up single selected words for the quick meaning, and counts clicks for the triple-tap toggle.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        Log.e("calling accessibility ", eventTypeName(event))
        if (event == null) return

        // The snapshot is taken only while magic translate is on; when it is off, the timer keeps
        // scanning the last tree it had.
        if (isMagicTranslateEnabled) {
            synchronized(this) {
                rootNode = rootInActiveWindow
            }
        }

        // Selection changes carry the selected range as fromIndex and toIndex into the first text
        // item of the event.
        if (isTapToMeaningEnabled && event.eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
            Log.e("select a paragraph source ", "$event")
            val node = event.source
            val text = event.text
            if (text.isNotEmpty()) {
                if (node != null) {
                    node.getBoundsInScreen(sourceBounds)
                    try {
                        // For "hello world" with indices 6 and 11 the selection is "world".
                        // Reversed or out-of-range indices make subSequence throw, which the catch
                        // below only prints.
                        applyMagicTranslateState = event.fromIndex
                        ensureTranslationFeature = event.toIndex
                        // Equal indices mean only the caret moved. This return also ends handling
                        // of this event early.
                        if (applyMagicTranslateState == ensureTranslationFeature) return
                        else {
                            selectedText =
                                text[0].subSequence(applyMagicTranslateState, ensureTranslationFeature).toString().trim()
                            Log.e("selected  text ", "$selectedText")
                            // Only a non-empty selection that passes isSingleWord is looked up;
                            // phrases are ignored.
                            if (!selectedText.isNullOrEmpty() && isSingleWord(selectedText)) {
                                fetchWordDetails(selectedText)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }


        // Handle triple tap event to toggle magic translate
        Log.e("is enable triple tap ", "${AppPreferences.getBoolean("enable_triple_tap", false)} isEnableTripleTap $isTripleTapEnabled")
        // Clicks count toward a triple tap only while the preference-backed flag is on.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && isTripleTapEnabled) {
            // lastTapTime is only updated on the first click of a series, so the 800 ms window is
            // measured from the first click, not from the previous one.
            val timeDiff = System.currentTimeMillis() - lastTapTime
            // Example: clicks at 1000, 1300 and 1700 ms give differences 300 and 700, so the count
            // reaches 3 and the feature toggles. A third click at 1900 ms gives 900, which starts
            // a new series with a count of 1. A difference of 0 also starts a new series.
            if (timeDiff in 1..tapWindowMillis) {
                tapCount++
                if (tapCount == 3) {
                    // After toggling, lastTapTime goes back to the sentinel, so a fourth quick
                    // click starts a new series instead of reaching 4.
                    toggleMagicTranslateByTap()
                    // Reset
                    lastTapTime = Int.MIN_VALUE.toLong()
                    tapCount = 0
                }
                Log.e("triple click ", " event tapCount $tapCount")
            } else {
                // Starts a new series with this click as the first one.
                lastTapTime = System.currentTimeMillis()
                tapCount = 1
                Log.e("triple ", " event <> ${eventTypeName(event)}")
            }
        }
    }

    /**
     * Clicks counted in the current series; it restarts at 1 whenever a click falls outside the
     * window.
     */
    private var tapCount = 0
    /**
     * Width of the triple-tap window, measured from the first click of a series.
     */
    private val tapWindowMillis = 800L
    private var isTripleTapEnabled = false
    private var isTapToMeaningEnabled = false

    /**
     * Flips the stored magic translate preference, then applies the new value to the overlays.
     */
    private fun toggleMagicTranslateByTap() {
        AppPreferences.setEnableMagicTranslateTranslation(!AppPreferences.isEnableMagicTranslateTranslation())
        updateMagicTranslateState()
        RemoteEventLogger.getInstance(this).sendEvent("magic_translate_on_off_triple_tap", emptyMap())

    }

    /**
     * Detaches the translation text window and, in finally, attaches both translation windows
     * again hidden; showTranslatedText uses this to recover after a layout failure.
     */
    private fun removeTranslatedViews() {
        try {
            isOnlineTranslationPreferred?.removeViewImmediate(removeTapView)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            addTranslatedViews()
        }
    }

    /**
     * Shows the word popup above the selected text, or hides it when isVisible is false. The text
     * view gets the word argument. Any failure is reported as an analytics event with whether the
     * popup view is null, and the popup is re-attached hidden.
     */
    private fun showWordDetails(isVisible: Boolean, wordDesc: String?, word: String?) {
        if (isVisible) {
            try {
                wordDetailsParams?.x = 100
                // Places the popup above the selection. With the selection's top at 900, a 60 px
                // status bar and a popup height of 200, y is 900 - (60 + 200 + 135) = 505.
                wordDetailsParams?.y = sourceBounds.top - (statusBarHeight() + resources.getDimensionPixelSize(R.dimen.floating_word_details_height) + 135)
                wordMeaningText?.text = word
                Log.e("word ", "$word")
                // updateViewLayout throws if the popup is not attached; the catch then re-attaches
                // it hidden through hideWordDetails.
                isOnlineTranslationPreferred?.updateViewLayout(
                    onAlertTouch,
                    wordDetailsParams
                )
                onAlertTouch?.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()

                RemoteEventLogger.getInstance(this).sendEventWithCountItem(
                    "crashedVisibleWordDetails",
                    mapOf(
                        "isViewIsNull" to (onAlertTouch == null)
                    )
                )
                hideWordDetails()
            }
        } else {
            onAlertTouch?.visibility = View.GONE
        }
    }

    /**
     * Reports a usable network. From API 23 the active network must have Wi-Fi or cellular
     * transport, so other transports count as offline. Older releases ask NetworkInfo.isConnected.
     * A missing service, network or capability object gives false.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            )
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
            return activeNetworkInfo.isConnected
        }
    }

    /**
     * The online-or-offline choice is made at call time, so a network change between drags
     * switches the path.
     */
    private fun doTranslate(searchText: String?) {
        translationFeature?.doTranslate(searchText, shouldUseOnlineTranslation())
    }

    /**
     * Shows the translation in the overlay over the matched node, with the details button on its
     * bottom edge, or hides both when isVisible is false. A layout failure rebuilds the windows.
     */
    private fun showTranslatedText(
        isVisible: Boolean,
        translatedText: String?,
        xPos: Int,
        yPos: Int,
        height: Int,
    ) {
        // Stored before the visibility branch so the timer task sees the overlay state even if the
        // layout below fails.
        isTranslatedVisible = isVisible
        if (isVisible) {

            try {
                translatedParams?.x = xPos
                translatedParams?.y = yPos

                val left = nodeBounds.left
                val right = nodeBounds.right
                // A node reaching to the left screen edge has left 0 and falls back to the full
                // value of getRealScreenSize().first; otherwise the overlay is exactly as wide as
                // the node.
                if (left > 0 && right > 0) {
                    translatedParams?.width = right - left
                } else translatedParams?.width = isOnlineTranslationPreferred?.getRealScreenSize()?.first ?: 0

                // The caller passes top and bottom after the same status bar shift, so this is the
                // node's height. With bounds 300 to 380 and a 60 px status bar, yPos is 240,
                // height is 320 and the window is 80 px tall.
                translatedParams?.height = height - yPos
                removeTapView?.text = translatedText
                removeTapView?.let {
                    // Text size is fitted to the window, from 10 to 32 sp in steps of 2, so longer
                    // translations shrink instead of overflowing the node's area.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        it,
                        10,
                        32,
                        2,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                }
                detailsButtonIcon?.visibility = View.VISIBLE
                // Posted so the button is positioned after the layout pass, when the details
                // icon's width and height are measured instead of 0.
                floatingButton?.post {
                    val xOfDetailsBtn =
                        nodeBounds.right - (detailsButtonIcon?.width
                            ?: 0) - resources.getDimensionPixelSize(R.dimen.common_medium_padding)
                    // The button's centre sits on the overlay's bottom edge. With height 320 and a
                    // 48 px icon, y is 320 - 24 = 296; x keeps the icon inside the node's right
                    // edge by one medium padding.
                    val yOfDetailsBtn = height - (detailsButtonIcon?.height ?: 0) / 2
                    Log.e(" btn ", "xOfDetailsBtn: $xOfDetailsBtn yOfDetailsBtn: $yOfDetailsBtn ")
                    detailsParams?.x = xOfDetailsBtn
                    detailsParams?.y = yOfDetailsBtn
                    try {
                        isOnlineTranslationPreferred?.updateViewLayout(
                            detailsButtonIcon, detailsParams
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                isOnlineTranslationPreferred?.updateViewLayout(
                    removeTapView, translatedParams
                )
                removeTapView?.visibility = View.VISIBLE
                // A shown translation ends the failure streak counted by the drag scan.
                failedAttempts = 0
            } catch (e: Exception) {
                e.printStackTrace()
                // Rebuilding leaves both windows attached and hidden, ready for the next result.
                removeTranslatedViews()
            }
        } else {
            removeTapView?.visibility = View.GONE
            detailsButtonIcon?.visibility = View.GONE
        }
    }

    /**
     * Looks the word up on an IO coroutine and returns to the main thread for UI work. A positive
     * id shows the popup; otherwise a "not found" toast and an analytics event follow. Any
     * database exception is only printed.
     */
    private fun fetchWordDetails(selectedText: String?) {
        // Look the selected word up in the dictionary
        Coroutines.io {
            try {
                val wordDatabase = DictionaryDatabase.getInstance(applicationContext)
                // The id is kept in onAlertButtonClick so the popup's more button can pass it to
                // ExternalActivity.
                onAlertButtonClick = wordDatabase.getWordID(selectedText?.trim())
                if (onAlertButtonClick > 0) {
                    val wordDetails = wordDatabase.getWordDetails(
                            onAlertButtonClick, true
                        ).getMainWordDetails()
                    Coroutines.main {
                        RemoteEventLogger.getInstance(this@AccessibilityService)
                            .sendEvent("show_quick_word_meaning", emptyMap())
                        showWordDetails(
                            true,
                            wordDetails.first,
                            wordDetails.second
                        )
                    }
                } else {
                    Coroutines.main {
                        Toast.makeText(
                            this@AccessibilityService,
                            "Word meaning not found!",
                            Toast.LENGTH_SHORT
                        ).show()

                        RemoteEventLogger.getInstance(applicationContext).sendEvent("word_meaning_not_found_from_quick_meaning", emptyMap())
                    }
                    Log.e(
                        "Word meaning not found! ", "${isSingleWord(selectedText)} wordId $onAlertButtonClick"
                    )
                }
                Log.e(
                    "Open external word ", "${isSingleWord(selectedText)} wordId $onAlertButtonClick"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the popup window if attached and, in finally, adds it back hidden; used both to
     * reset the popup and to recover from errors.
     */
    private fun hideWordDetails() {
        try {
            isOnlineTranslationPreferred?.removeViewImmediate(onAlertTouch)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            addTapView()
        }
    }

    /**
     * Runs once the system binds the service. Database setup goes to an IO coroutine so it does
     * not block the binding callback.
     */
    override fun onServiceConnected() {
        super.onServiceConnected()

        Coroutines.io {
            DictionaryDatabase.getInstance(applicationContext).createIndexes()
            AppDataBase.getInstance(applicationContext).initialize()
        }

        println("onServiceConnected")

        val info = AccessibilityServiceInfo()

        // Asks for all event types with all feedback types, and coalesces events of one type that
        // arrive within 100 ms of each other.
        info.eventTypes = AccessibilityEvent.TYPES_ALL_MASK
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK
        info.notificationTimeout = 100

        // A null package list means events from every app are delivered.
        info.packageNames = null

        serviceInfo = info
    }

    // Interrupt service
    override fun onInterrupt() {

    }

    // Destroy service
    override fun onDestroy() {
        // Teardown mirrors onCreate: the pending scan is cancelled, the receiver unregistered and
        // both observeForever observers removed, since LiveData would otherwise keep calling into
        // this stopped service.
        super.onDestroy()

        scanTimer?.cancel()
        unregisterReceiver(actionReceiver)

        translatedObserver?.let { observer ->
            translationFeature?.translatedModel?.removeObserver(observer)
        }

        onlineTranslateObserver?.let { observer ->
            translationFeature?.mutableLiveOnlineTranslate?.removeObserver(observer)
        }

        translationFeature?.onCleared()
        // The feature preferences are reset, so the app's settings show both features as off after
        // the service stops.
        AppPreferences.setIsMagicIconAddedOnWindow(false)
        AppPreferences.setEnableMagicTranslateTranslation(false)
        AppPreferences.setEnableTapToMeaning(false)
        removeAllViews()
    }

    /**
     * Each removal is wrapped separately, so a view that is not attached does not stop the others
     * from being removed.
     */
    private fun removeAllViews() {
        removeView(floatingButton)
        removeView(removeTapView)
        removeView(detailsButtonIcon)
        removeView(onAlertTouch)
        translateOverlayBinding?.root?.let { removeView(it) }
    }

    private fun removeView(view: View?) {
        try {
            isOnlineTranslationPreferred?.removeViewImmediate(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only logs the key event; the base class decides whether it is consumed.
     */
    override fun onKeyEvent(event: KeyEvent?): Boolean {
        Log.e("event  call ", "$event")
        return super.onKeyEvent(event)
    }

    /**
     * Each start command shows the sticky notification before normal handling.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NotificationHelper.displayStickyNotification(this)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Creates the window manager, the inflater, every overlay view with its window parameters and
     * the click and touch handlers. It must run before any method that adds or positions these
     * views.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        isOnlineTranslationPreferred = getSystemService(WINDOW_SERVICE) as WindowManager
        layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater


        // Magic Translate initialized view and windows
        floatingRootView = layoutInflater?.inflate(R.layout.floating_button, null)
        floatingButton = floatingRootView?.findViewById(R.id.fab)

        // FLAG_NOT_FOCUSABLE keeps the floating window from taking key focus away from the app
        // underneath.
        floatingButtonParams = getWindowParam(
            resources.getDimensionPixelSize(R.dimen.search_floating_size),
            resources.getDimensionPixelSize(R.dimen.search_floating_size),
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )

        // Starts the button near the middle of the left side. With a second value of 2400 from
        // getRealScreenSize and a 60 px status bar, y is 1200 - 60 - 100 = 1040.
        val initialPosY: Int =
            ((isOnlineTranslationPreferred?.getRealScreenSize()?.second ?: 0) / 2) - statusBarHeight() - 100

        floatingButtonParams?.gravity = Gravity.TOP or Gravity.LEFT
        floatingButtonParams?.x = 60
        floatingButtonParams?.y = initialPosY

        // The button keeps its starting point as well, matching the window position set just
        // above.
        floatingButton?.initialPosX = 60
        floatingButton?.initialPosY = initialPosY
        floatingButton?.setCustomClickListener1(this)


        // Word details windows


        wordDetailsParams = getWindowParam(
            height = resources.getDimensionPixelSize(R.dimen.floating_word_details_height),
            width = (isOnlineTranslationPreferred?.getRealScreenSize()?.first ?: 0) - 200
        )
        // The popup's size is set above: its height is the word-details dimension, and its width
        // is the first value of getRealScreenSize minus 200.
        wordDetailsParams?.gravity = Gravity.TOP or Gravity.LEFT
        onAlertTouch = layoutInflater?.inflate(R.layout.tap_to_floating_word_details_layout, null)

        wordMeaningText = onAlertTouch?.findViewById(R.id.wordMeaning)
        val moreBtn: ImageView? = onAlertTouch?.findViewById(R.id.moreBtn)
        // A tap on the meaning text acts like a tap on the more button: it hides the popup and
        // opens the word in ExternalActivity.
        wordMeaningText?.setOnClickListener { moreBtn?.performClick() }
        moreBtn?.setOnClickListener {
            showWordDetails(false, null, null)
            Log.e("click for open ", "$selectedText")
            openExternalActivity(selectedText)
            RemoteEventLogger.getInstance(this).sendEvent("open_quick_word_meaning_details", emptyMap())

        }
        // Any touch on the popup hides it; returning false lets the same touch still reach the
        // more button and the text.
        onAlertTouch?.rootView?.setOnTouchListener { v, event ->
            showWordDetails(false, null, null)
            false
        }


        // Translated words windows

        translatedParams = getWindowParam()
        // The translation window's position and size are set for each result by
        // showTranslatedText.
        translatedParams?.gravity = Gravity.TOP or Gravity.LEFT

        detailsParams = getWindowParam()
        detailsParams?.gravity = Gravity.TOP or Gravity.LEFT

        // The translation text view and the details button are inflated into separate windows so
        // each can be positioned on its own.
        translatedView = layoutInflater?.inflate(R.layout.translated_floating_textview, null)

        detailsButtonView =
            layoutInflater?.inflate(R.layout.floating_details_button, null)



        removeTapView = translatedView?.findViewById(R.id.translatedView)
        detailsButtonIcon = detailsButtonView?.findViewById(R.id.detailsBtn)
        // Hides the translation, then opens the text of the last matched node in ExternalActivity.
        detailsButtonIcon?.setOnClickListener {
            showTranslatedText(false, null, 0, 0, 0)
            openExternalActivity(searchText)
            RemoteEventLogger.getInstance(this).sendEvent("open_translation_details_from_magic_translation", emptyMap())


        }

        // Any touch on the translation hides it; returning false does not consume the touch.
        removeTapView?.setOnTouchListener { view, motionEvent ->
            Log.e(
                "Action touch on  :", "${motionEvent.action}t X :${motionEvent.rawX}t Y :${motionEvent.rawY}"
            )
            showTranslatedText(false, null, 0, 0, 0)
            false
        }

    }


    /**
     * Subscribes a new forever observer to the translator's state. It handles the offline
     * translation result, a single retry after failure, model download results and feature install
     * progress. The word argument is not read.
     */
    private fun observeTranslateState(word: String?) {
        Log.e("observing to active observer ", "> ${translationFeature?.translatedModel?.hasObservers()}")
        Log.e("observing to active observer ", "${translationFeature?.translatedModel?.hasObservers()}")

        // The observer is kept in a field so it can be removed before a new one is attached and in
        // onDestroy.
        translatedObserver = Observer { state ->
            Log.e("observing to Translate ", "$state")
            when (state) {
                is TranslationState.Loading -> {

                }

                is TranslationState.TranslationSuccess -> {
                    // A success ends the retry cycle, so a later failure gets its own retry.
                    isTranslationRetried = false
                    Log.e("translate success ", "${state.translatedModel}")

                    Log.e("translate success < ", "${state.translatedModel}")
                    onTranslationResult(state.translatedModel)

                    RemoteEventLogger.getInstance(this).sendEvent("magic_offline_translation_success", emptyMap())
                    RemoteEventLogger.getInstance().sendIncrementalPeopleProperty("- Offline Translation", 1.0)

                }

                is TranslationState.TranslationFailed -> {
                    // Reset the translator and translate the text again, once; the new
                    // translator's state is observed instead of the old one's
                    if (isTranslationRetried) {
                        // Second failure in a row: no further retry, and the flag is cleared for
                        // the next translation.
                        isTranslationRetried = false
                    } else {
                        isTranslationRetried = true
                        // The old observer is removed before the translator is rebuilt, so only
                        // the new observer sees the retried translation.
                        translatedObserver?.let { translationFeature?.translatedModel?.removeObserver(it) }
                        // Dropping the module makes initializeTranslationFeature build a new one
                        // instead of reusing the failed one.
                        translationFeature?.translateModule = null
                        translationFeature?.initializeTranslationFeature()
                        observeTranslateState(null)
                        doTranslate(searchText)
                    }
                }

                is TranslationState.Ready -> {
                    // The offline model finished downloading, so the download alert may be shown
                    // again after a later failure.
                    isDownloadingOffline = false
                    Toast.makeText(
                        applicationContext,
                        "Downloaded offline translation",
                        Toast.LENGTH_SHORT
                    ).show()
                    RemoteEventLogger.getInstance(this).sendEvent("offline_translation_model_down_success", emptyMap())
                }

                is TranslationState.DownloadFailed -> {
                    RemoteEventLogger.getInstance(this).sendEvent("offline_translation_model_down_failed", emptyMap())
                    isDownloadingOffline = false
                    Toast.makeText(
                        this, "Failed to download offline translation file", Toast.LENGTH_SHORT
                    ).show()
                }

                TranslationState.Idle -> {

                }

                is FeatureInstallState.Downloading -> {
                    // Progress as a percentage, only logged; for example 25 out of 200 gives 12.5.
                    val downloadProgress = state.progress * 100.0f / state.totalDownload
                    Log.e("downloadProgress ", "$downloadProgress progress ${state.progress} total ${state.totalDownload}")
                }

                // Marks a running install so the online failure path does not offer the download
                // again.
                FeatureInstallState.Installing -> {
                    isDownloadingOffline = true
                }

                // After the feature is installed, the observer is replaced with a new one on
                // translatedModel.
                FeatureInstallState.Installed -> {
                    translatedObserver?.let {
                        translationFeature?.translatedModel?.removeObserver(
                            it
                        )
                    }
                    observeTranslateState(null)
                    RemoteEventLogger.getInstance(this).sendEvent("offline_translation_feature_installed", emptyMap())

                }

                is FeatureInstallState.Failed -> {
                    isDownloadingOffline = false


                    RemoteEventLogger.getInstance(this).sendEvent("offline_translation_feature_failed", emptyMap())
                }

                else -> {}
            }
        }
        // observeForever delivers results without a lifecycle owner, which a service lacks; the
        // matching removal is in onDestroy.
        translatedObserver?.let { translationFeature?.translatedModel?.observeForever(it) }
    }

    /**
     * Subscribes a forever observer to online translation results. An empty state counts as a
     * failure and may offer the offline download; a loaded state with both texts non-empty goes to
     * onTranslationResult.
     */
    private fun observeOnlineTranslate() {
        Log.e("Translate<> ", "${translationFeature?.mutableLiveOnlineTranslate?.value}")
        onlineTranslateObserver = Observer { state ->
            if (state == UiState.Empty) {
                RemoteEventLogger.getInstance(this).sendEvent("magic_online_translate_failed", mapOf("source" to "TranslateFragment"))
                Log.e("state ", "$state")
                // The download alert appears only when there is no Wi-Fi or cellular network, the
                // offline feature is missing and no install is running.
                if (!isNetworkAvailable() && !(translationFeature?.isTranslationFeatureInstalled() == true) && !isDownloadingOffline) {
                    showTranslationAlert(true)
                }
            } else if (state is UiState.Loaded<*>) {

                Log.e("state ", "${state.data}")
                // A result with an empty source or translation is not shown, but the success event
                // below is still sent.
                if (state.translatedString.isNotEmpty() && state.sourceText.isNotEmpty())
                    onTranslationResult(
                        TranslatedModel(
                            state.sourceText, state.translatedString
                        ),
                    )
                RemoteEventLogger.getInstance(this).sendEvent("magic_online_translate_succeeded", mapOf("source" to "TranslateFragment"))
            } else if (state == UiState.Loading) {
            }
        }
        // Stored in a field so onDestroy can remove exactly this observer.
        onlineTranslateObserver?.let { translationFeature?.mutableLiveOnlineTranslate?.observeForever(it) }
        Log.e("Translate<> ", "${translationFeature?.mutableLiveOnlineTranslate?.value}")
    }

}
