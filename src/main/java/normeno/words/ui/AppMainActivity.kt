/*
 * Runs the main screen: a bottom navigation bar swaps tab fragments in mainContainer, each added
 * once under a fixed tag and then only hidden and shown, while full-screen flows are stacked in
 * android.R.id.content above them. onCreate registers the ModuleBridge hooks first. initDatabase
 * then prepares the dictionary database off the main thread, and only after that does
 * configureBottomNavigation open the first tab and replay the last queued intent. Notification
 * intents go through handleIntentAction, which selects a tab, stores ids or queues the intent. For
 * logged-in users it reconciles purchases with the server and schedules WorkManager reminders, and
 * back presses pass a fixed chain of checks before anything pops.
 */
package normeno.words.ui

import app.remote.RemoteCrystalStoreDataSource
import app.analytics.RemoteEventLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.api.result.ApiError as ApiFailure
import app.api.result.Loading as ApiLoading
import app.api.result.Success as ApiSuccess
import normeno.words.databinding.AppMainBinding
import app.splashcard.SplashCardFragment
import app.splashcard.SplashCardRepository as WordsRepository
import chapter.ChapterIntroFragment
import chapter.ChapterProgressFragment
import chapter.ChapterSummaryFragment
import app.practice.result.CrystalInfoFragment
import app.practice.result.EpisodeUnlockerResultFragment
import app.practice.result.ExitConfirmBottomSheet
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.normeno.account.AuthManager
import app.billing.GooglePayHelper as BillingHelper
import app.billing.ModuleBridge
import backup.BackupCallback
import ui.callback.SearchNavigationListener
import app.billing.NotificationTimes
import app.billing.ThemeUtils
import app.billing.getLastFragmentManagerWithBack
import app.billing.hideSystemUiSimplifiedV1
import app.billing.recreateFragment
import app.db.model.WordDbQueries as WordQueries
import app.dictionary.DictionaryDatabase as DbHelper
import app.dictionary.DatabaseFileHelper
import app.dictionary.AppPreferences as Prefs
import app.highlight.WordHighlightDelegate
import app.util.checkDrawOverlayPermission
import app.util.getDictionaryDatabaseSize
import app.util.isAccessServiceEnabled
import app.home.LearningDictionaryFragment
import app.allepisodes.AllEpisodesFragment
import app.practice.result.EpisodeUnlockerFragment as EpisodeUnlockFragment
import observer.EpisodeUnlockModel
import app.gameprogress.GameProgressFragmentV2
import app.gameprogress.GameProgressObservables
import app.gameprogress.LoginReloadListener
import app.billing.ModuleBridge.WordHighlighter
import home.DictionaryDataDownloadFragment
import home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.helpers.LocaleHelper as LanguageUtils
import app.learning.leaderboard.LearningLeaderBoardFragment
import app.mode.LessonsFragment as LessonFragment
import learnmore.MagicTranslatePermissionSheet
import app.learn.model.WordMeaningModel
import network.ApiClientProvider
import onboarding.OnboardFragment
import app.practice.PracticeFragment
import app.practice.result.PracticeResultFragment
import app.dao.LearningPreferences
import profile.UserProfileFragment
import app.practice.result.ChapterStarterFragment
import quiz.QuizFragment
import result.ResultFragment
import review.ReviewFragment
import normeno.learning.data.remote.dto.account.InAppPurchaseCompletionRequest
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.presentation.ui.LoginActivity
import normeno.learning.utils.learning_exceptions.NotifySubscriptionRenewalException
import normeno.learning.worker.ContinueLearningTodayNotificationWorker
import normeno.learning.worker.DailyStrikeNotificationWorker
import normeno.learning.worker.FinishChapterNotificationWorker
import normeno.learning.worker.PracticeLessonsNotificationWorker
import normeno.learning.worker.PracticePreviousChaptersNotificationWorker
import normeno.learning.worker.PracticeVocabularyNotificationWorker
import normeno.learning.worker.SubscriptionRenewalNotificationWorker
import normeno.words.BuildConfig
import normeno.words.R
import normeno.words.ui.settings_pref.SettingsActivity
import normeno.words.ui.translate.TranslateFragment
import adapters.SearchFragment
import app.chapters.SpokenEnglishFullScreenOnBoardingFragment
import app.chapters.SpokenEnglishOnBoardingFragment
import app.payment.sheet.CrystalStoreFragment
import streak.StreakFragment
import app.episode.StudyViewModel
import app.lesson.study.LearningStudyFragment
import app.lesson.study.StudyMoreFragment
import tour.TourFragment
import app.notify.WordListHelper
import mvvm.MainAppViewModel
import vocabulary.VocabularyFragment
import app.dictionary.worddetails.WordDetailsFragment
import app.dictionary.worddetails.DictionaryMainFragment as WordDictionaryFragment
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Observer
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import kotlin.streams.toList

/**
 * Implements the bridge, search, study, highlighter and login-reload interfaces so setupCallbacks
 * can hand this activity itself to ModuleBridge. It also implements PurchasesUpdatedListener so
 * billingClient can register it as its listener.
 */
class AppMainActivity : AppCompatActivity(), ModuleBridge.SplashCardCommunicator,
    SearchNavigationListener, PurchasesUpdatedListener,
    ModuleBridge.StudyCommunicator, WordHighlighter, LoginReloadListener {
    /**
     * Nullable so onDestroy can drop the view tree. Every use goes through ?. except
     * updateSystemUiColors, which needs it set, and only the activity assigns it.
     */
    var binding: AppMainBinding? = null
        private set
    /**
     * Assigned only by initViewModel, which runs after the database job succeeds, so onPause and
     * onResume check isInitialized first. The shareSqlite hook reads it without that check.
     */
    lateinit var mainAppViewModel: MainAppViewModel
    /**
     * The tab fragment most recently passed to showFragment. hideCurrentFragment hides it before
     * the next tab is shown, and updateSystemUiForFragment reads it when nothing covers the tabs.
     */
    private var currentFragment: Fragment? = null
    /**
     * Counts retry taps on the database error view. The count is built into the analytics event
     * names and reset to 0 once a retry succeeds.
     */
    private var tryCount = 0
    private var sourceKey: String? = null
    /**
     * Set from the moreDetails intent; getIntExtra yields -1 when the wordId extra is missing.
     */
    private var pendingWordId: Int? = null
    private var pendingWord: String? = null
    /**
     * Assigned in onCreate before initDatabase runs, so installedModules can be read there and in
     * openDictionary to tell whether the dictionary_data module is present.
     */
    private lateinit var splitInstallManager: SplitInstallManager

    /**
     * Backs fetchMeaning and initHighLighter, which delegate to it.
     */
    private val meaningFetcher = WordHighlightDelegate()

    /**
     * Posts work to the main thread's queue; used to run the back-stack pop and the crystal store
     * opening after the current call returns.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Read only when openGameProgress has to create a new fragment. Once a fragment tagged
     * GameProgress exists, these values are ignored, and nothing clears them.
     */
    private var unfinishedEpisodeId: String? = null
    private var unfinishedChapterId: String? = null
    /**
     * Position of the tab chosen in onNavItemSelected; 0 means no index has been set yet, and the
     * open methods skip slide animations in that case. showFragment copies it into
     * previousTabIndex, so comparing the two gives the slide direction and lets a reselected tab
     * be ignored.
     */
    private var selectedTabIndex: Int = 0
    private var previousTabIndex: Int = 0

    /**
     * Intents that need the navigation bar to exist. configureBottomNavigation reads and removes
     * only the last one.
     */
    private val pendingIntents = mutableListOf<Intent>()
    /**
     * Activity-scoped, so the study tab fragments can share this instance;
     * updateSystemUiForFragment asks it to refresh the study UI.
     */
    private val studyViewModel: StudyViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    // Lets fragments forward their back presses to the activity
    private val backPressObserver by lazy {
        // Both Observable arguments are ignored. onCreate registers this observer with
        // GameProgressObservables only after the onboarding early return, and onDestroy removes it
        // again.
        Observer { _, _ -> onBackPressed() }
    }

    /**
     * Built on first use, which onCreate triggers only for logged-in users through
     * connectBillingClient. Pending purchases are enabled, and purchase updates go to
     * onPurchasesUpdated.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
    }

    /**
     * Created lazily from an ApplicationProvider wrapping this activity; the word-list click
     * callbacks and onDestroyCleanup use it.
     */
    private val wordsRepository: WordsRepository by lazy {
        WordsRepository(ApplicationProvider(this))
    }

    /**
     * Finds the fragment tagged GameProgress and forwards the reload only when it implements
     * LoginReloadListener; if that tab was never opened, nothing happens.
     */
    private val loginReloadListener: LoginReloadListener = object : LoginReloadListener {
        override fun onLoginReloadGameProgress() {
            val topLevelFragment = supportFragmentManager.findFragmentByTag("GameProgress")
            if (topLevelFragment is LoginReloadListener) {
                topLevelFragment.onLoginReloadGameProgress()
            }
        }
    }

    /**
     * Created on first access, which is setupCallbacks handing it to
     * ModuleBridge.getStudyButtonCallBack.
     */
    private val studyButtonCallback by lazy { StudyButtonProvider(this) }

    /**
     * Likewise created when setupCallbacks assigns it to ModuleBridge.isEnglishLanguageCallback.
     */
    private val englishLanguageCallback by lazy {
        LanguageCheck()
    }

    /**
     * Returns the id of the first menu item, not the currently selected one, falling back to
     * home_nav when the binding or menu is gone. Back handling and cancelled logins use it to
     * return to that first tab.
     */
    private fun getSelectedNavItemId(): Int {
        return binding?.bottomNavigation?.menu?.getItem(0)?.itemId ?: R.id.home_nav
    }

    /**
     * Hides the tab fragment recorded in currentFragment and does nothing before the first
     * showFragment. commitAllowingStateLoss lets a tab switch go through even after state has been
     * saved.
     */
    private fun hideCurrentFragment() {
        currentFragment?.let {
            supportFragmentManager.beginTransaction().also { transaction ->
                when {
                    // Moving to a higher tab index and moving to a lower one use opposite slide
                    // pairs; equal indices get no animation.
                    previousTabIndex < selectedTabIndex -> transaction.setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )

                    previousTabIndex > selectedTabIndex -> transaction.setCustomAnimations(
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                }
                transaction.hide(it)
            }.commitAllowingStateLoss()
        }
    }

    /**
     * Creates the activity-scoped MainAppViewModel and records an app-open event and time.
     * initDatabase calls it only after the dictionary database has opened.
     */
    private fun initViewModel() {
        mainAppViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[MainAppViewModel::class.java]

        mainAppViewModel.updateAppOpenEvent()

        mainAppViewModel.updateAppOpenTime()
    }

    /**
     * Returns true as soon as any given container holds a fragment, and false when called with no
     * ids. The open methods pass android.R.id.content to learn whether a full-screen flow covers
     * the tabs.
     */
    private fun isAnyFragmentPresent(vararg containerIdParams: Int): Boolean {
        for (containerId in containerIdParams) {
            if (supportFragmentManager.findFragmentById(containerId) != null) {
                return true
            }
        }
        return false
    }

    /**
     * Applies the themed home background colour to both system bars, passing the current
     * dark-theme state and its negation.
     */
    private fun updateSystemUiColors() {
        val isDarkTheme = WordListHelper.isDarkTheme(this)
        val backgroundColor =
            ThemeUtils.getThemedColor(this, R.attr.homeBackgroundColor)

        // Throws if called after onDestroy has cleared the binding.
        val rootView = binding!!.root
        hideSystemUiSimplifiedV1(
            this,
            rootView,
            backgroundColor,
            backgroundColor,
            !isDarkTheme,
            isDarkTheme
        )
    }

    /**
     * Chooses system bar styling from the fragment on top of android.R.id.content, falling back to
     * the visible tab when nothing covers it. It runs after navigation is configured and on every
     * back stack change; the parameter is not read, because the body looks the fragment up again.
     */
    private fun updateSystemUiForFragment(
        currentFragment: Fragment? = supportFragmentManager.findFragmentById(android.R.id.content)
    ) {
        val isDarkTheme = WordListHelper.isDarkTheme(this)
        val topLevelFragment = supportFragmentManager.findFragmentById(android.R.id.content)
        // Checked first, so StudyMoreFragment keeps the plain colours instead of the gradient used
        // by the other full-screen flows.
        if (topLevelFragment is StudyMoreFragment) {
            updateSystemUiColors()
        } else if ((topLevelFragment is CrystalInfoFragment || topLevelFragment is LessonFragment
                    || topLevelFragment is ChapterStarterFragment || topLevelFragment is ChapterIntroFragment
                    || topLevelFragment is EpisodeUnlockerResultFragment || topLevelFragment is ChapterSummaryFragment
                    || topLevelFragment is ChapterProgressFragment || topLevelFragment is ResultFragment
                    || topLevelFragment is ReviewFragment || topLevelFragment is VocabularyFragment
                    || topLevelFragment is QuizFragment || topLevelFragment is PracticeFragment
                    || topLevelFragment is SplashCardFragment || topLevelFragment is TourFragment
                    || topLevelFragment is StreakFragment) && topLevelFragment !is EpisodeUnlockFragment
        ) {
            // Full-screen learning flows use the onboarding gradient start and end colours for the
            // two bars. EpisodeUnlockFragment is excluded even when it matches one of the listed
            // types.
            binding?.let {
                val rootView = it.root
                val statusBarStartColor =
                    ThemeUtils.getThemedColor(
                        this,
                        R.attr.learning_course_on_board_background_gradient_start_color
                    )
                val statusBarEndColor =
                    ThemeUtils.getThemedColor(
                        this,
                        R.attr.learning_course_on_board_background_gradient_end_color
                    )
                hideSystemUiSimplifiedV1(
                    this,
                    rootView,
                    statusBarStartColor,
                    statusBarEndColor,
                    isDarkTheme,
                    isDarkTheme
                )
            }
        } else if (topLevelFragment == null) {
            // With nothing covering the tabs, the profile and game progress tabs set their own
            // status bar colour and the other listed tabs use the plain colours. Any other tab
            // type leaves the bars unchanged.
            if (this.currentFragment is UserProfileFragment) {
                (this.currentFragment as UserProfileFragment).changeStatusBarColor()
            } else if (this.currentFragment is LearningLeaderBoardFragment) {
                updateSystemUiColors()
            } else if (this.currentFragment is GameProgressFragmentV2) {
                (this.currentFragment as GameProgressFragmentV2).changeStatusBarColor()
            } else if (this.currentFragment is HomeFragment) {
                updateSystemUiColors()
            } else if (this.currentFragment is LearningDictionaryFragment) {
                updateSystemUiColors()
            } else if (this.currentFragment is LearningStudyFragment) {
                updateSystemUiColors()
                // When the study tab is uncovered, the shared StudyViewModel is also asked to
                // refresh the main study UI.
                studyViewModel.updateMainStudyUi()

            } else if (this.currentFragment is DictionaryDataDownloadFragment) {
                updateSystemUiColors()
            }
        } else {
            // Any other fragment on top of the content container gets the plain colours.
            updateSystemUiColors()
        }
    }

    /**
     * Opens the all-episodes list above the tabs for the practice-previous-lessons notification,
     * or sends a guest to login first. The open event records which of the two happened.
     */
    private fun openAllEpisodes() {
        val eventMap =
            RemoteEventLogger.createEventMap()
        eventMap["action"] = "user_taps_opens_practice_old_lessons_notification"
        eventMap["source"] = "practice_old_lessons_notification"
        if (!AuthManager.getInstance().isLoggedIn) {
            eventMap["open"] =
                "login_page"
            RemoteEventLogger.getInstance()
                .sendEvent("open_all_episodes", eventMap)
            val intent = Intent(this, LoginActivity::class.java)
            // The login result comes back through profileLoginLauncher, so a successful login
            // lands on the profile tab rather than the episode list.
            profileLoginLauncher.launch(intent)
        } else {
            eventMap["open"] =
                "all_episodes_view"
            RemoteEventLogger.getInstance()
                .sendEvent("open_all_episodes", eventMap)
            val supportFragmentManager = supportFragmentManager
            // Adding only when no fragment tagged AllEpisodes exists stops a repeated notification
            // tap from stacking a second copy.
            if (supportFragmentManager.findFragmentByTag("AllEpisodes") == null) {
                supportFragmentManager.beginTransaction().add(android.R.id.content, AllEpisodesFragment(), "AllEpisodes").addToBackStack("AllEpisodes").commit()
            }
        }
    }

    /**
     * Asks the home tab, if it exists, to run its backup-migration check on the Google Drive setup
     * view; onResume calls this.
     */
    private fun refreshGoogleDriveSetUp() {
        val topLevelFragment =
            supportFragmentManager.findFragmentByTag(HomeFragment.TAG)
        if (topLevelFragment is HomeFragment) {
            topLevelFragment.removeGoogleDriveSetUpViewIfMigratedToBackUpV2()
        }
    }

    /**
     * Guests are sent to login, and the leaderboard opens from leaderBoardLoginLauncher if login
     * succeeds. Otherwise the fragment tagged LeaderBoardV2 is reused, or a new one is added to
     * mainContainer and the back stack, and then it is swapped in through hideCurrentFragment and
     * showFragment.
     */
    private fun openLeaderBoard() {
        if (!AuthManager.getInstance().isLoggedIn) {
            val intent = Intent(this, LoginActivity::class.java)
            leaderBoardLoginLauncher.launch(intent)
            return
        }
        val topLevelFragment =
            supportFragmentManager.findFragmentByTag("LeaderBoardV2")
        val fragment: Fragment =
            if (topLevelFragment != null && topLevelFragment is LearningLeaderBoardFragment) topLevelFragment else LearningLeaderBoardFragment.getInstance()
                .also {
                    supportFragmentManager.beginTransaction().apply {
                        // No slide animation while selectedTabIndex is 0, which is the case when a
                        // tab opens before onNavItemSelected has set an index.
                        if (selectedTabIndex != 0) {
                            when {
                                previousTabIndex < selectedTabIndex -> setCustomAnimations(
                                    R.anim.slide_in_left,
                                    R.anim.slide_out_right
                                )

                                previousTabIndex > selectedTabIndex -> setCustomAnimations(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                                )
                            }
                        }
                        add(R.id.mainContainer, it, "LeaderBoardV2")
                        addToBackStack("LeaderBoardV2")
                    }.commitAllowingStateLoss()

                }

        // currentFragment must still hold the old tab when hideCurrentFragment runs; showFragment
        // then replaces it with the leaderboard.
        updateSystemUiColors()
        hideCurrentFragment()
        showFragment(fragment)
        RemoteEventLogger.getInstance()
            .sendEvent("open_leader_board_tab", Collections.emptyMap())
    }

    /**
     * Without the dictionary_data module, the download fragment is shown as this tab. Once that
     * fragment posts its result, the listener registered in onCreate calls this method again, and
     * the installed branch opens LearningDictionaryFragment.
     */
    private fun openDictionary() {
        if (!splitInstallManager.installedModules.contains("dictionary_data")) {
            try {
                val downloadSuccess =
                    supportFragmentManager.findFragmentByTag("DictionaryDataDownloadFragment")
                val fragment: Fragment =
                    if (downloadSuccess != null && downloadSuccess is DictionaryDataDownloadFragment) downloadSuccess
                    else DictionaryDataDownloadFragment.newInstance().also {
                        supportFragmentManager.beginTransaction()
                            .add(R.id.mainContainer, it, "DictionaryDataDownloadFragment")
                            .addToBackStack("DictionaryDataDownloadFragment")
                            .commitAllowingStateLoss()

                    }
                hideCurrentFragment()
                showFragment(fragment)
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from the transactions, such as a missing container,
                // is logged instead of ending the tab switch in a crash.
                RemoteEventLogger.getInstance(this)
                    .catchCrashedInfoInCatchBlock("mainContainer", "Not found", e)
            }

        } else {
            // Reuses the fragment tagged LearningDictionaryFragment, so its state survives tab
            // switches; only the first visit adds it.
            val learningDictionaryFragment =
                supportFragmentManager.findFragmentByTag("LearningDictionaryFragment")
            val fragment: Fragment =
                if (learningDictionaryFragment != null && learningDictionaryFragment is LearningDictionaryFragment) learningDictionaryFragment else LearningDictionaryFragment.newInstance()
                    .also {
                        supportFragmentManager.beginTransaction().apply {
                            if (selectedTabIndex != 0) {
                                when {
                                    previousTabIndex < selectedTabIndex -> setCustomAnimations(
                                        R.anim.slide_in_left,
                                        R.anim.slide_out_right
                                    )

                                    previousTabIndex > selectedTabIndex -> setCustomAnimations(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_left
                                    )
                                }
                            }
                            add(R.id.mainContainer, it, "LearningDictionaryFragment")
                            addToBackStack("LearningDictionaryFragment")
                        }.commitAllowingStateLoss()

                    }
            hideCurrentFragment()
            showFragment(fragment)
            RemoteEventLogger.getInstance()
                .sendEvent("open_leaning_dictionary_tab", Collections.emptyMap())
        }

    }

    /**
     * Opens the course tab, reusing the fragment tagged GameProgress. A new fragment gets the
     * unfinished episode and chapter ids when both came from a notification; otherwise it is
     * created with no arguments.
     */
    private fun openGameProgress() {
        val topLevelFragment =
            supportFragmentManager.findFragmentByTag("GameProgress")
        val fragment = if (topLevelFragment != null && topLevelFragment is GameProgressFragmentV2) {
            topLevelFragment
        } else {
            val unfinishedChapterEpisodeId = unfinishedEpisodeId
            val unfinishedChapterId = unfinishedChapterId
            val gameProgressFragment =
                if (unfinishedChapterEpisodeId != null && unfinishedChapterId != null) {
                    GameProgressFragmentV2.newInstanceToOpenFromNotification(
                        unfinishedChapterEpisodeId,
                        unfinishedChapterId
                    )
                } else GameProgressFragmentV2.newInstance()

            supportFragmentManager.beginTransaction().apply {
                if (selectedTabIndex != 0) {
                    when {
                        previousTabIndex < selectedTabIndex -> setCustomAnimations(
                            R.anim.slide_in_left,
                            R.anim.slide_out_right
                        )

                        previousTabIndex > selectedTabIndex -> setCustomAnimations(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    }
                }
                add(R.id.mainContainer, gameProgressFragment, "GameProgress")
                addToBackStack("GameProgress")
            }.commitAllowingStateLoss()

            gameProgressFragment
        }

        // shouldChangeStatusNav is a static flag on GameProgressFragmentV2. It is set to true, and
        // the fragment's status bar colour applied at once, only when nothing is stacked in
        // android.R.id.content; onNavItemSelected resets it to false.
        if (!isAnyFragmentPresent(android.R.id.content)) {
            GameProgressFragmentV2.shouldChangeStatusNav = true
            fragment.changeStatusBarColor()
        } else {
            GameProgressFragmentV2.shouldChangeStatusNav = false
        }
        hideCurrentFragment()
        showFragment(fragment)
        // The onboarding overlay is added whenever the stored show time lies in the past. With no
        // LearningPreferences instance the time defaults to 0, so the overlay is added on every
        // visit.
        val spokenEnglishOnBoardingShowTime =
            LearningPreferences.getInstance()?.spokenEnglishOnBoardingShowTime ?: 0L
        if (spokenEnglishOnBoardingShowTime < System.currentTimeMillis()) {
            configureOnboarding()
        }
        // A fragment flagged dirty is recreated and re-initialised, and the flag is then cleared
        // so the next visit skips this step.
        if (fragment.initGuiDirtyBit) {
            recreateFragment(
                this, fragment
            )
            fragment.initGuiIfNecessary()
            fragment.initGuiDirtyBit = false
        }
        RemoteEventLogger.getInstance()
            .sendEvent("open_game_progress_tab", Collections.emptyMap())
    }

    /**
     * Both variants go into android.R.id.content on the back stack, so a back press removes them;
     * the learning build gets the full-screen variant.
     */
    private fun configureOnboarding() {
        if (BuildConfig.IS_LEARNING_APP) {
            val onBoardingFragment = SpokenEnglishFullScreenOnBoardingFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, onBoardingFragment, "SpokenEnglishFullScreenOnBoardingFragment")
                .addToBackStack("SpokenEnglishFullScreenOnBoardingFragment")
                .commitAllowingStateLoss()
        } else {
            val onBoardingFragment = SpokenEnglishOnBoardingFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, onBoardingFragment, "SpokenEnglishOnBoardingFragment")
                .addToBackStack("SpokenEnglishOnBoardingFragment")
                .commitAllowingStateLoss()
        }
    }

    /**
     * Shown instead of the normal start-up. onBackPressed finishes the activity while a fragment
     * tagged OnBoardingFragment exists.
     */
    private fun showOnBoardingFragment() {
        val onboardFragment = OnboardFragment.newInstance()
        WordListHelper.initFullScreenFragment(
            supportFragmentManager,
            onboardFragment,
            "OnBoardingFragment",
            true
        )
    }

    /**
     * Routes a launch or notification intent by its action; null intents, null actions and unknown
     * actions are ignored. Before configureBottomNavigation has installed its listener, setting
     * selectedItemId only marks the item, and setInitiallyActiveFragment opens that tab later.
     */
    private fun handleIntentAction(intent: Intent?) {
        val action = intent?.action
        if (intent != null && action != null) {
            when (action) {
                "daily_strike", "daily_goal" -> {
                    binding?.bottomNavigation?.selectedItemId = R.id.course_nav
                }

                "practice_general_lessons", "practice_vocabulary" -> {
                    binding?.bottomNavigation?.selectedItemId = R.id.study_nav
                }

                "finish_chapter", "continue_learning_today" -> {
                    // Stored for openGameProgress, which uses them only if it has to create the
                    // course fragment. Missing extras leave them null, and the plain fragment is
                    // created.
                    unfinishedEpisodeId =
                        intent.getStringExtra("unfinished_chapter_episode_id")
                    unfinishedChapterId =
                        intent.getStringExtra("unfinished_chapter_id")
                    binding?.bottomNavigation?.selectedItemId = R.id.course_nav
                }

                "open_magic_translate_permission_action" -> {
                    val overlayBottomSheet = MagicTranslatePermissionSheet.newInstance()
                    overlayBottomSheet.show(
                        supportFragmentManager,
                        "MagicTranslatePermissionBottomSheet"
                    )
                }

                "moreDetails" -> {
                    pendingWordId = intent.getIntExtra("wordId", -1)
                    pendingWord = intent.getStringExtra(
                        HomeFragment.wordEnFromIntentKey
                    )
                    // In the learning build the word details sheet opens at once, and the intent
                    // is also queued so configureBottomNavigation later switches to the dictionary
                    // tab beneath it.
                    if (BuildConfig.IS_LEARNING_APP) {
                        pendingIntents.add(intent)
                        pendingWordId?.let {
                            val bottomSheet = WordDetailsFragment.newInstance(
                                it,
                                true,
                                true,
                                pendingWord
                            )
                            bottomSheet.show(supportFragmentManager, WordDetailsFragment.TAG)
                        }
                    }
                }

                "open_translation" -> {
                    sourceKey = intent.getStringExtra("source_key")
                    // Outside the learning build this action only records sourceKey and is not
                    // queued.
                    if (BuildConfig.IS_LEARNING_APP) {
                        pendingIntents.add(intent)
                    }
                }

                "open_dictionary_download_fragment" -> {
                    // Only queued; configureBottomNavigation selects the dictionary tab for it
                    // once the navigation bar is ready.
                    pendingIntents.add(intent)
                }

                "practice_previous_lessons" -> {
                    binding?.bottomNavigation?.selectedItemId = R.id.course_nav
                    // The course tab is requested first, and the episode list is opened one second
                    // later on a new main-looper Handler.
                    Handler(Looper.getMainLooper()).postDelayed({
                        openAllEpisodes()
                    }, 1000L)
                }

                "renew_subscription" -> {
                    showHomeFragment("from subscription renewal notification")
                    // The store opening is posted so it runs after showHomeFragment's transactions
                    // have been queued. It goes through ModuleBridge.pageNavigator, which
                    // setupCallbacks sets.
                    mainHandler.post {
                        openCrystalStorePage()
                    }
                }
            }
        }
    }


    /**
     * Same flow as openLeaderBoard, but for the profile tab, with login results coming back
     * through profileLoginLauncher.
     */
    private fun openUserProfile() {
        if (!AuthManager.getInstance().isLoggedIn) {
            val intent = Intent(this, LoginActivity::class.java)
            profileLoginLauncher.launch(intent)
        } else {
            val userFragment =
                supportFragmentManager.findFragmentByTag("UserProfileFragment")
            val fragment = if (userFragment != null && userFragment is UserProfileFragment) {
                userFragment
            } else {
                val profileFragment = UserProfileFragment.newInstance()
                supportFragmentManager.beginTransaction().apply {
                    if (selectedTabIndex != 0) {
                        when {
                            previousTabIndex < selectedTabIndex -> setCustomAnimations(
                                R.anim.slide_in_left,
                                R.anim.slide_out_right
                            )

                            previousTabIndex > selectedTabIndex -> setCustomAnimations(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                        }
                    }
                    add(R.id.mainContainer, profileFragment, "UserProfileFragment")
                    addToBackStack("UserProfileFragment")
                }.commitAllowingStateLoss()

                profileFragment
            }
            // XP is refreshed on every visit, including when the existing fragment is reused.
            fragment.updateXpForcefully()
            // The profile fragment sets its own status bar colour only when no full-screen flow
            // covers the tabs.
            if (!isAnyFragmentPresent(android.R.id.content)) {
                fragment.changeStatusBarColor()
            }
            hideCurrentFragment()
            showFragment(fragment)
            RemoteEventLogger.getInstance()
                .sendEvent("open_profile_tab", Collections.emptyMap())
        }
    }

    /**
     * Reuses or adds the fragment tagged LearningStudyFragment and swaps it in. The colours come
     * from onNavItemSelected or, at start-up, from updateSystemUiForFragment.
     */
    private fun openStudy() {
        val testResultFragment =
            supportFragmentManager.findFragmentByTag("LearningStudyFragment")
        val fragment =
            if (testResultFragment != null && testResultFragment is LearningStudyFragment) testResultFragment else LearningStudyFragment.newInstance()
                .also {
                    supportFragmentManager.beginTransaction().apply {
                        if (selectedTabIndex != 0) {
                            when {
                                previousTabIndex < selectedTabIndex -> setCustomAnimations(
                                    R.anim.slide_in_left,
                                    R.anim.slide_out_right
                                )

                                previousTabIndex > selectedTabIndex -> setCustomAnimations(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                                )
                            }
                        }
                        add(R.id.mainContainer, it, "LearningStudyFragment")
                        addToBackStack("LearningStudyFragment")
                    }.commitAllowingStateLoss()

                }
        hideCurrentFragment()
        showFragment(fragment)
        RemoteEventLogger.getInstance()
            .sendEvent("open_study_tab", Collections.emptyMap())
    }

    /**
     * Does nothing while ModuleBridge.pageNavigator is null; setupCallbacks installs it during
     * onCreate.
     */
    private fun openCrystalStorePage() {
        ModuleBridge.pageNavigator?.openCrystalStorePage()
    }

    /**
     * Starts a new thread whose only job is to post action to the main looper after millis, so
     * action itself runs on the main thread.
     */
    fun postDelayedSafely(millis: Long, action: () -> Unit) {
        object : Thread() {
            override fun run() {
                Handler(Looper.getMainLooper()).postDelayed({
                    action()
                }, millis)
            }
        }.start()
    }

    /**
     * Records the fragment as currentFragment, shows it, and then copies selectedTabIndex into
     * previousTabIndex. That copy is what lets onNavItemSelected ignore a tab that is already
     * showing.
     */
    private fun showFragment(fragment: Fragment) {
        currentFragment = fragment
        supportFragmentManager.beginTransaction().apply {
            if (selectedTabIndex != 0) {
                when {
                    previousTabIndex < selectedTabIndex -> setCustomAnimations(
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )

                    previousTabIndex > selectedTabIndex -> setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            }
            show(currentFragment!!)
        }.commitAllowingStateLoss()
        previousTabIndex = selectedTabIndex
    }

    private fun handleDeepLink(intent: Intent) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener {
            }
    }

    /**
     * Always hides the loader. It then either shows the error placeholder and retry button and
     * hides the navigation bar, or does the reverse.
     */
    private fun updateErrorViewVisibility(isError: Boolean) {
        binding?.loader?.visibility = View.GONE
        if (isError) {
            binding?.bottomNavigation?.visibility = View.GONE
            binding?.placeHolderImage?.visibility = View.VISIBLE
            binding?.errorTitle?.visibility = View.VISIBLE
            binding?.tryButton?.visibility = View.VISIBLE
            binding?.tryButton?.setOnClickListener {
                // Each tap increments tryCount, resets the database helper, hides the error views
                // and runs initDatabase again; the event name carries the attempt number.
                tryCount++
                DbHelper.resetDbHelper()
                updateErrorViewVisibility(false)
                initDatabase()
                RemoteEventLogger.getInstance(this@AppMainActivity)
                    .sendEvent(
                        "try_again_to_create_db_main_$tryCount",
                        mapOf("number_of_tries" to tryCount)
                    )
            }
        } else {
            binding?.bottomNavigation?.visibility = View.VISIBLE
            binding?.placeHolderImage?.visibility = View.GONE
            binding?.errorTitle?.visibility = View.GONE
            binding?.tryButton?.visibility = View.GONE
        }
    }

    /**
     * On a successful connection both reconciliation passes start. Each launches its own
     * coroutine, so they query and run independently.
     */
    private val billingClientStateListener = object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {

        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                acknowledgeSubscriptions()
                consumePurchases()
            }
        }
    }

    /**
     * Called from onCreate only for logged-in users; both passes send the account's authentication
     * token with their requests.
     */
    private fun connectBillingClient() {
        billingClient.startConnection(billingClientStateListener)
    }

    /**
     * For each owned in-app purchase, asks the server to complete it and consumes it locally only
     * after an ApiSuccess. A purchase the server did not confirm stays unconsumed and is queried
     * again on the next connection.
     */
    private fun consumePurchases() {
        lifecycleScope.launch {

            val purchasesResult =
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build()
                )
            // Exceptions are caught per purchase, so a failing request does not stop the remaining
            // purchases.
            for (purchase in purchasesResult.purchasesList) {
                try {
                    val client =
                        RemoteCrystalStoreDataSource(
                            ApiClientProvider.apiClient
                        )
                    // A purchase without a profile id ends the whole pass
                    val obfuscatedProfileId = purchase.accountIdentifiers?.obfuscatedProfileId
                        ?: return@launch

                    // The last field depends on the IS_LEARNING_APP build flag.
                    val request = InAppPurchaseCompletionRequest(
                        "android",
                        obfuscatedProfileId,
                        purchase.purchaseToken,
                        if (BuildConfig.IS_LEARNING_APP) "normeno.dovashiapp" else "normeno.words"
                    )
                    val response = client.completeInAppPurchaseRequest(
                        request, AuthManager.getInstance(this@AppMainActivity)
                            .authenticationToken
                    )

                    // Failure, loading and any other result leave the purchase untouched.
                    when (response) {
                        is ApiSuccess -> {
                            BillingHelper.consumeProductPurchase(
                                billingClient,
                                purchase.purchaseToken
                            ) { }
                        }

                        is ApiFailure -> {}
                        is ApiLoading -> {}
                        else -> {}
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        }
    }

    /**
     * Sends only unacknowledged subscriptions to the server. The subscription is acknowledged with
     * Play Billing only when the server returns its details as ApiSuccess; any other result leaves
     * it for the next connection.
     */
    private fun acknowledgeSubscriptions() {
        lifecycleScope.launch {
            val purchasesResult =
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS).build()
                )

            for (purchase in purchasesResult.purchasesList) {
                if (!purchase.isAcknowledged) {
                    val client =
                        RemoteCrystalStoreDataSource(
                            ApiClientProvider.apiClient
                        )

                    val subResponse = client.getInAppSubscriptionDetails(
                        purchase.orderId!!,
                        AuthManager.getInstance(this@AppMainActivity).authenticationToken
                    )
                    when (subResponse) {
                        is ApiSuccess -> {
                            BillingHelper.acknowledgeSubscription(
                                billingClient,
                                purchase.purchaseToken
                            ) { }
                        }

                        is ApiFailure -> {}
                        is ApiLoading -> {}
                        else -> {}
                    }
                }

            }
        }
    }

    /**
     * Registered as property initialisers, which run during construction and so satisfy the rule
     * that result launchers be registered before the activity is started.
     */
    private val leaderBoardLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onLeaderBoardResult(result) }

    private val profileLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onProfileResult(result) }


    /**
     * Both login results share handleLoginResult; only the tab opened afterwards differs.
     */
    private fun onLeaderBoardResult(result: ActivityResult) {
        handleLoginResult(result, "LeaderBoardV2")
    }

    private fun onProfileResult(result: ActivityResult) {
        handleLoginResult(result)
    }

    /**
     * After a successful login, the account token and profile are refreshed, the requested tab is
     * opened again now that the login check passes, and the course tab is told to reload progress.
     * A cancelled login moves the selection back to the first menu item, since the tapped tab
     * never opened.
     */
    private fun handleLoginResult(result: ActivityResult, from: String = "UserProfileFragment") {
        if (result.resultCode == RESULT_OK) {
            ModuleBridge.refreshNormenoAccountKitTokenAsync(applicationContext)
            ModuleBridge.initUserProfileViewModelAndRefreshAccountInfo(this)
            if (from == "LeaderBoardV2") {
                openLeaderBoard()
            } else {
                openUserProfile()
            }
            loginReloadListener.onLoginReloadGameProgress()
        } else {
            binding?.bottomNavigation?.selectedItemId = getSelectedNavItemId()
        }
    }

    /**
     * Cancels the shared practice job first, so without finished-chapter data no such reminder
     * remains. Otherwise the delay is derived from the last chapter finish time and cut to whole
     * minutes, so 90,500 ms becomes 1 minute, and a daily job is enqueued.
     */
    private fun scheduleContinueLearningNotification() {
        val workManager = WorkManager.getInstance(this)
        workManager.cancelAllWorkByTag("practice_notification_channel")
        workManager.cancelUniqueWork("practice_notification_channel")
        val finishedChapterData = LearningPreferences.getInstance()?.finishedChapterData
            ?: return
        val timeToMillis = with(NotificationTimes) { finishedChapterData.lastChapterFinishTime.getRemainingTimeForNotification() }
        val continueLearningWork = PeriodicWorkRequest.Builder(
            ContinueLearningTodayNotificationWorker::class.java,
            1L,
            TimeUnit.DAYS
        )
            .addTag("practice_notification_channel")
            .setInitialDelay(TimeUnit.MILLISECONDS.toMinutes(timeToMillis), TimeUnit.MINUTES)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L, TimeUnit.MILLISECONDS
            )
            .build()
        workManager.enqueueUniquePeriodicWork(
            "practice_notification_channel",
            ExistingPeriodicWorkPolicy.REPLACE,
            continueLearningWork
        )
    }

    /**
     * Cancels and re-enqueues the daily streak job on every call. The start time from
     * NotificationTimes is used directly as an initial delay in seconds, and failed runs retry
     * with exponential backoff starting at one hour.
     */
    private fun scheduleDailyStrikeNotification() {
        val workManager = WorkManager.getInstance(this)
        workManager.cancelAllWorkByTag("DailyStrikeNotificationWorker")
        workManager.cancelUniqueWork("DailyStrikeNotificationWorker")
        val startTime = NotificationTimes.getStartTimeForDailyStrikeNotification()


        val dailyStrikeWork =
            PeriodicWorkRequest.Builder(
                DailyStrikeNotificationWorker::class.java,
                24L, TimeUnit.HOURS
            )
                .addTag("DailyStrikeNotificationWorker")
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    1L, TimeUnit.HOURS
                )
                .setInitialDelay(startTime, TimeUnit.SECONDS)
                .build()

        workManager.enqueueUniquePeriodicWork(
            "DailyStrikeNotificationWorker",
            ExistingPeriodicWorkPolicy.REPLACE,
            dailyStrikeWork
        )
    }

    /**
     * Shows the loader only when the onboard_key preference is set, and hides navigation while the
     * dictionary database is prepared. Without the dictionary_data module, navigation is
     * configured at once, and the view model is not created on this path.
     */
    private fun initDatabase() {
        binding?.loader?.visibility =
            if (Prefs.getBoolean("onboard_key")) View.VISIBLE else View.GONE
        binding?.bottomNavigation?.visibility = View.GONE
        if (!splitInstallManager.installedModules.contains("dictionary_data")) {
            configureBottomNavigation()
            binding?.loader?.visibility = View.GONE
            updateErrorViewVisibility(false)
            return
        }
        // The Main dispatcher lets the UI updates after join run on the main thread, while
        // installing and opening the database run on Dispatchers.IO.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            val databaseJob = launch(Dispatchers.IO) {
                try {
                    // The first start copies the dictionary out of the dictionary_data module.
                    if (!DatabaseFileHelper(applicationContext).checkDatabaseAvailable()) {
                        DictionaryInstaller(this@AppMainActivity).install()
                    }
                    DbHelper.getInstance(applicationContext)
                } catch (e: Exception) {
                    // cancel() here cancels the IO job itself, which is how a failure reaches the
                    // isCancelled check after join.
                    cancel()
                }
            }
            databaseJob.join()
            if (databaseJob.isCancelled) {
                updateErrorViewVisibility(true)

                // The failure report records the database size, the database_created flag and the
                // attempt count. Example: the first failure sends db_main_failed_to_create; after
                // two retry taps, a third failure sends db_main_failed_to_create_2 and reports
                // error_count 3.
                val databaseSize =
                    getDictionaryDatabaseSize(
                        this@AppMainActivity
                    )
                val isCreated = Prefs.getBoolean(
                    "database_created",
                    false
                )
                RemoteEventLogger.getInstance(this@AppMainActivity)
                    .catchCrashedInfoInCatchBlock(
                        "db_main_is_created_failed",
                        "isCreated : $isCreated size : $databaseSize error_count : ${tryCount + 1}",
                        Exception("Main database created to failed")
                    )
                RemoteEventLogger.getInstance(this@AppMainActivity).sendEvent(
                    if (tryCount > 0) "db_main_failed_to_create_$tryCount" else "db_main_failed_to_create",
                    Collections.singletonMap("size_db", databaseSize)
                )

            } else {
                // The view model is created only here, after the database has opened and before
                // configureBottomNavigation opens the first tab.
                initViewModel()
                configureBottomNavigation()
                binding?.loader?.visibility = View.GONE
                updateErrorViewVisibility(false)
                if (tryCount > 0) {
                    RemoteEventLogger.getInstance(this@AppMainActivity)
                        .sendEvent(
                            "db_created_after_num_tries_$tryCount",
                            mapOf("number_of_tries" to tryCount)
                        )
                    RemoteEventLogger.getInstance(this@AppMainActivity)
                        .catchCrashedInfoInCatchBlock(
                            "database_created_after_error_occurred",
                            "number_of_tries : $tryCount",
                            Exception("Main database created after crashed occurred")
                        )
                    // Example: success after two retry taps sends db_created_after_num_tries_2,
                    // then the counter resets so later failures start again from the plain event
                    // name.
                    tryCount = 0
                }
            }
        }

    }

    /**
     * In the learning build the menu is re-inflated with the learning items, restoring the
     * previous selection or defaulting to course_nav. Then the last queued intent is applied, the
     * initial tab opened, colours set, and the selection and back-stack listeners installed.
     */
    private fun configureBottomNavigation() {
        if (BuildConfig.IS_LEARNING_APP) {
            val selectedItemId = binding?.bottomNavigation?.selectedItemId
            binding?.bottomNavigation?.menu?.clear()
            binding?.bottomNavigation?.inflateMenu(R.menu.bottom_navigation_learning_items)
            binding?.bottomNavigation?.selectedItemId = selectedItemId ?: R.id.course_nav
        }

        // Only the last queued intent is read and then removed. On the first call the item
        // listener is not attached yet, so selecting dictionary_nav only marks the tab that
        // setInitiallyActiveFragment opens below.
        if (pendingIntents.isNotEmpty()) {
            with(pendingIntents.last()) {
                when (action) {
                    "open_translation" -> {
                        binding?.bottomNavigation?.selectedItemId = R.id.dictionary_nav
                        openTranslate()
                    }

                    "moreDetails", "open_dictionary_download_fragment" -> {
                        binding?.bottomNavigation?.selectedItemId = R.id.dictionary_nav
                    }
                }
                pendingIntents.remove(this)
            }

        }
        // Runs after the pending-intent handling, so a tab chosen by an intent is the one that
        // opens.
        setInitiallyActiveFragment()
        updateSystemUiForFragment()
        // A null tint list lets the menu icons show their own colours.
        binding?.bottomNavigation?.itemIconTintList = null
        binding?.bottomNavigation?.setBackgroundColor(
            ThemeUtils.getThemedColor(this, R.attr.homeBackgroundColor)
        )
        // From here on, every selection change runs onNavItemSelected.
        binding?.bottomNavigation?.setOnItemSelectedListener { item ->
            onNavItemSelected(item)
        }

        // Every back stack change restyles the system bars through onBackStackChanged.
        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged()
        }
    }

    private fun onBackStackChanged() {

        updateSystemUiForFragment()
    }

    /**
     * Maps the tapped item to a tab index and opens that tab unless the index equals
     * previousTabIndex; it returns true either way, so the item stays selected. Example: from
     * profile (5), tapping leaderboard sets 4, which differs from 5, so openLeaderBoard runs with
     * the animations for moving to a lower index.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home_nav, R.id.study_nav, R.id.dictionary_nav -> {
                updateSystemUiColors()
            }
        }
        // Cleared before any tab opens; openGameProgress sets it again when the course tab is
        // shown uncovered.
        GameProgressFragmentV2.shouldChangeStatusNav = false
        // An item outside the known ids keeps index 0 and opens nothing.
        selectedTabIndex = 0
        when (item.itemId) {
            R.id.home_nav -> {
                selectedTabIndex = 1
                if (previousTabIndex == selectedTabIndex) {
                    return true
                } else {
                    showHomeFragment("setOnItemSelectedListener")
                }
            }

            R.id.study_nav -> {
                selectedTabIndex = if (BuildConfig.IS_LEARNING_APP) 2 else 3
                if (previousTabIndex == selectedTabIndex) {
                    return true
                } else {
                    openStudy()
                }
            }

            R.id.course_nav -> {
                selectedTabIndex = if (BuildConfig.IS_LEARNING_APP) 1 else 2
                // Even when the course tab is reselected, its fragment's swipeAllEpisodeFragment
                // runs before the reselection check returns.
                val topLevelFragment =
                    supportFragmentManager.findFragmentByTag("GameProgress")
                if (topLevelFragment is GameProgressFragmentV2) {
                    topLevelFragment.swipeAllEpisodeFragment()
                }
                if (previousTabIndex == selectedTabIndex) {
                    return true
                } else {
                    openGameProgress()
                }
            }

            R.id.leader_board_nav -> {
                selectedTabIndex = 4
                if (previousTabIndex == selectedTabIndex) {
                    return true
                } else {
                    openLeaderBoard()
                }
            }

            R.id.dictionary_nav -> {
                selectedTabIndex = 3
                if (previousTabIndex == selectedTabIndex) {
                    return true
                } else {
                    openDictionary()
                }
            }

            R.id.profile_nav -> {
                selectedTabIndex = 5
                if (previousTabIndex == selectedTabIndex) {
                    return true
                } else {
                    openUserProfile()
                }
            }
        }
        return true
    }

    /**
     * Opens whichever tab the navigation bar currently marks as selected; an unmatched id opens
     * nothing.
     */
    private fun setInitiallyActiveFragment() {
        when (binding?.bottomNavigation?.selectedItemId) {
            R.id.home_nav -> showHomeFragment("setInitiallyActiveFragment")
            R.id.course_nav -> openGameProgress()
            R.id.study_nav -> openStudy()
            R.id.profile_nav -> openUserProfile()
            R.id.dictionary_nav -> openDictionary()
            R.id.leader_board_nav -> openLeaderBoard()
        }
    }

    /**
     * Schedules the weekly lessons reminder in slot 4 of the stored day-of-year and hour lists.
     * The job is cancelled before the 7-day check, so an early return leaves no lessons job at
     * all.
     */
    private fun scheduleLessonsNotification() {
        val workManager = WorkManager.getInstance(this)
        workManager.cancelAllWorkByTag("lessons_notification_channel")
        workManager.cancelUniqueWork("lessons_notification_channel")
        // Elapsed time since the last reminder, in whole days. When no time is stored, the
        // fallback is subtracted from the current epoch time, which still leaves a value far above
        // 7, so scheduling proceeds.
        val lessonReminderNotificationLastShowTime = System.currentTimeMillis() -
                (LearningPreferences.getInstance()?.lessonReminderNotificationLastShowTime
                    ?: 518400000L)
        val lessonsReminderNotificationInterval = TimeUnit.MILLISECONDS.toDays(
            lessonReminderNotificationLastShowTime
        )
        if (lessonsReminderNotificationInterval < 7) {
            return
        }
        // Both lists are read and written back whole; the set calls at index 4 need each list to
        // hold at least five entries.
        val hours = LearningPreferences.getInstance()?.hourOfDayList
        val days = LearningPreferences.getInstance()?.dayOfYearList

        var dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

        // Moves the chosen day past days already claimed by the other slots, checking them in list
        // order against the updated value. Example: today is day 100 and the list is [100, 101, x,
        // y, z]; slot 0 moves it to 101, then slot 1 moves it to 102. From day 365 on the range is
        // empty and the day is kept.
        days?.forEachIndexed { i, day ->
            if (i != 4 && day == dayOfYear) {
                for (j in dayOfYear..364) {
                    if (day != j) {
                        dayOfYear = j
                        break
                    }

                }
            }
        }
        days?.set(4, dayOfYear)
        days?.let {
            LearningPreferences.getInstance()?.dayOfYearList = it
        }

        // If the day was not moved, reminder hours start one hour after the current hour; on a
        // later day they start at 9.
        val startHour =
            if (dayOfYear <= Calendar.getInstance().get(
                    Calendar.DAY_OF_YEAR
                )
            ) Calendar.getInstance().get(
                Calendar.HOUR_OF_DAY
            ) + 1 else 9
        // Starts at 22. For each other slot already using that hour, it takes the first hour from
        // startHour to 22 that differs. Example: at 14:30 startHour is 15, so a clash at 22 moves
        // this reminder to 15. If startHour is past 22 the range is empty and 22 is kept.
        var hour = 22
        hours?.forEachIndexed { i, alarmHour ->
            if (i != 4 && alarmHour == hour) {
                for (j in startHour..22) {
                    if (alarmHour != j) {
                        hour = j
                        break
                    }
                }
            }
        }
        hours?.set(4, hour)
        hours?.let {
            LearningPreferences.getInstance()?.hourOfDayList = it
        }

        // The hour and day become an absolute time, and then a remaining delay that is cut to
        // whole minutes for the initial delay.
        val startTime = with(NotificationTimes) { hour.getTimeInMillisFromHour(dayOfYear) }
        val delay = with(NotificationTimes) { startTime.getRemainingTimeForNotification() }

        val dailyStrikeWork =
            PeriodicWorkRequest.Builder(
                PracticeLessonsNotificationWorker::class.java,
                7L, TimeUnit.DAYS
            )
                .addTag("lessons_notification_channel")
                .setInitialDelay(TimeUnit.MILLISECONDS.toMinutes(delay), TimeUnit.MINUTES)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L, TimeUnit.MILLISECONDS
                )
                .build()

        workManager.enqueueUniquePeriodicWork(
            "lessons_notification_channel",
            ExistingPeriodicWorkPolicy.REPLACE,
            dailyStrikeWork
        )
    }


    /**
     * Uses the same slot scheme as scheduleLessonsNotification, with slot 2 and a default hour of
     * 20, but it returns before cancelling anything.
     */
    private fun schedulePracticePreviousChapters() {
        val workManager = WorkManager.getInstance(this)
        val practicedLessonSessionData =
            LearningPreferences.getInstance()?.practicedLessonSessionData
        // Only users with at least 7 consecutive practice days get this reminder. Returning here
        // leaves the shared practice job as it is.
        if (practicedLessonSessionData == null || practicedLessonSessionData.counterOfConsecutiveDays < 7) {
            return
        }
        workManager.cancelAllWorkByTag("practice_notification_channel")
        workManager.cancelUniqueWork("practice_notification_channel")

        val hours = LearningPreferences.getInstance()?.hourOfDayList
        val days = LearningPreferences.getInstance()?.dayOfYearList

        var dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

        days?.forEachIndexed { i, day ->
            if (i != 2 && day == dayOfYear) {
                for (j in dayOfYear..364) {
                    if (day != j) {
                        dayOfYear = j
                        break
                    }
                }
            }
        }
        // The set calls at index 2 need both lists to hold at least three entries.
        days?.set(2, dayOfYear)
        days?.let {
            LearningPreferences.getInstance()?.dayOfYearList = it
        }

        val startHour =
            if (dayOfYear <= Calendar.getInstance().get(
                    Calendar.DAY_OF_YEAR
                )
            ) Calendar.getInstance().get(
                Calendar.HOUR_OF_DAY
            ) + 1 else 9
        var hour = 20
        hours?.forEachIndexed { i, alarmHour ->
            if (i != 2 && alarmHour == hour) {
                for (j in startHour..22) {
                    if (alarmHour != j) {
                        hour = j
                        break
                    }
                }
            }
        }
        hours?.set(2, hour)
        hours?.let {
            LearningPreferences.getInstance()?.hourOfDayList = it
        }

        val startTime = with(NotificationTimes) { hour.getTimeInMillisFromHour(dayOfYear) }
        val delay = with(NotificationTimes) { startTime.getRemainingTimeForNotification() }

        // Enqueued under the practice_notification_channel name with REPLACE, so it supersedes the
        // continue-learning job enqueued earlier under that name.
        val dailyStrikeWork =
            PeriodicWorkRequest.Builder(
                PracticePreviousChaptersNotificationWorker::class.java,
                7L, TimeUnit.DAYS
            )
                .addTag("practice_notification_channel")
                .setInitialDelay(TimeUnit.MILLISECONDS.toMinutes(delay), TimeUnit.MINUTES)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L, TimeUnit.MILLISECONDS
                )
                .build()

        workManager.enqueueUniquePeriodicWork(
            "practice_notification_channel",
            ExistingPeriodicWorkPolicy.REPLACE,
            dailyStrikeWork
        )
    }

    /**
     * Same as scheduleLessonsNotification but with slot 3, a default hour of 21 and the vocabulary
     * last-show time; the job is cancelled before the 7-day check.
     */
    private fun scheduleVocabularyNotification() {
        val workManager = WorkManager.getInstance(this)
        workManager.cancelAllWorkByTag("vocabulary_notification_channel")
        workManager.cancelUniqueWork("vocabulary_notification_channel")
        val vocabularyReminderNotificationLastShowTime = System.currentTimeMillis() -
                (LearningPreferences.getInstance()?.vocabularyReminderNotificationLastShowTime
                    ?: 518400000L)
        val vocabularyReminderNotificationInterval = TimeUnit.MILLISECONDS.toDays(
            vocabularyReminderNotificationLastShowTime
        )
        if (vocabularyReminderNotificationInterval < 7) {
            return
        }
        val hours = LearningPreferences.getInstance()?.hourOfDayList
        val days = LearningPreferences.getInstance()?.dayOfYearList

        var dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

        days?.forEachIndexed { i, day ->
            if (i != 3 && day == dayOfYear) {
                for (j in dayOfYear..364) {
                    if (day != j) {
                        dayOfYear = j
                        break
                    }
                }
            }
        }
        // The set calls at index 3 need both lists to hold at least four entries.
        days?.set(3, dayOfYear)
        days?.let {
            LearningPreferences.getInstance()?.dayOfYearList = it
        }

        val startHour =
            if (dayOfYear <= Calendar.getInstance().get(
                    Calendar.DAY_OF_YEAR
                )
            ) Calendar.getInstance().get(
                Calendar.HOUR_OF_DAY
            ) + 1 else 9
        var hour = 21
        hours?.forEachIndexed { i, alarmHour ->
            if (i != 3 && alarmHour == hour) {
                for (j in startHour..22) {
                    if (alarmHour != j) {
                        hour = j
                        break
                    }
                }
            }
        }
        hours?.set(3, hour)
        hours?.let {
            LearningPreferences.getInstance()?.hourOfDayList = it
        }

        val startTime = with(NotificationTimes) { hour.getTimeInMillisFromHour(dayOfYear) }
        val delay = with(NotificationTimes) { startTime.getRemainingTimeForNotification() }

        val dailyStrikeWork =
            PeriodicWorkRequest.Builder(
                PracticeVocabularyNotificationWorker::class.java,
                7L, TimeUnit.DAYS
            )
                .addTag("vocabulary_notification_channel")
                .setInitialDelay(TimeUnit.MILLISECONDS.toMinutes(delay), TimeUnit.MINUTES)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L, TimeUnit.MILLISECONDS
                )
                .build()

        workManager.enqueueUniquePeriodicWork(
            "vocabulary_notification_channel",
            ExistingPeriodicWorkPolicy.REPLACE,
            dailyStrikeWork
        )
    }

    private fun scheduleFinishChapterNotification() {
        val workManager = WorkManager.getInstance(this)
        workManager.cancelAllWorkByTag("finish_chapter_notification")
        workManager.cancelUniqueWork("finish_chapter_notification")
        // Without unfinished-chapter data, the job cancelled above stays cancelled.
        val unfinishedChapterData = LearningPreferences.getInstance()
            ?.unfinishedChapterData
            ?: return
        // The delay runs until the stored notification show time and is cut to whole minutes; the
        // job then repeats daily.
        val timeToMillis = with(NotificationTimes) { unfinishedChapterData.notificationShowTime.getRemainingTimeForNotification() }
        val continueLearningWork = PeriodicWorkRequest.Builder(
            FinishChapterNotificationWorker::class.java,
            1L, TimeUnit.DAYS
        )
            .addTag("finish_chapter_notification")
            .setInitialDelay(TimeUnit.MILLISECONDS.toMinutes(timeToMillis), TimeUnit.MINUTES)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L, TimeUnit.MILLISECONDS
            )
            .build()
        workManager.enqueueUniquePeriodicWork(
            "finish_chapter_notification",
            ExistingPeriodicWorkPolicy.REPLACE,
            continueLearningWork
        )
    }

    /**
     * The continue-learning and previous-chapters reminders share the
     * "practice_notification_channel" name and tag. The continue-learning reminder cancels it
     * before its checks; the previous-chapters reminder replaces it only when its checks pass. The finish-chapter reminder has a
     * name of its own. This runs on Dispatchers.IO from onCreate.
     */
    fun scheduleAllNotifications() {
        // Order matters for the shared practice name: continue-learning cancels and may re-enqueue
        // it, then previous-chapters replaces it when eligible. So with a streak of at least 7
        // consecutive days, the previous-chapters reminder is the one kept.
        scheduleFinishChapterNotification()
        scheduleContinueLearningNotification()
        schedulePracticePreviousChapters()
        scheduleVocabularyNotification()
        scheduleLessonsNotification()
        scheduleDailyStrikeNotification()
        // A failure in the renewal reminder is recorded to Crashlytics, wrapped in
        // NotifySubscriptionRenewalException, and is not passed on to the caller's coroutine.
        try {
            SubscriptionRenewalNotificationWorker.subscriptionRenewalNotification(this)
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                NotifySubscriptionRenewalException(
                    "Failed to show notification",
                    exception
                )
            )
            exception.printStackTrace()
        }
    }

    /**
     * Built on first access, when setupCallbacks hands it to ModuleBridge.
     */
    private val jsLookupCallback by lazy {
        if (::mainAppViewModel.isInitialized) {
            initViewModel()
        }
        WordLookupListener(this)
    }

    /**
     * Uppercases each input word, queries the learning-module words matching them, and returns a
     * TreeSet, which sorts the results and drops duplicates. Kotlin's uppercase() does not depend
     * on the device locale. Example: ["cat", "Cat"] is sent as ["CAT", "CAT"].
     */
    override fun asyncSelectUpperCaseWordsForLearningModuleWhere(inputWords: MutableList<String>): MutableSet<String> {
        val upperCaseWords = inputWords.stream().map { it.uppercase() }.toList()
        val someList =
            wordsRepository.wordDao.selectWordsForLearningModuleWhere(upperCaseWords)
        return TreeSet(someList)
    }


    /**
     * Points the static ModuleBridge hooks at this activity and its helpers so other modules can
     * call back into it. onCreate runs it before the onboarding early return, so the hooks exist
     * on every launch.
     */
    private fun setupCallbacks() {
        val context = applicationContext
        initHighLighter(context)
        // Measured once, when this object is constructed. On API 30 and up, the system bar insets
        // are subtracted from the window bounds; for example, 1080×2400 bounds with an 80 px top
        // inset and a 48 px bottom inset give 1080×2272. Older versions read the display metrics.
        ModuleBridge.onHeightWidthMeasureCallBack = object : ModuleBridge.DeviceDimensions() {
            init {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val wm = windowManager.currentWindowMetrics
                    val insets = wm.windowInsets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars()
                    )

                    mDeviceWidthPx = wm.bounds.width() - insets.left - insets.right
                    mDeviceHeightPx = wm.bounds.height() - insets.top - insets.bottom
                } else {
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    mDeviceWidthPx = displayMetrics.widthPixels
                    mDeviceHeightPx = displayMetrics.heightPixels
                }
            }
        }
        ModuleBridge.backUpV2CallBack = object : BackupCallback {}
        // Profile and leaderboard are opened by clicking their navigation item views, so they go
        // through onNavItemSelected and its login checks like a user tap; nothing happens if the
        // view is missing.
        ModuleBridge.pageNavigator = object : ModuleBridge.PageNavigator {
            override fun openUserProfilePage() {
                binding?.bottomNavigation?.findViewById<View>(R.id.profile_nav)?.performClick()
            }

            override fun openSettingsPage() {
                startActivity(Intent(this@AppMainActivity, SettingsActivity::class.java))
            }

            override fun openLeaderBoardPage() {
                binding?.bottomNavigation?.findViewById<View>(R.id.leader_board_nav)?.performClick()
            }

            override fun openCrystalStorePage() {
                WordListHelper.initFullScreenFragment(
                    supportFragmentManager,
                    CrystalStoreFragment.newInstance(),
                    "CrystalStoreFragment"
                )
            }

            // Selects the course tab rather than the home item.
            override fun showHomePage() {
                binding?.bottomNavigation?.selectedItemId = R.id.course_nav
            }

        }
        ModuleBridge.learningSplashCardCommunicator = this
        ModuleBridge.learningHomeItemClickListener = this
        ModuleBridge.studyCommunicator = this
        ModuleBridge.wordHighLighterObj = this
        ModuleBridge.shareSqlite = object : ModuleBridge.WordDataProvider {
            override fun runAsyncSelectWordIdAndIsSavedAtLeastOnce(
                someWord: String?,
                isEnglish: Int
            ): Pair<Int?, Int> {
                // Reads mainAppViewModel without an isInitialized check, so this hook may be
                // called only after initDatabase has created the view model; someWord must not be
                // null.
                val dbHelper = mainAppViewModel.dbHelper
                val wordId = WordQueries.getWordId(dbHelper, someWord!!, isEnglish)
                mainAppViewModel.allWordListsRepository
                val isAlreadySavedAtLeastInOneWordList = mainAppViewModel.wordDao
                    .checkExistingWordId(wordId, isEnglish)
                return Pair(wordId, isAlreadySavedAtLeastInOneWordList)
            }

            // Returns meanings for several words in one raw query. An empty input returns an empty
            // list without touching the database.
            override fun runAsyncSelectWordMeaningModelsWhereWordsIn(words: List<String>): List<WordMeaningModel> {
                val result = ArrayList<WordMeaningModel>()
                if (words.isEmpty()) return result

                val dbHelper = DbHelper.getInstance(applicationContext)
                // Double quotes inside a word are doubled so it stays one SQL literal
                var wordsString = "\"" + words[0].uppercase(Locale.ROOT).replace("\"", "\"\"") + "\""
                // Appends each further word quoted and uppercased. Example: ["cat", "dog"] gives
                // "CAT" ,"DOG" followed by a trailing space.
                for (i in 1 until words.size) {
                    wordsString = wordsString + " ,\"" + words[i].uppercase(Locale.ROOT).replace("\"", "\"\"") + "\" "
                }
                // Each row carries the English word with only its first letter capitalised, so CAT
                // becomes Cat, together with the bn column reached through the types table.
                val cursor = dbHelper.dbRawQuery(
                    """SELECT
    t.eid as result_id ,
    t.eid as en_id ,
    (SELECT UPPER( SUBSTR(en , 1, 1) ) || LOWER( SUBSTR(en , 2) ) FROM english WHERE id = t.eid) as en_str,
    b.bn as bn_str_list
FROM bangla b
JOIN types t
ON t.bid = b.id
WHERE t.eid IN (
    SELECT ID
    FROM english
    WHERE en in (""" + wordsString + ")) and typex = 0;", null, null
                )

                // If reading the cursor throws, addAll never runs and an empty list is returned;
                // the cursor is closed in every case.
                try {
                    result.addAll(WordQueries.nextPagedWordModels(cursor))
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
                return result
            }
        }
        // Assigning these properties triggers their lazy initialisers.
        ModuleBridge.onJsWebAppLookUpWordMeaning = jsLookupCallback
        ModuleBridge.isEnglishLanguageCallback = englishLanguageCallback
        ModuleBridge.getStudyButtonCallBack = studyButtonCallback
    }

    /**
     * Replaces the base context with the second element of the pair returned by the language
     * helper, so resources load in the chosen app language; a null base is passed through
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context =
            if (newBase == null) null else LanguageUtils.initLanguageSettingsInApplicationAndAttachToBaseContextInEveryActivity(
                newBase
            ).second
        super.attachBaseContext(context)
        // Runs after super.attachBaseContext so this activity can load code and resources from
        // installed split modules such as dictionary_data.
        SplitCompat.installActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the first inflation already uses this theme.
        setTheme(R.style.Dictionary_DayNight)
        super.onCreate(savedInstanceState)
        binding = AppMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Must exist before initDatabase and openDictionary read the installed modules.
        splitInstallManager = SplitInstallManagerFactory.create(this)
        handleDeepLink(intent)
        setupCallbacks()
        val isDatabaseCreated = Prefs.getBoolean("database_created", false)
        // On a first start of the non-learning build, with neither onboarding done nor the
        // database created, onboarding is shown and the method returns. No database, navigation,
        // billing or reminders are set up on that launch.
        if (!Prefs.getBoolean("onboard_key", false) && !isDatabaseCreated && !BuildConfig.IS_LEARNING_APP) {
            showOnBoardingFragment()
            return
        }
        binding?.root?.visibility = View.VISIBLE
        RemoteEventLogger.getInstance(this)
            .sendEvent("open_main_activity", mapOf("source" to "AppMainActivity"))
        // initDatabase runs before handleIntentAction. When the database loads asynchronously, the
        // intent's tab choice is recorded first and opened once navigation is configured.
        initDatabase()
        handleIntentAction(intent)
        ModuleBridge.refreshNormenoAccountKitTokenAsync(applicationContext)
        ModuleBridge.initUserProfileViewModelAndRefreshAccountInfo(this)
        // Billing and reminder scheduling run only for logged-in users.
        if (AuthManager.getInstance().isLoggedIn) {
            connectBillingClient()
        }
        RemoteEventLogger.getInstance()
            .sendPeopleProperty("- LoggedIn", AuthManager.getInstance().isLoggedIn)
        RemoteEventLogger.getInstance()
            .sendPeopleProperty(
                "- Enabled magic Translate",
                isAccessServiceEnabled(this) && checkDrawOverlayPermission(this)
            )
        GameProgressObservables.getInstance().onBackPressObservable.addObserver(backPressObserver)
        if (AuthManager.getInstance().isLoggedIn) {
            // scheduleAllNotifications runs on Dispatchers.IO, off the main thread, inside the
            // activity's lifecycleScope.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    scheduleAllNotifications()
                }
            }
        }
        // Fragment results drive follow-up navigation. The download fragment reopens the
        // dictionary tab, the download sheet selects it, and the exit-confirmation sheet pops the
        // back stack 400 ms later.
        supportFragmentManager.setFragmentResultListener("DictionaryDataDownloadFragment", this) { _, _ ->
            openDictionary()
        }
        supportFragmentManager.setFragmentResultListener("DownloadDictionaryBS", this) { _, _ ->
            binding?.bottomNavigation?.selectedItemId = R.id.dictionary_nav
        }
        supportFragmentManager.setFragmentResultListener("ExitChapConBottomSheet", this) { _, _ ->
            binding?.root?.postDelayed({
                supportFragmentManager.popBackStack()
            }, 400L)
        }
    }

    /**
     * Back handling runs in order: notify the unlock observable, finish during onboarding, close
     * the all-episodes list, confirm leaving a chapter, and otherwise pop on the next loop pass.
     */
    override fun onBackPressed() {
        updateAccessibilityState()
        val onBoardingFragment =
            supportFragmentManager.findFragmentByTag("OnBoardingFragment")
        if (onBoardingFragment is OnboardFragment) {
            finish()
            return
        }
        if (popAllEpisodesIfShown()) {
            return
        }
        if (handleBackPress()) {
            return
        }
        // Posted, so the pop runs after the current back dispatch has returned.
        mainHandler.post {
            checkBackStackAndPop()
        }
    }

    /**
     * Before the back press is handled, posts an EpisodeUnlockModel with false for an
     * episode-unlock result on top, or with true for a badges result.
     */
    private fun updateAccessibilityState() {
        when (supportFragmentManager.findFragmentById(android.R.id.content)) {
            is EpisodeUnlockerResultFragment -> {
                GameProgressObservables.getInstance().episodeUnlockObservable.postValue(EpisodeUnlockModel(false))
            }

            is app.badges.ResultFragment -> {
                GameProgressObservables.getInstance().episodeUnlockObservable.postValue(EpisodeUnlockModel(true))
            }
        }
    }

    /**
     * With no visible full-screen fragment, the press moves to the first tab or exits from it.
     * Otherwise it pops only while the activity is resumed, and any IllegalStateException from the
     * fragment manager is printed and the press dropped.
     */
    private fun checkBackStackAndPop() {
        if (isNoVisibleContentFragment()) {
            selectNavItemOrExit(getSelectedNavItemId())
        } else {
            // Leaving a spoken-English onboarding screen posts 2 to the one-time tour observable
            // before popping.
            when (supportFragmentManager.findFragmentById(android.R.id.content)) {
                is SpokenEnglishOnBoardingFragment, is SpokenEnglishFullScreenOnBoardingFragment -> {
                    GameProgressObservables.getInstance().oneTimeTourObservable.postValue(2)
                }
            }
            try {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val lastFragmentManager =
                        getLastFragmentManagerWithBack(supportFragmentManager)
                    val fragment =
                        supportFragmentManager.findFragmentById(android.R.id.content)
                    // A practice result screen advances through onNextClick instead of being
                    // popped.
                    if (fragment is PracticeResultFragment) {
                        fragment.onNextClick()
                        return
                    }
                    // With fewer than 1 crystal and a fragment tagged QuestionsParentFragment
                    // present, two back stack entries are popped for this one press.
                    if (supportFragmentManager.findFragmentById(android.R.id.content) is CrystalInfoFragment) {
                        val totalCrystal = LearningPreferences.getInstance()
                            ?.userTotalCrystalCount ?: 0
                        if (totalCrystal < 1 && supportFragmentManager.findFragmentByTag("QuestionsParentFragment") != null) {
                            supportFragmentManager.popBackStack()
                            supportFragmentManager.popBackStack()
                            return
                        }
                    }
                    // Prefers the deepest fragment manager that has back stack entries, falling
                    // back to the activity's own manager.
                    if (lastFragmentManager != null) {
                        if (lastFragmentManager.backStackEntryCount > 0) {
                            lastFragmentManager.popBackStack()
                        } else {
                            supportFragmentManager.popBackStack()
                        }
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True when android.R.id.content is empty or its fragment is not visible.
     */
    private fun isNoVisibleContentFragment(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        return fragment?.isVisible != true
    }

    /**
     * If the target tab is already selected, the activity exits; otherwise selecting it runs
     * onNavItemSelected to switch tabs.
     */
    private fun selectNavItemOrExit(itemId: Int) {
        val bottomNavigationView = this.binding?.bottomNavigation
        if (bottomNavigationView?.selectedItemId == itemId) {
            super.onBackPressed()
            finish()
        } else {
            bottomNavigationView?.selectedItemId = itemId
        }
    }

    /**
     * When a fragment tagged AllEpisodes exists, hands the press to onBackPressedDispatcher and
     * returns true, so onBackPressed stops there.
     */
    private fun popAllEpisodesIfShown(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("AllEpisodes")
        return if (fragment != null && fragment is AllEpisodesFragment) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            false
        }
    }

    /**
     * Returns false unless ChapterStarterFragment is on top; otherwise the press counts as
     * handled. A chapter at its result pops directly. Otherwise a normal chapter shows subtitle 2
     * if unfinished and 1 if finished, a spoken chapter shows 3 if finished and 4 if not, an
     * unlocker chapter shows 1, and a testing chapter pops without asking; any other type does
     * nothing.
     */
    private fun handleBackPress(): Boolean {
        val currentFragment =
            supportFragmentManager.findFragmentById(android.R.id.content)
        val isSpeaking = currentFragment is ChapterStarterFragment
        if (isSpeaking.not()) {
            return false
        }
        val chapterType = LearningPreferences.getInstance()
            ?.currentChapterType ?: ChapterType.NORMAL_CHAPTER
        val isCurrentChapterCompleted = LearningPreferences.getInstance()
            ?.isCurrentChapterFinished ?: false
        val isCurrentChapterResult = LearningPreferences.getInstance()
            ?.isCurrentChapterReachedResult ?: false
        if (isCurrentChapterResult) {
            supportFragmentManager.popBackStack()
        } else {
            val subTitleString = R.string.learning_chapter_quit_confirmation_subtitle_1
            if (chapterType == ChapterType.NORMAL_CHAPTER) {
                val subtitle = getString(
                    if (isCurrentChapterCompleted.not()) {
                        R.string.learning_chapter_quit_confirmation_subtitle_2
                    } else {
                        subTitleString
                    }
                )
                showExitChapConSheet(subtitle)
            } else if (chapterType == ChapterType.SPOKEN_CHAPTER) {
                val subtitle = getString(
                    if (isCurrentChapterCompleted) {
                        R.string.learning_chapter_quit_confirmation_subtitle_3
                    } else {
                        R.string.learning_chapter_quit_confirmation_subtitle_4
                    }
                )
                showExitChapConSheet(subtitle)
            } else if (chapterType == ChapterType.UNLOCKER_CHAPTER) {
                val subtitle = getString(R.string.learning_chapter_quit_confirmation_subtitle_1)
                showExitChapConSheet(subtitle)
            } else if (chapterType == ChapterType.TESTING_CHAPTER) {
                supportFragmentManager.popBackStack()
            }
        }
        return true
    }

    /**
     * The sheet's tag is the same string onCreate uses as the fragment result key that pops the
     * chapter.
     */
    private fun showExitChapConSheet(s: String) {
        val bottomSheet = ExitConfirmBottomSheet.newInstance(s)
        bottomSheet.show(supportFragmentManager, "ExitChapConBottomSheet")
    }

    /**
     * Opens the full dictionary above the tabs, with slide animations for both entering and
     * popping.
     */
    override fun onClickDictionaryItem() {
        val fragment = WordDictionaryFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.learning_slide_in_left,
                R.anim.learning_slide_out_right,
                R.anim.learning_slide_in_left,
                R.anim.learning_slide_out_right
            )
            .add(android.R.id.content, fragment, WordDictionaryFragment.TAG)
            .addToBackStack(WordDictionaryFragment.TAG)
            .commitAllowingStateLoss()
        RemoteEventLogger.getInstance()
            .sendEvent("action_open_dictionary_from_learning_home", Collections.emptyMap())
    }

    override fun onClickIKnowThis(wordMeaningModel: WordMeaningModel) {
        wordsRepository.updateOptionType(wordMeaningModel, 0, 4)
    }

    override fun onClickRemindMeLater(wordMeaningModel: WordMeaningModel) {
        wordsRepository.updateOptionType(wordMeaningModel, 0, 2)
    }

    /**
     * Search opens full screen through WordListHelper, in the same way as translate.
     */
    override fun onClickSearchItem() {
        WordListHelper.initFullScreenFragment(
            supportFragmentManager,
            SearchFragment(),
            "SearchFragment",
            true
        )
        RemoteEventLogger.getInstance()
            .sendEvent("action_for_search_word_from_learning_home", Collections.emptyMap())
    }


    /**
     * Closes the word repository only when the dictionary file exists.
     */
    private fun onDestroyCleanup() {
        if (DatabaseFileHelper(this).checkDatabaseAvailable()) wordsRepository.destructor()
    }

    /**
     * Each cleanup step has its own try block, so one failure does not skip the next; the binding
     * is cleared last.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            onDestroyCleanup()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            GameProgressObservables.getInstance()
                .onBackPressObservable.deleteObserver(backPressObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = null
    }

    /**
     * Lets callers holding the activity as a LoginReloadListener reach the course tab through the
     * same forwarding object.
     */
    override fun onLoginReloadGameProgress() {
        loginReloadListener.onLoginReloadGameProgress()
    }

    companion object

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to a running activity go through the same routing as the launch
        // intent; once navigation is configured, tab selections open immediately.
        handleIntentAction(intent)
    }

    override fun onOpenSavedWordList(wordMeaningModel: WordMeaningModel) {
        // Opens the word-list sheet for the word's English id.
        WordListHelper.showWordListsBottomSheet(this, wordMeaningModel.eId, true)
    }

    override fun onOpenWordDetailsClick(wordMeaningModel: WordMeaningModel) {
        val bottomSheet = WordDetailsFragment.newInstance(
            wordMeaningModel.eId,
            true,
            true,
            wordMeaningModel.english
        )
        bottomSheet.show(supportFragmentManager, WordDetailsFragment.TAG)
    }

    override fun onPause() {
        super.onPause()
        try {
            // Records the close time only once the view model exists; exceptions are printed
            // instead of propagated.
            if (::mainAppViewModel.isInitialized) {
                mainAppViewModel.updateAppCloseTime()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onRemovedWordClick(wordMeaningModel: WordMeaningModel) {
        wordsRepository.deleteWordFromAllWordLists(wordMeaningModel)
    }

    override fun onResume() {
        super.onResume()
        // Records the open time on each resume once the view model exists, and the home tab
        // rechecks its backup setup view.
        if (::mainAppViewModel.isInitialized) {
            mainAppViewModel.updateAppOpenTime()
        }
        refreshGoogleDriveSetUp()
    }

    override fun onSavedWordClick(wordMeaningModel: WordMeaningModel) {
        wordsRepository.saveWordInDefaultWordList(wordMeaningModel)
    }

    override fun openMagicTranslate() {
        try {
            // Skips the sheet once the fragment manager is destroyed; any exception from showing
            // it is printed.
            if (!supportFragmentManager.isDestroyed) {
                val overlayBottomSheet = MagicTranslatePermissionSheet.newInstance()
                overlayBottomSheet.show(
                    supportFragmentManager,
                    "MagicTranslatePermissionBottomSheet"
                )
                RemoteEventLogger.getInstance()
                    .sendEvent(
                        "open_magic_translate_sheet_from_learning",
                        Collections.emptyMap()
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openSplashCards(cardId: Int) {
        val fragment = SplashCardFragment.getInstance(cardId)
        // Added above the tabs and to the back stack, so a back press closes the card.
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "SydeLixFragment")
            .addToBackStack("SydeLixFragment")
            .commitAllowingStateLoss()
    }

    override fun openTranslate() {
        val fragment = TranslateFragment.newInstance()
        WordListHelper.initFullScreenFragment(
            supportFragmentManager,
            fragment,
            "TranslateFragment",
            true
        )
    }

    /**
     * Opens the course tab directly, then selects course_nav so the navigation bar matches it.
     */
    fun showCourseFragmentActive() {
        this.openGameProgress()
        this.binding?.bottomNavigation?.selectedItemId = R.id.course_nav
        RemoteEventLogger.getInstance()
            .sendEvent("open_game_progress_from_home", Collections.emptyMap())
    }

    /**
     * Reuses or adds the fragment tagged HomeFragment.TAG, refreshes it and swaps it in. The
     * home-open event is sent even when the transaction throws.
     */
    fun showHomeFragment(from: String) {
        try {
            val topLevelFragment =
                supportFragmentManager.findFragmentByTag(HomeFragment.TAG)
            val fragment = if (topLevelFragment is HomeFragment) topLevelFragment else {
                HomeFragment.newInstance().also {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.mainContainer, it, HomeFragment.TAG)
                        .addToBackStack(HomeFragment.TAG).commitAllowingStateLoss()
                }
            }
            fragment.updateHomePage()
            hideCurrentFragment()
            showFragment(fragment)
        } catch (e: IllegalArgumentException) {
            RemoteEventLogger.getInstance(this)
                .catchCrashedInfoInCatchBlock("mainContainer", "Not found", e)
        }
        RemoteEventLogger.getInstance()
            .sendEvent("open_home_tab", Collections.emptyMap())
    }

    /**
     * Delegates to WordHighlightDelegate; setupCallbacks calls initHighLighter in onCreate before
     * handing this activity to ModuleBridge.
     */
    override suspend fun fetchMeaning(word: String): List<String> = meaningFetcher.fetchMeaning(
        word
    )

    fun initHighLighter(applicationContext: Context) {
        meaningFetcher.initHighLighter(applicationContext)
    }

    /**
     * Called because billingClient registers this activity as its listener; purchases are
     * reconciled by acknowledgeSubscriptions and consumePurchases after each connection.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
    }

}
