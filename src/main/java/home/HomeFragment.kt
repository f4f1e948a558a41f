/*
 * Drives the app's home screen. It turns each home-page state from MainAppViewModel into an
 * ordered list of row models for MainHomeAdapter, with banner ads placed between the rows. Row
 * clicks come back through WordClickListener callbacks and open dialogs, full-screen fragments or
 * activities. onCreate reads the launch intent and registers the backup result listener and the
 * bookmark observer. onViewCreated then creates and starts loading the ads, builds the view model
 * and its observers, and sets up the views. The daily word's id and save count are held in fields
 * shared by the state observer, the bookmark observer and the save clicks, so all three agree on
 * whether the next save adds, deletes or asks for a list.
 */
package home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.RemoteEventLogger
import app.billing.AppUpdateHelper
import app.dailygoal.GoalBottomSheet
import app.dao.LearningPreferences
import app.db.model.WordSaveCount
import app.dictionary.AppPreferences
import app.dictionary.worddetails.DictionaryFragment
import app.dictionary.worddetails.DictionaryMainFragment
import app.dictionary.worddetails.TopicListFragment
import app.dictionary.worddetails.WordDetailsFragment
import app.helpers.OnBoardResources
import app.helpers.getMainWordId
import app.home.holder.LearnWordsViewHolder
import app.learn.model.TopicModel
import app.learn.model.WordCategory
import app.notify.WordListHelper
import app.study2.StudyRowUiModel
import app.study2.StudyStartFragment
import app.util.CommonUtils
import app.wordlist.ui.WordListSelectFragment
import app.wordlist.ui2.WordListsFragment as CustomWordListsFragment
import adapters.SearchFragment
import backup.sync.BackupUtilsV2
import backup.ui.BackupOptionDialog
import mvvm.BookMarkManager
import mvvm.BookMarkModel
import mvvm.BookMarkObserver
import mvvm.MainAppViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.normeno.account.AuthManager
import vo.ItemSpacing
import vo.SpacingDecoration
import learnmore.MagicTranslatePermissionSheet
import normeno.learning.presentation.ui.LoginActivity
import normeno.words.R
import normeno.words.databinding.FragmentHomeBinding
import normeno.words.home.MainHomeAdapter
import normeno.words.home.WordClickListener
import normeno.words.home.WordUiState
import normeno.words.ui.AppMainActivity
import normeno.words.ui.RestoreBackupActivity
import normeno.words.ui.settings_pref.SettingsActivity
import normeno.words.ui.translate.TranslateFragment
import app.splashcard.SplashCardFragment
import java.util.Locale
import java.util.Observable

/**
 * Home screen fragment that is also the adapter's click listener and the TextToSpeech init
 * callback, so every row click and the speech engine's readiness are handled here.
 */
class HomeFragment : 
    Fragment(),
    WordClickListener,
    TextToSpeech.OnInitListener {

    /**
     * Save state of the daily word: 0 means not saved, ORDER_FIRST means saved once, and any other
     * count sends the next save click to the list picker. It is written by each loaded state, the
     * bookmark observer and onClickSaveIcon.
     */
    private var savedAtLeastOnce: Int = 0
    /**
     * Id the bookmark observer matches against. It is replaced by the main id of each loaded word
     * of the day and by both word details clicks.
     */
    private var wordId = 50
    /**
     * Set only from a "moreDetails" launch intent in handleIntent.
     */
    private var wordIdFromIntent: Int? = null
    private var wordEnFromIntent: String? = null
    /**
     * Handed back by AppUpdateHelper together with the next two fields; onClickUpdateNow returns
     * at once until all three are set.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private var appUpdateInfo: AppUpdateInfo? = null
    private var appUpdateType: Int? = null
    /**
     * Kept so the listener can be unregistered before a replacement is registered, and again in
     * onDestroy.
     */
    private var installListener: InstallStateUpdatedListener? = null
    /**
     * Topic key used for the last studying card built; -1 until buildStudyingCard runs, and
     * refreshCurrentStudyingCard skips while it is -1.
     */
    private var currentStudying = -1
    /**
     * Compared with the stored learn_today_word value in updateLearnWordToday; a mismatch asks the
     * view model to reload that section.
     */
    private var learnTodayWord = -1
    /**
     * Adapter index of the word-of-the-day row, taken while the list is rebuilt and used by
     * onClickSaveIcon to redraw only that row.
     */
    private var wordDetailsPosition = -1
    /**
     * Learn-word item from the last save or details click; the bookmark observer writes a new save
     * count into it.
     */
    private var learnWordItem: WordSaveCount? = null
    /**
     * Adapter position from the last learn-word click; updateSaveIcon2 uses it to find the row's
     * view holder.
     */
    private var selectedPosition = -1
    /**
     * Created once, submitted to the BookMarkManager singleton on each onCreate, and removed in
     * onDestroy.
     */
    private var homeObserver: BookMarkObserver? = null
    /**
     * Non-null once a goal sheet has been shown, so later emissions of the goal flag don't open a
     * second sheet.
     */
    private var goalBottomSheet: GoalBottomSheet? = null

    /**
     * Banner views for the current view, rebuilt by addBannerAds. Indexes 0, 1 and 2 are placed in
     * the list, and every index is loaded in turn.
     */
    private var bannerAds: MutableList<AdView> = mutableListOf()
    /**
     * Filled by ad index as each banner finishes loading; cleared together with loadedAds when the
     * banners are rebuilt.
     */
    private var adsByPosition: MutableMap<Int, AdView> = mutableMapOf()
    private var loadedAds: MutableList<AdView> = mutableListOf()
    private var pendingAds: MutableList<AdView> = mutableListOf()

    /**
     * Null before onCreateView, so every access goes through safe calls.
     */
    private var binding: FragmentHomeBinding? = null
    private var homeAdapter: MainHomeAdapter? = null
    private var viewModel: MainAppViewModel? = null
    private var textToSpeech: TextToSpeech? = null

    /**
     * Both launchers are registered while the fragment is being constructed, since the Activity
     * Result API needs registration before the fragment is created.
     */
    private val restoreBackupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onRestoreResult(it) }
    private val googleDriveSetupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGoogleDriveSetupResult(it) }

    /**
     * Subscribes to the home-page state and the daily goal flag with viewLifecycleOwner, so both
     * observers stop when the view is destroyed and are added again for a new view.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeHomePageData() {
        viewModel?.mutableLiveHomePageData?.observe(viewLifecycleOwner) { state ->
            when (state) {

                // An error only hides the loader; rows already shown stay as they are.
                HomePageState.ErrorState -> {
                    binding?.loader?.visibility = View.GONE
                }

                is HomePageState.LoadedStateHomePage -> {
                    binding?.loader?.visibility = View.GONE
                    "Loaded size ${pendingAds.size}"
                    // The daily word's id and save count are stored so the bookmark observer can
                    // match the word and the save icon can decide whether to add or delete.
                    wordId = state.wordDetails.getMainWordId()
                    savedAtLeastOnce = state.isSavedAtLeastOnce
                    homeAdapter?.savedAtLeastOnceForDailyWord = savedAtLeastOnce
                    // Read again on every load, so the login card and its preference check follow
                    // the latest login result.
                    val isFIrstTimeLogin =
                        PreferenceManager.getDefaultSharedPreferences(requireContext())
                            .getBoolean("google_login_success_once", false)

                    // The list is rebuilt from scratch on every LoadedState. Order: Loading,
                    // translate, ad 0, word of the day, studying card, topics, ad 1, Google login
                    // card, ad 2, Error. An ad row is added only when bannerAds holds that index, and it goes
                    // in before the ad has loaded. A failed load removes it later.
                    homeAdapter?.mainHomeUiModels?.apply {
                        clear()
                        add(WordUiState.Loading)

                        // The translate row is shown when its preference is set, and in dev mode
                        // that preference defaults to on.
                        if (AppPreferences.getBoolean("is_active_translate", CommonUtils.isDevMode())) {
                            add(WordUiState.TranslateViewUiModel())
                        }

                        if (bannerAds.size > 0) {
                            add(WordUiState.HomeAdsViewUiModel(bannerAds[0]))
                        }

                        // Add word of the day to the list
                        if (state.wordDetails.any { it.isNotEmpty() }) {
                            add(WordUiState.WordOfTheDayUiModel(state.wordDetails))
                            // The index is read right after adding. With Loading, translate and ad
                            // 0 ahead of it, the word of the day sits at index 3.
                            wordDetailsPosition = size - 1
                        }

                        // The card of the word list being studied opens its flash cards.
                        add(WordUiState.AllWordUiModel(buildStudyingCard()))

                        // Add topics to the list
                        if (state.topicList.isNotEmpty()) {
                            add(WordUiState.TopicsWordUiModel(state.topicList))
                        }

                        if (bannerAds.size > 1) {
                            add(WordUiState.HomeAdsViewUiModel(bannerAds[1]))
                        }

                        // The login card is added only when no Google login has succeeded and no
                        // restore through Google was recorded; a missing LearningPreferences store
                        // counts as not restored.
                        if (!isFIrstTimeLogin &&
                            LearningPreferences.sharedPreferences?.getBoolean(
                                "INITIAL_RESTORE_KEY_VIA_GOOGLE", false
                            ) != true
                        ) {
                            homeAdapter?.mainHomeUiModels?.add(
                                WordUiState.GoogleLoginUiModel(isFIrstTimeLogin)
                            )
                        }

                        if(bannerAds.size>2){
                            add(WordUiState.HomeAdsViewUiModel(bannerAds[2]))
                        }

                        // The Error model closes every list built from a loaded state.
                        add(WordUiState.Error)
                    }

                    // The whole list was replaced, so every row is redrawn. The update check runs
                    // after the rebuild, and when an update is available it inserts its row at
                    // index 1 of the new list.
                    homeAdapter?.notifyDataSetChanged()
                    checkForFlexibleUpdate()
                }

                HomePageState.LoadingState -> {
                    binding?.loader?.visibility = View.VISIBLE
                }
            }
        }

        // Opens the daily goal sheet in the activity's fragment manager only when the emitted flag
        // is true, the stored preference says it has not been shown, and this fragment has not
        // opened one yet.
        viewModel?.shouldShowDailyGoalBottomSheet?.observe(viewLifecycleOwner) { shouldOpen ->
            activity?.let {
                if (LearningPreferences.getInstance()?.dailyGoalAlreadyShown != true) {
                    if (shouldOpen && goalBottomSheet == null) {
                        goalBottomSheet = GoalBottomSheet(false)
                        goalBottomSheet?.show(it.supportFragmentManager, "GoalBottomSheet")
                    }
                }
            }
        }
    }

    /**
     * Sets the toolbar title to the app name; nothing happens while the fragment is detached.
     */
    private fun setToolbarTitle() {
        binding?.toolbar?.toolbar?.title = context?.getString(R.string.app_name)
    }


    /**
     * Shuts down any previous speech engine before creating a new one, so each view has a single
     * engine. A new adapter with this fragment as click listener is also created, which is why
     * every new view rebuilds its rows from the next loaded state.
     */
    private fun setupViews() {
        this.textToSpeech?.shutdown()
        this.textToSpeech = TextToSpeech(context, this)
        homeAdapter = MainHomeAdapter(this)
        binding?.mainList?.adapter = homeAdapter;
        binding?.mainList?.layoutManager = LinearLayoutManager(context);

        val secondSpacing = resources.getDimensionPixelOffset(R.dimen.common_margin)
        val fourthSpacing = resources.getDimensionPixelOffset(R.dimen.doubleMargin)
        // Spacing values come from dimension resources; SpacingDecoration decides how the first
        // and third ItemSpacing are applied to rows.
        val decoration = SpacingDecoration(
            first = ItemSpacing(0, 0, secondSpacing, 0),
            third = ItemSpacing(0, 0, 0, fourthSpacing),
        )

        binding?.mainList?.addItemDecoration(decoration)
        binding?.bookmarks?.setOnClickListener { openAllCustomWordLists(it) }
        binding?.settings?.setOnClickListener { openSettings(it) }

        val isFIrstTimeLogin =
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean("google_login_success_once", false)

        // The settings highlight hides once a Google login has succeeded; onGoogleDriveSetupResult
        // hides it too.
        if (isFIrstTimeLogin) {
            binding?.highlightSettings?.visibility = View.GONE
        }
    }


    /**
     * Returns early while detached, since requireActivity would throw. Otherwise it opens the
     * custom word lists full screen through the activity's fragment manager.
     */
    private fun openAllCustomWordLists(view: View) {
        context ?: return
        if (!isAdded) {
            return
        }
        val fragmentManager =
            (requireActivity()).supportFragmentManager
        WordListHelper.initFullScreenFragment(
            fragmentManager, CustomWordListsFragment.getInstance(), "AllCustomWLs"
        )
    }

    /**
     * Opens the settings activity, guarded the same way against a detached fragment.
     */
    private fun openSettings(view: View) {
        context ?: return
        if (!isAdded) {
            return
        }
        startActivity(
            Intent(
                context,
                SettingsActivity::class.java
            )
        )
    }

    /**
     * The view model is scoped to this fragment through AndroidViewModelFactory. With no activity
     * it stays null and no home data is requested; otherwise loading starts with the stored
     * learn_today_word value.
     */
    private fun initViewModel() {
        activity?.let {
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(it.application)
            viewModel = ViewModelProvider(this, factory).get(MainAppViewModel::class.java)
        }
        viewModel?.getDataForHome(
            true,
            AppPreferences.getInt("learn_today_word")
        )

    }


    /**
     * Inserts a WordUiState.Empty row at index 1, just after Loading, and follows the install
     * state. DOWNLOADING refreshes the adapter's progress text; DOWNLOADED removes that row and
     * asks the manager to complete the update; INSTALLED unregisters the listener.
     */
    private fun registerUpdateListener(updateManager: AppUpdateManager?) {

        homeAdapter?.apply {
            mainHomeUiModels?.add(1, WordUiState.Empty)
            notifyItemInserted(1)
        }

        val listener = object : InstallStateUpdatedListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onStateUpdate(state: InstallState) {
                if (state.installStatus() == InstallStatus.DOWNLOADING) {
                    homeAdapter?.updateInAppUpdateProgressText()
                } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // remove drops the first element equal to WordUiState.Empty, so one row goes
                    // per download.
                    homeAdapter?.mainHomeUiModels?.remove(WordUiState.Empty)
                    homeAdapter?.notifyDataSetChanged()
                    updateManager?.completeUpdate()
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    updateManager?.unregisterListener(this)
                }
            }
        }
        // Stored so a later update check and onDestroy can unregister this exact instance.
        installListener = listener
        updateManager?.registerListener(listener)
    }

    /**
     * Loads banners one at a time. Success and failure both start the next index, and the chain
     * ends when the index reaches bannerAds.size. With four banners, the calls run 0, 1, 2, 3 and
     * then 4, which returns.
     */
    private fun loadBannerAd(index: Int) {
        "load bannerAD size ${pendingAds.size}"
        if (index >= bannerAds.size) {
            // Stop the recursive calls.
            return
        }

        val adView = bannerAds[index] as? AdView
            ?: throw ClassCastException("Expected item at index $index to be a banner ad ad.")
        // The listener is attached before loadAd so this request's callbacks reach it.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()

                // Load the next banner ad in the items list.
                loadBannerAd(index + 1)
                // A loaded banner is recorded under its index and in loadedAds after the next load
                // has been started.
                adsByPosition[index] = adView
                loadedAds.add(adView)

                "Load ads $index id ${adView.adUnitId}"
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                "Load ads failed $index"
                // The previous banner ad failed to load. Call loadBannerAd for the next banner ad
                // in the items list.
                val error =
                    String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.domain,
                        loadAdError.code,
                        loadAdError.message
                    )
                "The previous banner ad failed to load with error: $error. Attempting to"
                    .plus(" load the next banner ad in the items list.")

                loadAdError.apply {
                    domain
                    code
                    message
                    responseInfo
                    cause
                    toString()
                    "errorDomain:  $domain  errorCode: $code errorMessage: $message" +
                            "responseInfo: $responseInfo cause:  $cause"
                }

                // A failed banner should leave no blank row, so the model that wraps this AdView
                // is removed and the list is fully redrawn. Any throw is printed, so the chain
                // still moves on to the next index.
                try {
                    homeAdapter?.mainHomeUiModels?.remove(WordUiState.HomeAdsViewUiModel(adView))
                    homeAdapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                loadBannerAd(index + 1)
            }
        }

        "test device is: ${AdRequest.Builder().build().isTestDevice(requireContext())}"
        // Each banner gets its own fresh request.
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Starts the load chain at index 0 only when banners exist; with ads turned off, addBannerAds
     * leaves the list empty and nothing loads.
     */
    private fun loadBannerAds() {
        if (bannerAds.size > 0) {
            loadBannerAd(0)
        }

    }

    /**
     * The analytics event is sent when the listener is built, not when it is clicked, and
     * buildStudyingCard builds a new listener for every card. On click, and only while attached,
     * it adds SplashCardFragment over android.R.id.content with a back stack entry. It commits
     * allowing state loss so a click after state is saved does not throw.
     */
    private fun createTopicClickListener(
        studyType: Int,
        topicType: Int = 0,
    ): View.OnClickListener {

        RemoteEventLogger.AnalyticsTracker.getInstance(context).sendEvent(
            "action_open_splash_card",
            mapOf("source" to TAG)
        )

        return View.OnClickListener {
            if (context != null && isAdded) {
                val dialogFragment =
                    SplashCardFragment.getInstance(studyType, topicType)
                val transaction: FragmentTransaction =
                    parentFragmentManager.beginTransaction()
                        .add(android.R.id.content, dialogFragment, "SydeLixFragment")
                        .addToBackStack("SydeLixFragment")
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * The result code is not read; only the boolean extra decides. When the extra is true, the
     * Google restore is recorded and the first or later sync is started.
     */
    private fun onRestoreResult(result: ActivityResult) {
        "resultCode = ${result.resultCode}"
        if (result.data?.getBooleanExtra("INITIAL_RESTORE_KEY_VIA_GOOGLE", false) == true) {
            LearningPreferences.sharedPreferences?.edit()
                ?.putBoolean(
                    "INITIAL_RESTORE_KEY_VIA_GOOGLE",
                    true,
                    )?.apply()

            runInitialRestore()


        }
    }

    /**
     * Opens the restore screen through restoreBackupLauncher, so its result comes back to
     * onRestoreResult, and logs the open.
     */
    private fun launchRestoreBackup() {
        val intent = Intent(requireContext(), RestoreBackupActivity::class.java)
        restoreBackupLauncher.launch(intent)
        RemoteEventLogger.AnalyticsTracker.getInstance(context).sendEvent(
            "open_restore_backup",
            mapOf()
        )
    }

    /**
     * Runs the initial sync worker until the v2 restore flag is true, and the later word-list sync
     * after that; a missing preference store counts as not restored.
     */
    private fun runInitialRestore() {
        val initialRestore1 =
            LearningPreferences.sharedPreferences?.getBoolean(
                "INITIAL_RESTORE_KEY_VIA_NORMENO_V2",
                false
            )

        "initialRestore1 = $initialRestore1"
        if (initialRestore1 != true) {
            BackupUtilsV2.initialSyncWorkerV2(requireActivity())
        } else {
            BackupUtilsV2.subsequentUserWordListSync(requireActivity())
        }
    }

    /**
     * A logged-out user is sent to the login activity instead. Otherwise the backup dialog is
     * shown on parentFragmentManager, the same manager the listener in setupBackupListener is
     * registered on, so the dialog's choice can reach that listener.
     */
    override fun onClickDriveSetup() {
        context ?: return
        if (!isAdded) {
            return
        }
        if (!AuthManager.getInstance().isLoggedIn) {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
            return
        }
        BackupOptionDialog.createInstance().show(parentFragmentManager, "NORMENO_BACKUP_V2")
    }

    /**
     * Only a RESULT_OK result hides the settings highlight and removes the Drive setup row, and
     * only while the adapter exists.
     */
    private fun onGoogleDriveSetupResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && homeAdapter != null) {
            binding?.highlightSettings?.visibility = View.GONE
            homeAdapter?.removeGoogleDriveSetupView()
        }
    }

    /**
     * Checks for an update only when the wait has passed since the last remind-later tap. If the
     * tap was at time T, checks resume once the current time reaches T plus 259200000 ms. With no
     * stored time the default is 0, so the check runs.
     */
    private fun checkForFlexibleUpdate() {
        val showUpdateBannerAfter = 259200000 // 3 days in milliseconds

        val days = AppPreferences.getLong("days_for_flexible_update")
        val daysForRemindMeLater =
            AppPreferences.getLong("daysForRemindMeLater", 0L) + showUpdateBannerAfter

        if (daysForRemindMeLater <= System.currentTimeMillis()) {
            activity?.let {
                AppUpdateHelper.checkAndUpdateAppIfUpdateAvailable(
                    it, 0, days.toInt(),
                    { updateManager: AppUpdateManager, updateInfo: AppUpdateInfo, updateType: Int ->
                        installListener?.let { appUpdateManager?.unregisterListener(it) }
                        appUpdateManager = updateManager
                        appUpdateInfo = updateInfo
                        appUpdateType = updateType
                        registerUpdateListener(updateManager)
                    },
                    AppUpdateFailHandler
                )
            }

        }
    }


    /**
     * Rebuilds the studying card only when the stored current_studying key differs from the one
     * last built. For example, if 8000 was built and the user now studies 8002, the AllWordUiModel
     * row is replaced and redrawn. buildStudyingCard updates currentStudying as it runs.
     */
    private fun refreshCurrentStudyingCard() {
        if (currentStudying != -1) {
            if (currentStudying != AppPreferences.getInt("current_studying"))
                homeAdapter?.mainHomeUiModels?.forEachIndexed { index, ui ->
                    if (ui is WordUiState.AllWordUiModel) {
                        homeAdapter?.mainHomeUiModels?.set(
                            index,
                            WordUiState.AllWordUiModel(buildStudyingCard())
                        )
                        homeAdapter?.notifyItemChanged(index)
                        "called on updateCurrentlyVisitSydeLix index $index"
                    }
                }

        }
    }

    /**
     * Refreshes the two home sections that depend on preferences changed elsewhere: the
     * learn-today words and the studying card.
     */
    fun updateHomePage() {
        updateLearnWordToday()
        refreshCurrentStudyingCard()
    }

    /**
     * Looks up the view holder at selectedPosition and tells a LearnWordsViewHolder to update its
     * icon for the given position. A row that is not laid out has no holder and is skipped.
     */
    private fun updateSaveIcon2(position: Int) {
        val itemView = binding?.mainList?.findViewHolderForAdapterPosition(selectedPosition)
        "update itemView: $itemView pos $position"
        if (itemView is LearnWordsViewHolder) {
            itemView.updateSaveIcon(position)
        }
    }

    /**
     * Asks the view model for learn-today words only when the stored value differs from
     * learnTodayWord.
     */
    private fun updateLearnWordToday() {
        if (learnTodayWord != AppPreferences.getInt("learn_today_word")) {
            viewModel?.getLearWordToday(AppPreferences.getInt("learn_today_word"))
        }
        "updateLearnWordToday $learnTodayWord"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is inflated without attaching; the fragment manager adds the returned root
        // to the container.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Giving the root a click listener makes it clickable, so taps on empty space are taken by
        // the root.
        binding?.root?.setOnClickListener(::onRootClick)
        return binding?.root
    }

    private fun onRootClick(view: View) {}

    @SuppressLint("NotifyDataSetChanged")
    override fun onClickRemindLaterToUpdate() {
        AppPreferences.setLong(
            "daysForRemindMeLater",
            System.currentTimeMillis()
        )
        homeAdapter?.mainHomeUiModels?.remove(WordUiState.Empty)
        homeAdapter?.notifyDataSetChanged()
        val isResumed = isAdded && context != null
        if (isResumed) {
            RemoteEventLogger.AnalyticsTracker.getInstance(context)
                .sendEvent(
                    "action_remind_me_later_show_update_banner", "source", "home"
                )
        }

    }

    /**
     * Builds the message with the word in title case, for example "APPLE" becomes "Apple". The
     * Change action opens the list picker for the same id and position.
     */
    private fun showSavedSnackbar(word: String, id: Int, added: Boolean = true, position: Int = -1) {
        val displayText: String = if (added) {
            "\"${word.lowercase().replaceFirstChar { it.titlecase() }}\" added to \"Saved Words\"."
        } else {
            "\"${word.lowercase().replaceFirstChar { it.titlecase() }}\" deleted."
        }

        val actionText = context?.getString(R.string.change)
        binding?.root?.apply {
            Snackbar.make(this, displayText, Snackbar.LENGTH_LONG)
                .setAction(actionText) { onSnackbarChangeClick(id, position, it) }.show()
        }
    }

    /**
     * Null text does nothing. The text is lowercased, and QUEUE_FLUSH cuts off any speech still
     * playing, so repeated taps don't queue up.
     */
    private fun speakOut(text: String?) {
        "speech word ${text?.length}"
        "speech word ${text?.lowercase()}"

        text?.let {
            textToSpeech?.speak(
                it.lowercase(), TextToSpeech.QUEUE_FLUSH, null, "utteranceId"
            )
        }
    }


    /**
     * Opens the word list picker for the snackbar's word, passing the row position on to it.
     */
    private fun onSnackbarChangeClick(id: Int, position: Int, view: View) {
        if (!isAdded || context == null) return;

        val fragment: DialogFragment =
            WordListSelectFragment.getInstance(id, true, position)
        fragment.show(
            (context as AppCompatActivity).supportFragmentManager,
            "SelectWordListsFragment"
        )

    }


    /**
     * Uses the activity's fragment manager rather than the view, which lets handleIntent call it
     * from onCreate.
     */
    override fun openTranslate() {
        val fragment: Fragment = TranslateFragment.newInstance()
        activity?.let {
            val fm: FragmentManager =
                it.supportFragmentManager
            WordListHelper.initFullScreenFragment(fm, fragment, "TranslateFragment", true)

        }
    }

    /**
     * Releases what this fragment holds until it is destroyed: ad views, the speech engine, the
     * install listener and the bookmark observer. Clearing homeObserver lets a new instance
     * register its own.
     */
    override fun onDestroy() {
        bannerAds.forEach { it.destroy() }
        textToSpeech?.shutdown()
        installListener?.let { appUpdateManager?.unregisterListener(it) }
        homeObserver?.let { BookMarkManager.getSingletonInstance().removeObserver(it) }
        homeObserver = null
        super.onDestroy()
    }

    /**
     * On a successful init, the engine's language is set to English.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val language = textToSpeech?.setLanguage(Locale.ENGLISH)
            if (language != TextToSpeech.LANG_MISSING_DATA && language != TextToSpeech.LANG_NOT_SUPPORTED) {
            } else {
            }
        }
    }

    override fun onPause() {
        // Banner views are paused and resumed with the fragment so they don't refresh while it is
        // off screen.
        bannerAds.forEach { adView -> adView.pause() }
        super.onPause()
    }

    override fun onResume() {
        bannerAds.forEach { adView ->
            adView.resume()
        }
        super.onResume()
    }

    /**
     * Order matters here. bannerAds must exist before any loaded state builds rows from it, and
     * the view model must exist before observers are added. setupViews creates the adapter after
     * observing starts, which is fine because LiveData delivers only once the lifecycle is
     * started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RemoteEventLogger.AnalyticsTracker.getInstance(context)
            .sendEvent("open_home_page", mapOf("source" to TAG))

        addBannerAds()
        "bannerAD size ${bannerAds.size}"

        loadBannerAds()

        setToolbarTitle()
        initViewModel()
        observeHomePageData()
        setupViews()


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the activity's intent on first creation only, not on restore. The view does not
        // exist yet, so both intent paths open screens through the activity's fragment manager.
        if (savedInstanceState == null) handleIntent(activity?.intent)
        // The backup result listener and the bookmark observer are registered on every creation,
        // including restores.
        setupBackupListener()
    }

    /**
     * The backup dialog's result decides the next step: 1 launches the restore screen, and 2
     * records a Google restore and removes the Drive setup row. Any other value, including the -1
     * default for a missing key, does nothing.
     */
    private fun setupBackupListener() {
        setFragmentResultListener(
            "NORMENO_BACKUP_V2_REQUEST_KEY"
        ) { _, bundle ->
            val result = bundle.getInt("NORMENO_BACKUP_V2_BUNDLE_KEY", -1)
            when (result) {
                1 -> {
                    TAG
                    launchRestoreBackup()
                }

                2 -> {
                    TAG
                    LearningPreferences.sharedPreferences?.edit()
                        ?.putBoolean(
                            "INITIAL_RESTORE_KEY_VIA_GOOGLE",
                            true,
                            )?.apply()
                    removeGoogleDriveSetUpViewIfMigratedToBackUpV2()

                }

                else -> {
                    TAG
                }
            }
        }

        if(homeObserver == null){
            homeObserver = object : BookMarkObserver(TAG) {
                override fun update(observable: Observable?, someCountModel: Any?) {
                    // Only BookMarkModel payloads are handled; other notifications are ignored.
                    val isModel = someCountModel is BookMarkModel
                    if(!isModel) return;
                    val someCount = (someCountModel as BookMarkModel).savedCount
                    val someWordId = someCountModel.wordId
                    someCountModel.isEnglish
                    val savedFrom = someCountModel.savedFrom

                    // A save reported from a list row (savedFrom > -1) that matches the current
                    // wordId updates that row's item and icon. Any other change to the daily word
                    // is applied to its count and refreshes its row.
                    if (savedFrom > -1 && someWordId == wordId) {
                        learnWordItem?.saveCount = someCount
                        updateSaveIcon2(savedFrom)
                    } else {
                        // The state held by the LiveData is changed in place, so later reads of
                        // that state see the new count. For example, a reported count of 2 for the
                        // daily word sets savedAtLeastOnce to 2, and the next save click opens the
                        // picker instead of toggling.
                        val dataModel = viewModel?.mutableLiveHomePageData?.value
                        if (dataModel is HomePageState.LoadedStateHomePage && dataModel.wordDetails.getMainWordId() == someWordId) {
                            dataModel.isSavedAtLeastOnce = someCount
                            savedAtLeastOnce = dataModel.isSavedAtLeastOnce
                            homeAdapter?.savedAtLeastOnceForDailyWord = someCount
                            homeAdapter?.mainHomeUiModels?.indexOfFirst { it is WordUiState.WordOfTheDayUiModel }
                                ?.takeIf { it >= 0 }?.let { homeAdapter?.notifyItemChanged(it) }
                        }
                    }

                    "someCount = $someCount, someWordId = $someWordId savedFrom $savedFrom"
                }
            }
        }

        // The same observer instance is submitted on each onCreate and removed in onDestroy.
        BookMarkManager.getSingletonInstance().submitObserver(homeObserver!!)
    }


    /**
     * Passed to AppUpdateHelper as the failure callback; as an object, a single instance serves
     * every check.
     */
    private object AppUpdateFailHandler : (String) -> Unit {
        override fun invoke(message: String) {
            "AppUpdate fail message: $message"
        }
    }

    /**
     * Destroys the old ad views before replacing them and clears the load records. When ads are
     * inactive the list stays empty, so no ad rows are built and nothing loads. Otherwise four
     * units are created in list order.
     */
    private fun addBannerAds() {
        bannerAds.forEach { it.destroy() }
        bannerAds.clear()
        adsByPosition.clear()
        loadedAds.clear()

        if (!AppPreferences.isActiveAds()) {
            return
        }

        bannerAds.apply {
            add(createBannerAd(R.string.home_after_word_of_they_day))
            add(createBannerAd(R.string.home_after_words_by_topics))
            add(createBannerAd(R.string.home_after_learn_word_today))
            add(createBannerAd(R.string.home_after_splash_cards))
        }
    }

    /**
     * Makes a full-width, wrap-content banner, by default of large banner size, with its unit id
     * taken from a string resource.
     */
    private fun createBannerAd(adUnitId: Int, adSize: AdSize = AdSize.LARGE_BANNER): AdView {

        val adId = resources.getString(adUnitId)

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        val params = ViewGroup.LayoutParams(width, height)

        val adView = AdView(requireContext())
        adView.layoutParams = params
        adView.setAdSize(adSize)
        adView.adUnitId = resources.getString(adUnitId)

        return adView
    }

    /**
     * Reads current_studying, with 8000 as the default, records it in currentStudying, and builds
     * the matching card. Keys 8000 to 8003 have fixed titles and word counts; any other key is a
     * topic with a stored title and count. The non-breaking space keeps the number and the word
     * "words" on one line.
     */
    private fun buildStudyingCard(): StudyRowUiModel {

        val topicType = AppPreferences.getInt("current_studying", 8000)
        currentStudying = topicType
        return when (topicType) {
            8000 -> {
                StudyRowUiModel(
                    title = getString(R.string.everything),
                    subtitle = getString(R.string.every_words),
                    wordCount = SpannableStringBuilder(
                        WordListHelper.getNumberByLanguage(
                            WordListHelper.getFormattedAmount(86000) ?: "0"
                        ) + "\u00A0"
                    ).append(StudyStartFragment.wordsAsSsb(requireContext())),
                    image = R.drawable.ic_all_words,
                    onClickListener = createTopicClickListener(8000),
                )
            }

            8001 -> {
                StudyRowUiModel(
                    title = getString(R.string.gre),
                    subtitle = getString(R.string.high_frequency_words),
                    wordCount = SpannableStringBuilder(
                        WordListHelper.getNumberByLanguage(
                            WordListHelper.getFormattedAmount(333)
                                ?: "0"
                        ) + "\u00A0"
                    ).append(StudyStartFragment.wordsAsSsb(requireContext())),
                    image = R.drawable.ic_gre_easy,
                    onClickListener = createTopicClickListener(8001),
                )
            }

            8002 -> {
                StudyRowUiModel(
                    title = getString(R.string.gre),
                    subtitle = getString(R.string.most_used),
                    wordCount = SpannableStringBuilder(
                        WordListHelper.getNumberByLanguage(
                            WordListHelper.getFormattedAmount(800)
                                ?: "0"
                        ) + "\u00A0"
                    ).append(StudyStartFragment.wordsAsSsb(requireContext())),
                    image = R.drawable.ic_gre_medium,
                    onClickListener = createTopicClickListener(8002),
                )
            }

            8003 -> {
                StudyRowUiModel(
                    title = getString(R.string.gre),
                    subtitle = getString(R.string.gre_3500_subtitle),
                    wordCount = SpannableStringBuilder(
                        WordListHelper.getNumberByLanguage(
                            WordListHelper.getFormattedAmount(3500)
                                ?: "0"
                        ) + "\u00A0"
                    ).append(StudyStartFragment.wordsAsSsb(requireContext())),
                    image = R.drawable.ic_gre_hard,
                    onClickListener = createTopicClickListener(8003),
                )
            }

            else -> {
                StudyRowUiModel(
                    title = AppPreferences.getString("current_studying_title"),
                    subtitle = "Topic",
                    wordCount = SpannableStringBuilder(
                        WordListHelper.getNumberByLanguage(
                            WordListHelper.getFormattedAmount(AppPreferences.getInt("current_studying_word_count"))
                                ?: "0"
                        ) + "\u00A0"
                    ).append(StudyStartFragment.wordsAsSsb(requireContext())),
                    image = OnBoardResources.drawablesList[topicType % OnBoardResources.drawablesList.size],
                    onClickListener = createTopicClickListener(
                        topicType,
                        WordCategory.TOPIC.type
                    ),
                )
            }
        }
    }

    /**
     * Toggles the daily word's saved state. From 0 it bookmarks and shows "added"; from
     * ORDER_FIRST it deletes and shows "deleted"; any other count opens the list picker. The new
     * state is then pushed to the adapter and the word-of-the-day row is redrawn at
     * wordDetailsPosition.
     */
    override fun onClickSaveIcon(word: String?, wordId: Int) {
        RemoteEventLogger.AnalyticsTracker.getInstance(context).sendEvent(
            "action_save_word",
            mapOf("source" to TAG)
        )

        when (savedAtLeastOnce) {
            0 -> {
                savedAtLeastOnce = ORDER_FIRST
                viewModel?.bookMarkWord(wordId, true)
                word?.let { showSavedSnackbar(it, wordId) }
            }

            ORDER_FIRST -> {
                savedAtLeastOnce = 0
                viewModel?.deleteWordFromAllWordList(wordId, true)
                word?.let { showSavedSnackbar(it, wordId, false) }
            }

            else -> {
                val fragment: DialogFragment =
                    WordListSelectFragment.getInstance(wordId, true)
                fragment.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "SelectWordListsFragment"
                )
            }
        }
        homeAdapter?.savedAtLeastOnceForDailyWord = savedAtLeastOnce
        homeAdapter?.notifyItemChanged(wordDetailsPosition)
    }

    /**
     * Applies the same toggle to a learn-word item's saveCount and keeps the item and position for
     * the bookmark observer. A null item falls into the else branch, where no fragment is built,
     * so nothing opens. A missing id is sent as -1.
     */
    override fun onClickSaveLearnWordIcon(
        word: String?,
        _learnWordItem: WordSaveCount?,
        position: Int,
        displaySource: Int,
    ) {
        learnWordItem = _learnWordItem
        selectedPosition = position
        RemoteEventLogger.AnalyticsTracker.getInstance(context).sendEvent(
            "action_save_word",
            mapOf("source" to TAG)
        )

        var fragment: DialogFragment? = null
        when (learnWordItem?.saveCount) {
            0 -> {
                learnWordItem?.saveCount = 1
                viewModel?.bookMarkWord(learnWordItem?.wordId ?: -1, true)
                word?.let { showSavedSnackbar(it, learnWordItem?.wordId ?: -1, position = displaySource) }
            }

            ORDER_FIRST -> {
                learnWordItem?.saveCount = 0
                viewModel?.deleteWordFromAllWordList(
                    learnWordItem?.wordId ?: -1,
                    true
                )
                word?.let { showSavedSnackbar(it, learnWordItem?.wordId ?: -1, false, displaySource) }
            }

            else -> {
                fragment = learnWordItem?.wordId?.let {
                    WordListSelectFragment.getInstance(
                        it,
                        true,
                        displaySource,
                    )
                }
                val appCompatActivity = context as AppCompatActivity
                fragment?.show(
                    appCompatActivity.supportFragmentManager,
                    "SelectWordListsFragment"
                )
            }

        }
        // The icon is refreshed on every path, including when the picker opens without changing
        // the count.
        updateSaveIcon2(displaySource)
    }

    /**
     * Logs the tap and reads the text aloud through speakOut.
     */
    override fun onClickTextToSpeechIcon(text: String?) {
        RemoteEventLogger.AnalyticsTracker.getInstance(context).sendEvent(
            "action_text_to_speech",
            mapOf("source" to TAG)
        )

        speakOut(text)
    }

    /**
     * Does nothing until an update check has supplied the manager, info and type. Once the update
     * starts, a success refreshes the progress text. Version details are then logged, and any
     * failure in the package lookup is printed so logging never stops the update flow.
     */
    override fun onClickUpdateNow() {

        if (appUpdateManager == null || appUpdateInfo == null || appUpdateType == null) return;
        activity?.let {
            AppUpdateHelper.startInAppUpdate(
                appUpdateManager!!,
                appUpdateInfo!!,
                appUpdateType!!,
                it,
                7020,
            ) { isSuccess ->
                if (isSuccess) {
                    homeAdapter?.updateInAppUpdateProgressText()
                }
            }
            val isResumed = isAdded && context != null
            if (isResumed) {
                try {
                    val context = binding?.root?.context
                    val pInfo = context?.packageManager?.getPackageInfo(context.packageName, 0)
                    val currentVersionName = pInfo?.versionName
                    val currentVersionCode = pInfo?.versionCode
                    val map = HashMap<String, Any?>()
                    map["source"] = "home"
                    map["current_app_version_name"] = currentVersionName
                    map["Current_app_version_code"] = currentVersionCode
                    map["playStore_app_version_code"] = appUpdateInfo?.availableVersionCode()
                    RemoteEventLogger.AnalyticsTracker.getInstance(this.context)
                        .sendEvent("action_update_from_update_banner", map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * The permission sheet is shown only while an activity is attached; the analytics event is
     * sent either way.
     */
    override fun openMagicTranslate() {
        val magicTranslatePermissionSheet = MagicTranslatePermissionSheet.newInstance()
        activity?.let {
            magicTranslatePermissionSheet.show(
                it.supportFragmentManager,
                "MagicTranslatePermissionBottomSheet"
            )
        }

        RemoteEventLogger.AnalyticsTracker.getInstance(context)
            .sendEvent(
                "action_open_magic_translate_sheet_from_home",
                mapOf("source" to TAG)
            )
    }

    /**
     * "open_translation" opens the translate screen. "moreDetails" reads the word id, defaulting
     * to -1, and the English word, and opens details only for ids above 0, printing anything
     * thrown. A null intent and any other action do nothing.
     */
    private fun handleIntent(intent: Intent?) {
        "intent action <> ${intent?.action}"
        intent ?: return
        when (intent.action) {
            "open_translation" -> {
                "intent sourceText < ${intent.action}"
                openTranslate()
            }

            "moreDetails" -> {
                wordIdFromIntent = intent.getIntExtra("wordId", -1)
                wordEnFromIntent = intent.getStringExtra(wordEnFromIntentKey)
                "wordDetailsId< $wordIdFromIntent"
                "wordEngFromIntent< $wordEnFromIntent"
                wordIdFromIntent?.let {
                    "wordDetailsId ${it}"
                    if (it > 0) {
                        try {
                            onClickMoreDetailsIcon(it, wordEnFromIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            else -> {
                return
            }
        }
    }

    /**
     * The context is cast to AppCompatActivity to reach its fragment manager, and search opens
     * full screen.
     */
    override fun onClickSearchItem() {
        val fm: FragmentManager = (context as AppCompatActivity).supportFragmentManager
        WordListHelper.initFullScreenFragment(
            fm, SearchFragment(),
            "SearchFragment", true
        )
        RemoteEventLogger.AnalyticsTracker.getInstance(context)
            .sendEvent(
                "action_for_search_word_from_home",
                mapOf("source" to TAG)
            )
    }

    /**
     * Hands off to the host activity to show its course screen; with no activity attached the safe
     * call skips it.
     */
    override fun onClickLearningItem() {
        (activity as AppMainActivity?)?.showCourseFragmentActive()
    }

    /**
     * Adds the dictionary over android.R.id.content with slide animations and a back stack entry,
     * so back returns to home. It commits allowing state loss.
     */
    override fun onClickDictionaryItem() {
        val factory = DictionaryMainFragment
            .newInstance()
        val transaction = requireActivity().supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.learning_slide_in_left,
                R.anim.learning_slide_out_right,
                R.anim.learning_slide_in_left,
                R.anim.learning_slide_out_right
            )
            .add(android.R.id.content, factory, DictionaryMainFragment.TAG)
            .addToBackStack(DictionaryMainFragment.TAG)

        transaction.commitAllowingStateLoss()

        RemoteEventLogger.AnalyticsTracker.getInstance(context)
            .sendEvent(
                "action_open_dictionary_from_home",
                mapOf("source" to TAG)
            )
    }

    /**
     * Keeps the word id, item and display position so that a save made from the details dialog can
     * update this row through the bookmark observer.
     */
    override fun onClickMoreDetailsForLearnWord(
        wordId: Int,
        wordEn: String?,
        learnWordItem: WordSaveCount?,
        wordType: Int,
        displaySource: Int,
    ) {
        RemoteEventLogger.AnalyticsTracker.getInstance(context).sendEvent(
            "action_open_word_details",
            mapOf("source" to TAG)
        )
        this.wordId = wordId
        this.learnWordItem = learnWordItem
        this.selectedPosition = displaySource

        // A null word counts as not Bengali, so the second argument is true.
        val isBengali = wordEn?.let { WordListHelper.isBengali(it) } ?: false
        val dialogFragment: DialogFragment = WordDetailsFragment.newInstance(
            wordId,
            !isBengali,
            true,
            wordEn,
            wordType,
        )
        activity?.let {
            dialogFragment.show(it.supportFragmentManager, WordDetailsFragment.TAG)
        }
    }

    /**
     * Used for the daily word and from a launch intent; it passes true for the second argument
     * without checking the language.
     */
    override fun onClickMoreDetailsIcon(wordId: Int, wordEn: String?) {
        "id $wordId"
        "word  id  $wordEn"
        this.wordId = wordId

        RemoteEventLogger.AnalyticsTracker.getInstance(context).sendEvent(
            "action_open_word_details",
            mapOf("source" to TAG)
        )
        val dialogFragment = WordDetailsFragment.newInstance(this.wordId, true, true, wordEn)
        activity?.let {
            dialogFragment.show(it.supportFragmentManager, WordDetailsFragment.TAG)
        }
    }

    /**
     * Logs the tap and opens the full topic list full screen through the activity's fragment
     * manager.
     */
    override fun onClickMoreTopic() {
        RemoteEventLogger.AnalyticsTracker.getInstance(context)
            .sendEvent(
                "action_open_topic_list",
                mapOf("source" to TAG)
            )

        val topicListFragment = TopicListFragment.newInstance()
        activity?.let {
            WordListHelper.initFullScreenFragment(it.supportFragmentManager, topicListFragment, TopicListFragment.TAG, true)
        }
    }

    /**
     * A null topic passes a null id and name on to DictionaryFragment.
     */
    override fun onClickTopic(learnTopic: TopicModel?) {
        RemoteEventLogger.AnalyticsTracker.getInstance(context)
            .sendEvent(
                "action_open_topic_wise_word",
                mapOf("source" to TAG)
            )
        val dialog =
            DictionaryFragment.newInstance(
                null,
                learnTopic?.id,
                learnTopic?.name,
                true,
                true,
            )
        activity?.let {
            WordListHelper.initFullScreenFragment(it.supportFragmentManager, dialog, DictionaryFragment.TAG, true)
        }
    }

    /**
     * Removes the Drive setup row once a restore through Google has been recorded; a missing
     * preference store counts as not recorded, and any throw is printed.
     */
    fun removeGoogleDriveSetUpViewIfMigratedToBackUpV2() {
        try {
            val isDataMigratedViaGoogle =
                LearningPreferences.sharedPreferences?.getBoolean(
                    "INITIAL_RESTORE_KEY_VIA_GOOGLE",
                    false,
                    ) ?: false
            // If the backup is already complete, remove the Google Drive Setup View
            if (isDataMigratedViaGoogle) {
                this.homeAdapter?.removeGoogleDriveSetupView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TAG is the analytics source and the observer's name. wordEnFromIntentKey is the extra read
     * in handleIntent. ORDER_FIRST is the saved-once count checked in both save toggles.
     */
    companion object {
        val TAG = "HomeFragment"

        fun newInstance() = HomeFragment()
        val wordEnFromIntentKey = "word_en_from_intent"

        private const val ORDER_FIRST = 1
        private const val ORDER_SECOND = 2
        private const val ORDER_THIRD = 3

    }
}
