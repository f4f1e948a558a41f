/*
 * Shows the outcome of a finished chapter or skill test: points gained per skill, a level-up
 * animation, earned badges and the crystal count, or an error view with a retry or login action.
 * The first state comes from a ResultUIState parcel in the fragment arguments, and later states
 * come from ResultViewModel's uiState flow. Every state goes through render, which sets crystals
 * and the action button and then branches on appErrorState. Skill tests hide the per-skill rows,
 * take the level from the test response, and end by posting a fragment result and setting a
 * preference before going back. The companion helpers build the arguments and show the fragment
 * over the activity's content view.
 */
package app.badges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.RemoteEventLogger
import app.answer.domain.QuestionsUIState
import app.billing.SoundPlayer
import app.billing.apiQueryLanguageCode
import app.billing.getUserProgressByLang
import app.billing.tryToReloadGameProgressData
import app.dictionary.AppPreferences
import app.episode.ResultViewModel
import app.practice.result.CrystalInfoFragment
import app.resources.StringResources
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.domain.utils.AppErrorState
import normeno.learning.presentation.ui.LoginActivity
import normeno.learning.presentation.ui.components.QuestionPlayErrorView
import normeno.learning.presentation.uistates.Loader
import normeno.learning.presentation.uistates.ResultUIState
import ui.binding.ResultFragmentBinding

class ResultFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so callbacks that may run later read _binding instead.
     */
    private var _binding: ResultFragmentBinding? = null
    private val binding: ResultFragmentBinding
        get() = _binding!!
    /**
     * Starts as the state passed in the arguments. After the first showing it holds a copy with
     * sound and event switched off, so a view rebuilt on the same fragment instance shows the
     * result silently.
     */
    private var resultUiState: ResultUIState? = null
    private var chapterId: String? = null
    private var errorView: QuestionPlayErrorView? = null
    private var musicPlayer: SoundPlayer? = null
    /**
     * Created in onViewCreated, before the first render that submits badges to it.
     */
    private lateinit var badgeAdapter: BadgeAdapter

    /**
     * Stays NORMAL_CHAPTER when the arguments carry no chapter type.
     */
    private var chapterType = ChapterType.NORMAL_CHAPTER

    /**
     * Scoped to this fragment rather than its view, so the same view model outlives view
     * recreation. The first access must come after attach, because requireActivity throws before
     * that.
     */
    private val viewModel: ResultViewModel by lazy {
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ViewModelProvider(this, factory)[ResultViewModel::class.java]
    }

    /**
     * Registered when the fragment is constructed, because the activity-result API needs
     * registration before STARTED. When the login screen returns reload_data=true, the result is
     * fetched again if a chapterId exists, and the game progress is reloaded in either case.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.data?.getBooleanExtra("reload_data", false) == true) {
            chapterId?.let { viewModel.getResultForChapter(it, chapterType) }
            tryToReloadGameProgressData(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            chapterId = it.getString("chapter_id")
            resultUiState = it.getParcelable(NAV_RESULT_UI_STATE_ARG)
            // valueOf throws IllegalArgumentException for a string that names no constant. For
            // example, "SKILL_TEST" maps to ChapterType.SKILL_TEST.
            chapterType = ChapterType.valueOf(it.getString(NAV_CHAPTER_TYPE_ARG, ChapterType.NORMAL_CHAPTER.name))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = ResultFragmentBinding.inflate(inflater, container, false)
        // Swallow clicks so they don't pass through to the views below
        binding.root.setOnClickListener {
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment keeps no destroyed views while it sits on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        badgeAdapter = BadgeAdapter()
        // The player holds the activity only through a weak reference.
        musicPlayer = SoundPlayer(WeakReference(requireActivity()))
        binding.resultToolbar.backButton.setOnClickListener { activity?.onBackPressed() }

        binding.crystalView.setOnClickListener {
            context?.let { ctx ->
                val fm = (ctx as AppCompatActivity).supportFragmentManager
                val crystalInfoFragment = CrystalInfoFragment.newInstance()
                // The tag check keeps repeated taps from stacking several info dialogs. The
                // analytics event below is still sent on every tap.
                if (fm.findFragmentByTag("CrystalInfoFragment") == null) {
                    crystalInfoFragment.show(fm, "CrystalInfoFragment")
                }
                RemoteEventLogger.getInstance()
                    .sendEvent("tap_to_open_crystal_info", mapOf("source" to "Result Fragment"))
            }
        }

        // Shows the result passed in the arguments right away, before the view model has emitted
        // anything. The sound and the finish event go with the first showing only, not with a
        // recreated view.
        resultUiState?.let { render(if (savedInstanceState == null) it else it.copy(playSound = false, isResultEventSent = true)) }
        // Later view recreations on this instance start from this muted copy, even when
        // savedInstanceState is null, as after a return from the back stack.
        resultUiState = resultUiState?.copy(playSound = false, isResultEventSent = true)
        lifecycleScope.launch {
            // Collects only while the view is at least STARTED. repeatOnLifecycle returns once the
            // view lifecycle is destroyed, which ends this coroutine together with that view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    render(state)
                }
            }
        }
    }

    /**
     * Does nothing when the state says the event was already sent, then asks the view model to
     * record the send. Wrong answers are derived, not stored: 10 total and 7 correct give 3.
     */
    private fun sendChapterFinishEvent(state: ResultUIState) {
        if (state.isResultEventSent) return
        val eventParamMap = mapOf<String, Any?>(
            "action" to "Chapter finish action",
            "source" to "ResultFragment",
            "episode_id" to state.episodeId,
            "episode_name" to state.episodeName,
            "chapter_id" to state.chapterId,
            "chapter_name" to state.chapterName,
            "gained_grammar_point" to state.gainedGrammarPoint,
            "gained_listening_point" to state.gainedListeningPoint,
            "gained_speaking_point" to state.gainedSpeakingPoint,
            "gained_vocabulary_point" to state.gainedVocabularyPoint,
            "final_grammar_point" to state.finalGrammarPoint,
            "final_listening_point" to state.finalListeningPoint,
            "final_speaking_point" to state.finalSpeakingPoint,
            "final_vocabulary_point" to state.finalVocabularyPoint,
            "total_question_count" to state.totalQuestion,
            "correct_question_count" to state.correctQuestion,
            "wrong_question_count" to (state.totalQuestion - state.correctQuestion),
            "lesson_count_in_chapter" to state.lessonCount,
            "first_time_correct_question_count" to state.firstTimeCorrectQuestionCount,
            "finished_in_single_session" to state.isCompletedInSingleSession,
        )
        RemoteEventLogger.getInstance().sendEvent("action_chapter_finish", eventParamMap)
        viewModel.updateResultSent()
    }

    private fun render(state: ResultUIState) {
        // Crystals and the button are updated for every state, including loading, before the error
        // branch runs.
        showCrystals(state)
        updateActionButton(state)
        when (state.appErrorState) {
            AppErrorState.NO_ERROR -> {
                bindSuccessState(state)
                sendChapterFinishEvent(state)
            }
            // DO_NOTHING leaves all views as they are.
            AppErrorState.DO_NOTHING -> {
                // ignore
            }
            else -> {
                setResultViewsVisible(false)
                // The error layout is inflated lazily, once. The listener is set before inflate so
                // the new view gets this state's error; later errors reuse the stored errorView.
                // On the first error, setResultViewsVisible(false) runs before errorView exists,
                // so the freshly inflated view keeps its default visibility.
                if (!binding.errorStub.isInflated) {
                    binding.errorStub.setOnInflateListener { _, inflated ->
                        if (inflated is QuestionPlayErrorView) {
                            errorView = inflated
                            inflated.setViews(state.appErrorState)
                        }
                    }
                    binding.errorStub.viewStub?.inflate()
                } else {
                    errorView?.setViews(state.appErrorState)
                }
            }
        }
    }

    private fun showCrystals(state: ResultUIState) {
        // Leaves the crystal count untouched for DO_NOTHING states. Premium users see the infinity
        // text instead of a number.
        if (state.appErrorState == AppErrorState.DO_NOTHING) return
        if (state.isPremium) {
            binding.crystalCount.text = getString(StringResources.infinity)
        } else {
            binding.crystalCount.text = getString(StringResources.a_number, state.totalCrystal)
        }
    }

    private fun bindSuccessState(state: ResultUIState) {
        // Skill tests hide the four skill rows; the other chapter types show them all.
        if (chapterType == ChapterType.SKILL_TEST) setSkillTestLayout(true) else setResultViewsVisible(true)

        // The user's current episode for the language, compared below with the episode the test
        // assigned.
        val userProgressByLang = state.skillTestResultResponse?.languageProgress?.getUserProgressByLang()

        // Branch priority: a finished episode comes first, then a spoken chapter; only the
        // remaining cases show the level animation.
        if (state.isEpisodeFinished) {
            binding.levelAnimation.visibility = View.GONE
            binding.welcomeText.text = resources.getString(StringResources.completed_an_episode)
            binding.button.text = getString(StringResources.go_to_the_next_episode)
        } else if (chapterType == ChapterType.SPOKEN_CHAPTER) {
            binding.levelAnimation.visibility = View.GONE
            binding.welcomeText.text = resources.getString(StringResources.completed_a_spoken_topic)
            binding.button.text = getString(StringResources.next)
        } else {
            binding.levelAnimation.visibility = View.VISIBLE
            // Prefers the level from the skill-test response. A newLevel of 4 gives "4"; with no
            // response, state.nextLevel is used.
            val nextLevelNum = state.skillTestResultResponse?.newLevel?.toString() ?: "${state.nextLevel}"
            // A skill test always animates up from level "0".
            val currentLevelNum = if (chapterType == ChapterType.SKILL_TEST) "0" else "${state.currentLevel}"
            val actionButtonString = if (chapterType == ChapterType.SKILL_TEST)
                getString(StringResources.result_fragment_next_for_skill, nextLevelNum)
            else getString(StringResources.next)

            // Offered only when the test placed the user in an episode different from their
            // current one. Tapping it finishes the test while keeping the current episode.
            if (chapterType == ChapterType.SKILL_TEST && userProgressByLang?.episode != state.skillTestResultResponse?.newEpisode) {
                binding.startFromBeginning.visibility = View.VISIBLE
                binding.startFromBeginning.text = getString(StringResources.current_level)
                binding.startFromBeginning.setOnClickListener { finishSkillTest(userProgressByLang?.episode) }
            }

            binding.button.text = actionButtonString
            binding.levelAnimation.setLevelText(currentLevelNum, nextLevelNum)
            binding.welcomeText.text = if (chapterType == ChapterType.SKILL_TEST) resources.getString(StringResources.skill_test_completed, nextLevelNum) else resources.getString(StringResources.reached_a_new_level)
            // Waits 200 ms and skips the animation if the fragment's view has been destroyed by then.
            binding.levelAnimation.postDelayed({
                if (context != null) {
                    _binding?.levelAnimation?.startAnimation()
                }
            }, 200)
        }

        binding.grammar.setValue(state.finalGrammarPoint, state.gainedGrammarPoint)
        binding.listening.setValue(state.finalListeningPoint, state.gainedListeningPoint)
        binding.speaking.setValue(state.finalSpeakingPoint, state.gainedSpeakingPoint)
        binding.vocabulary.setValue(state.finalVocabularyPoint, state.gainedVocabularyPoint)
        // Runs after updateActionButton in render, so this listener replaces the back-press
        // listener set there. For skill tests the main button therefore finishes the test with the
        // new episode.
        binding.button.setOnClickListener {
            if (chapterType == ChapterType.SKILL_TEST) {
                finishSkillTest(state.skillTestResultResponse?.newEpisode)
            } else {
                activity?.onBackPressed()
            }
        }

        // The sound plays only while the state asks for it, and the view model is told to clear
        // that flag so later emissions stay silent.
        if (state.playSound) {
            musicPlayer?.playAchievementMusic()
            viewModel.updatePlayMusic(false)
        }

        binding.badgeList.apply {
            adapter = badgeAdapter
            setFlat(false)
            setInfinite(false)
            setIsScrollingEnabled(false)
        }
        badgeAdapter.sumbit(state.badges)

        // Starts the carousel at the middle badge: 5 badges scroll to position 2, and 4 badges to
        // position 2.
        state.badges?.let { li -> if (li.isNotEmpty()) binding.badgeList.scrollToPosition(li.size / 2) }
        val badgeList = state.badges
        // The badge header and list are hidden both when the list is null and when it is empty.
        if (badgeList.isNullOrEmpty()) {
            binding.badgeText.visibility = View.GONE
            binding.badgeList.visibility = View.GONE
        } else {
            binding.badgeText.visibility = View.VISIBLE
            binding.badgeList.visibility = View.VISIBLE
            binding.badgeText.text = getString(StringResources.learning_result_badge_count, badgeList.size)
        }
    }

    private fun updateActionButton(state: ResultUIState) {
        // While loading, a pulse indicator replaces the button text. Listeners from earlier states
        // stay attached.
        if (state.loader == Loader.Loading) {
            binding.pulseIndicator.smoothToShow()
            binding.button.text = ""
        } else {
            binding.pulseIndicator.smoothToHide()
            when (state.appErrorState) {
                AppErrorState.NO_ERROR -> {
                    if (state.isEpisodeFinished) {
                        binding.button.text = getString(StringResources.go_to_the_next_episode)
                    } else {
                        binding.button.text = getString(StringResources.next)
                    }
                    binding.button.setOnClickListener { activity?.onBackPressed() }
                }
                // Both network and generic errors offer a retry that asks the view model for the
                // chapter result again. Without a chapterId the tap does nothing.
                AppErrorState.NO_INTERNET_ERROR, AppErrorState.SOMETHING_WENT_WRONG_ERROR -> {
                    binding.button.text = getString(StringResources.try_again)
                    binding.button.setOnClickListener {
                        chapterId?.let { chapterId -> viewModel.getResultForChapter(chapterId, chapterType) }
                    }
                }
                AppErrorState.AUTH_ERROR -> {
                    binding.button.text = getString(StringResources.continue_to_login)
                    binding.button.setOnClickListener {
                        // Launching through resultLauncher makes the login screen's reload_data
                        // flag trigger a reload when it returns.
                        activity?.let { resultLauncher.launch(Intent(it, LoginActivity::class.java)) }
                    }
                }
                else -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Only true has an effect; false leaves every view unchanged.
     */
    private fun setSkillTestLayout(visible: Boolean) {
        if (visible) {
            binding.contentBackground.visibility = View.GONE
            errorView?.visibility = View.GONE
            binding.levelAnimation.visibility = View.VISIBLE
            binding.levelAnimation.setDisableLeftBar(true)
            binding.levelAnimation.setDisableRightBar(true)
            binding.welcomeText.visibility = View.VISIBLE

            binding.listening.visibility = View.GONE
            binding.vocabulary.visibility = View.GONE
            binding.speaking.visibility = View.GONE
            binding.grammar.visibility = View.GONE
        }
    }

    /**
     * True shows the result rows and hides the error view; false does the reverse, except that the
     * level animation keeps its visibility.
     */
    private fun setResultViewsVisible(visible: Boolean) {
        if (visible) {
            errorView?.visibility = View.GONE
            binding.levelAnimation.visibility = View.VISIBLE
            binding.welcomeText.visibility = View.VISIBLE
            binding.listening.visibility = View.VISIBLE
            binding.vocabulary.visibility = View.VISIBLE
            binding.speaking.visibility = View.VISIBLE
            binding.grammar.visibility = View.VISIBLE
        } else {
            errorView?.visibility = View.VISIBLE
            binding.welcomeText.visibility = View.GONE
            binding.listening.visibility = View.GONE
            binding.vocabulary.visibility = View.GONE
            binding.speaking.visibility = View.GONE
            binding.grammar.visibility = View.GONE
        }
    }

    /**
     * Posts the chosen episode, which may be null, under the request key. It then marks the
     * initial test as done, logs the language code and goes back. Any exception is printed and
     * swallowed, and the steps after the failing one are skipped.
     */
    private fun finishSkillTest(episode: String?) {
        try {
            val bundle = Bundle()
            bundle.putString("AllEpisodes_reSULT_code", episode)
            setFragmentResult("AllEpisodes_request_code", bundle)

            AppPreferences.setBoolean("initial_test_done_key", true)
            RemoteEventLogger.getInstance().sendEvent(
                "skill_test_done",
                mapOf("level_id" to episode, "lang_code" to apiQueryLanguageCode())
            )

            activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val NAV_CHAPTER_TYPE_ARG = "chapter_type"
        private const val NAV_RESULT_UI_STATE_ARG = "result_ui_state"

        /**
         * Packs the chapter id, the parcelled state and the chapter type name into the arguments
         * that onCreate reads back.
         */
        fun newInstance(chapterId: String, resultUIState: ResultUIState, chapterType: ChapterType): ResultFragment {
            val args = Bundle()
            args.putString("chapter_id", chapterId)
            args.putParcelable(NAV_RESULT_UI_STATE_ARG, resultUIState)
            args.putString(NAV_CHAPTER_TYPE_ARG, chapterType.name)
            val fragment = ResultFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Takes a ready-made argument bundle. It requests a pop of the top back stack entry, then
         * adds a new fragment over android.R.id.content only when none tagged "ResultFragment" is
         * found.
         */
        fun openResultFragment(context: Context, args: Bundle) {
            val supportManager = (context as AppCompatActivity).supportFragmentManager
            val fragment = ResultFragment()
            fragment.arguments = args
            supportManager.popBackStack()
            supportManager.findFragmentByTag("ResultFragment")
                ?: supportManager
                    .beginTransaction()
                    .add(android.R.id.content, fragment, "ResultFragment")
                    .addToBackStack("ResultFragment")
                    .commit()
        }

        fun openResultFragment(context: Context, state: QuestionsUIState, chapterType: ChapterType) {
            val supportManager = (context as AppCompatActivity).supportFragmentManager
            // The chapter id is force-unwrapped and throws if chapterDetailItem or its id is null.
            // Unlike the other overload, this one replaces the content fragment instead of adding
            // over it.
            val fragment = newInstance(
                chapterId = state.chapterDetailItem?.id!!,
                resultUIState = state.resultUIState,
                chapterType = chapterType
            )
            supportManager.popBackStack()
            supportManager.findFragmentByTag("ResultFragment")
                ?: supportManager
                    .beginTransaction()
                    .replace(android.R.id.content, fragment, "ResultFragment")
                    .addToBackStack("ResultFragment")
                    .commit()
        }
    }
}
