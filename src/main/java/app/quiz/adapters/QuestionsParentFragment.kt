/*
 * Runs one quiz session for a chapter: it reads the chapter id, chapter type and optional language
 * code from the arguments, asks the view model to fetch questions, and renders each emitted UI
 * state. Each state goes through the crystal check, the practice-result shortcut, pager submission
 * and positioning, analytics logging, sound, the feedback overlay and button-mode selection.
 * Button-mode selection can end by adding a result, reward-badge or unlocker fragment to the
 * activity's fragment manager. A second collector turns the chapter's answer history into a streak
 * count and a row of chips. Button handlers share an 800 ms tap lock through lastActionTime, and
 * buttonJob holds a 2-second automatic try-again reset.
 */
package app.quiz.adapters

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.annotation.SuppressLint
import app.answer.domain.AnswerState
import app.answer.domain.Navigation
import app.answer.domain.QuestionsUIState
import app.badges.ResultFragment
import app.billing.SoundPlayer
import app.billing.ThemeUtils
import app.billing.hideSystemUiSimplifiedV1
import app.analytics.RemoteEventLogger
import app.dao.LearningPreferences
import app.episode.QuestionsViewModel
import app.history.domain.AnswerHistory
import app.pager.SpringPageTransformer
import app.practice.result.CrystalInfoFragment
import app.practice.result.EpisodeUnlockerResultFragment
import app.practice.result.PracticeResultFragment
import app.resources.AttrRes
import app.resources.ResourceIds
import app.resources.StringRes
import app.resources.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import learning.decoration.ItemSpacingDecoration
import java.lang.ref.WeakReference
import result.ResultFragment as RewardBadgesFragment
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.presentation.uistates.Loader
import normeno.learning.presentation.uistates.PracticeResultUIState
import ui.binding.ParentQuestionsFragmentBinding
import kotlin.random.Random

/**
 * Parent host fragment for the question-answering flow.
 *
 * Manages a [ViewPager2] of question pages along with the top-bar UI
 * (back button, progress text, streak counter, crystal count) and the bottom
 * check/next button. Observes [QuestionsViewModel.uiState] to drive answer
 * feedback animations, answer-history chips, and navigation to result screens.
 *
 * Answer sounds are played through [SoundPlayer]. Taps repeated within a short
 * interval are ignored by a tap lock.
 */
class QuestionsParentFragment : Fragment() {

    /**
     * Scoped to this fragment and built with the application-level AndroidViewModelFactory, so it
     * survives recreation; onCreate relies on this to read the state that was already shown.
     */
    private val viewModel: QuestionsViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    /**
     * pickRandomResId draws its index from 0 or 1. Each list must therefore hold at least two
     * entries: a shorter list throws, and entries beyond the second are never chosen.
     */
    private val correctAnswerResIds =
        listOf(
            StringRes.correct_answer_1,
            StringRes.correct_answer_2
        )

    /**
     * Same size rule as correctAnswerResIds, because it is indexed with the same 0-or-1 draw.
     */
    private val wrongAnswerResIds =
        listOf(
            StringRes.wrong_answer_1,
            StringRes.wrong_answer_2
        )

    /**
     * Set in onCreateView and cleared in onDestroyView. Code that can run after the view is gone
     * (posted or delayed callbacks) uses binding?. instead of requireBinding().
     */
    private var binding: ParentQuestionsFragmentBinding? = null
    /**
     * Only newInstanceSkillTest puts a language code in the arguments; otherwise this stays null
     * when passed to fetchQuestions.
     */
    private var langCode: String? = null
    private lateinit var questionCounterAdapter: AnswerHistoryAdapter
    private var chapterId = ""
    /**
     * Stays NORMAL_CHAPTER when there are no arguments. It decides result routing in
     * updateButtonState and fills the chapter_type analytics field.
     */
    private var chapterType = ChapterType.NORMAL_CHAPTER
    /**
     * Copy of the last state's currentQuestionPos, so the pager read callback can restore the
     * position without holding a state.
     */
    private var currentPos = 0
    /**
     * Holds the delayed auto-reset started in the Navigation.Refresh branch. It is cancelled when
     * the button leaves Refresh, on an understand tap, and in onDestroyView, so the reset does not
     * run after the user has moved on.
     */
    private var buttonJob: Job? = null
    /**
     * Free plus pro crystals from the latest state, written by updateCrystals and read by the
     * dismiss_key_event listener.
     */
    private var crystalCount = 0
    private var isPremium = false
    /**
     * Time of the last accepted tap in milliseconds. At 0 the first tap always passes the 800 ms
     * lock.
     */
    private var lastActionTime: Long = 0
    private var soundPlayer: SoundPlayer? = null
    /**
     * Compared by reference in the state collector. An AnswerState instance that was already
     * logged is not logged again when the same state is delivered again, for example after
     * collection restarts.
     */
    private var lastLoggedAnswerState: AnswerState? = null

    /**
     * Creates the parent-fragment root view.
     *
     * Binds the layout and attaches an empty click listener to the root so
     * touches on the background are consumed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later view access depends on this binding being set before onViewCreated runs.
        binding = ParentQuestionsFragmentBinding.inflate(inflater)

        requireBinding().root.setOnClickListener { /* no op */ }

        return requireBinding().root
    }

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, so only call it
     * while the view exists.
     */
    private fun requireBinding(): ParentQuestionsFragmentBinding = binding!!

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The player gets only a weak reference to the activity; it is released in onDestroyView.
        soundPlayer = SoundPlayer(WeakReference(requireActivity()))

        // With no arguments nothing is fetched, chapterType stays NORMAL_CHAPTER and chapterId
        // stays empty.
        arguments?.also { arg ->
            chapterType = ChapterType.valueOf(
                arg.getString("chapter_type", "NORMAL_CHAPTER")
            )
            chapterId = arg.getString("chapter_id", "")
            langCode = arg.getString("lang_code_param")

            // The fetch starts before the uiState collector below is attached; the results are
            // picked up when that collector starts.
            viewModel.fetchQuestions(
                chapterId,
                chapterType,
                langCode
            )

            // Runs on the fragment's lifecycleScope on the IO dispatcher, alongside the fetch;
            // this code does not order the two.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    viewModel.clearChapterAnswerHistoryIfNeeded(
                        chapterId,
                        chapterType
                    )
                }
            }
        }

        // Setup background listener
        requireBinding().clickBlocker.setOnClickListener { /* no op */ }

        // The adapter is hosted by this fragment; its pages change only through setCurrentItem
        // calls driven by state.
        val pagerAdapter = QuestionPagerAdapter(this)

        // Setup ViewPager2
        requireBinding().pager.apply {
            adapter = pagerAdapter
            // Swiping is disabled, so the user cannot move away from the question the view model
            // selected.
            isUserInputEnabled = false
            // Keeps one neighbouring page on each side built, so switching to the next question
            // needs no new page.
            offscreenPageLimit = 1
            setPageTransformer(SpringPageTransformer())
        }

        // Setup back listener
        requireBinding().backButton.setOnClickListener(::onBackClicked)

        questionCounterAdapter = AnswerHistoryAdapter(requireContext())
        requireBinding().questionCounterList.apply {
            // Horizontal, non-reversed layout for the answer-history chips.
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            addItemDecoration(ItemSpacingDecoration())
        }
        requireBinding().questionCounterList.adapter = questionCounterAdapter

        // Observe the answer history for the streak counter
        lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED, and restarts on
            // each return to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                try {
                    // requireArguments throws when there are no arguments; the catch below absorbs
                    // that and ends this collection pass.
                    viewModel.getAnswerHistory(
                        requireArguments().getString("chapter_id", "")
                    ).collect { answer ->
                        val correctAnswerCount = countCorrectAnswers(answer)
                        // The streak counts leading correct entries in the history as emitted. For
                        // [correct, correct, wrong, correct] the text shows 2.
                        requireBinding().streakText.text = getString(
                            StringResources.learning_question_count_text,
                            correctAnswerCount
                        )

                        // A streak of 0 or 1 hides the text but keeps its space, because INVISIBLE
                        // still leaves it measured for the chip width below; 2 or more shows it.
                        requireBinding().streakText.visibility =
                            if (correctAnswerCount < 2) View.INVISIBLE
                            else View.VISIBLE

                        // Posting waits until after layout, so streakText.measuredWidth reflects
                        // the new text; binding?.also skips the update if the view was destroyed
                        // before the post ran.
                        requireBinding().questionCounterList.post {
                            binding?.also {
                                // Chips are shown in reverse of the emitted order, while the
                                // streak above counts from the front of the unreversed list.
                                val validList = answer.reversed()
                                questionCounterAdapter.setItems(
                                    validList,
                                    requireBinding().streakText.measuredWidth
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception ends this pass; collection resumes only when the lifecycle
                    // next reaches STARTED.
                    e.printStackTrace()
                }
            }
        }

        // Restores the pager to the last known position without animation whenever the adapter
        // invokes this callback; binding?. covers calls after the view is destroyed.
        pagerAdapter.setReadPagerCallBack {
            binding?.pager?.setCurrentItem(currentPos, false)
        }

        // Observe the question UI state
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The steps below run in order for each state, and the early returns skip
                // everything after them.
                viewModel.uiState.collect { state ->
                    if (state.isLoading) return@collect

                    // When updateCrystals opens crystal info automatically, the rest of this state
                    // is not rendered.
                    if (updateCrystals(state)) return@collect

                    // A completed practice result replaces the whole question UI, so pager and
                    // button updates are skipped.
                    if (state.practiceResult.loader == Loader.Completed) {
                        showPracticeResult(state.practiceResult)
                        return@collect
                    }

                    val questions = state.questionsList

                    if (questions != null) {
                        // Assumes chapterDetailItem is set whenever questionsList is; a null
                        // detail throws NullPointerException here.
                        pagerAdapter.submit(
                            questions,
                            state.chapterDetailItem!!.id
                        )
                        Log.e(
                            "QuestionsParentFragment",
                            " submit pos  ${state.currentQuestionPos}"
                        )
                    }
                    // Updated even when no question list came with this state, so the read
                    // callback always uses the latest position.
                    currentPos = state.currentQuestionPos

                    // The scroll is applied 200 ms later, after the submitted list has had time to
                    // reach the pager.
                    scrollToQuestion(state)

                    // Logs once per distinct AnswerState instance.
                    if (state.answerState !== lastLoggedAnswerState) {
                        lastLoggedAnswerState = state.answerState
                        logAnswerCheck(state)
                    }

                    // The view model sets this flag; the file name comes from the answer state
                    // itself.
                    if (state.shouldPlaySoundForAnswerState) {
                        soundPlayer?.playAnswerMusic(state.answerState.beepSoundFileName)
                    }

                    // Show/hide overlay based on result state
                    updateAnswerFeedback(state.answerState)

                    // The button is checked and enabled for every mode except Navigation.Next;
                    // updateButtonState may then force lesson and card questions back to checked
                    // and enabled.
                    requireBinding().continueButton.isChecked = state.buttonState !is Navigation.Next
                    requireBinding().continueButton.isEnabled = state.buttonState !is Navigation.Next

                    // Runs after the overlay update, and can replace the button text, its listener
                    // and the chip and streak visibility set above.
                    updateButtonState(state)

                    // totalQuestion is null when no chapter detail is present, and that null is
                    // passed to the format string.
                    requireBinding().progressText.text = getString(
                        StringResources.learning_chapter_progress_text,
                        state.progressForText,
                        state.chapterDetailItem?.totalQuestion
                    )
                }
            }
        }

        // Setup custom status bar color
        hideSystemUiSimplifiedV1(
            requireActivity(),
            requireBinding().root,
            ThemeUtils.getThemedColor(
                requireContext(),
                AttrRes.learningQuestionPlayingBGGradientEndColor
            ),
            ThemeUtils.getThemedColor(
                requireContext(),
                AttrRes.learningQuestionPlayingBGGradientStartColor
            ),
            true
        )

        // Registered on the parent fragment manager. When the event arrives, the screen is left
        // only if the latest updateCrystals saw no crystals and no premium.
        setFragmentResultListener("dismiss_key_event") { _, _ ->
            if (crystalCount == 0 && !isPremium) {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Counts the number of consecutive correct answers at the start of [answerHistoryList].
     *
     * @param answerHistoryList History items ordered in the submission sequence
     *   used for streak display.
     */
    fun countCorrectAnswers(answerHistoryList: List<AnswerHistory>): Int {
        // Stops at the first wrong answer. An empty list gives 0, an all-correct list gives its
        // size, and [wrong, correct] gives 0.
        var count = 0
        for (history in answerHistoryList) {
            if (!history.isCorrect) {
                break // stop counting when an incorrect answer is encountered
            }
            count++ // increment count for each correct answer
        }
        return count
    }

    /**
     * Pushes [RewardBadgesFragment] onto the back stack so reward
     * badges can be displayed.
     *
     * @param state Latest content/result UI state containing reward badges.
     */
    private fun showRewardBadges(state: QuestionsUIState) {
        // Does nothing once the fragment is detached and context is null.
        if (context != null) {
            val activity = requireActivity() as AppCompatActivity
            // Throws if the state has no chapter detail.
            val chapterId = state.chapterDetailItem?.id!!
            val resultItem = state.resultUIState

            val resultFragment = RewardBadgesFragment.newInstance(
                chapterId,
                resultItem,
                chapterType
            )

            // popBackStack is queued rather than run at once, so the tag lookup below still sees
            // the manager as it was before the pop.
            activity.supportFragmentManager.popBackStack()
            // The tag check keeps repeated Completed states from stacking a second badges screen.
            if (activity.supportFragmentManager.findFragmentByTag("RewardBadgesFragment") == null) {
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, resultFragment, "RewardBadgesFragment")
                    .addToBackStack("RewardBadgesFragment")
                    .commit()
            }
        }
    }

    /**
     * Adds [EpisodeUnlockerResultFragment] on top of the activity content.
     *
     * @param state Latest content/result UI state.
     */
    private fun showEpisodeUnlocker(state: QuestionsUIState) {
        if (context != null) {
            // Same pop-then-add pattern as showRewardBadges, with its own tag so duplicates are
            // not added.
            val activity = context as AppCompatActivity

            // Throws if the state has no chapter detail.
            val chapterId = state.chapterDetailItem?.id!!
            val resultItem = state.resultUIState

            val resultFragment = EpisodeUnlockerResultFragment.newInstance(
                chapterId,
                resultItem
            )

            activity.supportFragmentManager.popBackStack()
            if (activity.supportFragmentManager.findFragmentByTag("EpisodeUnlockerResultFragment") == null) {
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, resultFragment, "EpisodeUnlockerResultFragment")
                    .addToBackStack("EpisodeUnlockerResultFragment")
                    .commit()
            }
        }
    }

    /**
     * Shows practice-exam result UI.
     *
     * @param practiceResult Computed practice result details.
     */
    fun showPracticeResult(practiceResult: PracticeResultUIState) {
        // Called from the state collector each time the practice loader is Completed; the tag
        // check below keeps this to one result fragment.
        if (context != null) {
            val activity = context as AppCompatActivity
            val resultFragment = PracticeResultFragment.newInstance(practiceResult)
            activity.supportFragmentManager.popBackStack()
            if (activity.supportFragmentManager.findFragmentByTag("PracticeResultFragment") == null) {
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, resultFragment, "PracticeResultFragment")
                    .addToBackStack("PracticeResultFragment")
                    .commit()
            }
        }
    }

    /**
     * Opens the chapter result screen.
     *
     * @param state Latest content/result UI state.
     */
    private fun openResultScreen(state: QuestionsUIState) {
        if (context != null) {
            // Passes the current chapterType, so a skill test and a normal chapter can open
            // different result views.
            ResultFragment.openResultFragment(context!!, state, chapterType)
        }
    }

    /**
     * state is the one captured when the Back branch bound this listener, so the checked question
     * is the one shown at that time.
     */
    private fun onContinueClicked(state: QuestionsUIState, view: View) {
        if (isTapLocked()) return

        // A null question list passes null; a position past the end throws
        // IndexOutOfBoundsException.
        viewModel.checkAnswer(state.questionsList?.get(state.currentQuestionPos))

        lastActionTime = System.currentTimeMillis()
    }

    /**
     * Opens the result screen, or the reward badges screen when badges were earned.
     *
     * @param state Latest content/result UI state.
     */
    private fun routeCompletedResult(state: QuestionsUIState) {
        // Null and empty badge lists both open the plain result screen.
        val badges = state.resultUIState.badges
        if (badges.isNullOrEmpty()) {
            openResultScreen(state)
        } else {
            showRewardBadges(state)
        }
    }

    /**
     * Sends the chapter id under RESULT_KEY with REQUEST_KEY to the parent fragment manager, then
     * leaves the screen.
     */
    private fun onSkillTestDismissed(view: View) {
        if (isTapLocked()) return

        val result = Bundle().apply {
            putString(
                RESULT_KEY,
                requireArguments().getString("chapter_id")
            )
        }

        setFragmentResult(
            REQUEST_KEY,
            result
        )

        activity?.onBackPressed()

        lastActionTime = System.currentTimeMillis()
    }

    private fun onNextClicked(view: View) {
        if (isTapLocked()) return

        viewModel.nextQuestion()

        lastActionTime = System.currentTimeMillis()

        // The overlay is reset 500 ms after asking for the next question; resetMotionLayout uses
        // binding?. in case the view is gone by then.
        requireBinding().motionRoot.postDelayed({
            resetMotionLayout()
        }, 500)
    }

    private fun onLessonNextClicked(view: View) {
        if (isTapLocked()) return

        viewModel.nextQuestion()

        lastActionTime = System.currentTimeMillis()

        // Unlike onNextClicked, the overlay is reset at once, since a lesson page shows no answer
        // feedback to keep visible.
        binding?.motionRoot?.transitionToStart()
    }

    private fun onUnderstandClicked(view: View) {
        if (isTapLocked()) return

        // Cancelling first stops the 2-second auto-reset from calling resetTryAgain a second time.
        buttonJob?.cancel()

        binding?.motionRoot?.transitionToStart()
        viewModel.resetTryAgain()

        lastActionTime = System.currentTimeMillis()
    }

    /**
     * No tap lock and no update of lastActionTime, unlike the other handlers.
     */
    private fun onBackClicked(view: View?) = requireActivity().onBackPressed()

    /**
     * Example: with lastActionTime 10000, a tap at 10500 is 500 ms later and ignored, while a tap
     * at 10900 is 900 ms later and passes.
     */
    private fun isTapLocked(): Boolean {
        return System.currentTimeMillis() - lastActionTime < 800
    }

    private fun resetMotionLayout() {
        binding?.motionRoot?.transitionToStart()
    }

    /**
     * Releases the player, drops the binding and cancels the pending reset, so no delayed work
     * touches views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        soundPlayer?.release()

        binding = null

        buttonJob?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment keeps its view model, whose current answer was already logged.
        if (savedInstanceState != null) lastLoggedAnswerState = viewModel.uiState.value.answerState

        // Registered on the parent fragment manager for this fragment's lifetime; the result pops
        // the activity back stack.
        setFragmentResultListener("CrystalInfoFragment") { _, _ ->
            if (context != null) {
                val activity = context as AppCompatActivity
                activity.supportFragmentManager.popBackStack()
            }
        }

        // Listens on the child manager, so only child fragments can send close_call.
        childFragmentManager.setFragmentResultListener(
            "close_call",
            this,
            ::onDownloadDictionaryResult
        )
    }

    /**
     * Closes dictionary bottom sheet after user action and signals the parent.
     *
     * @param requestKey Incoming fragment-result key.
     * @param bundle Incoming fragment-result payload.
     */
    private fun onDownloadDictionaryResult(requestKey: String, bundle: Bundle) {
        // Pops the top activity entry, then sends an empty bundle under DownloadDictionaryBS on
        // the same manager; exceptions such as a failed cast are printed and swallowed.
        if (context != null) {
            try {
                val activity = context as AppCompatActivity
                activity.supportFragmentManager.popBackStack()
                // send the result to dict bottom sheet for downloading dict
                activity.supportFragmentManager.setFragmentResult(
                    "DownloadDictionaryBS",
                    bundleOf()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Updates crystal info from [state.userAccount]
     * and returns true if the crystal info screen was opened automatically.
     *
     * @param state Latest content/result UI state.
     * @return `true` if this fragment triggered a crystal-info redirect; otherwise `false`.
     */
    fun updateCrystals(
        state: QuestionsUIState
    ): Boolean {
        val userAccount = state.userAccount
        // Example: 3 free plus 2 pro crystals gives 5. A null account gives 0 crystals and
        // isPremium false.
        crystalCount = (userAccount?.freeCrystal ?: 0) + (userAccount?.proCrystal ?: 0)
        isPremium = userAccount?.premium ?: false

        // Rebound on every state, so a tap uses the latest account data.
        requireBinding().crystalView.setOnClickListener {
            onCrystalInfoClicked(state, it)
        }

        // opens crystal info automatically when a non-premium user has no crystals
        if (crystalCount == 0) {
            // A null account fails this check, so it never triggers the automatic redirect.
            if (userAccount?.premium == false) {
                // performClick runs the listener bound above synchronously.
                requireBinding().crystalView.performClick()
                return true
            }
        }
        // Premium users see the infinity string whatever their count; everyone else sees the
        // number.
        val text =  if (userAccount?.premium == true) getString(StringResources.infinity) else getString(StringResources.a_number, crystalCount)
        requireBinding().crystalCount.text = text

        return false
    }

    /**
     * Opens crystal-information bottom sheet for current user.
     *
     * @param state Latest content/result UI state.
     * @param view Click source view.
     */
    private fun onCrystalInfoClicked(state: QuestionsUIState, view: View) {
        if (context != null) {
            // Without a known next refill time, nothing is shown or logged.
            state.userAccount?.nextCrystalRefill ?: return

            val activity = context as AppCompatActivity
            val crystalInfoFragment =
                CrystalInfoFragment.newInstance()
            // The tag check keeps a second sheet from stacking; the analytics event below is sent
            // either way.
            if (activity.supportFragmentManager.findFragmentByTag("CrystalInfoFragment") == null) {
                crystalInfoFragment.show(
                    activity.supportFragmentManager,
                    "CrystalInfoFragment",
                )
            }

            RemoteEventLogger.getInstance().sendEvent(
                "tap_to_open_crystal_info", mapOf(
                    "source" to "Question parent fragment"
                )
            )
        }
    }

    /**
     * Updates submit-button presentation and post-answer actions based on UI state.
     *
     * Sets the button mode for [Navigation.Back], [Navigation.Close],
     * [Navigation.Refresh] or any other state.
     * It also handles current-question special cases and completed-result redirection.
     *
     * @param state Latest content/result UI state.
     */
    private fun updateButtonState(state: QuestionsUIState) {
        // Back means the answer can be checked, Close means a finished skill test, Refresh means
        // the try-again state with its 2-second auto-reset, and anything else is Next.
        when (state.buttonState) {
            is Navigation.Back -> {
                buttonJob?.cancel()
                requireBinding().questionCounterList.visibility = View.VISIBLE
                requireBinding().continueButton.text = getString(StringResources.check)
                requireBinding().continueButton.setOnClickListener { onContinueClicked(state, it) }
            }

            is Navigation.Close -> {
                buttonJob?.cancel()
                requireBinding().questionCounterList.visibility = View.GONE
                requireBinding().streakText.visibility = View.GONE
                requireBinding().continueButton.text = getString(StringResources.next)
                requireBinding().continueButton.setOnClickListener { onSkillTestDismissed(it) }
            }

            is Navigation.Refresh -> {
                // A new reset is started only when none exists or the previous one has finished; a
                // cancelled job also counts as completed, so a fresh one can start later.
                if (buttonJob == null || buttonJob?.isCompleted == true) {
                    // Waits 2 seconds on the IO dispatcher, then resets on the UI thread.
                    // requireActivity throws if the fragment is detached, and the catch absorbs
                    // that.
                    buttonJob = lifecycleScope.launch(Dispatchers.IO) {
                        if (!isActive) return@launch
                        delay(2000)
                        try {
                            requireActivity().runOnUiThread {
                                binding?.motionRoot?.transitionToStart()
                                viewModel.resetTryAgain()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                requireBinding().questionCounterList.visibility = View.VISIBLE
                requireBinding().continueButton.text = getString(StringResources.understand)
                requireBinding().continueButton.setOnClickListener(::onUnderstandClicked)
            }

            else -> {
                buttonJob?.cancel()
                requireBinding().questionCounterList.visibility = View.VISIBLE
                requireBinding().continueButton.text = getString(StringResources.next)
                requireBinding().continueButton.setOnClickListener(::onNextClicked)
            }
        }


        // Loading clears the button text while the pulse indicator shows; Completed hides the
        // indicator and routes by chapterType.
        when (state.resultUIState.loader) {
            is Loader.Loading -> {
                requireBinding().continueButton.text = ""
                requireBinding().pulseIndicator.smoothToShow()
            }

            is Loader.Completed -> {
                requireBinding().pulseIndicator.smoothToHide()
                // Skill tests always open the result screen, unlocker chapters open the unlocker
                // screen, and all other types go through the badge check.
                when (chapterType) {
                    ChapterType.SKILL_TEST -> {
                        openResultScreen(state)
                    }

                    ChapterType.UNLOCKER_CHAPTER -> {
                        showEpisodeUnlocker(state)
                    }

                    else -> {
                        routeCompletedResult(state)
                    }
                }

            }

            else -> {}
        }

        val questions = state.questionsList

        // The bounds check keeps a stale position from indexing past the list.
        if (questions != null && state.currentQuestionPos < questions.size) {
            val question = questions[state.currentQuestionPos]

            // Lesson pages have nothing to check, so the button is a plain, always-enabled Next
            // whatever buttonState said.
            if (question.type == "LESSON" || question.type == "LESSON_COPY") {
                requireBinding().questionCounterList.visibility = View.VISIBLE
                requireBinding().continueButton.text = getString(StringResources.next)
                requireBinding().continueButton.isChecked = true
                requireBinding().continueButton.isEnabled = true
                requireBinding().continueButton.setOnClickListener { onLessonNextClicked(it) }
            }

            val currentQuestion = questions[state.currentQuestionPos]
            // Card pages hide the chips and streak and force the button on, but keep the listener
            // chosen by the buttonState branch.
            if (currentQuestion.type == "KEEP_UP_CARD" || currentQuestion.type == "THUMBS_UP_CARD") {
                requireBinding().questionCounterList.visibility = View.GONE
                requireBinding().streakText.visibility = View.GONE
                requireBinding().continueButton.isEnabled = true
                requireBinding().continueButton.isChecked = true
            }
        }

    }


    /**
     * Switches visible overlay & updates text based on the result of attempt
     *
     * @param state Current answer-evaluation state shown in the overlay.
     */
    fun updateAnswerFeedback(state: AnswerState) {
        // Each branch picks a random animation, sets the title and moves the motion layout to a
        // matching state; any other AnswerState leaves the overlay unchanged.
        if (state is AnswerState.Correct) {
            requireBinding().animationPlaceholder.setAnimation(pickRandomResId(true))
            requireBinding().animationPlaceholder.playAnimation()
            requireBinding().resultTitle.text = resources.getString(StringResources.answer_right)

            // A null or empty explanation hides the explanation bar and picks the motion state
            // without an explanation.
            if (state.explanation.isNullOrEmpty()) {
                requireBinding().explanationBar.visibility = View.GONE
                requireBinding().motionRoot.transitionToState(ResourceIds.correct_answer_without_explanation)
            } else {
                requireBinding().explanationDetail.text = state.explanation
                requireBinding().motionRoot.transitionToState(ResourceIds.correct_answer_with_explanation)
            }
        } else if (state is AnswerState.Skipped) {
            requireBinding().animationPlaceholder.setAnimation(pickRandomResId(false))
            requireBinding().animationPlaceholder.playAnimation()
            requireBinding().resultTitle.text = resources.getString(StringResources.answer_not_right)
            // Skipped uses the wrong-answer visuals but shows no correct answer or explanation.
            requireBinding().motionRoot.transitionToState(ResourceIds.selected_wrong)
        } else if (state is AnswerState.Wrong) {
            requireBinding().animationPlaceholder.setAnimation(pickRandomResId(false))
            requireBinding().animationPlaceholder.playAnimation()
            requireBinding().resultTitle.text = resources.getString(StringResources.answer_not_right)
            // Only a wrong answer shows the correct answer text.
            requireBinding().solveDetail.text = state.correctAns
            if (state.explanation.isNullOrEmpty()) {
                requireBinding().explanationBar.visibility = View.GONE
                requireBinding().motionRoot.transitionToState(ResourceIds.wrong_answer_without_explanation)
            } else {
                requireBinding().explanationDetail.text = state.explanation
                requireBinding().motionRoot.transitionToState(ResourceIds.wrong_answer_with_explanation)
            }
        }
    }

    private fun pickRandomResId(isCorrectAnswer: Boolean): Int {
        // The upper bound is exclusive, so the index is 0 or 1.
        val index = Random.nextInt(0, 2)

        return if (isCorrectAnswer) {
            correctAnswerResIds[index]
        } else {
            wrongAnswerResIds[index]
        }
    }

    fun logAnswerCheck(state: QuestionsUIState) {
        val questions = state.questionsList

        // The same bounds check as updateButtonState keeps a stale position from throwing.
        if (questions != null && state.currentQuestionPos < questions.size) {
            val question = questions[state.currentQuestionPos]


            // Only checked answers are logged, and never for LEARN_MULTIPLE_WORD questions.
            if (((state.answerState is AnswerState.Correct) || (state.answerState is AnswerState.Wrong)) && question.type != "LEARN_MULTIPLE_WORD") {
                // logging answer
                val eventData: MutableMap<String, Any> = mutableMapOf(
                    "action" to "Checking if Answer is correct or wrong",
                    "source" to "QuestionParentFragment",
                    "episode_id" to (state.subEpisodeDetailItem?.id ?: ""),
                    "episode_name" to (state.subEpisodeDetailItem?.title
                        ?: ""),
                    "chapter_id" to (state.chapterDetailItem?.id ?: ""),
                    "chapter_name" to (state.chapterDetailItem?.title
                        ?: ""),
                    "question_id" to question.id,
                    "is_chapter_played_first_time" to (state.chapterDetailItem?.isFinishedAlready == false),
                    "chapter_type" to chapterType.name,
                    "question_type" to question.type,
                    "try_count" to question.servingCount,
                    "answer_state" to state.answerState.name(),
                    "user_input" to (state.answerState.userInputString
                        ?: ""),
                    "correct_answer" to question.answer?.fullTexts.toString(),
                )

                // Chapters already finished report under the practice event name, and unfinished
                // or unknown chapters under the normal name. For the same reason
                // is_chapter_played_first_time is true only when isFinishedAlready is exactly
                // false.
                if (state.chapterDetailItem?.isFinishedAlready == true)
                    RemoteEventLogger.getInstance()
                        .sendEvent("action_practice_check_answer", eventData)
                else
                    RemoteEventLogger.getInstance()
                        .sendEvent("action_check_answer", eventData)

            }


        }

    }

    /**
     * Scrolls the pager to the current question position stored in [state].
     *
     * The position is applied after a short delay.
     *
     * @param state Latest content/result UI state.
     */
    fun scrollToQuestion(state: QuestionsUIState) {
        // requireBinding is read when this is called; the delayed callback itself tolerates a
        // destroyed view.
        requireBinding().pager.postDelayed({ applyPagerPosition(state) }, 200)
    }

    /**
     * Moves the pager to [state.currentQuestionPos] without animation.
     *
     * @param state Latest content/result UI state containing target question index.
     */
    private fun applyPagerPosition(state: QuestionsUIState) {
        // binding?. because this runs 200 ms after scheduling, possibly after onDestroyView.
        binding?.pager?.setCurrentItem(state.currentQuestionPos, false)
    }

    companion object {
        /**
         * Request key for the fragment result sent by onSkillTestDismissed to the parent fragment
         * manager.
         */
        const val REQUEST_KEY = "QuestionsParentFragment_REQUEST_KEY"
        /**
         * Bundle key under which onSkillTestDismissed stores the chapter id.
         */
        const val RESULT_KEY = "QuestionsParentFragment_RESULT_KEY"
        /**
         * Sets no language code, so fetchQuestions receives null.
         */
        fun newInstance(chapterId: String, chapterType: ChapterType) = QuestionsParentFragment()
            .apply {
                arguments = Bundle().apply {
                    putString("chapter_id", chapterId)
                    putString("chapter_type", chapterType.name)
                }
            }.also {
                // Updates the shared preferences as soon as the fragment is built, before it is
                // shown; a null preferences instance skips the update.
                LearningPreferences.getInstance()?.run {
                    currentChapterType = chapterType
                    isCurrentChapterReachedResult = false
                }
            }

        /**
         * Same as newInstance but also stores the language code for fetchQuestions.
         */
        fun newInstanceSkillTest(chapterId: String, chapterType: ChapterType, langCode: String?) =
            QuestionsParentFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("chapter_id", chapterId)
                        putString("chapter_type", chapterType.name)
                        putString("lang_code_param", langCode)
                    }
                }.also {
                    LearningPreferences.getInstance()?.run {
                        currentChapterType = chapterType
                        isCurrentChapterReachedResult = false
                    }
                }
    }
}
