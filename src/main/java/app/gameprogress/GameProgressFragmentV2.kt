/*
 * Shows a scrolling course map for one episode: a map image, checkpoint markers placed from
 * trajectory coordinates, a pop-up for a tapped checkpoint, a pulsing marker on the user's current
 * chapter, next and previous episode buttons, and coming-soon or premium overlays. Loading runs
 * through the activity-scoped EpisodeViewModel. onViewCreated reads the notification arguments and
 * starts the observers. A SUCCESS from GameProgressController.liveLoadDataState calls
 * loadGameScreen, which inflates the map stub; the stub's listener then calls setupGameView, and
 * that draws the markers. Each draw gives every marker a fresh id, stored in
 * ChapterListItem.viewId, and the pop-up, pointer, tour and current-chapter marker all find or
 * anchor to those ids, so drawCheckPoints must run before them. Every map position uses one
 * formula: (point + offset) × mapData.scale × screen-to-image width ratio − half the 60 dp marker
 * size.
 */
package app.gameprogress

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.transition.Slide
import app.answer.domain.EpisodeListUIState
import app.allepisodes.AllEpisodesFragment
import app.analytics.RemoteEventLogger
import app.billing.dpToPx
import app.billing.ModuleBridge
import app.billing.ThemeUtils
import app.billing.GradientUtils
import app.billing.getUserProgressByLang
import app.billing.setImageResourceAndBackground
import app.billing.apiQueryLanguageCode
import app.billing.hideSystemUiSimplifiedV1
import app.chapters.SpokenEnglishOnBoardingFragment
import app.chapters.SpokenEnglishFullScreenOnBoardingFragment
import app.chapterview.ChapterView
import app.dao.LearningPreferences
import app.episode.EpisodeViewModel
import app.episode.UserProfileViewModel
import app.question.data.MultiLanguageManager
import app.tour.TourMetaData
import app.ui.DebouncedClickListener
import app.practice.result.ChapterStarterFragment
import app.practice.result.CrystalInfoFragment
import app.practice.result.EpisodeUnlockerFragment
import app.util.NumberFormatter
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bumptech.glide.Glide
import com.normeno.account.AuthManager
import ui.binding.DriveItemBinding
import ui.binding.BaseContentBinding
import ui.binding.GameResultBinding
import ui.binding.LayoutGameProgressBinding
import font.AppFontProvider
import font.FontProvider
import language.selector.LanguageConfirmSheet
import language.selector.LanguagePickerSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import observer.OneTimeTourObserver
import observer.CourseObserveModel
import normeno.learning.BuildConfig
import normeno.learning.R
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.learning.presentation.ui.components.game_progress.CheckPointV2
import normeno.learning.presentation.ui.components.game_progress.Coordinate
import normeno.learning.presentation.ui.components.game_progress.CoordinatesOnCurve
import normeno.learning.presentation.ui.components.game_progress.GameProgressModelV2
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import normeno.learning.presentation.ui.components.game_progress.NextLevelModel
import normeno.learning.utils.AnimationUtilities
import normeno.learning.utils.learning_exceptions.FailedToExtractImageDimensionException
import normeno.learning.utils.learning_exceptions.NullGameModelException
import shadow.ShadowConfig
import shadow.ShadowView
import java.util.HashMap
import java.util.Observable
import kotlin.math.roundToInt

/**
 * Implements LoginReloadListener so that a login can trigger onLoginReloadGameProgress. View
 * bindings are kept in nullable fields and read through non-null getters that throw after
 * onDestroyView, which is why most methods begin with a _binding null check.
 */
class GameProgressFragmentV2 : Fragment(), LoginReloadListener {
    /**
     * Set to true once a load SUCCESS has been rendered, and kept across recreation through
     * onSaveInstanceState; changeStatusBarColor does nothing until it is true.
     */
    var isLoaded = false
    /**
     * Public flag set from outside; initGuiIfNecessary clears it after showing the loading view
     * when a load is still in progress.
     */
    var initGuiDirtyBit = false
    /**
     * Set by forceFullyLoadEpisode when the user picked an episode on the all-episodes page;
     * setupMapImage then shows the home page once and clears it.
     */
    private var forceSwitchOnReload = false
    /**
     * Chapter to open from a notification; null means the first chapter of the notified episode.
     */
    private var notificationChapterId: String? = null
    /**
     * When true, observeViewModels loads the notified episode instead of the default one, and the
     * first load SUCCESS scrolls to the notified chapter.
     */
    var openFromNotification = false
    /**
     * Pending wait for account data in onLoginReloadGameProgress; it is cancelled before a new
     * wait starts, so at most one reload is queued.
     */
    private var loginReloadJob: Job? = null

    /**
     * Main layout binding, set in onCreateView and cleared in onDestroyView.
     */
    private var _binding : LayoutGameProgressBinding? = null
    private val binding: LayoutGameProgressBinding
        get() = _binding!!

    /**
     * Binding of the map content inflated from gameMapStub. It is null until the stub inflates, so
     * code that may run before then uses _scrollBinding with safe calls.
     */
    private var _scrollBinding : GameResultBinding? = null
    private val scrollBinding: GameResultBinding
        get() = _scrollBinding!!

    /**
     * Binding of the dictionary promo stub, set by inflateTourStub.
     */
    private var _tutorialBinding : DriveItemBinding? = null
    private val tutorialBinding: DriveItemBinding
        get() = _tutorialBinding!!

    /**
     * Binding of the overlay stub shared by showCourseMap, showComingSoonPage and
     * showPremiumEpisodePage.
     */
    private var _comingSoonBinding : BaseContentBinding? = null
    private val comingSoonBinding: BaseContentBinding
        get() = _comingSoonBinding!!

    /**
     * Scoped to the activity, so every fragment of the activity gets the same instance and its
     * loaded state. It is lazy, so the first access needs the fragment to be attached.
     */
    val gameProgressViewModel: EpisodeViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                requireActivity().application
            )
        ).get(EpisodeViewModel::class.java)
    }

    /**
     * Read through the controller on every access, so after a reload it returns the newly loaded
     * model rather than the one from an earlier load.
     */
    private val gameProgressModel: GameProgressModelV2
        get() = gameProgressViewModel.gameProgressController.model

    /**
     * Also activity-scoped; onLoginReloadGameProgress waits on its profile state flow.
     */
    private val userProfileViewModel: UserProfileViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(UserProfileViewModel::class.java)
    }

    /**
     * Holds the screen-to-image width ratio and the pop-up, pointer and shadow views currently on
     * the map.
     */
    private val checkPointState = GameProgressUiModel()

    /**
     * Episode id from the notification arguments; switchToNotificationChapter compares it with the
     * loaded episode id and then resets it.
     */
    private var notificationEpisodeId : String = ""
    private val analytics = RemoteEventLogger.getInstance()

    /**
     * Registered while the fragment is constructed, because the activity result API needs
     * registration before the fragment is created. A result whose data carries reload_data true
     * shows the loading view if the fragment is still added.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val reload = result.data?.getBooleanExtra("reload_data", false)
            if (reload == true && context != null && isAdded) {
                _binding?.cloudAndPlaneView?.loading()
            }
        }

    /**
     * 60 dp in pixels, recomputed on each read. For example, at density 2 it is 120 px, so half a
     * marker is 60 px in every position formula.
     */
    private val checkPointSizePx: Float
        get() = dpToPx(60f).toFloat()

    /**
     * Markers added by drawCheckPoints, kept so that removeCheckpointMarkers takes exactly these
     * off the map before a redraw.
     */
    private val checkPointViews = mutableListOf<View>()

    /**
     * startTour reads these five entries by index: 0 and 1 for the first two chapter targets, 2
     * for the all-episodes button, 3 for the crystal button and 4 for the study button.
     */
    private val tourMetaDataList: List<TourMetaData> by lazy {
        listOf(
            TourMetaData(
                title = R.string.first_target_title_cont,
                subTitle = R.string.first_target_subtitle_cont,
                dimColor = R.color.colorAccent,
                outerColor = R.color.design_default_color_error,
                textColor = R.color.colorPrimary,
                rippleColor = R.color.white
            ),

            TourMetaData(
                title = R.string.first_target_title_cont,
                subTitle = R.string.first_target_subtitle_cont,
                dimColor = R.color.colorAccent,
                outerColor = R.color.design_default_color_error,
                textColor = R.color.colorPrimary,
                rippleColor = R.color.white
            ),

            TourMetaData(
                title = R.string.fourth_target_title_ep,
                subTitle = R.string.fourth_target_subtitle_ep,
                dimColor = R.color.colorAccent,
                outerColor = R.color.design_default_color_error,
                textColor = R.color.colorPrimary,
                rippleColor = R.color.white
            ),

            TourMetaData(
                title = R.string.fifth_target_title_move_on,
                subTitle = R.string.fifth_target_subtitle_move_on,
                dimColor = R.color.colorAccent,
                outerColor = R.color.design_default_color_error,
                textColor = R.color.colorPrimary,
                rippleColor = R.color.white
            ),

            TourMetaData(
                title = R.string.study_button_target_title,
                subTitle = R.string.study_button_target_subtitle,
                dimColor = R.color.colorAccent,
                outerColor = R.color.design_default_color_error,
                textColor = R.color.colorPrimary,
                rippleColor = R.color.white
            )
        )
    }

    /**
     * Registered on the shared oneTimeTourObservable in setupGameView and removed in
     * onDestroyView. Any notification starts the tour, and startTour itself returns early once the
     * tour-completed preference is set.
     */
    private val oneTimeTourObserver: OneTimeTourObserver by lazy {
        object : OneTimeTourObserver() {
            override fun update(o: Observable?, arg: Any?) {
                startTour()
            }
        }
    }

    /**
     * On a language change, drops the pop-up views and asks the controller to refresh progress
     * with an empty CourseObserveModel. Added in observeViewModels and deleted in onDestroyView.
     */
    private val multiLanguageObserver by lazy {
        java.util.Observer { _, _ ->
            removeCheckPointViews()
            gameProgressViewModel.gameProgressController.updateProgressV2(CourseObserveModel())
        }
    }

    /**
     * Given to each ChapterView pop-up. It asks the view model to recheck the chapter's completion
     * against the current episode response, then removes the pop-up overlays.
     */
    private val checkCompletedChapterListener: (ChapterListItem?) -> Unit = { item ->
        val gameModel = gameProgressModel.episodesDetailResponse
        gameProgressViewModel.recheckCompleteChapter(item, gameModel)
        removeCheckPointViews()
    }

    /**
     * Added to the scroll view's ViewTreeObserver by addScrollListener; on each scroll it checks
     * whether the pop-up has left the screen.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updatePopUpVisibility()
    }

    /**
     * Loaded once and reused by startPointerAnimation, which restarts this same instance at every
     * end to loop the pulse.
     */
    private val scaleAlphaAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.learning_scale_and_alpha_anim)
    }

    /**
     * Lazy, so the same listener instance is set each time. It binds the inflated map layout and
     * then builds the map in setupGameView.
     */
    private val inflateListener: ViewStub.OnInflateListener by lazy {
        ViewStub.OnInflateListener { _, inflated ->
            _scrollBinding = DataBindingUtil.bind(inflated)
            setupGameView()
        }
    }

    /**
     * Handles the current-chapter button. Logged-out users get the profile page. Otherwise it
     * scrolls when the shown episode is the user's saved one, or loads the saved episode with
     * forceFullyContinue.
     */
    private fun goToCurrentEpisodeChapter() {
        if (_binding == null) return
        val eventMap = RemoteEventLogger.createEventMap()
        eventMap["action"] = "user_taps_on_go_to_current_episode_chapter_button"
        eventMap["source"] = "course_map_bottom_right_first_button"
        if (!AuthManager.getInstance().isLoggedIn) {
            eventMap["open"] = "login_page"
            analytics.sendEvent("go_to_current_episode_chapter", eventMap)
            openUserProfilePage()
            return
        }
        eventMap["open"] = "same_page"
        analytics.sendEvent("go_to_current_episode_chapter", eventMap)
        val pref = LearningPreferences.getInstance()?.userAccountData?.languageProgress?.getUserProgressByLang()
        // Saved progress for the current language. A null progress never equals the episode id, so
        // it leads to a full load.
        if (pref?.episode == gameProgressModel.episodesDetailResponse.episode.id) {
            switchToCurrentChapter("src2")
        } else {
            // The loading view is shown before the request; the observer in observeViewModels
            // replaces it when liveLoadDataState reports SUCCESS or an error.
            binding.cloudAndPlaneView.loading()
            gameProgressViewModel.loadEpisodeAndChapter(
                forceFullyContinue = true,
                source = 6
            )
        }
    }

    /**
     * Scrolls so that the marker of the model's currentChapter sits in the middle of the overlay.
     * It does nothing unless the saved progress episode is the shown one and the episode has
     * chapters.
     */
    private fun switchToCurrentChapter(callerId: String) {
        try {
            val pref = LearningPreferences.getInstance()?.userAccountData?.languageProgress?.getUserProgressByLang()

            if (pref?.episode != gameProgressModel.episodesDetailResponse.episode.id) return
            if (gameProgressModel.episodesDetailResponse.chapters.isEmpty()) {
                return
            }

            // mapData!! throws when the episode has no map data; the outer catch only prints the
            // error, and no scroll happens.
            val scale = gameProgressModel.episodesDetailResponse.episode.mapData!!.scale
            val dy = gameProgressModel.episodesDetailResponse.episode.mapData!!.dy

            // currentChapter is an index into chapters, and chapter.indexInTrajectory is an index
            // into the trajectory commands. The command there must hold a CheckPointV2, otherwise
            // the cast throws into the outer catch.
            val chapter = gameProgressModel.episodesDetailResponse.chapters[gameProgressModel.currentChapter]
            val checkPointV2 = gameProgressModel.episodesDetailResponse.episode.mapData!!
                .trajectory.commands[chapter.indexInTrajectory].gameLevelObject as CheckPointV2

            // Top of the marker in map pixels. For example, y = 400, dy = 100, scale = 2, ratio
            // 0.5 and a 120 px marker give (500 × 2 × 0.5) − 60 = 440.
            val y = (checkPointV2.y + dy) * scale *
                    checkPointState.scaleScreenWidthPxIsToImageWidthPx - checkPointSizePx / 2
            // Subtracting half the overlay height centres the marker: with a 1600 px overlay, a
            // marker at 2400 gives a scroll target of 2400 − 800 = 1600.
            val targetY = y - binding.overlayView.height.toDouble() / 2

            // Posted so the scroll runs after pending layout; the binding is read again inside
            // because the view may be gone by then.
            _scrollBinding?.scrollView?.post {
                try {
                    _scrollBinding?.scrollView?.smoothScrollTo(0, targetY.roundToInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used after a notification opens the map. If the loaded episode is the notified one, it finds
     * the notified chapter (or the first chapter when no chapter id was given), scrolls to it and
     * opens its pop-up.
     */
    private fun switchToNotificationChapter() {
        try {
            val chapterList = gameProgressModel.episodesDetailResponse
            if (notificationEpisodeId == chapterList.episode.id &&
                chapterList.chapters.isNotEmpty()) {
                val dy = gameProgressModel.episodesDetailResponse.episode.mapData!!.dy

                // firstOrNull stops at the first match, and the counter grows only for
                // non-matches, so it ends at the match's index. For example, ids [a, b, c] with c
                // notified give index 2. With no match the chapter is null and nothing is shown.
                val (chapter, index) = if (notificationChapterId != null) {
                    var foundIndex = 0
                    val found = chapterList.chapters.firstOrNull { ch ->
                        if (ch.id == notificationChapterId) true else { foundIndex++; false }
                    }
                    found to foundIndex
                } else {
                    chapterList.chapters[0] to 0
                }

                if (chapter != null) {
                    val checkPointV2 = chapterList.episode.mapData!!
                        .trajectory.commands[chapter.indexInTrajectory]
                        .gameLevelObject as CheckPointV2
                    // Same placement formula as in switchToCurrentChapter, centred on the overlay.
                    val y = (checkPointV2.y + dy) * chapterList.episode.mapData!!.scale *
                            checkPointState.scaleScreenWidthPxIsToImageWidthPx - checkPointSizePx / 2
                    val targetY = y - binding.overlayView.height.toDouble() / 2
                    _scrollBinding?.scrollView?.post {
                        try {
                            _scrollBinding?.scrollView?.smoothScrollTo(0, targetY.roundToInt())
                            // Opened with the index found above, so its label reads index + 1 out
                            // of the chapter count.
                            showCheckPointPopUp(chapter, index)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block clears all the notification fields whether or not anything was
            // shown, so later loads behave as ordinary ones.
            notificationEpisodeId = ""
            notificationChapterId = ""
            openFromNotification = false
        }
    }

    /**
     * Hides the overlay, logs the map view and shows the next-level pop-up, inflating the overlay
     * stub first if needed.
     */
    private fun showCourseMap() {
        val runnable = Runnable {
            comingSoonBinding.frameContainer.visibility = View.GONE
            val eventMap = RemoteEventLogger.createEventMap()
            eventMap["action"] = "user_is_seeing_course_map"
            eventMap["source"] = "course_map_page"
            analytics.sendEvent("view_course_map", eventMap)
            showNextLevelPopUp()
        }
        // Stub pattern shared by the three overlay methods: run now when the stub is already
        // inflated and bound, otherwise bind it in the inflate listener and run there.
        if (_comingSoonBinding != null && binding.comingSoonStub.isInflated) {
            runnable.run()
        } else {
            binding.comingSoonStub.setOnInflateListener { _, inflated ->
                _comingSoonBinding = DataBindingUtil.bind(inflated)
                runnable.run()
            }
            // The proxy's viewStub is null once the stub has inflated, so the safe call does not
            // inflate twice.
            binding.comingSoonStub.viewStub?.inflate()
        }
    }

    /**
     * Shows the overlay as a coming-soon page for episodes that are not available. The title is
     * hidden with an empty click handler, the coming-soon texts, green background and treasure
     * icon are set, and the next-level pop-up is hidden.
     */
    private fun showComingSoonPage() {
        val runnable = Runnable {
            comingSoonBinding.frameContainer.visibility = View.VISIBLE
            comingSoonBinding.titleText.visibility = View.GONE
            // Replaces any subscribe handler that showPremiumEpisodePage may have set on this
            // reused view.
            comingSoonBinding.titleText.setOnClickListener {}
            comingSoonBinding.actionText.setText(R.string.coming_soon_title)
            comingSoonBinding.subtitleText.setText(R.string.coming_soon_subtitle)
            comingSoonBinding.contentLayout.setBackgroundResource(R.drawable.learning_button_with_border_shadow_light_green)
            comingSoonBinding.iconImage.setImageResource(R.drawable.treasure_box)

            val eventMap = RemoteEventLogger.createEventMap()
            eventMap["action"] = "user_is_seeing_coming_soon"
            eventMap["source"] = "coming_soon_page"
            analytics.sendEvent("view_course_map", eventMap)
            scrollBinding.nextLevelPopUp.visibility = View.GONE
        }
        if (_comingSoonBinding != null && binding.comingSoonStub.isInflated) {
            runnable.run()
        } else {
            binding.comingSoonStub.setOnInflateListener { _, inflated ->
                _comingSoonBinding = DataBindingUtil.bind(inflated)
                runnable.run()
            }
            binding.comingSoonStub.viewStub?.inflate()
        }
    }

    /**
     * The same overlay, shown for premium episodes to non-premium users; the visible title logs
     * the tap and opens the crystal store page.
     */
    private fun showPremiumEpisodePage() {
        val runnable = Runnable {
            val eventMap = RemoteEventLogger.createEventMap()
            eventMap["action"] = "user_is_seeing_premium_episode_page"
            eventMap["source"] = "premium_episode_page"
            analytics.sendEvent("view_premium_episode", eventMap)
            comingSoonBinding.frameContainer.visibility = View.VISIBLE
            comingSoonBinding.titleText.visibility = View.VISIBLE
            comingSoonBinding.titleText.setOnClickListener {
                val subscribeEventMap = RemoteEventLogger.createEventMap()
                subscribeEventMap["action"] = "user_taps_subscribe_button"
                subscribeEventMap["source"] = "course_map_subscribe_button"
                analytics.sendEvent("tap_subscribe_button", subscribeEventMap)
                // pageNavigator may be null, in which case the tap only logs.
                ModuleBridge.pageNavigator?.openCrystalStorePage()
            }
            comingSoonBinding.actionText.setText(R.string.premium_episode)
            comingSoonBinding.subtitleText.setText(R.string.premium_episode_description)
            comingSoonBinding.contentLayout.setBackgroundResource(R.drawable.learning_button_with_border_shadow_yellow)
            comingSoonBinding.iconImage.setImageResource(R.drawable.crown)
            scrollBinding.nextLevelPopUp.visibility = View.GONE
        }
        if (_comingSoonBinding != null && binding.comingSoonStub.isInflated) {
            runnable.run()
        } else {
            binding.comingSoonStub.setOnInflateListener { _, inflated ->
                _comingSoonBinding = DataBindingUtil.bind(inflated)
                runnable.run()
            }
            binding.comingSoonStub.viewStub?.inflate()
        }
    }

    /**
     * Opens the store listing through the market scheme, falls back to the web listing when no app
     * handles that scheme, and then sends an event.
     */
    private fun openAppStorePage() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "market://details?id=com.example.dictionary&referrer=utm_source%3Ddictionary"
                    )
                )
            )
        } catch (e: ActivityNotFoundException) {
            // ActivityNotFoundException here means no installed app handles the market URI.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.example.dictionary&referrer=utm_source%3Ddictionary"
                    )
                )
            )
        }
        RemoteEventLogger.getInstance(context).sendEvent(
            "action_open_duvashi_from_dictionary",
            mapOf("source" to "playGround")
        )
    }

    /**
     * Adds the unlocker above the activity content with a back-stack entry; the tag check keeps
     * repeated taps from stacking a second copy.
     */
    private fun showEpisodeUnlocker(chapterListItem: ChapterListItem) {
        if (_binding == null) return
        // context is cast to AppCompatActivity, so this needs the fragment to be attached to one.
        val fragment = (context as AppCompatActivity).supportFragmentManager
        val unlockerFragment = EpisodeUnlockerFragment.newInstance(chapterListItem)
        if (fragment.findFragmentByTag("EpisodeUnlockerFragment") == null) {
            fragment.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_left,
                    0,
                    0,
                    R.anim.slide_out_right
                )
                .add(android.R.id.content, unlockerFragment, "EpisodeUnlockerFragment")
                .addToBackStack("EpisodeUnlockerFragment")
                .commit()
        }
    }

    /**
     * Logs the opening of the selector (plus a login-page event when logged out) and shows the
     * language picker sheet. Its result arrives through the LangSelectorBs_request_key listener
     * set up in onCreate.
     */
    private fun showLanguageSelector() {
        if(!AuthManager.getInstance().isLoggedIn){
            val eventMap = HashMap<String, String>()
            eventMap["open"] = "login_page"
            analytics.sendEvent("on_select_language", eventMap)
        }
        val eventMap = HashMap<String, String>()
        eventMap["open"] = "language_selector_view"
        analytics.sendEvent("on_select_language", eventMap)
        LanguagePickerSheet.createInstance()
            .show(requireActivity().supportFragmentManager, "LangSelectorBs")

    }

    /**
     * After the event, logged-out users are sent to the profile page. Otherwise a skill test
     * starter for the current API language code slides in over the activity content.
     */
    private fun openSkillTest() {
        val eventMap = HashMap<String, String>()
        eventMap["open"] = "skill_test_page"
        analytics.sendEvent("skill_test_open", eventMap)
        if (!AuthManager.getInstance().isLoggedIn) {
            openUserProfilePage()
            return
        }
        val languageCode = apiQueryLanguageCode()
        val skillCode = "lang_code_skill_test_$languageCode"
        val fragment = ChapterStarterFragment.newInstanceSkillTest(skillCode)
        val activeFragment = fragment
        activeFragment.enterTransition = Slide(Gravity.BOTTOM)
        activeFragment.exitTransition = Slide(Gravity.TOP)
        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(android.R.id.content, activeFragment, "ChapterStarterFragment")
            .addToBackStack("ChapterStarterFragment")
            .commit()
    }

    /**
     * Builds a fresh ChapterView pop-up for the chapter at index and anchors it above or below
     * that chapter's marker, then adds its pointer and, when enabled, its shadow. A pop-up already
     * showing is hidden first.
     */
    private fun showCheckPointPopUp(
        candidateChapterList: ChapterListItem,
        index: Int
    ) {
        if (_binding == null) return
        val chapters = gameProgressModel.episodesDetailResponse.chapters
        val maxSize = chapters.size
        // Label such as 3/10 for index 2 of 10 chapters.
        val chapterNumber = "${index + 1}/$maxSize"

        if (gameProgressModel.isLevelPopUpShowing) {
            hideCheckPointPopUp()
        }

        val constraintSet = ConstraintSet()
        val parentContext = requireContext()

        checkPointState.also { state ->
            state.checkPointPopUpView = ChapterView(parentContext)
            state.checkPointPopUpView?.checkCompletedChapterStatus = checkCompletedChapterListener
            state.checkPointPopUpView?.id = View.generateViewId()
            state.checkPointPopUpView?.elevation = CHECK_POINT_POPUP_ELEVATION_PX
            state.checkPointPopUpView?.setCheckPoint(candidateChapterList, chapterNumber, gameProgressModel)
            scrollBinding.gameBase.addView(state.checkPointPopUpView)

            val params = state.checkPointPopUpView?.layoutParams as ConstraintLayout.LayoutParams
            // The pop-up width is capped at 95% of the overlay width, for example 1026 px on a
            // 1080 px overlay.
            val offsetType2 = (binding.overlayView.width * 0.95).toInt()
            params.matchConstraintMaxWidth = offsetType2
            state.checkPointPopUpView?.layoutParams = params
        }

        // Cloned after addView so the new view is part of the cloned constraints.
        constraintSet.clone(scrollBinding.gameBase)

        // The first checkpoint always shows its pop-up above, the last one below.
        val isAbove = when (index) {
            0 -> true
            // A middle checkpoint gets its pop-up above when isViewBelowThreshold finds more than
            // 170 dp between its marker and the top of the visible area, that is, when there is
            // room above.
            maxSize - 1 -> false
            else -> isViewBelowThreshold(candidateChapterList.viewId)
        }

        // Gap between the pop-up's edge and the marker's edge: half the marker minus 13 px, for
        // example 60 − 13 = 47 px for a 120 px marker.
        val topMargin = (checkPointSizePx / 2 - 13f).toInt()
        if (isAbove) {
            constraintSet.connect(checkPointState.checkPointPopUpView!!.id, ConstraintSet.BOTTOM, candidateChapterList.viewId, ConstraintSet.TOP, topMargin)
        } else {
            constraintSet.connect(checkPointState.checkPointPopUpView!!.id, ConstraintSet.TOP, candidateChapterList.viewId, ConstraintSet.BOTTOM, topMargin)
        }

        val sideMargin = requireContext().resources.getDimension(R.dimen.core_margin).roundToInt()
        // Both sides are tied to the parent with the core margin, so the pop-up is centred
        // horizontally within its maximum width.
        constraintSet.connect(checkPointState.checkPointPopUpView?.id!!, ConstraintSet.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.START, sideMargin)
        constraintSet.connect(checkPointState.checkPointPopUpView!!.id, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END, sideMargin)
        constraintSet.applyTo(scrollBinding.gameBase)
        AnimationUtilities.easeInShow(checkPointState.checkPointPopUpView!!)
        showCheckPointPointer(isAbove, candidateChapterList)
        // Posted so the shadow is added after the pop-up has been laid out.
        checkPointState.checkPointPopUpView?.post { addNonScientificShadow() }
        // The chapter click listeners read this flag to toggle between showing and hiding.
        gameProgressModel.isLevelPopUpShowing = true
    }

    /**
     * Animates out the pop-up, pointer and shadow through AnimationUtilities with the map as their
     * parent, then clears the showing flag.
     */
    private fun hideCheckPointPopUp() {
        if (_binding == null) return
        checkPointState.checkPointPopUpView?.let { popUpView ->
            AnimationUtilities.easeOutHide(popUpView, scrollBinding.gameBase)
        }
        checkPointState.checkPointPointer?.let { pointView ->
            AnimationUtilities.easeOutHide(pointView, scrollBinding.gameBase)
        }
        checkPointState.nonScientificShadow?.let { shadow ->
            AnimationUtilities.easeOutHide(shadow, scrollBinding.gameBase)
        }
        try {
            gameProgressModel.isLevelPopUpShowing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the views held in checkPointState at once, without animation, then sweeps away any
     * other pop-ups or pointers. Any failure, such as a null map binding, is caught and printed.
     */
    private fun removeCheckPointViews() {
        try {
            scrollBinding.gameBase.removeView(checkPointState.checkPointPopUpView)
            scrollBinding.gameBase.removeView(checkPointState.checkPointPointer)
            scrollBinding.gameBase.removeView(checkPointState.nonScientificShadow)
            gameProgressModel.isLevelPopUpShowing = false
            removeCheckPointOverlays()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The views are collected first and removed afterwards, so the removal does not change
     * gameBase.children while they are being iterated.
     */
    private fun removeCheckPointOverlays() {
        val viewsToRemove = mutableListOf<View>()
        scrollBinding.gameBase.children.forEach { child ->
            if (child is ChapterView || child is CheckPointPointerView) {
                viewsToRemove.add(child)
            }
        }
        viewsToRemove.forEach { scrollBinding.gameBase.removeView(it) }
    }

    /**
     * Takes off only the markers drawn by drawCheckPoints. The moving marker from
     * createCheckpointView is not in this list; its animation's end removes it.
     */
    private fun removeCheckpointMarkers() {
        if (_scrollBinding == null) return
        checkPointViews.forEach { scrollBinding.gameBase.removeView(it) }
        checkPointViews.clear()
    }

    /**
     * Enables the next and previous buttons from the shown episode's neighbours in the episode
     * list. For example, with [e1, e2, e3] and e2 shown, next is e3 and previous is e1; with e3
     * shown, next is disabled at half alpha.
     */
    private fun setupEpisodeNavigation() {
        if (_binding == null) return
        // Requests the list when it is empty. If it is still empty right afterwards, the buttons
        // keep whatever state they had.
        if ((gameProgressViewModel.uiEpisodeListState.value as EpisodeListUIState).episodes.isNullOrEmpty()) {
            gameProgressViewModel.getEpisodeList()
        }
        if ((gameProgressViewModel.uiEpisodeListState.value as EpisodeListUIState).episodes.isNullOrEmpty()) return
        val currentEpisodeId = gameProgressModel.episodesDetailResponse.episode.id
        var nextEpisodeId: String? = null
        var previousEpisodeId: String? = null
        val episodeList = (gameProgressViewModel.uiEpisodeListState.value as EpisodeListUIState).episodes!!

        // indexOfFirst gives -1 when the shown episode is not in the list; next then becomes the
        // first listed episode and previous stays null.
        val currentIndex = episodeList.indexOfFirst { it.id == currentEpisodeId }
        if (currentIndex < episodeList.size - 1) {
            nextEpisodeId = episodeList[currentIndex + 1].id
        }
        if (currentIndex > 0) {
            previousEpisodeId = episodeList[currentIndex - 1].id
        }

        if (nextEpisodeId == null) {
            binding.primaryText.isEnabled = false
            binding.primaryText.alpha = 0.5f
            binding.primaryText.setOnClickListener {}
        } else {
            // Logged-out taps open the profile page and log the event instead of loading.
            val loadNextEpisode = DebouncedClickListener {
                val eventMap = RemoteEventLogger.createEventMap()
                if (!AuthManager.getInstance().isLoggedIn) {
                    eventMap["is_logged_in"] = "no"
                    eventMap["open"] = "login_page"
                    openUserProfilePage()
                    analytics.sendEvent("load_next_episode", eventMap)
                    return@DebouncedClickListener
                }
                eventMap["is_logged_in"] = "yes"
                eventMap["open"] = "next_episode"
                eventMap["next_episode_id"] = nextEpisodeId
                binding.cloudAndPlaneView.loading()
                try {
                    // The old map's overlays are swept away before the load; the markers are
                    // redrawn once the new episode arrives.
                    removeCheckPointOverlays()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                gameProgressViewModel.loadEpisodeAndChapter(nextEpisodeId, true, 7)
            }
            binding.primaryText.alpha = 1f
            binding.primaryText.isEnabled = true
            binding.primaryText.setOnClickListener(loadNextEpisode)
        }

        if (previousEpisodeId == null) {
            binding.secondaryText.alpha = 0.5f
            binding.secondaryText.isEnabled = false
            binding.secondaryText.setOnClickListener {}
        } else {
            val loadPreviousEpisode = DebouncedClickListener {
                val eventMap = RemoteEventLogger.createEventMap()
                if (!AuthManager.getInstance().isLoggedIn) {
                    eventMap["is_logged_in"] = "no"
                    eventMap["open"] = "login_page"
                    openUserProfilePage()
                    analytics.sendEvent("load_previous_episode", eventMap)
                    return@DebouncedClickListener
                }
                eventMap["is_logged_in"] = "yes"
                eventMap["open"] = "previous_episode"
                eventMap["previous_episode_id"] = previousEpisodeId
                binding.cloudAndPlaneView.loading()
                try {
                    removeCheckPointOverlays()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                gameProgressViewModel.loadEpisodeAndChapter(previousEpisodeId, true, 8)
            }
            binding.secondaryText.alpha = 1f
            binding.secondaryText.isEnabled = true
            binding.secondaryText.setOnClickListener(loadPreviousEpisode)
        }
    }

    /**
     * pageNavigator may be null, which makes this a no-op; any exception from navigation is
     * printed.
     */
    private fun openUserProfilePage() {
        try {
            ModuleBridge.pageNavigator?.openUserProfilePage()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used to drop the moving marker when its animation ends.
     */
    private fun removeViewFromGame(viewToRemove: View) {
        if (_binding == null) return
        scrollBinding.gameBase.removeView(viewToRemove)
    }

    /**
     * Sizes cloudAndPlaneView to the overlay height plus 10 dp above and below, for example 1800 +
     * 2 × 30 = 1860 px at density 3. The overlay must be measured first, so callers run this after
     * layout.
     */
    private fun adjustScrollHeight() {
        if (_binding == null) return
        val extraVerticalPadding = dpToPx(10f) * 2
        val updatedHeight = binding.overlayView.height + extraVerticalPadding
        val layoutParams = binding.cloudAndPlaneView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = updatedHeight.roundToInt()
        binding.cloudAndPlaneView.layoutParams = layoutParams
    }

    /**
     * Scrolls to the chapter at index using the shared placement formula; the tour uses it to
     * bring the second chapter into view. An index out of range or missing map data throws to the
     * caller.
     */
    private fun scrollToCheckPoint(index: Int) {
        val scale = gameProgressModel.episodesDetailResponse.episode.mapData!!.scale
        val dy = gameProgressModel.episodesDetailResponse.episode.mapData!!.dy
        val chapter = gameProgressModel.episodesDetailResponse.chapters[index]

        val checkPointV2 = gameProgressModel.episodesDetailResponse.episode.mapData!!
            .trajectory.commands[chapter.indexInTrajectory].gameLevelObject as CheckPointV2

        val y = (checkPointV2.y + dy) * scale *
                checkPointState.scaleScreenWidthPxIsToImageWidthPx - checkPointSizePx / 2
        // When the binding is gone this is 0, and the target is then the marker top itself.
        val overlayHeight = _binding?.overlayView?.height?.toDouble() ?: 0.0
        val targetY = y - overlayHeight / 2

        _scrollBinding?.scrollView?.post {
            try {
                _scrollBinding?.scrollView?.smoothScrollTo(0, targetY.roundToInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds a ShadowView under the pop-up, 150 dp tall and stretched between the pop-up's start and
     * end. DEBUG_SHADOW_ENABLED is false, so the method returns at once.
     */
    private fun addNonScientificShadow() {
        if (!DEBUG_SHADOW_ENABLED) return
        if (_binding == null) return

        checkPointState.nonScientificShadow = ShadowView(requireContext())
        checkPointState.nonScientificShadow?.apply {
            id = View.generateViewId()

            // Width 0 means match constraints, so the START and END connections below set its
            // width.
            val layoutParams = ConstraintLayout.LayoutParams(
                0,
                dpToPx(150f).roundToInt()
            ).apply {
                // Negative margins let the shadow extend beyond the pop-up
                topMargin = dpToPx(-50f).roundToInt()
                marginEnd = dpToPx(-20f).roundToInt()
            }

            this.layoutParams = layoutParams

            val shadowConfig = ShadowConfig(
                15,
                100,
                "#000000",
                0,
                FloatArray(8) { 50f },
                ShadowConfig.Gravity.CENTER
            )

            setShadow(shadowConfig)

            scrollBinding.gameBase.addView(this)

            // Set up constraints
            val constraintSet = ConstraintSet()
            constraintSet.clone(scrollBinding.gameBase)
            // Needs the pop-up to exist; the !! throws if the pop-up was cleared before this
            // posted call ran.
            constraintSet.connect(
                this.id,
                ConstraintSet.TOP,
                checkPointState.checkPointPopUpView?.id!!,
                ConstraintSet.BOTTOM
            )

            constraintSet.connect(
                this.id,
                ConstraintSet.START,
                checkPointState.checkPointPopUpView?.id!!,
                ConstraintSet.START
            )

            constraintSet.connect(
                this.id,
                ConstraintSet.END,
                checkPointState.checkPointPopUpView?.id!!,
                ConstraintSet.END
            )
            constraintSet.applyTo(scrollBinding.gameBase)

            AnimationUtilities.easeInShow(this)
        }
    }

    /**
     * Runs on every scroll. Once no part of the pop-up is on screen, getLocalVisibleRect returns
     * false, and the pop-up and pointer are swept away.
     */
    private fun updatePopUpVisibility() {
        val visRect = Rect()
        scrollBinding.scrollView.getHitRect(visRect)
        if (checkPointState.checkPointPopUpView == null) return

        val popUpVisible = checkPointState.checkPointPopUpView!!.getLocalVisibleRect(visRect)
        if (!popUpVisible) {
            removeCheckPointOverlays()
            gameProgressModel.isLevelPopUpShowing = false
        }
    }

    /**
     * Adds a pointer centred horizontally on the chapter marker. When the pop-up is above, it uses
     * the pointer_up drawable and sits under the pop-up's bottom edge; otherwise it uses
     * pointer_down and sits on the pop-up's top edge.
     */
    private fun showCheckPointPointer(isPopUpViewBeingShowedOverCurrentCheckpoint: Boolean, chapter: ChapterListItem) {
        if (_binding == null) return
        checkPointState.checkPointPointer = CheckPointPointerView(requireContext())
        val pointer = checkPointState.checkPointPointer ?: return
        pointer.id = View.generateViewId()
        pointer.elevation = CHECK_POINT_POPUP_ELEVATION_PX
        val viewPtr = dpToPx(40f).toInt()
        val widthPtr = dpToPx(12.5f).toInt()
        // ViewGroup.LayoutParams takes the width first, so the pointer is 40 dp wide and 12.5 dp
        // tall.
        pointer.layoutParams = ViewGroup.LayoutParams(viewPtr, widthPtr)
        scrollBinding.gameBase.addView(pointer)
        val constraintSet = ConstraintSet()
        constraintSet.clone(scrollBinding.gameBase)

        if (isPopUpViewBeingShowedOverCurrentCheckpoint) {
            pointer.setImageResource(R.drawable.checkpoint_popup_pointer_up)
            constraintSet.connect(checkPointState.checkPointPointer!!.id, ConstraintSet.TOP, checkPointState.checkPointPopUpView!!.id, ConstraintSet.BOTTOM)
        } else {
            pointer.setImageResource(R.drawable.checkpoint_popup_pointer_down)
            constraintSet.connect(checkPointState.checkPointPointer!!.id, ConstraintSet.BOTTOM, checkPointState.checkPointPopUpView!!.id, ConstraintSet.TOP)
        }

        // START and END are both tied to the marker, which centres the pointer over it.
        constraintSet.connect(checkPointState.checkPointPointer!!.id, ConstraintSet.START, chapter.viewId, ConstraintSet.START)
        constraintSet.connect(checkPointState.checkPointPointer!!.id, ConstraintSet.END, chapter.viewId, ConstraintSet.END)
        constraintSet.applyTo(scrollBinding.gameBase)
        AnimationUtilities.easeInShow(pointer)
    }

    /**
     * Computes the screen-to-image width ratio that every position formula uses and sizes the map
     * image to the image's aspect ratio; it must run before markers are drawn.
     */
    private fun setupMapImage() {
        // The device width comes from a callback held by ModuleBridge; the !! throws if that
        // callback was never set.
        val deviceWidthPx = ModuleBridge.onHeightWidthMeasureCallBack!!.mDeviceWidthPx
        // Adding 0.0 turns the width into a Double, so the division below is not integer division.
        val screenWidthPx = deviceWidthPx + 0.0
        checkPointState.scaleScreenWidthPxIsToImageWidthPx =
            screenWidthPx / gameProgressModel.imageWidthPx

        // A NaN or infinite ratio (x / 0) is recorded, then the ratio is recomputed with the image
        // width set to 1442 px.
        if (!checkPointState.scaleScreenWidthPxIsToImageWidthPx.isFinite()) {
            FirebaseCrashlytics.getInstance().recordException(
                FailedToExtractImageDimensionException(
                    "scaleScreenWidthPxIsToImageWidthPx is NaN. " +
                            "screenWidthPx = $deviceWidthPx, imageWidthPx = ${gameProgressModel.imageWidthPx}",
                    ArithmeticException()
                )
            )
            gameProgressModel.imageWidthPx = 1442
            checkPointState.scaleScreenWidthPxIsToImageWidthPx =
                screenWidthPx / gameProgressModel.imageWidthPx
        }

        val constraintLayout = scrollBinding.progressImage.layoutParams as ConstraintLayout.LayoutParams
        // ConstraintLayout ratio in width:height form; for example "1000:2500" makes the image 2.5
        // times as tall as it is wide.
        constraintLayout.dimensionRatio = "${gameProgressModel.imageWidthPx}:${gameProgressModel.imageHeightPx}"

        scrollBinding.progressImage.layoutParams = constraintLayout
        val mapImageUri = gameProgressModel.mapImageUri
        scrollBinding.progressImage.setImageURI(mapImageUri)
        if (forceSwitchOnReload) {
            ModuleBridge.pageNavigator?.showHomePage()
            forceSwitchOnReload = false
        }
    }

    /**
     * Builds one extra marker with the enabled look at the chapter's position, with no click
     * handling and outside checkPointViews. The NEXT_CHAPTER branch uses it as the marker that
     * travels along the path.
     */
    private fun createCheckpointView(chapter: ChapterListItem): View {
        val scale = gameProgressModel.episodesDetailResponse.episode.mapData!!.scale
        val dy = gameProgressModel.episodesDetailResponse.episode.mapData!!.dy
        val dx = gameProgressModel.episodesDetailResponse.episode.mapData!!.dx
        val size = checkPointSizePx

        val checkPointV2 = gameProgressModel.episodesDetailResponse.episode.mapData!!
            .trajectory.commands[chapter.indexInTrajectory]
            .gameLevelObject as CheckPointV2

        // y and x use the same formula with dy and dx. Both become top and start margins from the
        // parent, so the centre of the marker lands on the map point.
        val y = (checkPointV2.y + dy) * scale *
                checkPointState.scaleScreenWidthPxIsToImageWidthPx - size / 2
        val x = (checkPointV2.x + dx) * scale *
                checkPointState.scaleScreenWidthPxIsToImageWidthPx - size / 2

        val imageView = AppCompatImageView(requireContext())
        imageView.id = View.generateViewId()
        imageView.layoutParams = ViewGroup.LayoutParams(size.roundToInt(), size.roundToInt())
        imageView.setImageResourceAndBackground(R.drawable.checkpoint_enabled_foreground, R.drawable.checkpoint_enabled_background)

        val constraintSet = ConstraintSet()
        scrollBinding.gameBase.addView(imageView)
        constraintSet.clone(scrollBinding.gameBase)
        constraintSet.connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, y.roundToInt())
        constraintSet.connect(imageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x.roundToInt())
        constraintSet.applyTo(scrollBinding.gameBase)
        return imageView
    }

    /**
     * Puts the pulsing current-chapter marker on the user's saved chapter when the shown episode
     * is the user's current one; otherwise the marker stays hidden.
     */
    private fun showCurrentChapterHighlight() {
        try {
            clearPointerAnimation()
            // Hidden first so that it stays hidden on every early return below.
            _scrollBinding?.buttonLayout?.visibility = View.INVISIBLE

            // Without saved progress, the first listed episode counts as current; a null list is
            // caught and gives an empty id.
            val userInfo = LearningPreferences.getInstance()?.userAccountData?.languageProgress?.getUserProgressByLang()

            // Get current episode ID with fallback
            val currentEpisodeId = userInfo?.episode ?: (try {
                (gameProgressViewModel.uiEpisodeListState.value as EpisodeListUIState).episodes!![0].id
            } catch (e: NullPointerException) {
                e.printStackTrace()
                ""
            })

            // Validate episode match
            if (gameProgressModel.episodesDetailResponse.episode.id != currentEpisodeId) {
                return
            }

            // Get current chapter ID with fallback
            val episodesDetailResponse = gameProgressModel.episodesDetailResponse
            // Without a saved chapter the first chapter is used. An empty list gives "not-found",
            // which matches no chapter, so the method returns.
            val currentChapterId = userInfo?.chapter
                ?: if (episodesDetailResponse.chapters.isEmpty()) "not-found" else episodesDetailResponse.chapters[0].id

            val currentChapter = gameProgressModel.episodesDetailResponse.chapters
                .firstOrNull { it.id == currentChapterId }

            if (currentChapter == null) {
                return
            }

            // Position the marker
            positionCurrentChapterMarker(currentChapter)

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(
                Exception("AddPulseView outer-most try-catch", e)
            )
        }
    }

    /**
     * Constrains buttonLayout on all four sides to the chapter marker, which centres it there,
     * then sizes it to the marker size and starts the pulse.
     */
    private fun positionCurrentChapterMarker(chapter: ChapterListItem) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(scrollBinding.gameBase)

        // Position marker at chapter location
        with(scrollBinding.buttonLayout) {
            constraintSet.connect(id, ConstraintSet.BOTTOM, chapter.viewId, ConstraintSet.BOTTOM)
            constraintSet.connect(id, ConstraintSet.START, chapter.viewId, ConstraintSet.START)
            constraintSet.connect(id, ConstraintSet.TOP, chapter.viewId, ConstraintSet.TOP)
            constraintSet.connect(id, ConstraintSet.END, chapter.viewId, ConstraintSet.END)
        }

        constraintSet.applyTo(scrollBinding.gameBase)

        val size = checkPointSizePx
        val params = scrollBinding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams
        params.apply {
            height = size.roundToInt()
            width = size.roundToInt()
        }

        scrollBinding.buttonLayout.layoutParams = params
        scrollBinding.buttonLayout.visibility = View.VISIBLE

        startPointerAnimation()
    }

    /**
     * Chooses the overlay: unavailable episodes get coming-soon, premium episodes shown to
     * non-premium users get the premium page, and all others the plain map. For example, an
     * available premium episode with a non-premium user shows the premium page.
     */
    private fun applyEpisodeAccess() {
        if (_binding == null) return
        val episode = gameProgressModel.episodesDetailResponse.episode
        val userData = LearningPreferences.getInstance()?.userAccountData
        // No account data counts as not premium.
        val isPremiumUser = userData?.premium == true
        val isUnlocked = episode.available
        val isPremiumEpisode = episode.premium

        when {
            !isUnlocked -> showComingSoonPage()
            isPremiumEpisode && !isPremiumUser -> showPremiumEpisodePage()
            else -> showCourseMap()
        }
    }

    /**
     * Removes the old markers and draws one per chapter, giving each chapter a new viewId and a
     * click listener, then places the current-chapter highlight. Does nothing when there is no map
     * data.
     */
    private fun drawCheckPoints() {
        if (_binding == null) return
        removeCheckpointMarkers()
        if (gameProgressModel.episodesDetailResponse.episode.mapData == null) return
        val isThisEpisodeUnlocked = gameProgressModel.episodesDetailResponse.unlocked
        val dx = gameProgressModel.episodesDetailResponse.episode.mapData!!.dx
        val dy = gameProgressModel.episodesDetailResponse.episode.mapData!!.dy
        val scale = gameProgressModel.episodesDetailResponse.episode.mapData!!.scale
        val size = gameProgressModel.episodesDetailResponse.chapters.size
        for (i in 0 until size) {
            val chapter = gameProgressModel.episodesDetailResponse.chapters[i]
            // Logged-out taps open the profile page. Otherwise a tap toggles the pop-up: if any
            // pop-up is open it is hidden instead of opening this one.
            chapter.onClickListener = View.OnClickListener { view ->
                if (!AuthManager.getInstance(view.context).isLoggedIn) {
                    openUserProfilePage()
                    return@OnClickListener
                }
                if (gameProgressModel.isLevelPopUpShowing) {
                    hideCheckPointPopUp()
                } else {
                    showCheckPointPopUp(chapter, i)
                }
            }
            val checkPointSize = checkPointSizePx
            val halfSize = checkPointSize / 2
            val command = gameProgressModel.episodesDetailResponse.episode.mapData!!
                .trajectory.commands[chapter.indexInTrajectory]
            // A checkpoint may also be given as the first point of a curve command
            val checkPointV2 = if (command.gameLevelObject is CheckPointV2) {
                command.gameLevelObject as CheckPointV2
            } else {
                // Anything other than a checkpoint or curve coordinates fails the whole draw;
                // setupGameView catches it and reports it.
                if (command.gameLevelObject !is CoordinatesOnCurve) {
                    throw IllegalStateException("failed")
                }
                // The curve's first coordinate becomes the checkpoint position.
                CheckPointV2(
                    ((command.gameLevelObject as CoordinatesOnCurve).coordinates[0] as Coordinate).x,
                    ((command.gameLevelObject as CoordinatesOnCurve).coordinates[0] as Coordinate).y
                )
            }
            // The factors are in a different order than in the other methods, but the product is
            // the same.
            val y = (checkPointV2.y + dy) * checkPointState.scaleScreenWidthPxIsToImageWidthPx * scale - halfSize
            val x = (checkPointV2.x + dx) * checkPointState.scaleScreenWidthPxIsToImageWidthPx * scale - halfSize

            val imageView = AppCompatImageView(requireContext())
            // A fresh id on every draw, so any view id found in an earlier draw is gone after
            // removeCheckpointMarkers.
            chapter.viewId = View.generateViewId()
            checkPointViews.add(imageView)
            imageView.id = chapter.viewId
            imageView.layoutParams = ViewGroup.LayoutParams(checkPointSize.roundToInt(), checkPointSize.roundToInt())
            // Icon choice. A locked episode or levelCompleted 0 gives disabled, and 2 gives
            // completed. Any other value gives enabled when the saved progress is in this
            // chapter's episode and either points at this chapter or the value is 1; otherwise it
            // gives skipped.
            if (isThisEpisodeUnlocked && chapter.levelCompleted != 0) {
                if (chapter.levelCompleted == 2) {
                    imageView.setImageResourceAndBackground(
                        R.drawable.checkpoint_completed_foreground,
                        R.drawable.checkpoint_enabled_background
                    )
                } else {
                    val userProgress = LearningPreferences.getInstance()?.userAccountData?.languageProgress?.getUserProgressByLang()
                    if (userProgress != null
                        && userProgress.episode == chapter.episodeId
                        && (userProgress.chapter == chapter.id || chapter.levelCompleted == 1)
                    ) {
                        imageView.setImageResourceAndBackground(
                            R.drawable.checkpoint_enabled_foreground,
                            R.drawable.checkpoint_enabled_background
                        )
                    } else {
                        imageView.setImageResourceAndBackground(
                            R.drawable.checkpoint_enabled_skipped_foreground,
                            R.drawable.checkpoint_enabled_and_skipped_background
                        )
                    }
                }
            } else {
                imageView.setImageResourceAndBackground(
                    R.drawable.checkpoint_disabled_foreground,
                    R.drawable.checkpoint_disabled_background
                )
            }
            imageView.setOnClickListener(chapter.onClickListener)
            val constraintSet = ConstraintSet()
            // Added before clone so the cloned set contains it; margins from the parent's top and
            // start then place it.
            scrollBinding.gameBase.addView(imageView)
            constraintSet.clone(scrollBinding.gameBase)
            constraintSet.connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, y.roundToInt())
            constraintSet.connect(imageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x.roundToInt())
            constraintSet.applyTo(scrollBinding.gameBase)
        }
        // Run after the loop because it anchors to the viewIds just assigned.
        showCurrentChapterHighlight()
    }

    /**
     * Builds the map once its stub inflates. It sets the background gradient and the image at
     * once, then, in posted steps, draws the markers, starts the tour and scrolls to the bottom.
     */
    fun setupGameView() {
        // Posted so it runs after layout and after setupMapImage below has set the width ratio
        // that the markers depend on.
        scrollBinding.gameBase.post {
            if (_binding == null) return@post
            // Without a game model there is nothing to draw; a later load calls loadGameScreen
            // again.
            if (gameProgressViewModel._gameProgressController?._gameModel == null) return@post
            try {
                scrollBinding.progressImage.setGameProgressModel(gameProgressModel)
                // Tapping an empty area of the map closes the pop-up.
                scrollBinding.gameBase.setOnClickListener { hideCheckPointPopUp() }
                drawCheckPoints()
                // The tour is observed and signalled only after the markers are drawn, because
                // startTour finds the chapter views by their ids (and the closed overlay's signal
                // may come before).
                GameProgressObservables.getInstance().oneTimeTourObservable.addObserver(oneTimeTourObserver)
                GameProgressObservables.getInstance().oneTimeTourObservable.postValue(1)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(NullGameModelException("Need to check", e))
            }
        }
        // A separate post that registers the scroll listener, scrolls to the bottom of the map and
        // ends the loading view with the top gradient colour.
        scrollBinding.scrollView.post {
            try {
                if (_binding == null) return@post
                addScrollListener()
                val height = scrollBinding.mapContent.height
                // Scrolling to the map content's height puts the view at the bottom of the map.
                scrollBinding.scrollView.scrollTo(0, height)
                val mapData = gameProgressModel.episodesDetailResponse.episode.mapData
                val gradientDark = mapData?.gradientDark
                val topColor: String? =
                    if (ThemeUtils.isDarkTheme(requireContext()) && !(gradientDark == null || gradientDark.isEmpty())) {
                        gradientDark[0]
                    } else {
                        gameProgressModel.episodesDetailResponse.episode.mapData?.gradient?.get(0)
                    }
                // A null or malformed colour makes parseColor throw; -1 is then passed, which as
                // an ARGB int is opaque white.
                val parsedColor = try {
                    Color.parseColor(topColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
                binding.cloudAndPlaneView.loaded(parsedColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val gradient = gameProgressModel.episodesDetailResponse.episode.mapData?.gradient
        val gradientDark = gameProgressModel.episodesDetailResponse.episode.mapData?.gradientDark
        // The dark theme uses gradientDark when it has entries, otherwise the light gradient is
        // used; with neither, the current background stays.
        if (ThemeUtils.isDarkTheme(requireContext()) && !(gradientDark == null || gradientDark.isEmpty())) {
            scrollBinding.scrollView.background = GradientUtils.gradientDrawable(gradientDark)
        } else if (gradient != null) {
            scrollBinding.scrollView.background = GradientUtils.gradientDrawable(gradient)
        }
        setupMapImage()
        scrollBinding.currentChapterButton.setOnClickListener {
            try {
                goToCurrentEpisodeChapter()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the first-use tour once. It returns if the IS_TOUR_COMPLETED preference is set, builds
     * up to five targets and writes the preference as soon as the sequence starts.
     */
    fun startTour() {
        if (_binding == null) return
        if (context == null) return
        val preference = LearningPreferences.getPreference()
        if (preference?.getBoolean("IS_TOUR_COMPLETED", false) == true) return
        clearPointerAnimation()
        val chapters = gameProgressModel.episodesDetailResponse.chapters
        // Markers are looked up by viewId, so drawCheckPoints must have run; targets whose view is
        // not found are left out.
        val firstChapterView: View? =
            if (chapters.isEmpty()) null else scrollBinding.gameBase.findViewById(chapters[0].viewId)
        var secondChapterView: View? = null
        if (chapters.size >= 2) {
            secondChapterView = scrollBinding.gameBase.findViewById(chapters[1].viewId)
        }
        val targets = ArrayList<TapTarget>()
        if (firstChapterView != null) {
            val metaData = tourMetaDataList[0]
            val playableTapTarget = TapTarget.forView(
                firstChapterView, getString(metaData.title), getString(metaData.subTitle)
            )
            styleTapTarget(playableTapTarget, metaData)
            playableTapTarget.id(1)
            targets.add(playableTapTarget)
        }
        if (secondChapterView != null) {
            val metaData = tourMetaDataList[1]
            val nextChapterTapTarget = TapTarget.forView(
                secondChapterView, getString(metaData.title), getString(metaData.subTitle)
            ).id(2)
            styleTapTarget(nextChapterTapTarget, metaData)
            targets.add(nextChapterTapTarget)
        }
        val allEpisodesMetaData = tourMetaDataList[2]
        val allEpisodesTapTarget = TapTarget.forView(
            binding.closeImage, getString(allEpisodesMetaData.title), getString(allEpisodesMetaData.subTitle)
        ).id(3)
        styleTapTarget(allEpisodesTapTarget, allEpisodesMetaData)
        val crystalMetaData = tourMetaDataList[3]
        val crystalTapTarget = TapTarget.forView(
            binding.crystalLayout, getString(crystalMetaData.title), getString(crystalMetaData.subTitle)
        ).id(4)
        styleTapTarget(crystalTapTarget, crystalMetaData)
        val studyMetaData = tourMetaDataList[4]
        // The study button comes from a ModuleBridge callback; the !! throws when no callback was
        // registered.
        val studyButtonCallBack = ModuleBridge.getStudyButtonCallBack!!
        val studyNavTarget = TapTarget.forView(
            studyButtonCallBack.getStudyButton(), getString(studyMetaData.title), getString(studyMetaData.subTitle)
        ).id(5)
        styleTapTarget(studyNavTarget, studyMetaData)
        // Sequence order: first chapter, second chapter, all-episodes button, crystal button,
        // study button.
        targets.addAll(listOf(allEpisodesTapTarget, crystalTapTarget, studyNavTarget))
        TapTargetSequence(requireActivity()).targets(targets)
            .listener(object : TapTargetSequence.Listener {
                // Finishing or cancelling restores the pulsing marker that clearPointerAnimation
                // stopped above.
                override fun onSequenceFinish() {
                    showCurrentChapterHighlight()
                }

                // After the first-chapter target, the map scrolls to chapter index 1 so that the
                // next target is on screen.
                override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
                    if (lastTarget != null && lastTarget.id() == 1) {
                        try {
                            scrollToCheckPoint(1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onSequenceCanceled(lastTarget: TapTarget?) {
                    showCurrentChapterHighlight()
                }
            }).start()
        // Saved right after the start rather than at the finish, so an interrupted tour is not
        // shown again.
        if (preference != null) {
            val editor = preference.edit()
            if (editor != null) {
                editor.putBoolean("IS_TOUR_COMPLETED", true)
                editor.apply()
            }
        }
    }

    /**
     * True when the marker's y in its parent is more than 170 dp below the scroll view's current
     * top. For example, at density 2, y 1000 with a scroll top of 600 gives 400 > 340, so the
     * pop-up goes above.
     */
    private fun isViewBelowThreshold(viewId: Int): Boolean {
        val rect = Rect()
        scrollBinding.scrollView.getDrawingRect(rect)
        val view = binding.root.findViewById<View>(viewId)
        val delta = view.y - rect.top
        return delta > dpToPx(170f)
    }

    /**
     * Wires the crystal button, which opens the crystal info dialog for logged-in users and the
     * profile page for others, and logs the tap.
     */
    private fun showCrystalCount() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                userProfileViewModel.userProfileUIState.collect { }
            }
        }
        val crystalClickListener = DebouncedClickListener { view ->
            view.post {
                val eventMap = RemoteEventLogger.createEventMap()
                eventMap["action"] = "user_taps_on_crystal_icon"
                eventMap["source"] = "course_map_page"
                try {
                    if (!AuthManager.getInstance(view.context).isLoggedIn) {
                        eventMap["is_logged_in"] = "no"
                        eventMap["open"] = "login_page"
                        openUserProfilePage()
                        analytics.sendEvent("tap_on_crystal", eventMap)
                        return@post
                    }
                    eventMap["is_logged_in"] = "yes"
                    eventMap["open"] = "crystal_details_page"
                    val supportFragmentManager = (requireActivity() as AppCompatActivity).supportFragmentManager
                    // The tag check prevents a second dialog from quick repeated taps.
                    if (supportFragmentManager.findFragmentByTag("CrystalInfoFragment") == null) {
                        CrystalInfoFragment.newInstance().show(supportFragmentManager, "CrystalInfoFragment")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Errors are marked with faced_error, and the event is still sent below.
                    eventMap["faced_error"] = "yes"
                }
                analytics.sendEvent("tap_on_crystal", eventMap)
            }
        }
        binding.crystalButton.setOnClickListener(crystalClickListener)
    }

    /**
     * Shows the promo once its stub is bound. Before that it inflates the stub, and the stub's
     * listener calls back here.
     */
    private fun showDictionaryPromo() {
        if (_tutorialBinding == null) {
            inflateTourStub()
            return
        }
        tutorialBinding.root.visibility = View.VISIBLE
        // The cross only hides the promo; tapping anywhere else on it opens the store page.
        tutorialBinding.iconCross.setOnClickListener {
            tutorialBinding.root.visibility = View.GONE
        }
        tutorialBinding.root.setOnClickListener {
            openAppStorePage()
        }
    }

    /**
     * Inflates the promo stub, binds it and then shows it; when the stub is already bound, it
     * shows the promo directly.
     */
    private fun inflateTourStub() {
        if (_binding == null) return
        if (_tutorialBinding != null && binding.dictionaryPromoStub.isInflated) {
            showDictionaryPromo()
        } else {
            binding.dictionaryPromoStub.setOnInflateListener { _, inflated ->
                _tutorialBinding = DataBindingUtil.bind(inflated)
                showDictionaryPromo()
            }
            binding.dictionaryPromoStub.viewStub?.inflate()
        }
    }

    /**
     * Loops the pulse by restarting the same animation from its end callback;
     * clearPointerAnimation removes the listener to stop the loop.
     */
    private fun startPointerAnimation() {
        scaleAlphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                try {
                    _scrollBinding?.buttonLayout?.also {
                        // p0 is scaleAlphaAnimation itself, so this starts it again.
                        it.startAnimation(p0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onAnimationRepeat(p0: Animation?) {}
        })
        _scrollBinding?.buttonLayout?.startAnimation(scaleAlphaAnimation)
    }

    /**
     * Moves startView along the trajectory commands from startIndex up to, but not including,
     * endIndex over 3 seconds. M commands jump to their first point, C commands add a cubic curve
     * through two control points to an end point, and other commands are skipped.
     */
    fun animateCheckpointsAlongPath(startView: View, startIndex: Int, endIndex: Int) {
        if (_binding == null) return
        val path = Path()
        val dx = gameProgressModel.episodesDetailResponse.episode.mapData!!.dx
        val dy = gameProgressModel.episodesDetailResponse.episode.mapData!!.dy
        val scale = gameProgressModel.episodesDetailResponse.episode.mapData!!.scale
        val pathHalfSize = checkPointSizePx / 2

        // The path starts where the view is now, so the first segment leaves from its current
        // position.
        path.moveTo(startView.x, startView.y)
        val trajectoryCommandsList = gameProgressModel.episodesDetailResponse.episode.mapData!!.trajectory
            .commands

        for (i in startIndex until endIndex) {
            val command = trajectoryCommandsList[i]
            if (command.cmd == "M") {
                val coordinate = command.gameLevelObject as CoordinatesOnCurve
                val point = (coordinate.coordinates[0] as Coordinate).x
                val y = (coordinate.coordinates[0] as Coordinate).y
                path.moveTo(
                    ((point + dx) * scale * checkPointState.scaleScreenWidthPxIsToImageWidthPx - pathHalfSize).toFloat(),
                    ((y + dy) * scale * checkPointState.scaleScreenWidthPxIsToImageWidthPx - pathHalfSize).toFloat()
                )
            } else if (command.cmd == "C") {
                val coordinatesOnCurve = command.gameLevelObject as CoordinatesOnCurve
                val firstCoordinate = coordinatesOnCurve.coordinates[0] as Coordinate
                val secondCoordinate = coordinatesOnCurve.coordinates[1] as Coordinate
                val thirdCoordinate = coordinatesOnCurve.coordinates[2] as Coordinate

                // Each point uses the marker formula, so the path traces the marker's top-left
                // corner and the moving view stays centred on the track.
                val point = (firstCoordinate.x + dx) * scale * checkPointState.scaleScreenWidthPxIsToImageWidthPx - pathHalfSize
                val y = (firstCoordinate.y + dy) * scale * checkPointState.scaleScreenWidthPxIsToImageWidthPx - pathHalfSize

                val point2 = (secondCoordinate.x + dx) * scale * checkPointState.scaleScreenWidthPxIsToImageWidthPx - pathHalfSize
                val y2 = (secondCoordinate.y + dy) * scale * checkPointState.scaleScreenWidthPxIsToImageWidthPx - pathHalfSize

                val point3 = (thirdCoordinate.x + dx) * scale * checkPointState.scaleScreenWidthPxIsToImageWidthPx - pathHalfSize
                val y3 = (thirdCoordinate.y + dy) * scale * checkPointState.scaleScreenWidthPxIsToImageWidthPx - pathHalfSize

                path.cubicTo(point.toFloat(), y.toFloat(), point2.toFloat(), y2.toFloat(), point3.toFloat(), y3.toFloat())
            }
        }

        // Animates View.X and View.Y together from the points of the path.
        val animator = ObjectAnimator.ofFloat(startView, View.X, View.Y, path)
        animator.duration = 3000L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            // At the end it drops the moving view, refreshes the drawn progress, gives the current
            // chapter's marker the enabled look and moves the pulsing marker there. Nothing
            // happens if the map binding is already gone.
            override fun onAnimationEnd(p0: Animator) {
                if (_scrollBinding == null) return
                removeViewFromGame(startView)
                scrollBinding.progressImage.setGameProgressModel(gameProgressModel)
                val viewId = gameProgressModel.episodesDetailResponse.chapters[gameProgressModel.currentChapter].viewId
                val imgView = scrollBinding.gameBase.findViewById<AppCompatImageView?>(viewId)
                imgView?.setImageResourceAndBackground(R.drawable.checkpoint_enabled_foreground, R.drawable.checkpoint_enabled_background)
                showCurrentChapterHighlight()
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        animator.start()
    }

    /**
     * Paired with removeScrollListener in onDestroyView; the removal only matches because both use
     * the same listener instance.
     */
    private fun addScrollListener() {
        scrollBinding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    private fun removeScrollListener() {
        try {
            scrollBinding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the shared look to a target and returns the same instance. cancelable(false) keeps
     * taps outside the target from cancelling the tour.
     */
    private fun styleTapTarget(tapTargetView: TapTarget, tourMetaData: TourMetaData): TapTarget {
        val fontProvider: FontProvider = AppFontProvider(requireContext())
        tapTargetView
            .dimColor(tourMetaData.dimColor)
            .outerCircleColor(tourMetaData.outerColor)
            .targetCircleColor(tourMetaData.rippleColor)
            .textColor(tourMetaData.textColor)
            .transparentTarget(true)
            .drawShadow(true)
            .titleTypeface(fontProvider.typeface)
            .titleTextColor(tourMetaData.textColor)
            .titleTextSize(18)
            .descriptionTypeface(fontProvider.typeface)
            .descriptionTextColor(tourMetaData.textColor)
            .descriptionTextSize(16)
            .textTypeface(fontProvider.typeface)
            .cancelable(false)
        return tapTargetView
    }

    /**
     * The listener is removed before clearAnimation, so any end callback fired by clearing cannot
     * start the pulse again.
     */
    fun clearPointerAnimation() {
        scaleAlphaAnimation.setAnimationListener(null)
        _scrollBinding?.buttonLayout?.clearAnimation()
    }

    /**
     * Starts the first load and observes the controller's shared LiveData for the view's lifetime:
     * load results, progress changes after a level, and map image retries.
     */
    private fun observeViewModels() {
        // Requests the episode list first when it is empty, since the navigation buttons and the
        // next-level pop-up read it.
        if ((gameProgressViewModel.uiEpisodeListState.value as EpisodeListUIState).episodes.isNullOrEmpty()) {
            gameProgressViewModel.getEpisodeList()
        }
        // onViewCreated calls readNotificationArguments before this, so the notification fields
        // are already set here.
        if (openFromNotification) {
            gameProgressViewModel.loadEpisodeAndChapter(notificationEpisodeId, source = 10)
        } else {
            gameProgressViewModel.loadEpisodeAndChapter(source = 3)
        }

        GameProgressController.liveLoadDataState.observe(
            viewLifecycleOwner,
            Observer<GameProgressState> { newState ->
                if (newState != GameProgressState.LOADING) {
                    when (newState) {
                        GameProgressState.SUCCESS -> {
                            // Reset once handled, as the progress state is: a new map's observer
                            // would otherwise take this map's SUCCESS before its own model exists.
                            GameProgressController.resetLiveLoadDataState()
                            // Posted so the overlay is laid out before loadGameScreen sizes views
                            // from its height.
                            binding.overlayView.post {
                                isLoaded = true
                                loadGameScreen("liveLoadDataState")
                                // The notification jump happens only here, after a SUCCESS, and
                                // switchToNotificationChapter then clears the flag.
                                if (openFromNotification) {
                                    switchToNotificationChapter()
                                }
                            }
                        }

                        GameProgressState.ERROR, GameProgressState.FAILED -> {
                            // Shows the error view with a retry action that shows loading again
                            // and reloads with default arguments.
                            binding.cloudAndPlaneView.onError {
                                binding.cloudAndPlaneView.loading()
                                gameProgressViewModel.loadEpisodeAndChapter()
                            }
                        }

                        else -> {}
                    }
                }
            }
        )

        GameProgressController.liveGameProgressState.observe(
            viewLifecycleOwner,
            Observer<GameProgressState> { newState ->
                if (newState == GameProgressState.BLUE_OR_GREEN_TO_GREEN) {
                    // Removes the pop-up and gives the chapter stored in selectedChIdInMemory the
                    // enabled look, then resets the state so the change is handled only once.
                    removeCheckPointViews()
                    val selectedChIdInMemory = gameProgressModel.selectedChIdInMemory
                    val selectedChapter = gameProgressModel.episodesDetailResponse.chapters
                        .firstOrNull { it.id == selectedChIdInMemory }
                    if (selectedChapter != null) {
                        _binding?.root?.findViewById<AppCompatImageView?>(selectedChapter.viewId)?.also { view ->
                            view.setImageResourceAndBackground(
                                R.drawable.checkpoint_enabled_foreground,
                                R.drawable.checkpoint_enabled_background
                            )
                        }
                    }
                    GameProgressController.resetLiveGameProgressState()

                } else if (newState == GameProgressState.NEXT_CHAPTER) {
                    // currentChapter has already moved on, so the previous chapter is at
                    // currentChapter − 1. It gets the completed look, and a moving copy travels
                    // from its trajectory index to the new chapter's. With currentChapter 0, the
                    // index −1 throws and the catch only prints it.
                    try {
                        removeCheckPointViews()
                        val prevCheckPoint = gameProgressModel.currentChapter - 1
                        val nextCheckPoint = gameProgressModel.currentChapter

                        val prevViewId =
                            gameProgressModel.episodesDetailResponse.chapters[prevCheckPoint].viewId
                        _binding?.root?.findViewById<AppCompatImageView?>(prevViewId)?.also { view ->
                            view.setImageResourceAndBackground(
                                R.drawable.checkpoint_completed_foreground,
                                R.drawable.checkpoint_enabled_background
                            )
                        }

                        val startIndex =
                            gameProgressModel.episodesDetailResponse.chapters[prevCheckPoint].indexInTrajectory
                        val endIndex =
                            gameProgressModel.episodesDetailResponse.chapters[nextCheckPoint].indexInTrajectory

                        val newView = createCheckpointView(
                            gameProgressModel.episodesDetailResponse.chapters[prevCheckPoint]
                        )
                        // Posted so the new view is laid out and its x and y are the start of the
                        // path.
                        newView.post {
                            animateCheckpointsAlongPath(newView, startIndex, endIndex)
                        }
                        GameProgressController.resetLiveGameProgressState()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (newState == GameProgressState.NEXT_EPISODE) {
                    // Shows loading, removes the pop-up, calls deleteCachedEpisodeIfExists for the
                    // episode saved in progress, and then loads that episode.
                    binding.cloudAndPlaneView.loading()
                    removeCheckPointViews()
                    val userInfo = LearningPreferences.getInstance()?.userAccountData?.languageProgress
                        ?.getUserProgressByLang()
                    val episodeId = userInfo?.episode
                    gameProgressViewModel.deleteCachedEpisodeIfExists(episodeId)
                    gameProgressViewModel.loadEpisodeAndChapter(episodeId, true, 5)
                    GameProgressController.resetLiveGameProgressState()
                }
            }
        )

        GameProgressController.mutableRetryDownloadImage.observe(
            viewLifecycleOwner,
            Observer<GameProgressState> { newState ->
                if (newState == GameProgressState.SUCCESS) {
                    // Reapplies the image size and ratio and loads the image URI into the view
                    // through Glide. The finally block posts NORMAL so this SUCCESS is not handled
                    // again.
                    try {
                        setupMapImage()
                        _scrollBinding?.progressImage?.let {
                            val glide = Glide.with(requireActivity()).load(gameProgressModel.mapImageUri)
                            glide.into(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        GameProgressController.mutableRetryDownloadImage.postValue(GameProgressState.NORMAL)
                    }
                }
            }
        )
        // Added on every onViewCreated and removed in onDestroyView, which keeps one registration
        // per view.
        MultiLanguageManager.getInstance().multiLanguageObservable.addObserver(multiLanguageObserver)
    }

    /**
     * Colours the status bar with the map's top gradient colour, but only after a load, with the
     * view present, the all-episodes page hidden and no onboarding fragment on the activity
     * content.
     */
    fun changeStatusBarColor() {
        if (!isLoaded) return
        if (_binding == null) return
        // updateEpisodesButtonIcon also updates the episodes button icon on the way.
        if (!updateEpisodesButtonIcon()) return
        val fragment = activity?.supportFragmentManager?.findFragmentById(android.R.id.content)
        if (fragment is SpokenEnglishOnBoardingFragment || fragment is SpokenEnglishFullScreenOnBoardingFragment) return
        val appCompatActivity = context as AppCompatActivity?
        val colorString: String? = try {
            val gradientDark = gameProgressModel.episodesDetailResponse.episode.mapData?.gradientDark
            if (ThemeUtils.isDarkTheme(requireContext()) && !(gradientDark == null || gradientDark.isEmpty())) {
                gradientDark[0]
            } else {
                gameProgressModel.episodesDetailResponse.episode.mapData?.gradient?.get(0)
            }
        } catch (e: Exception) {
            // Any failure reading the gradient falls back to the fixed colour literal. A null or
            // invalid string then fails parseColor, and the learning_macaw_blue resource is used.
            e.printStackTrace()
            "#1CB0F6"
        }
        val statusBarColor = try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            e.printStackTrace()
            ResourcesCompat.getColor(requireContext().resources, R.color.learning_macaw_blue, null)
        }
        val darkTheme = ThemeUtils.isDarkTheme(requireContext())
        if (appCompatActivity != null) {
            // Passes the status bar colour, the themed background colour and a light-bars flag
            // that is the opposite of the dark theme.
            hideSystemUiSimplifiedV1(
                appCompatActivity,
                binding.root,
                statusBarColor,
                ThemeUtils.getThemedColor(appCompatActivity, R.attr.learningBackgroundColor),
                !darkTheme,
                true
            )
        }
    }

    /**
     * Starts a load of the given episode, clearing the pop-up and showing loading; the map is
     * redrawn when the observer sees SUCCESS.
     */
    fun forceFullyLoadEpisode(
        episodeId: String?,
        isFromUserClickedEpisodeOnAllEpisodePage: Boolean = false,
        clearEpisodeAndChapterList: Boolean = false
    ) {
        // Remembered so that setupMapImage returns to the home page after the new map is set.
        forceSwitchOnReload = isFromUserClickedEpisodeOnAllEpisodePage
        removeCheckPointViews()
        binding.cloudAndPlaneView.loading()
        gameProgressViewModel.episodeIdSelectedByUserForReloading = episodeId
        gameProgressViewModel.loadEpisodeAndChapter(episodeId, clearEpisodeAndChapterList, 2)
    }

    fun initGuiIfNecessary() {
        if (initGuiDirtyBit) {
            if (GameProgressController.liveLoadDataState.value == GameProgressState.LOADING) {
                _binding?.cloudAndPlaneView?.loading()
            }
            initGuiDirtyBit = false
        }
    }

    /**
     * Closes the all-episodes page when it is the fragment in frameContainer; any other fragment
     * there is left alone.
     */
    fun swipeAllEpisodeFragment() {
        val fragment = requireActivity().supportFragmentManager.findFragmentById(binding.frameContainer.id)
        if (fragment is AllEpisodesFragment) {
            fragment.onCrossClicked()
        }
    }

    /**
     * Restores isLoaded and registers the fragment result listeners. These belong to the fragment
     * rather than its view, so they are set up once here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isLoaded = savedInstanceState?.getBoolean("is_loaded") ?: false
        // All-episodes results: an episode id forces a load with cleared lists, a language event
        // opens the selector and a test event opens the skill test. More than one of these may be
        // set in the same bundle.
        setFragmentResultListener("AllEpisodes_request_code") { _, bundle ->
            val result = bundle.getString("AllEpisodes_reSULT_code")
            val event = bundle.getString("select_lang_event")
            val testEvent = bundle.getString("test_episode_event")
            if (event != null) {
                showLanguageSelector()
            }
            result?.let {
                forceFullyLoadEpisode(
                    episodeId = result,
                    clearEpisodeAndChapterList = true
                )
            }
            testEvent?.let {
                openSkillTest()
            }
        }
        // A result from the questions screen means progress may have changed, so the pop-up is
        // removed and progress is refreshed.
        setFragmentResultListener("QuestionsParentFragment_REQUEST_KEY") { _, _ ->
            removeCheckPointViews()
            gameProgressViewModel.gameProgressController.updateProgressV2(CourseObserveModel())
        }
        ModuleBridge.refreshNormenoAccountKitTokenAsync(requireContext())

        // Language picker result: the bundle is passed on to the confirm sheet, posted so the
        // sheet is shown after the current frame.
        setFragmentResultListener("LangSelectorBs_request_key") { _, bundle ->
            bundle.get("LangSelectorBs_bundle_key")
            binding.root.post {
                try {
                    if (context != null || isAdded) {
                        LanguageConfirmSheet.createInstance(bundle)
                            .show(requireActivity().supportFragmentManager, "LangConfirmBs")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false; the fragment manager adds the root itself.
        _binding = LayoutGameProgressBinding.inflate(inflater, container, false)
        // An empty click listener makes the root clickable, so taps on blank areas are consumed
        // instead of reaching views behind this fragment.
        binding.root.setOnClickListener {}
        return binding.root
    }

    /**
     * The cleanup steps use scrollBinding, so they run before the bindings are nulled. The
     * observers on the process-wide observables are removed so they cannot call into a destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeCheckpointMarkers()
        removeCheckPointViews()
        removeScrollListener()
        _binding = null
        _scrollBinding = null
        GameProgressObservables.getInstance().oneTimeTourObservable.deleteObserver(oneTimeTourObserver)
        MultiLanguageManager.getInstance().multiLanguageObservable.deleteObserver(multiLanguageObserver)
    }

    /**
     * Hides the unlock button while reloading. Without account data yet, it waits on IO for profile
     * state with data present and then reloads once on the main thread.
     */
    override fun onLoginReloadGameProgress() {
        try {
            _binding?.cloudAndPlaneView?.loading()
            // Hide the unlock button of the level popup while reloading.
            _scrollBinding?.nextLevelPopUp?._binding?.button?.setOnClickListener {}
            _scrollBinding?.nextLevelPopUp?._binding?.button?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // At most one wait is pending, because a new call cancels the previous one.
            loginReloadJob?.cancel()
            // With account data already stored, the controller cache is cleared and the default
            // episode is reloaded at once.
            if (LearningPreferences.getInstance()?.userAccountData != null) {
                gameProgressViewModel.clearGameControllerCache()
                gameProgressViewModel.loadEpisodeAndChapter(source = 1)
            } else {
                // The job runs in the UserProfileViewModel's scope, so it is not cancelled
                // together with this fragment's view.
                loginReloadJob = userProfileViewModel.viewModelScope.launch(Dispatchers.IO) {
                    // first suspends until an emission finds account data in the preferences; the
                    // emitted value itself is not used.
                    userProfileViewModel.userProfileUIState.first {
                        LearningPreferences.getInstance()?.userAccountData != null
                    }
                    // Switches back to the main thread before clearing the cache and loading, as
                    // the direct path above does.
                    withContext(Dispatchers.Main) {
                        gameProgressViewModel.clearGameControllerCache()
                        gameProgressViewModel.loadEpisodeAndChapter(source = 1)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate.
        outState.putBoolean("is_loaded", isLoaded)
    }

    /**
     * Notification arguments are read before observeViewModels starts the load that uses them.
     * With a model already present, the map is drawn right after layout; otherwise loading shows
     * until the SUCCESS observer draws the map.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readNotificationArguments()
        if (gameProgressViewModel.isGameProgressControllerOrModelNull()) {
            binding.cloudAndPlaneView.loading()
        } else {
            binding.root.post {
                try {
                    loadGameScreen("onViewCreated")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Posted because the overlay height is 0 before layout.
        binding.root.post {
            adjustScrollHeight()
        }
        observeViewModels()
    }

    /**
     * The keys are removed after reading, so a recreated fragment, which keeps its arguments, does
     * not repeat the notification jump.
     */
    private fun readNotificationArguments() {
        if (arguments != null) {
            notificationEpisodeId = requireArguments().getString("NOTIFI_EPISODE_ID") ?: ""
            notificationChapterId = requireArguments().getString("NOTIFI_CHAPTER_ID")
            openFromNotification = requireArguments().getBoolean("OPEN_FROM_NOTIFICATION", false)
            requireArguments().remove("NOTIFI_CHAPTER_ID")
            requireArguments().remove("NOTIFI_EPISODE_ID")
            requireArguments().remove("OPEN_FROM_NOTIFICATION")
        }
    }

    /**
     * Uses the lazy inflateListener, which binds the map and calls setupGameView; when the stub is
     * already inflated it calls setupGameView directly.
     */
    private fun inflateMapImageStub() {
        if (_scrollBinding != null && binding.gameMapStub.isInflated) {
            setupGameView()
        } else {
            binding.gameMapStub.setOnInflateListener(inflateListener)
            binding.gameMapStub.viewStub?.inflate()
        }
    }

    /**
     * Builds the whole screen from the loaded model. callerId only appears in the crash report
     * when the model is missing.
     */
    fun loadGameScreen(callerId: String) {
        if (_binding == null) {
            return
        }
        if (gameProgressViewModel.isGameProgressControllerOrModelNull()) {
            FirebaseCrashlytics.getInstance().recordException(
                NullGameModelException(
                    "GameModel is null at origin: $callerId",
                    IllegalStateException("Custom exception: GameModel is null")
                )
            )
            return
        }
        // Order: crystal button, scroll height, map stub (markers are drawn later, after layout),
        // episode button icon and click, neighbour navigation, then the overlay for the episode's
        // access.
        showCrystalCount()
        adjustScrollHeight()
        inflateMapImageStub()
        updateEpisodesButtonIcon()
        binding.closeImage.setOnClickListener {
            toggleAllEpisodesPage()
        }
        setupEpisodeNavigation()
        noOpSetup()
        applyEpisodeAccess()
        // The dictionary promo is shown only when the build is not the learning app.
        if (!BuildConfig.IS_LEARNING_APP) {
            inflateTourStub()
        }
    }

    // Returns true when the all-episodes page is not shown.
    private fun updateEpisodesButtonIcon(): Boolean {
        // Also switches the icon: the cross while the all-episodes page is present, the world icon
        // otherwise.
        val fragment = requireActivity().supportFragmentManager
        val isAllEpisodesHidden: Boolean
        val episodesFragment = fragment.findFragmentByTag("AllEpisodes")
        if (episodesFragment != null && episodesFragment is AllEpisodesFragment) {
            binding.closeImage.setImageResource((R.drawable.all_episodes_page_cross))
            isAllEpisodesHidden = false
        } else {
            binding.closeImage.setImageResource(R.drawable.ic_earth_home_world)
            isAllEpisodesHidden = true
        }
        return isAllEpisodesHidden
    }

    private fun noOpSetup() {
    }

    /**
     * Shows the next-level pop-up with the episode serial formatted for the language, the episode
     * description and, when the episode has an unlocker and is still locked, an unlock button.
     */
    private fun showNextLevelPopUp() {
        if (_binding == null) return

        val episodeList = (gameProgressViewModel.uiEpisodeListState.value as EpisodeListUIState).episodes
        val episode = gameProgressModel.episodesDetailResponse.episode
        // null when the list is missing or does not contain this episode; it is passed on as it
        // is.
        val currentEpisode = episodeList?.firstOrNull { it.id == episode.id }

        scrollBinding.nextLevelPopUp.visibility = View.VISIBLE
        val serial1 = NumberFormatter.getNumberByLanguage(episode.serial.toString())
        val levelText = "${getString(R.string.learning_level)} $serial1"
        scrollBinding.nextLevelPopUp.setNextLevelModel(
            NextLevelModel(
                levelText,
                episode.description,
                requireContext().getString(R.string.unlock_episode),
                currentEpisode
            )
        )
        if (gameProgressModel.episodesDetailResponse.unlocker != null && !gameProgressModel.episodesDetailResponse.unlocked) {
            scrollBinding.nextLevelPopUp._binding?.button?.visibility = View.VISIBLE
            scrollBinding.nextLevelPopUp._binding?.button?.setOnClickListener {
                val unlockerID = gameProgressModel.episodesDetailResponse.unlocker
                val eventMap = RemoteEventLogger.createEventMap()
                eventMap["action"] = "user_taps_unlock_episode_button"
                eventMap["source"] = "course_map_unlock_button_at_bottom"
                eventMap["episode_id"] = unlockerID.toString()
                if (!AuthManager.getInstance(it.context).isLoggedIn) {
                    eventMap["is_logged_in"] = "no"
                    eventMap["open"] = "login_page"
                    analytics.sendEvent("unlock_episode", eventMap)
                    openUserProfilePage()
                    return@setOnClickListener
                }
                eventMap["is_logged_in"] = "yes"
                eventMap["open"] = "open_episode_un_locker_view"
                analytics.sendEvent("unlock_episode", eventMap)
                // The unlocker is read again at tap time, so a reload between drawing and tapping
                // uses the new one.
                gameProgressModel.episodesDetailResponse.unlocker?.let { chapter ->
                    showEpisodeUnlocker(chapter)
                }
            }
        } else {
            // Otherwise the button is hidden and its handler cleared, so a button left over from
            // an earlier episode cannot open an unlocker.
            scrollBinding.nextLevelPopUp._binding?.button?.setOnClickListener {}
            scrollBinding.nextLevelPopUp._binding?.button?.visibility = View.GONE
        }
    }

    /**
     * Toggles the all-episodes page in frameContainer together with the button icon, and logs each
     * tap.
     */
    private fun toggleAllEpisodesPage() {
        if (_binding == null) {
            return
        }
        val eventMap = RemoteEventLogger.createEventMap()
        eventMap["action"] = "user_taps_opens_all_episode_button"
        eventMap["source"] = "course_map_bottom_right_second_button"
        eventMap["open"] = "all_episodes_view"
        analytics.sendEvent("open_all_episodes", eventMap)
        val fragment = requireActivity().supportFragmentManager
        val episodesFragment = fragment.findFragmentByTag("AllEpisodes")
        if (episodesFragment != null && episodesFragment is AllEpisodesFragment) {
            // Asks the page to close itself, then checks again; the icon is switched back only if
            // the fragment is gone by then.
            episodesFragment.onCrossClicked()
            val currentFragment =
                fragment.findFragmentByTag("AllEpisodes")
            if (currentFragment != null && currentFragment is AllEpisodesFragment) {
                return
            }
            binding.closeImage.setImageResource((R.drawable.ic_earth_home_world))
        } else {
            binding.closeImage.setImageResource((R.drawable.all_episodes_page_cross))
            val newFragment = AllEpisodesFragment()
            // Added with a back-stack entry, so Back also closes it.
            fragment.beginTransaction()
                .setCustomAnimations(
                    R.anim.learning_diagonally_slide_in,
                    R.anim.learning_diagonally_slide_out
                )
                .add(binding.frameContainer.id, newFragment, "AllEpisodes")
                .addToBackStack("AllEpisodes")
                .commit()
        }
    }

    companion object {
        /**
         * When false, addNonScientificShadow returns before adding any view.
         */
        private const val DEBUG_SHADOW_ENABLED = false

        /**
         * 5 dp in pixels, shared by the pop-up and its pointer so both are lifted above views with
         * the default elevation.
         */
        val CHECK_POINT_POPUP_ELEVATION_PX: Float by lazy {
            dpToPx(5f)
        }

        var shouldChangeStatusNav = true

        fun newInstance(): GameProgressFragmentV2 = GameProgressFragmentV2()

        /**
         * The argument keys are the ones readNotificationArguments reads and then removes; a null
         * chapterId opens the first chapter of the episode.
         */
        fun newInstanceToOpenFromNotification(episodeId : String, chapterId : String?): GameProgressFragmentV2 {
            val fragment = GameProgressFragmentV2()
            val args = Bundle()
            args.putString("NOTIFI_EPISODE_ID", episodeId)
            args.putString("NOTIFI_CHAPTER_ID", chapterId)
            args.putBoolean("OPEN_FROM_NOTIFICATION", true)
            fragment.arguments = args
            return fragment
        }
    }

}
